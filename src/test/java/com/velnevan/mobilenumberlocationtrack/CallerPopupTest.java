/*
 * Robolectric tests of the incoming-call popup. MainActivity starts AppService, and PHONE_STATE
 * broadcasts sent afterwards should start CallerDialogActivity. Each test builds that activity
 * from the captured intent, then checks the looked-up state, operator, logo and contact name, and
 * the intents its buttons start. Other tests cover a popup opened without a number and a number
 * too short to look up. They also cover the settings switches that decide when the popup opens,
 * stored in SharedPreferences, and the service being started again after it is destroyed.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CallerPopupTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * CallReceiver's static fields outlive a test, so they are reset to keep one test's call state
     * from reaching the next.
     */
    @Before
    public void resetCallState() {
        CallReceiver.lastState = 0;
        CallReceiver.ringing = false;
    }

    /** Home starts AppService, which registers CallReceiver. */
    private ServiceController<AppService> startAppService() {
        // Setting up the home screen is what starts the service. Only create() runs on it, and the
        // broadcasts sent after this rely on what that creation registered.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(AppService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(AppService.class, start).create();
    }

    private Intent phoneState(String state, String number) {
        // Clearing first makes the returned intent the one this broadcast caused, or null when it
        // started nothing.
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra("state", state).putExtra("incoming_number", number));
        // Idling the main looper delivers the broadcast and runs any work it posted before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private CallerDialogActivity popup(Intent started) {
        assertNotNull(started);
        assertEquals(CallerDialogActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CallerDialogActivity.class, started).setup().get();
    }

    private Intent click(CallerDialogActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** A ringing call opens the popup with number, state, operator, logo and contact name; its buttons act on the number. */
    @Test
    public void ringingOpensPopupWithCallerDetailsAndActions() {
        // Ravi, the caller, is scanned before Zed.
        TestContacts.install(new String[]{"Asha", "+91 98111-11111"}, new String[]{"Ravi", "+91 (981) 001-2345"},
                new String[]{"Zed", "9822000000"});
        startAppService();
        // The count taken before the popup must match the one after, so the lookup closes every
        // database it opens. The contact cursors must be closed too.
        long databases = PhoneContactsTest.openDatabases();
        CallerDialogActivity activity = popup(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919810012345"));
        assertEquals(databases, PhoneContactsTest.openDatabases());
        PhoneContactsTest.assertContactCursorsClosed();
        // The broadcast number +919810012345 is expected to show as the 10-digit 9810012345.
        assertEquals("9810012345", activity.callerNumberView.getText().toString());
        assertEquals("Delhi", activity.stateView.getText().toString());
        assertEquals("AirtelIndia", activity.networkView.getText().toString());
        // The logo is the drawable named by the lower-cased operator, airtelindia.
        assertEquals(R.drawable.airtelindia, shadowOf(activity.operatorLogo.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, activity.callerNameView.getVisibility());
        // Ravi's number, stored as +91 (981) 001-2345, should be matched to the caller despite its
        // formatting.
        assertEquals("Ravi", activity.callerNameView.getText().toString());

        // Each button's started intent carries the bare number, whether as a tel: or sms: URI or
        // as an extra.
        Intent dial = click(activity, R.id.pop_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810012345", dial.getDataString());
        Intent sms = click(activity, R.id.pop_sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:9810012345", sms.getDataString());
        Intent track = click(activity, R.id.pop_track);
        assertEquals(SerachNumberActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("9810012345", track.getStringExtra("phone_no"));
        Intent add = click(activity, R.id.pop_add);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("9810012345", add.getStringExtra("phone"));

        activity.findViewById(R.id.pop_block).performClick();
        // Pressing the alert's positive button confirms the block.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the posted insert, which must be a single row in the system BlockedNumbers
        // provider with original_number set.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(BlockedNumberContract.BlockedNumbers.CONTENT_URI, resolver.getInsertStatements().get(0).getUri());
        assertEquals("9810012345", resolver.getInsertStatements().get(0).getContentValues().getAsString("original_number"));

        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Opened without a number, the popup keeps its buttons: Call and Block say so and block nothing, Close closes. */
    @Test
    public void popupWithoutNumberKeepsItsButtons() {
        TestContacts.install(new String[]{"Ravi", "9810012345"});
        // Built with a plain intent and no extras, so the popup has no caller number.
        CallerDialogActivity activity = Robolectric.buildActivity(CallerDialogActivity.class,
                new Intent(app, CallerDialogActivity.class)).setup().get();
        activity.findViewById(R.id.pop_call).performClick();
        assertEquals("Number Is Not Found", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.pop_block).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Two toasts: one from Call and one from the confirmed Block.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Number Is Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(app.getContentResolver()).getInsertStatements().size());
        activity.findViewById(R.id.imgClose).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A number shorter than 3 digits shows "Number not found" and no operator. */
    @Test
    public void shortNumberShowsNumberNotFound() {
        startAppService();
        // "12" has fewer than 3 digits, so no prefix can be looked up.
        CallerDialogActivity activity = popup(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "12"));
        assertEquals("Number not found", activity.stateView.getText().toString());
        assertEquals(View.GONE, activity.networkView.getVisibility());
    }

    /** With incoming switched off and after-call on, ringing opens nothing and hanging up opens the popup. */
    @Test
    public void popupObeysIncomingAndAfterCallSwitches() {
        startAppService();
        LoactorSettingsActivity settings = Robolectric.buildActivity(LoactorSettingsActivity.class).setup().get();
        // Each click toggles a switch. With the defaults, incoming on and after-call off, these
        // two clicks turn incoming off and after-call on.
        settings.incomingSwitch.performClick();
        settings.afterCallSwitch.performClick();
        // Ringing must open nothing; hanging up, state IDLE, must open the popup.
        assertNull(phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+919810012345"));
        assertNotNull(popup(phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+919810012345")));
    }

    /** Destroying AppService brings it back through MyBrodcastReceiver. */
    @Test
    public void destroyedServiceIsStartedAgain() {
        ServiceController<AppService> service = startAppService();
        // Destroying the service should broadcast to MyBrodcastReceiver. Idling delivers that
        // broadcast, and the receiver's startService shows up as the next started service.
        service.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Intent again = shadowOf(app).getNextStartedService();
        assertNotNull(again);
        assertEquals(AppService.class.getName(), again.getComponent().getClassName());
    }

    /** Settings opened from the hub show the stored switches, store each toggle, and show it when reopened. */
    @Test
    public void settingsShowAndStoreTheSwitches() {
        Robolectric.buildActivity(MainActivity.class).setup();
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        hub.findViewById(R.id.linerLocatorSetting).performClick();
        Intent open = shadowOf(hub).getNextStartedActivity();
        assertEquals(LoactorSettingsActivity.class.getName(), open.getComponent().getClassName());
        LoactorSettingsActivity settings = Robolectric.buildActivity(LoactorSettingsActivity.class, open).setup().get();
        assertTrue(settings.incomingSwitch.isChecked());
        assertTrue(settings.outgoingSwitch.isChecked());
        assertFalse(settings.afterCallSwitch.isChecked());

        settings.incomingSwitch.performClick();
        settings.outgoingSwitch.performClick();
        settings.afterCallSwitch.performClick();
        // Each switch stores a string under key in a preferences file named after it: its own name
        // when on, the text "null" when off. Incoming reads "null" after one click and "incoming"
        // after a second.
        assertEquals("null", key("incoming"));
        assertEquals("null", key("outgoing"));
        assertEquals("afterCall", key("afterCall"));
        settings.incomingSwitch.performClick();
        assertEquals("incoming", key("incoming"));

        // A new screen built from the same intent must read the stored values: incoming on after
        // two clicks, outgoing off, after-call on.
        LoactorSettingsActivity again = Robolectric.buildActivity(LoactorSettingsActivity.class, open).setup().get();
        assertTrue(again.incomingSwitch.isChecked());
        assertFalse(again.outgoingSwitch.isChecked());
        assertTrue(again.afterCallSwitch.isChecked());
    }

    /**
     * Mode 0 is MODE_PRIVATE. The result is null when the switch was never stored.
     */
    private String key(String file) {
        return app.getSharedPreferences(file, 0).getString("key", null);
    }
}

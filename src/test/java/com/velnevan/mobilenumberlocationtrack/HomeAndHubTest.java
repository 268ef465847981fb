/*
 * Tests the home screen (MainActivity) and the hub activity it opens, by clicking each button and
 * reading the intent it starts. clickAndTake clicks and takes the next started intent. assertOpens
 * checks the target class, and assertViews checks a VIEW intent and its URI. The hub's permission
 * dialog depends on the static overlay flag in ShadowSettings, so each hub test sets that flag
 * before building the hub.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeAndHubTest {

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so consecutive
     * calls see later intents. A click that starts nothing returns null.
     */
    static Intent clickAndTake(android.app.Activity activity, View button) {
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    static void assertViews(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }

    /** Job 3: the home screen seeds the switches, asks permissions, starts AppService and wires its six buttons. */
    @Test
    public void homeScreenStartsTheServiceAndItsButtonsOpenTheirPages() {
        // CALL_PHONE is granted first. The request checked below must still include
        // READ_PHONE_STATE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The three preference files are seeded on first start. afterCall holds the four-letter
        // string "null", not a missing value.
        assertEquals("incoming", activity.getSharedPreferences("incoming", Context.MODE_PRIVATE).getString("key", null));
        assertEquals("outgoing", activity.getSharedPreferences("outgoing", Context.MODE_PRIVATE).getString("key", null));
        assertEquals("null", activity.getSharedPreferences("afterCall", Context.MODE_PRIVATE).getString("key", null));
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));
        // Setup must have started AppService, taken here from the shadow's started-service queue.
        assertEquals(AppService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        assertOpens(CallerLoaction1Activity.class, clickAndTake(activity, activity.callerLocationImage));
        assertViews("market://details?id=" + activity.getString(R.string.gps_root_finder), clickAndTake(activity, activity.gpsRouteImage));
        assertOpens(SerachNumberActivity.class, clickAndTake(activity, activity.searchNumberImage));
        // Share is a SEND intent whose text ends with the store id of this app's package.
        Intent share = clickAndTake(activity, activity.findViewById(R.id.imgShare));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + activity.getPackageName()));
        assertViews("market://details?id=" + activity.getPackageName(), clickAndTake(activity, activity.findViewById(R.id.imgRate)));
        assertViews(activity.getString(R.string.privacy_policy_url), clickAndTake(activity, activity.findViewById(R.id.imgPrivacy)));
    }

    /** The one permission request that the system shows on the first start asks for calls too. */
    @Test
    public void homeAsksForCallsInItsOnePermissionRequest() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Intent> shown = new ArrayList<>();
        // Drains every started activity and keeps only the intents whose action is the platform's
        // permission request action.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) shown.add(i);
        }
        // Exactly one request may be started, so every permission, CALL_PHONE included, must be
        // asked for in that one call.
        assertEquals(1, shown.size());
        assertTrue(Arrays.asList(shown.get(0).getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(Manifest.permission.CALL_PHONE));
    }

    /** Back asks first: Cancel keeps the home screen, Exit leaves. */
    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back opens the exit dialog. Cancel must close it and leave the activity running.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancle).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A fresh dialog is fetched because each back press shows a new one. Exit must close it
        // and finish the activity.
        activity.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    /** Job 4: the hub, opened from home, has seven buttons that open their screens. */
    @Test
    public void hubButtonsOpenTheirScreens() {
        // With overlay drawing allowed, the hub must show no dialog during setup, which the null
        // check below confirms.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent open = clickAndTake(home, home.callerLocationImage);
        // The hub is built from the intent the home screen started, so it runs as it would when
        // opened from home.
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class, open).setup().get();
        assertNull(ShadowDialog.getLatestDialog());

        assertOpens(STDCodeActivity.class, clickAndTake(hub, hub.stdCodeButton));
        assertOpens(ISDCodeActivity.class, clickAndTake(hub, hub.isdCodeButton));
        assertOpens(CompassNavigatorActivity.class, clickAndTake(hub, hub.compassButton));
        assertOpens(PhoneContactsActivity.class, clickAndTake(hub, hub.contactsButton));
        assertOpens(SerachNumberActivity.class, clickAndTake(hub, hub.searchNumberButton));
        assertOpens(ContactBlockActivity.class, clickAndTake(hub, hub.callBlockButton));
        assertOpens(LoactorSettingsActivity.class, clickAndTake(hub, hub.locatorSettingButton));
    }

    /** Without overlay permission the hub offers the overlay and auto-start settings; the close icon dismisses. */
    @Test
    public void hubWithoutOverlayPermissionOffersTheSettings() {
        // With overlay drawing not allowed, the hub shows its permission dialog during setup.
        ShadowSettings.setCanDrawOverlays(false);
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        Intent overlay = clickAndTake(hub, dialog.findViewById(R.id.btnWindowsPermission));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // Both settings intents carry the app's own package URI, so the settings page opens for
        // this app.
        assertEquals("package:" + hub.getPackageName(), overlay.getDataString());

        Intent autoStart = clickAndTake(hub, dialog.findViewById(R.id.btnAutoStart));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, autoStart.getAction());
        assertEquals("package:" + hub.getPackageName(), autoStart.getDataString());
        // The auto-start button must also close the dialog. The overlay button is not checked for
        // that.
        assertFalse(dialog.isShowing());

        // showPermissionDialog is called directly to reopen the dialog for the close-icon check.
        hub.showPermissionDialog();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.imgClose).performClick();
        assertFalse(dialog.isShowing());
    }
}

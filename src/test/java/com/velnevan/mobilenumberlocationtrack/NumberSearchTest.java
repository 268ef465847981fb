/*
 * Drives the number-search screen end to end under Robolectric. Each test opens the screen from
 * the hub or the incoming-call popup, types or passes a number, and checks the result panel, the
 * operator logo, the map marker, and the call, SMS, add-contact and block actions. Screens are
 * built from the Intents the app actually starts, so navigation is checked too. After setup the
 * main looper is idled, because getMapAsync delivers the map through a callback posted there;
 * before that idle the callback has not run. The last test checks that location updates stop with
 * the screen.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.BlockedNumberContract;
import android.view.View;

import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

@RunWith(RobolectricTestRunner.class)
public class NumberSearchTest {

    /**
     * The shadow of the test application is where clickAndTake and the popup test read started
     * Intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Checks that the Intent targets the search screen and builds it through setup. It then runs
     * posted main-thread work so the map-ready callback has fired.
     */
    private SerachNumberActivity start(Intent intent) {
        assertEquals(SerachNumberActivity.class.getName(), intent.getComponent().getClassName());
        SerachNumberActivity activity = Robolectric.buildActivity(SerachNumberActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The hub's search button, as the user reaches the search screen. */
    private SerachNumberActivity openFromHub() {
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        hub.findViewById(R.id.linerSearchNumber).performClick();
        return start(shadowOf(hub).getNextStartedActivity());
    }

    /**
     * Expected state after searching 9810012345: the number is shown with +91, the state is Delhi,
     * and the operator and its logo are Airtel. Exactly one marker sits at 28.6139, 77.209, each
     * coordinate within 1e-6.
     */
    private static void assertShowsDelhiAirtel(SerachNumberActivity activity) {
        assertEquals(View.VISIBLE, activity.rlStateName.getVisibility());
        assertEquals("+91 9810012345", activity.txtCallerNamber.getText().toString());
        assertEquals("Delhi", activity.txtStatename.getText().toString());
        assertEquals("AirtelIndia", activity.txtNetworkName.getText().toString());
        assertEquals(R.drawable.airtelindia, shadowOf(activity.imgLogo.getDrawable()).getCreatedFromResId());
        assertEquals(1, activity.mMap.markers.size());
        MarkerOptions marker = activity.mMap.markers.get(0);
        assertEquals(28.6139, marker.position.latitude, 1e-6);
        assertEquals(77.209, marker.position.longitude, 1e-6);
    }

    /**
     * Each call takes the next recorded Intent, so a click that starts nothing would make this
     * return null or a leftover Intent.
     */
    private Intent clickAndTake(SerachNumberActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /** Search from the hub: state, operator, logo and marker; call, SMS, block and add contact act on the number. */
    @Test
    public void searchShowsStateOperatorLogoMarkerAndActions() {
        SerachNumberActivity activity = openFromHub();
        // Before any search the result panel is hidden.
        assertEquals(View.GONE, activity.rlStateName.getVisibility());
        activity.phoneInput.setText("9810012345");
        activity.btnSearch.performClick();
        assertShowsDelhiAirtel(activity);

        // Dial and SMS carry the bare ten digits, without the +91 the panel shows.
        Intent dial = clickAndTake(activity, R.id.pop_call);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9810012345", dial.getDataString());
        Intent sms = clickAndTake(activity, R.id.pop_sms);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("sms:9810012345", sms.getDataString());
        Intent add = clickAndTake(activity, R.id.pop_add);
        assertEquals(Intent.ACTION_INSERT, add.getAction());
        assertEquals("9810012345", add.getStringExtra("phone"));

        activity.findViewById(R.id.pop_block).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowContentResolver resolver = shadowOf(app.getContentResolver());
        // Nothing is written to the blocked-numbers provider until the dialog's positive button is
        // pressed.
        assertEquals(0, resolver.getInsertStatements().size());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The main looper is idled before checking, so any work the click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, resolver.getInsertStatements().size());
        ShadowContentResolver.InsertStatement insert = resolver.getInsertStatements().get(0);
        assertEquals(BlockedNumberContract.BlockedNumbers.CONTENT_URI, insert.getUri());
        // The original_number column holds the ten digits, again without +91.
        assertEquals("9810012345", insert.getContentValues().getAsString("original_number"));
    }

    /** Opened by the incoming-call popup's track button, the "phone_no" extra shows without typing; Call dials it. */
    @Test
    public void phoneNoExtraFromThePopupShowsWithoutTyping() {
        // The popup is opened as for a ringing call, with the number in international form.
        Intent ring = new Intent(app, CallerDialogActivity.class).putExtra("mobileno", "+919810012345");
        CallerDialogActivity popup = Robolectric.buildActivity(CallerDialogActivity.class, ring).setup().get();
        popup.findViewById(R.id.pop_track).performClick();
        SerachNumberActivity activity = start(shadowOf(app).getNextStartedActivity());
        // The field gets the number with its 91 country code removed, and the result shows without
        // any search click.
        assertEquals("9810012345", activity.phoneInput.getText().toString());
        assertShowsDelhiAirtel(activity);
        assertEquals("tel:9810012345", clickAndTake(activity, R.id.pop_call).getDataString());
    }

    /** An empty field gets an error and no panel; an unknown prefix shows only the number, clearing an earlier hit and its marker. */
    @Test
    public void emptyFieldErrorsAndUnknownPrefixShowsOnlyTheNumber() {
        SerachNumberActivity activity = openFromHub();
        // Searching with an empty field sets an error on it and leaves the panel hidden.
        activity.btnSearch.performClick();
        assertNotNull(activity.phoneInput.getError());
        assertEquals(View.GONE, activity.rlStateName.getVisibility());

        // A known number is searched first, so the unknown one afterwards must replace its text,
        // logo and marker instead of adding to them.
        activity.phoneInput.setText("9810012345");
        activity.btnSearch.performClick();
        activity.phoneInput.setText("9999912345");
        activity.btnSearch.performClick();
        // For the unknown prefix the panel stays visible with the number, but with an empty state
        // and operator, no logo drawable and no marker.
        assertEquals(View.VISIBLE, activity.rlStateName.getVisibility());
        assertEquals("+91 9999912345", activity.txtCallerNamber.getText().toString());
        assertEquals("", activity.txtStatename.getText().toString());
        assertEquals("", activity.txtNetworkName.getText().toString());
        assertNull(activity.imgLogo.getDrawable());
        assertEquals(0, activity.mMap.markers.size());
    }

    /** Leaving the search screen ends the location updates that its map asked for. */
    @Test
    public void leavingTheSearchEndsItsLocationUpdates() {
        // Coarse location permission and an enabled network provider come first; with both, setup
        // must leave at least one update listener registered.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        ActivityController<SerachNumberActivity> screen = Robolectric.buildActivity(SerachNumberActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
        // destroy takes the screen through onDestroy, after which no listener may remain.
        screen.destroy();
        assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
    }
}

/*
 * Tests the compass screens reached from the hub: the standard compass, and the map screen in
 * normal and satellite modes. The @Before method registers an orientation sensor with the shadow
 * sensor manager, and turn then sends fake orientation events through it. map enables the network
 * provider and sets its last known location before building the map activity, because the activity
 * reads them during setup. map also keeps the activity's controller in mapScreen, so a test can
 * destroy the activity later and check that its location updates stop.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class CompassTest {

    Context app;
    /**
     * Set by map. It holds the map activity's controller so a test can drive later lifecycle steps
     * such as destroy.
     */
    ActivityController<GoogleNomalCompassActivity> mapScreen;

    /**
     * Runs before every test. Without this sensor, getDefaultSensor in turn would find no
     * orientation sensor to send events on.
     */
    @Before
    public void orientationSensor() {
        app = RuntimeEnvironment.getApplication();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
                .addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
    }

    static CompassNavigatorActivity navigator() {
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        hub.compassButton.performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(CompassNavigatorActivity.class.getName(), intent.getComponent().getClassName());
        // The activity is built from the intent the hub started, so it gets whatever extras the
        // hub put in.
        return Robolectric.buildActivity(CompassNavigatorActivity.class, intent).setup().get();
    }

    /**
     * Returns null if the click starts nothing. Callers then fail with a NullPointerException when
     * they read the component.
     */
    static Intent click(Activity from, View button) {
        button.performClick();
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Only index 0, the azimuth, is set; pitch and roll stay 0. Events reach only listeners
     * already registered, so the activity must be set up before turn is called.
     */
    static void turn(SensorManager sensors, float heading) {
        Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(orientation).setValues(new float[]{heading, 0, 0}).build(), orientation);
    }

    /** Opens the map screen from {@code button} with "network" enabled and {@code fix} (may be null) as its last fix. */
    GoogleNomalCompassActivity map(View button, CompassNavigatorActivity nav, Location fix) {
        Intent intent = click(nav, button);
        assertEquals(GoogleNomalCompassActivity.class.getName(), intent.getComponent().getClassName());
        // Both provider settings go on the shared LocationManager before setup, because the
        // activity reads the last fix while it is being created.
        shadowOf(locations()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        mapScreen = Robolectric.buildActivity(GoogleNomalCompassActivity.class, intent).setup();
        GoogleNomalCompassActivity activity = mapScreen.get();
        // Idling applies work posted during setup, such as placing the first marker, before the
        // test reads the map.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    LocationManager locations() {
        return (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    }

    static Location fix(double lat, double lng) {
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // Gives the fix a current timestamp.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    static void assertMarker(MarkerOptions marker, double lat, double lng) {
        // A tolerance of 1e-6 degrees absorbs double rounding in the stored marker position.
        assertEquals(lat, marker.position.latitude, 1e-6);
        assertEquals(lng, marker.position.longitude, 1e-6);
    }

    /** Job 11: the standard compass shows the orientation heading and turns its image. */
    @Test
    public void standardCompassTurnsWithOrientation() {
        CompassNavigatorActivity nav = navigator();
        Intent intent = click(nav, nav.standardCompassButton);
        assertEquals(StandardCompassActivity.class.getName(), intent.getComponent().getClassName());
        StandardCompassActivity compass = Robolectric.buildActivity(StandardCompassActivity.class, intent).setup().get();
        turn(compass.mSensorManager, 90f);
        // A 90f heading shows as "90.0", the float's default string form.
        assertEquals("Heading: 90.0 degrees", compass.tvHeading.getText().toString());
        // A non-null animation means a rotation was started on the compass image for this event.
        assertNotNull(compass.image.getAnimation());
    }

    /** Normal map: marker at the last known fix, compass image turned, my-location marks the network fix; leaving ends the updates. */
    @Test
    public void normalMapMarksLastFixAndTurnsCompass() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        CompassNavigatorActivity nav = navigator();
        GoogleNomalCompassActivity activity = map(nav.googleNormalButton, nav, fix(28.6139, 77.209));
        GoogleMap map = activity.mMap;
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.mapType);
        // Exactly one marker after setup, placed at the fix given to map (28.6139, 77.209).
        assertEquals(1, map.markers.size());
        assertMarker(map.markers.get(0), 28.6139, 77.209);
        assertTrue(map.myLocationEnabled);
        assertNotNull(activity.apiClient);

        turn(activity.mSensorManager, 45f);
        assertNotNull(activity.compassImage.getAnimation());

        // Changing the last known fix before the click shows that the my-location button reads the
        // fix at click time. Here that adds a second marker at (19.076, 72.8777).
        shadowOf(locations()).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(19.076, 72.8777));
        map.onMyLocationButtonClickListener.onMyLocationButtonClick();
        assertEquals(2, map.markers.size());
        assertMarker(map.markers.get(1), 19.076, 72.8777);

        // While the screen is open, more than one update listener must be registered. After
        // destroy, none may remain.
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().size() > 1);
        mapScreen.destroy();
        assertTrue(shadowOf(locations()).getLocationUpdateListeners().isEmpty());
    }

    /** Satellite map without a fix: hybrid map, marker at 0,0; the route finder opens its store page. */
    @Test
    public void satelliteWithoutFixMarksZeroAndRouteFinderOpensStore() {
        // Only coarse location is granted, and the map screen must still open and place its
        // marker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CompassNavigatorActivity nav = navigator();
        GoogleNomalCompassActivity activity = map(nav.googleSateliteButton, nav, null);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, activity.mMap.mapType);
        assertEquals(1, activity.mMap.markers.size());
        // With a null last fix the single marker falls back to latitude 0, longitude 0.
        assertMarker(activity.mMap.markers.get(0), 0, 0);

        // The route button sits on the navigator screen, which stays usable after the map activity
        // was built from it.
        Intent store = click(nav, nav.gpsRouteButton);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + nav.getString(R.string.gps_root_finder), store.getDataString());
    }
}

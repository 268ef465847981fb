/*
 * Handles the map's my-location button by reading a position from the device location service and
 * marking it on the activity's map. The network provider is preferred; GPS is used only when
 * network is off, and nothing happens when both are off. The chosen provider is asked for updates
 * at most every 2 seconds or 10 metres, delivered to locationActivity. Its last known fix, if any,
 * is copied into the activity's latitude and longitude and added as a "My Location" marker.
 */
package app.listeners;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velnevan.mobilenumberlocationtrack.GoogleNomalCompassActivity;

public final class MyLocationClickListener implements GoogleMap.OnMyLocationButtonClickListener {
    /**
     * Supplies the location service, permission checks, coordinate fields and map.
     * locationActivity only receives the update stream, and both may be the same activity.
     */
    public final GoogleNomalCompassActivity mapActivity;
    public final GoogleNomalCompassActivity locationActivity;

    public MyLocationClickListener(GoogleNomalCompassActivity mapActivity, GoogleNomalCompassActivity locationActivity) {
        this.mapActivity = mapActivity;
        this.locationActivity = locationActivity;
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        GoogleNomalCompassActivity googleNomalCompassActivity = this.mapActivity;
        try {
            LocationManager locationManager = (LocationManager) googleNomalCompassActivity.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            boolean gpsEnabled = locationManager.isProviderEnabled("gps");
            boolean networkEnabled = locationManager.isProviderEnabled("network");
            if (!gpsEnabled && !networkEnabled) {
                // With no provider on there is nothing to read, so false hands the click back to
                // the map.
                return false;
            }
            try {
                if (networkEnabled) {
                    // Updates need fine or coarse permission. When both are missing, the method
                    // returns true and the map's own move is suppressed.
                    if (googleNomalCompassActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && googleNomalCompassActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return true;
                    }
                    // 2000L is the minimum time in milliseconds between updates, and 10.0f the
                    // minimum distance in metres.
                    locationManager.requestLocationUpdates("network", 2000L, 10.0f, this.locationActivity);
                    Location lastKnownLocation = locationManager.getLastKnownLocation("network");
                    // The last known fix can be null, for example just after the provider was
                    // turned on; no marker is added then.
                    if (lastKnownLocation != null) {
                        googleNomalCompassActivity.latitude = lastKnownLocation.getLatitude();
                        googleNomalCompassActivity.longitude = lastKnownLocation.getLongitude();
                        LatLng latLng = new LatLng(googleNomalCompassActivity.latitude, googleNomalCompassActivity.longitude);
                        // A new marker is added on every click; this code removes none of the
                        // earlier ones.
                        googleNomalCompassActivity.mMap.addMarker(new MarkerOptions().position(latLng).title("My Location"));
                        return false;
                    }
                    return false;
                } else if (gpsEnabled) {
                    locationManager.requestLocationUpdates("gps", 2000L, 10.0f, this.locationActivity);
                    if (googleNomalCompassActivity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && googleNomalCompassActivity.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return true;
                    }
                    Location lastKnownLocation2 = locationManager.getLastKnownLocation("gps");
                    if (lastKnownLocation2 != null) {
                        googleNomalCompassActivity.latitude = lastKnownLocation2.getLatitude();
                        googleNomalCompassActivity.longitude = lastKnownLocation2.getLongitude();
                        LatLng latLng2 = new LatLng(googleNomalCompassActivity.latitude, googleNomalCompassActivity.longitude);
                        googleNomalCompassActivity.mMap.addMarker(new MarkerOptions().position(latLng2).title("My Location"));
                        return false;
                    }
                    return false;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }
}

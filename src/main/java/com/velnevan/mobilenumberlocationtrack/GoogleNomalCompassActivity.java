/*
 * Shows a map centred on the device's last known position with a marker, and turns a compass image
 * to follow the orientation sensor. onCreate asks for fine location and starts the map load.
 * onMapReady then reads the enabled providers, places the marker, and picks the map type from the
 * "key" extra. If fine location is granted, it also builds and connects the Play services client.
 * Sensor readings arrive between onResume and onPause, and each one animates the image from the
 * angle kept in currentAzimuth.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import app.listeners.EmptyLocationListener;
import app.listeners.MyLocationClickListener;

/**
 * The activity is its own map, Play services, platform location and sensor listener. Most of these
 * callbacks are empty, so only onMapReady, onConnected, onRequestPermissionsResult and
 * onSensorChanged do work.
 */
public class GoogleNomalCompassActivity extends AppCompatActivity implements OnMapReadyCallback,
	GoogleApiClient.ConnectionCallbacks,
	GoogleApiClient.OnConnectionFailedListener, LocationListener, SensorEventListener {
	
	/**
	 * Stays null until buildGoogleApiClient runs. onRequestPermissionsResult and onDestroy both
	 * check it for null before using it.
	 */
	public GoogleApiClient apiClient;
	public GoogleMap mMap;
	/**
	 * These stay 0.0 unless a provider in onMapReady returns a last known fix, in which case the
	 * marker sits at 0,0.
	 */
	public double latitude, longitude;
	public ImageView compassImage;
	public SensorManager mSensorManager;
	/**
	 * The same instance is passed to requestLocationUpdates in onMapReady and to removeUpdates in
	 * onDestroy, so the removal matches the registration.
	 */
	public final EmptyLocationListener locationListener = new EmptyLocationListener(0);
	
	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		// Back always leads to CompassNavigatorActivity, and this screen is finished.
		Intent intent = new Intent(getApplicationContext(), CompassNavigatorActivity.class);
		startActivity(intent);
		finish();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_google_nomal_compass);
		compassImage = findViewById(R.id.imageViewCompass);
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		
		// Request code 99 is the case that onRequestPermissionsResult handles. Both rationale
		// branches send the same request, so no rationale is shown before it.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// asking for location permission
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
			} else {
				//Request the permission
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 99);
			}
		}

		SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
			.findFragmentById(R.id.map);
		// getMapAsync returns at once, and the map work continues in onMapReady when the map is
		// delivered.
		mapFragment.getMapAsync(this);
		
	}
	
	@Override
	public final void onMapReady(final GoogleMap googleMap) {
		
		mMap = googleMap;
		Log.d("Find Location", "in find_location");
		LocationManager locManager = (LocationManager) this
			.getSystemService(Context.LOCATION_SERVICE);
		// Only enabled providers are visited, and each provider with a fix overwrites the
		// coordinates, so the last one in the list wins. Example: with gps having no fix and
		// network having one, network's position is used.
		List<String> providers = locManager.getProviders(true);
		for (String provider : providers) {
			// If neither fine nor coarse location is granted, the loop stops before any updates
			// are requested, and the coordinates keep their earlier values.
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED && checkSelfPermission(
				Manifest.permission.ACCESS_COARSE_LOCATION)
				!= PackageManager.PERMISSION_GRANTED) {
				break;
			}
			// Updates come every 1000 ms with no minimum distance and go to locationListener, not
			// to this activity's onLocationChanged.
			locManager.requestLocationUpdates(provider, 1000, 0,
				locationListener);
			Location location = locManager.getLastKnownLocation(provider);
			if (location != null) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		}
		
		// The marker is placed once; it does not follow later updates because onLocationChanged is
		// empty.
		LatLng myLocation = new LatLng(latitude, longitude);
		
		mMap.addMarker(new MarkerOptions().position(myLocation).title("My Location"));
		mMap.moveCamera(CameraUpdateFactory.newLatLng(myLocation));
		
		CameraUpdate zoom = CameraUpdateFactory.zoomTo(5);
		mMap.animateCamera(zoom);
		mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		mMap.getUiSettings().setZoomControlsEnabled(true);
		mMap.getUiSettings().setZoomGesturesEnabled(true);
		mMap.getUiSettings().setCompassEnabled(true);

		// Only the exact value "normal" keeps the normal map. Any other value switches to hybrid,
		// replacing the setMapType call above.
		String value = getIntent().getStringExtra("key");
		
		if (value.equals("normal")) {
			mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
		} else {
			mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
		}
		
		// location (GPS) permission granted: connect and show my location
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
			== PackageManager.PERMISSION_GRANTED) {
			buildGoogleApiClient();
			
			mMap.setMyLocationEnabled(true);
		}
		
		// listener for getting location by clicking button(bull's eye)
		mMap.setOnMyLocationButtonClickListener(new MyLocationClickListener(this, this));
	}
	
	public LocationRequest locationRequest;
	
	/**
	 * Each call builds a new client with the location API and starts connecting. The outcome
	 * arrives later at onConnected or onConnectionFailed. onRequestPermissionsResult calls this
	 * only while apiClient is null.
	 */
	public final synchronized void buildGoogleApiClient() {
		apiClient = new GoogleApiClient.Builder(this)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.addApi(LocationServices.API)
			.build();
		apiClient.connect();
	}
	
	@Override
	public final void onConnected(Bundle bundle) {
		locationRequest = new LocationRequest();
		locationRequest.setInterval(1000);
		locationRequest.setFastestInterval(1000);
		locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
		ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
	}
	
	@Override
	public final void onConnectionSuspended(int i) {
	}
	
	@Override
	public final void onLocationChanged(Location location) {
	}
	
	@Override
	public final void onStatusChanged(String s, int i, Bundle bundle) {
	}
	
	@Override
	public final void onProviderEnabled(String s) {
	}
	
	@Override
	public final void onProviderDisabled(String s) {
	}
	
	@Override
	public final void onConnectionFailed(ConnectionResult connectionResult) {
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                       int[] grantRseults) {
		switch (requestCode) {
			case 99:
				// Only grantRseults[0] is read because the request from onCreate asked for a
				// single permission. Empty results, as when the dialog is dismissed, lead to the
				// toast.
				if (grantRseults.length > 0 && grantRseults[0] == PackageManager.PERMISSION_GRANTED) {
					if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
						== PackageManager.PERMISSION_GRANTED) {
						
						if (apiClient == null) {
							buildGoogleApiClient();
						}
						mMap.setMyLocationEnabled(true);
					}
				} else {
					Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show();
				}
				break;
		}
	}

	/**
	 * Holds the last angle the image was turned to, as negative degrees. Each animation starts
	 * here, so the image turns on from where it stopped instead of jumping from 0.
	 */
	public float currentAzimuth = 0;

	@Override
	public final void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause keeps the sensor off while the screen is
		// not in front.
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_GAME);
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
	}

	/**
	 * The location updates asked for in onMapReady and by the my-location button, and the Play
	 * services client, end with the screen.
	 */
	@Override
	public final void onDestroy() {
		LocationManager locManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		locManager.removeUpdates(locationListener);
		locManager.removeUpdates(this);
		if (apiClient != null) {
			apiClient.disconnect();
		}
		super.onDestroy();
	}

	@Override
	public final void onSensorChanged(SensorEvent sensorEvent) {
		// values[0] of the orientation sensor is the azimuth in degrees, rounded to a whole
		// degree. Example: 123.6 becomes 124, and the image is turned to -124, opposite to the
		// heading.
		float degree = Math.round(sensorEvent.values[0]);

		// create a rotation animation

		float azimuthInDegress = -degree;

		RotateAnimation ra = new RotateAnimation(
				currentAzimuth,
				azimuthInDegress,
				Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF,
				0.5f);

		// Each step runs for 210 ms. setFillAfter keeps the final angle once the animation ends;
		// without it, the image would snap back to its unrotated layout.
		ra.setDuration(210);

		ra.setFillAfter(true);

		compassImage.startAnimation(ra);

		currentAzimuth = azimuthInDegress;
	}
	
	@Override
	public final void onAccuracyChanged(Sensor sensor, int i) {
	}
}

/*
 * Home screen. On launch it writes default values into three preference files when they are
 * missing, and asks for the permission list. It starts AppService unless that service is already
 * running, and wires six image buttons to MainClickListener by index. onStart repeats the
 * permission check each time the screen becomes visible, and also asks for the call permission
 * with request code 2. onDestroy stops the service.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.listeners.DismissClickListener;
import app.listeners.MainClickListener;
import app.listeners.SharedClickListener;

public class MainActivity extends AppCompatActivity {
	
	public ImageView searchNumberImage, callerLocationImage, gpsRouteImage;
	public static final int DEFAULT_VALUE = 0;
	
	/**
	 * super.onBackPressed is not called, so back only opens the dialog, and leaving is up to its
	 * two button listeners.
	 */
	@Override
	public final void onBackPressed() {
		
		final Dialog ratingDialog;
		Button ratingYesButton, ratingNoButton;
		ratingDialog = new Dialog(this);
		ratingDialog.setContentView(R.layout.rating_dailog);
		// A transparent window background lets the dialog layout's own shape show instead of the
		// default frame.
		ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ratingYesButton = ratingDialog.findViewById(R.id.btnExit);
		ratingNoButton = ratingDialog.findViewById(R.id.btnCancle);
		ratingYesButton.setOnClickListener(new SharedClickListener(3, this, ratingDialog));
		ratingNoButton.setOnClickListener(new DismissClickListener(ratingDialog, 3));
		ratingDialog.show();
	}
	
	public final String[] permissions = {
		Manifest.permission.CAMERA,
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.ACCESS_NETWORK_STATE,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.READ_CONTACTS,
		Manifest.permission.WRITE_CONTACTS,
		Manifest.permission.READ_PHONE_STATE,
		Manifest.permission.SYSTEM_ALERT_WINDOW,
		Manifest.permission.INTERNET,
		// In this one request too: a second request sent while it is open would be dropped.
		Manifest.permission.CALL_PHONE
	};
	/**
	 * Request code 1 matches the case handled in onRequestPermissionsResult.
	 */
	public final int permissionRequestCode = 1;
	public MainActivity activity;
	public Intent serv;
	
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_main);
		searchNumberImage = findViewById(R.id.linerSerachNumber);
		callerLocationImage = findViewById(R.id.linerCallerLocation);
		gpsRouteImage = findViewById(R.id.linerGPSRouteFinder);
		// setting up  the shared preference for incoming app
		SharedPreferences sharedPreferences = MainActivity.this.getSharedPreferences("incoming",
			Context.MODE_PRIVATE);
		// Only a missing value is written, so any value stored later in these files is kept on the
		// next launch.
		String string = sharedPreferences.getString("key", null);
		if (string == null) {
			SharedPreferences sharedPreferences1 = MainActivity.this.getSharedPreferences("incoming",
				Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sharedPreferences1.edit();
			editor.putString("key", "incoming");
			editor.apply();
		}
		
		// setting up the shared preferences for outgoing switch
		SharedPreferences sharedPreferences2 = MainActivity.this.getSharedPreferences("outgoing",
			Context.MODE_PRIVATE);
		String string1 = sharedPreferences2.getString("key", null);
		if (string1 == null) {
			SharedPreferences sharedPreferences3 = MainActivity.this.getSharedPreferences(
				"outgoing", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor1 = sharedPreferences3.edit();
			editor1.putString("key", "outgoing");
			editor1.apply();
		}
		
		// setting up the shared preferences for afterCall switch
		SharedPreferences sharedPreferences4 = MainActivity.this.getSharedPreferences("afterCall",
			Context.MODE_PRIVATE);
		String string2 = sharedPreferences4.getString("key", null);
		if (string2 == null) {
			SharedPreferences sharedPreferences5 = MainActivity.this.getSharedPreferences("afterCall",
				Context.MODE_PRIVATE);
			SharedPreferences.Editor editor2 = sharedPreferences5.edit();
			// After-call gets the text "null", which does not equal "afterCall", so its switch in
			// LoactorSettingsActivity starts off. Incoming and outgoing start on.
			editor2.putString("key", "null");
			editor2.apply();
		}
		
		// asking for permissions here at very first step of the app
		for (String permission : permissions) {
			
			if (ContextCompat.checkSelfPermission(MainActivity.this,
				permission) != PackageManager.PERMISSION_GRANTED) {
				// The whole array goes in one request as soon as any entry is missing. The break
				// keeps the loop from sending it more than once.
				requestPermissions(permissions, permissionRequestCode);
				
				break;
			}
		}
		activity = MainActivity.this;
		serv = new Intent(activity, AppService.class);
		
		// start the service only if it is not already running
		boolean serviceRunning = false;
		// getRunningServices is asked for up to Integer.MAX_VALUE entries. AppService is
		// recognised by its class name.
		ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(
			Integer.MAX_VALUE)) {
			if (AppService.class.getName().equals(runningServiceInfo.service.getClassName())) {
				serviceRunning = true;
				break;
			}
		}
		if (!serviceRunning) {
			// Skipping the start when the service is already running avoids a second
			// onStartCommand for the same service.
			startService(serv);
		}
		
		// listener for different buttons
		callerLocationImage.setOnClickListener(new MainClickListener(this, 0));
		gpsRouteImage.setOnClickListener(new MainClickListener(this, 1));
		searchNumberImage.setOnClickListener(new MainClickListener(this, 2));
		findViewById(R.id.imgShare).setOnClickListener(new MainClickListener(this, 3));
		findViewById(R.id.imgRate).setOnClickListener(new MainClickListener(this, 4));
		findViewById(R.id.imgPrivacy).setOnClickListener(new MainClickListener(this, 5));
	}
	
	@Override
	public final void onDestroy() {
		Log.e("MAINACT", "onDestroy!");
		// Stops AppService when this screen is destroyed, even if it was already running before
		// this launch.
		stopService(serv);
		super.onDestroy();
	}
	
	@Override
	public final void onRequestPermissionsResult(int requestCode, String permissions[],
	                                       int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1: {
				// grantResults follows the order of the permissions array, so index 0 is CAMERA
				// and index 1 is WRITE_EXTERNAL_STORAGE.
				if (grantResults.length > 0 && grantResults[DEFAULT_VALUE]
					== PackageManager.PERMISSION_GRANTED) {
					if (grantResults[1] == PackageManager.PERMISSION_GRANTED) {
					
					}
				}
			}
		}
	}
	
	@Override
	public final void onStart() {
		super.onStart();
		onAttachedToWindow();
		// This runs on every start, so coming back to the screen with a permission still missing
		// asks again.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(MainActivity.this,
				permission) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(MainActivity.this,
					permissions, permissionRequestCode);
				break;
			}
		}
		
		//feature to ask for call contact permission
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
			!= PackageManager.PERMISSION_GRANTED) {
			// asking for call permission
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
				// Code 2 has no case in onRequestPermissionsResult. The else branch sends the same
				// request as this one.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
			} else {
				//Request the permission
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 2);
			}
		}
	}
}

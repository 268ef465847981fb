/*
 * Shows three switches whose starting states come from the "incoming", "outgoing" and "afterCall"
 * preference files. A switch starts checked only when its "key" value equals the file's own name.
 * Changes go to SettingsCheckChangeListener, where the index 0, 1 or 2 tells which switch fired.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.listeners.SettingsCheckChangeListener;

public class LoactorSettingsActivity extends AppCompatActivity {
	
	@Override
	public final void onBackPressed() {
		Intent i = new Intent(getApplicationContext(), CallerLoaction1Activity.class);
		startActivity(i);
		finish();
		super.onBackPressed();
	}
	
	public static final int DEFAULT_VALUE = 0;
	public SwitchCompat incomingSwitch, outgoingSwitch, afterCallSwitch;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loactor_settings);
		incomingSwitch = findViewById(R.id.switchIncoming);
		outgoingSwitch = findViewById(R.id.switchOutgoing);
		afterCallSwitch = findViewById(R.id.switchAfterCalls);
		SharedPreferences sharedPreferences = getSharedPreferences("incoming", Context.MODE_PRIVATE);
		String mString = sharedPreferences.getString("key", null);
		// MainActivity seeds "incoming" and "outgoing" with their own names and "afterCall" with
		// the text "null". So on a first run the first two switches start on and after-call starts
		// off.
		if (mString.equals("incoming")) {
			incomingSwitch.setChecked(true);
		} else {
			incomingSwitch.setChecked(false);
		}
		
		SharedPreferences sharedPreferences1 = getSharedPreferences("outgoing", Context.MODE_PRIVATE);
		String mString1 = sharedPreferences1.getString("key", null);
		if (mString1.equals("outgoing")) {
			outgoingSwitch.setChecked(true);
		} else {
			outgoingSwitch.setChecked(false);
		}
		
		SharedPreferences sharedPreferences2 = getSharedPreferences("afterCall", Context.MODE_PRIVATE);
		String mString2 = sharedPreferences2.getString("key", null);
		if (mString2.equals("afterCall")) {
			afterCallSwitch.setChecked(true);
		} else {
			afterCallSwitch.setChecked(false);
		}
		
		// Listeners are attached after the setChecked calls, so restoring the saved states does
		// not fire them.
		incomingSwitch.setOnCheckedChangeListener(new SettingsCheckChangeListener(this, 0));
		outgoingSwitch.setOnCheckedChangeListener(new SettingsCheckChangeListener(this, 1));
		afterCallSwitch.setOnCheckedChangeListener(new SettingsCheckChangeListener(this, 2));
		
	}
	
}

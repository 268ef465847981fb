/*
 * Menu of four image buttons, each wired to a CompassClickListener that receives this activity and
 * its own index from 0 to 3. Back press explicitly starts CallerLoaction1Activity and finishes
 * this screen, so the user lands on that menu even if it is no longer on the back stack.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CompassClickListener;

public class CompassNavigatorActivity extends AppCompatActivity {

    public Intent navigationIntent;
    public static final int NO_FLAG = 0;
    public ImageView standardCompassButton, googleNormalButton, googleSateliteButton, gpsRouteButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        navigationIntent = new Intent(getApplicationContext(), CallerLoaction1Activity.class);
        startActivity(navigationIntent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass_navigator);

        standardCompassButton = findViewById(R.id.linerStandardCompass);
        googleNormalButton = findViewById(R.id.linerGoogleNormal);
        googleSateliteButton = findViewById(R.id.linerGoogleSatelite);
        gpsRouteButton = findViewById(R.id.linerGPSRouteFinder);

        standardCompassButton.setOnClickListener(new CompassClickListener(this, 0));

        googleNormalButton.setOnClickListener(new CompassClickListener(this, 1));

        googleSateliteButton.setOnClickListener(new CompassClickListener(this, 2));

        gpsRouteButton.setOnClickListener(new CompassClickListener(this, 3));
    }
}

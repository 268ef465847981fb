package com.velnevan.mobilenumberlocationtrack;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class StandardCompassActivity extends AppCompatActivity implements SensorEventListener {
    public ImageView image;
    public float currentDegree = 0f;
    public SensorManager mSensorManager;
    public TextView tvHeading;
    public Sensor rotationSensor;


    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then CompassNavigatorActivity is opened.
        super.onBackPressed();
        Intent i = new Intent(getApplicationContext(), CompassNavigatorActivity.class);
        startActivity(i);
        finish();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standard_compass);
        image = findViewById(R.id.imageViewCompass);
        tvHeading = findViewById(R.id.angle);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        rotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (rotationSensor != null) {
            // 3 is the value of SensorManager.SENSOR_DELAY_NORMAL.
            mSensorManager.registerListener(this, rotationSensor, 3);
        } else {
            tvHeading.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        mSensorManager.registerListener(this, rotationSensor,
                3);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Rounded to a whole number before it is shown and used as the angle.
        float heading = Math.round(sensorEvent.values[0]);
        tvHeading.setText("Heading: " + heading + " degrees");


        // Pivot type 1 is Animation.RELATIVE_TO_SELF, and 0.5 on each axis puts the pivot at the
        // image centre. A reading of 90 rotates the image to -90.
        Animation animatorSet = new RotateAnimation(currentDegree,
                -heading, 1, .5f, 1, .5f);

        animatorSet.setDuration(210);
        animatorSet.setFillAfter(true);
        image.startAnimation(animatorSet);
        // Saved so the next animation starts where this one ended. setFillAfter keeps the image at
        // that angle in between.
        currentDegree = -heading;


    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

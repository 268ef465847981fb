/*
 * Rotates a compass image against the orientation sensor's azimuth and shows the rounded heading
 * as text. Each reading starts a short rotation from the last target angle to the negative
 * heading, and the angle reached becomes the start of the next one. The listener is registered in
 * onCreate and onResume and unregistered in onPause. When the sensor is absent, the heading text
 * is hidden.
 */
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
    /**
     * Holds the last target angle, so each animation starts where the previous one ended.
     */
    public float currentDegree = 0f;
    public SensorManager mSensorManager;
    public TextView tvHeading;
    public Sensor rotationSensor;


    @Override
    public final void onBackPressed() {
        // Default back handling runs first, then CompassNavigatorActivity is started and this
        // screen finished.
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

        // For this sensor type, values[0] is the azimuth in degrees.
        rotationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (rotationSensor != null) {
            mSensorManager.registerListener(this, rotationSensor, SensorManager.SENSOR_DELAY_NORMAL);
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
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // The heading is rounded to the nearest whole degree but kept as a float. For example,
        // 89.6 becomes 90.0 and shows as "Heading: 90.0 degrees".
        float heading = Math.round(sensorEvent.values[0]);
        tvHeading.setText("Heading: " + heading + " degrees");


        // Half the image's own size on each axis puts the pivot at the image centre. A reading of
        // 90 rotates the image to -90.
        Animation rotation = new RotateAnimation(currentDegree,
                -heading, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);

        // Each rotation lasts 210 ms, and fill-after keeps the image at the end angle once the
        // animation completes.
        rotation.setDuration(210);
        rotation.setFillAfter(true);
        image.startAnimation(rotation);
        currentDegree = -heading;


    }

    /**
     * Accuracy changes do not affect the display.
     */
    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}

/*
 * Opens a compass screen from CompassNavigatorActivity, or a store listing, depending on the
 * action code given at construction. Each branch first stores its intent in the activity's
 * navigationIntent field and then starts it, so that field holds the last intent launched. Code 0
 * opens StandardCompassActivity. Codes 1 and 2 open GoogleNomalCompassActivity with a "key" extra
 * of "normal" or "satelite". Any other code opens a market: URI.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velnevan.mobilenumberlocationtrack.CompassNavigatorActivity;
import com.velnevan.mobilenumberlocationtrack.GoogleNomalCompassActivity;
import com.velnevan.mobilenumberlocationtrack.R;
import com.velnevan.mobilenumberlocationtrack.StandardCompassActivity;

public final class CompassClickListener implements View.OnClickListener {
    public final int action;
    public final CompassNavigatorActivity activity;

    public CompassClickListener(CompassNavigatorActivity compassNavigatorActivity, int action) {
        this.action = action;
        this.activity = compassNavigatorActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompassNavigatorActivity compassNavigatorActivity = this.activity;
        switch (this.action) {
            case 0:
                // The application context only builds the explicit intent; startActivity runs on
                // the activity, so no new-task flag is needed.
                compassNavigatorActivity.navigationIntent = new Intent(compassNavigatorActivity.getApplicationContext(), StandardCompassActivity.class);
                compassNavigatorActivity.startActivity(compassNavigatorActivity.navigationIntent);
                return;
            case 1:
                compassNavigatorActivity.navigationIntent = new Intent(compassNavigatorActivity.getApplicationContext(), GoogleNomalCompassActivity.class);
                // The extra is sent exactly as written, and the receiver gets the literal strings
                // "normal" or "satelite".
                compassNavigatorActivity.navigationIntent.putExtra("key", "normal");
                compassNavigatorActivity.startActivity(compassNavigatorActivity.navigationIntent);
                return;
            case 2:
                compassNavigatorActivity.navigationIntent = new Intent(compassNavigatorActivity.getApplicationContext(), GoogleNomalCompassActivity.class);
                compassNavigatorActivity.navigationIntent.putExtra("key", "satelite");
                compassNavigatorActivity.startActivity(compassNavigatorActivity.navigationIntent);
                return;
            default:
                // The package id comes from the gps_root_finder string in place of %1$s. A market:
                // URI needs an app that handles it; without one a message says so.
                compassNavigatorActivity.navigationIntent = new Intent("android.intent.action.VIEW", Uri.parse(String.format("market://details?id=%1$s", compassNavigatorActivity.getResources().getString(R.string.gps_root_finder))));
                // Only this branch catches ActivityNotFoundException, because the other branches
                // target classes named directly rather than an outside app.
                try {
                    compassNavigatorActivity.startActivity(compassNavigatorActivity.navigationIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(compassNavigatorActivity, "No app can open the store", Toast.LENGTH_LONG).show();
                }
                return;
        }
    }
}

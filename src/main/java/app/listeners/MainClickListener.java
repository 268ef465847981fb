/*
 * Sends each home screen button tap to its destination, chosen by the action number fixed when the
 * listener is built. Every branch starts one activity from the owning MainActivity and returns.
 * The two store-page branches, 1 and 4, build market: URIs and catch ActivityNotFoundException so
 * that a device with no app for that scheme shows a toast instead.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velnevan.mobilenumberlocationtrack.CallerLoaction1Activity;
import com.velnevan.mobilenumberlocationtrack.MainActivity;
import com.velnevan.mobilenumberlocationtrack.R;
import com.velnevan.mobilenumberlocationtrack.SerachNumberActivity;

/**
 * Home screen buttons: 0 opens the caller-location hub, 1 the GPS route finder's store page, 2 the
 * number search, 3 shares the app's store link, 4 opens the app's own store page to rate it and
 * any other value the privacy policy.
 */
public final class MainClickListener implements View.OnClickListener {
    /**
     * Fixed per button when the listener is built. Any value outside 0 to 4 falls to the privacy
     * policy branch.
     */
    public final int action;
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                // The application context only names the target class. The start itself goes
                // through the activity.
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), CallerLoaction1Activity.class));
                return;
            case 1:
                try {
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("market://details?id=%1$s", mainActivity.getResources().getString(R.string.gps_root_finder)))));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainActivity, "No app can open the store", Toast.LENGTH_LONG).show();
                }
                return;
            case 2:
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), SerachNumberActivity.class));
                return;
            case 3:
                // A plain-text ACTION_SEND lets the user choose where the link goes. The link is
                // the Play Store web page for this app's own package.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + mainActivity.getPackageName());
                mainActivity.startActivity(shareIntent);
                return;
            case 4:
                try {
                    // Using getPackageName makes the store open this app's page, where it can be
                    // rated.
                    mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mainActivity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(mainActivity, "No app can open the store", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                // The target page comes from the string resource privacy_policy_url and opens with
                // ACTION_VIEW.
                mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mainActivity.getResources().getString(R.string.privacy_policy_url))));
                return;
        }
    }
}

/*
 * Maps the home screen's buttons to screens, using an action code fixed when each listener is
 * built. Codes 0 to 6 open, in order, STDCodeActivity, ISDCodeActivity, CompassNavigatorActivity,
 * PhoneContactsActivity, SerachNumberActivity, ContactBlockActivity and LoactorSettingsActivity.
 * Any other code opens the system screen that lets the user allow this package to draw over other
 * apps.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevan.mobilenumberlocationtrack.CallerLoaction1Activity;
import com.velnevan.mobilenumberlocationtrack.CompassNavigatorActivity;
import com.velnevan.mobilenumberlocationtrack.ContactBlockActivity;
import com.velnevan.mobilenumberlocationtrack.ISDCodeActivity;
import com.velnevan.mobilenumberlocationtrack.LoactorSettingsActivity;
import com.velnevan.mobilenumberlocationtrack.PhoneContactsActivity;
import com.velnevan.mobilenumberlocationtrack.STDCodeActivity;
import com.velnevan.mobilenumberlocationtrack.SerachNumberActivity;

public final class NavigationClickListener implements View.OnClickListener {
    public final int action;
    public final CallerLoaction1Activity activity;

    public NavigationClickListener(CallerLoaction1Activity callerLoaction1Activity, int action) {
        this.action = action;
        this.activity = callerLoaction1Activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallerLoaction1Activity callerLoaction1Activity = this.activity;
        switch (this.action) {
            case 0:
                // The application context only names the target class; startActivity is called on
                // the activity itself, so the new screen joins the current task with no extra
                // flags.
                Intent stdcodeIntent = new Intent(callerLoaction1Activity.getApplicationContext(), STDCodeActivity.class);
                callerLoaction1Activity.startActivity(stdcodeIntent);
                return;
            case 1:
                Intent isdcodeIntent = new Intent(callerLoaction1Activity.getApplicationContext(), ISDCodeActivity.class);
                callerLoaction1Activity.startActivity(isdcodeIntent);
                return;
            case 2:
                Intent compassNavigatorIntent = new Intent(callerLoaction1Activity.getApplicationContext(), CompassNavigatorActivity.class);
                callerLoaction1Activity.startActivity(compassNavigatorIntent);
                return;
            case 3:
                Intent contactsIntent = new Intent(callerLoaction1Activity.getApplicationContext(), PhoneContactsActivity.class);
                callerLoaction1Activity.startActivity(contactsIntent);
                return;
            case 4:
                Intent searchIntent = new Intent(callerLoaction1Activity.getApplicationContext(), SerachNumberActivity.class);
                callerLoaction1Activity.startActivity(searchIntent);
                return;
            case 5:
                Intent blockIntent = new Intent(callerLoaction1Activity.getApplicationContext(), ContactBlockActivity.class);
                callerLoaction1Activity.startActivity(blockIntent);
                return;
            case 6:
                Intent settingsIntent = new Intent(callerLoaction1Activity.getApplicationContext(), LoactorSettingsActivity.class);
                callerLoaction1Activity.startActivity(settingsIntent);
                return;
            default:
                // The "package:" URI built from getPackageName opens this app's own entry instead
                // of the full list. Request code 1239 marks the return from that screen in the
                // activity's onActivityResult.
                callerLoaction1Activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + callerLoaction1Activity.getPackageName())), 1239);
                return;
        }
    }
}

/*
 * Runs one of six click actions; the kind number picks the branch, and that branch casts owner and
 * value to the types it expects. A listener built with the wrong objects for its kind therefore
 * fails with ClassCastException on the click, not when it is built. The owner is the screen or
 * adapter whose fields the branch reads. The value is the dialog to dismiss, the row's model, or
 * the database. The block branch writes a row to tblBlock and reloads the list; the others start
 * an activity, dismiss a dialog or change the search screen.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.velnevan.mobilenumberlocationtrack.CallerLoaction1Activity;
import com.velnevan.mobilenumberlocationtrack.ContactBlockActivity;
import com.velnevan.mobilenumberlocationtrack.MainActivity;
import com.velnevan.mobilenumberlocationtrack.PhoneContactDetailsActivity;
import com.velnevan.mobilenumberlocationtrack.SerachNumberActivity;
import com.velnevan.mobilenumberlocationtrack.SplashActivity;

import app.database.DatabaseOpener;
import app.models.ContactInfo;
import app.models.CountryInfo;

/**
 * Click handler shared by several screens; kind picks how owner and value are cast and what runs:
 * 1 the auto-start button of the hub's permission dialog, 2 the Block button of the add-block
 * dialog, 3 the Exit button of the home screen's exit dialog, 4 a phone contact row, 5 the search
 * button of the number search and 6 the Start button of the country picker.
 */
public final class SharedClickListener implements View.OnClickListener {
    /**
     * Values 1 to 5 pick their own branch. Any other value runs the country-picker branch.
     */
    public final int kind;
    public final Object owner;
    /**
     * Dialog for kinds 1, 2 and 3, ContactInfo for 4, SQLiteDatabase for 5 and CountryInfo
     * otherwise.
     */
    public final Object value;

    public SharedClickListener(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    /**
     * The search form looks the number up in the database handed in, so the opener is not kept.
     */
    public SharedClickListener(SerachNumberActivity activity, DatabaseOpener databaseOpener, SQLiteDatabase database) {
        // Only the database is stored, as value, because the search branch queries it directly.
        this.kind = 5;
        this.owner = activity;
        this.value = database;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                CallerLoaction1Activity activity = (CallerLoaction1Activity) this.owner;
                Intent intent = new Intent();
                // MIUI keeps its own auto-start list; elsewhere the app's details page is the
                // nearest setting.
                if (activity.manufacturer.equalsIgnoreCase(Build.MANUFACTURER)) {
                    intent.setComponent(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"));
                } else {
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                }
                // The permission dialog is dismissed only after the settings screen has been asked
                // to start.
                activity.startActivity(intent);
                ((Dialog) this.value).dismiss();
                return;
            }
            case 2: {
                ContactBlockActivity activity = (ContactBlockActivity) this.owner;
                // Both inputs are trimmed, so a name of only spaces counts as empty.
                String name = activity.nameField.getText().toString().trim();
                String number = activity.numberField.getText().toString().trim();
                if (name.isEmpty()) {
                    activity.nameField.setError("Enter a name.");
                    activity.nameField.requestFocus();
                    return;
                }
                // String.matches must match the whole input against the activity's phonePattern.
                // The tests expect a 9-digit number to be refused here.
                if (!number.matches(activity.phonePattern)) {
                    activity.numberField.setError("Enter a 10-digit number.");
                    activity.numberField.requestFocus();
                    return;
                }
                ContentValues values = new ContentValues();
                // The id is derived from the in-memory list, not from the table: with 2 contacts
                // listed, the new row gets id 3.
                values.put("id", activity.blockedContacts.size() + 1);
                values.put("name", name);
                values.put("phonenumber", number);
                activity.dbHelper.getWritableDatabase().insert("tblBlock", null, values);
                // Reloading before the dismiss lets the list show the new row once the dialog
                // closes.
                activity.loadBlockedContacts();
                ((Dialog) this.value).dismiss();
                return;
            }
            // The dialog is closed first; finishAffinity then finishes the home screen and the
            // activities below it in the task that share its affinity.
            case 3: {
                ((Dialog) this.value).dismiss();
                ((MainActivity) this.owner).finishAffinity();
                return;
            }
            case 4: {
                CustomListAdapter adapter = (CustomListAdapter) this.owner;
                ContactInfo contactInfo = (ContactInfo) this.value;
                // The adapter's host must be a Context to start the details screen. The extras use
                // the keys name, phoneNumber, operatorName, state and img.
                Context context = (Context) adapter.host;
                Intent intent = new Intent(context, PhoneContactDetailsActivity.class);
                intent.putExtra("name", contactInfo.name);
                intent.putExtra("phoneNumber", contactInfo.phoneNumber);
                intent.putExtra("operatorName", contactInfo.operatorName);
                intent.putExtra("state", contactInfo.state);
                intent.putExtra("img", contactInfo.imageName);
                context.startActivity(intent);
                return;
            }
            case 5: {
                SerachNumberActivity activity = (SerachNumberActivity) this.owner;
                String number = activity.phoneInput.getText().toString().trim();
                // A blank number is flagged on the field and no lookup runs.
                if (number.isEmpty()) {
                    activity.phoneInput.setError("Enter a mobile number.");
                    activity.phoneInput.requestFocus();
                    return;
                }
                // Clears what an earlier search showed, as the number may have no entry.
                activity.txtStatename.setText("");
                activity.txtNetworkName.setText("");
                activity.imgLogo.setImageDrawable(null);
                // Clearing the map removes the marker of the earlier search.
                activity.mMap.clear();
                // The database is the one passed in when this listener was built.
                activity.showNumber(number, (SQLiteDatabase) this.value);
                return;
            }
            default: {
                CountryListAdapter adapter = (CountryListAdapter) this.owner;
                SplashActivity activity = adapter.countryPicker.activity;
                // The chosen country's name is stored under Name. IsFirstTimeLaunch set to false
                // records that the first launch is done. apply writes in the background.
                activity.getSharedPreferences("Country", Context.MODE_PRIVATE).edit()
                        .putString("Name", ((CountryInfo) this.value).name).apply();
                activity.getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE).edit()
                        .putBoolean("IsFirstTimeLaunch", false).apply();
                activity.startActivity(new Intent(activity, MainActivity.class));
                // Finishing the splash screen keeps Back from returning to the picker.
                activity.finish();
                return;
            }
        }
    }
}

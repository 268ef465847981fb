/*
 * Saves the on/off state of the locator settings switches to shared preferences, one preference
 * file per mode: "incoming" for 0, "outgoing" for 1, "afterCall" for 2. Turning a switch on also
 * requests the phone-state permission if it is not yet granted. The flag is written whether or not
 * that permission is later given. Any other mode copies the new checked state onto a Chip held as
 * target. Each branch casts target without checking, so its type must match the mode.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.chip.Chip;
import com.velnevan.mobilenumberlocationtrack.LoactorSettingsActivity;

public final class SettingsCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;
    /**
     * Typed as KeyEvent.Callback because both Activity and View implement it, so one field can
     * hold either the settings activity or a Chip.
     */
    public final KeyEvent.Callback target;

    public SettingsCheckChangeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Chip chip;
        KeyEvent.Callback callback = this.target;
        switch (this.mode) {
            case 0:
                LoactorSettingsActivity locatorSettingsActivity = (LoactorSettingsActivity) callback;
                if (isChecked) {
                    // The request is asynchronous. Its result comes to the activity's permission
                    // callback with request code 3, which all three modes share.
                    if (ContextCompat.checkSelfPermission(locatorSettingsActivity.getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(locatorSettingsActivity, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
                    }
                    // When on, key holds the file's own name, "incoming". When off, it holds the
                    // literal text "null", not a null value, so readers must compare against that
                    // string.
                    SharedPreferences.Editor edit = locatorSettingsActivity.getSharedPreferences("incoming", Context.MODE_PRIVATE).edit();
                    edit.putString("key", "incoming");
                    // apply stores the edit in memory at once and writes it to disk in the
                    // background without blocking the UI thread.
                    edit.apply();
                } else {
                    SharedPreferences.Editor edit2 = locatorSettingsActivity.getSharedPreferences("incoming", Context.MODE_PRIVATE).edit();
                    edit2.putString("key", "null");
                    edit2.apply();
                }
                return;

            case 1:
                LoactorSettingsActivity locatorSettingsActivity2 = (LoactorSettingsActivity) callback;
                if (isChecked) {
                    if (ContextCompat.checkSelfPermission(locatorSettingsActivity2.getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(locatorSettingsActivity2, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
                    }
                    // Same flow as mode 0 in the "outgoing" file: on writes "outgoing", off writes
                    // "null".
                    SharedPreferences.Editor edit3 = locatorSettingsActivity2.getSharedPreferences("outgoing", Context.MODE_PRIVATE).edit();
                    edit3.putString("key", "outgoing");
                    edit3.apply();
                } else {
                    SharedPreferences.Editor edit4 = locatorSettingsActivity2.getSharedPreferences("outgoing", Context.MODE_PRIVATE).edit();
                    edit4.putString("key", "null");
                    edit4.apply();
                }
                return;

            case 2:
                LoactorSettingsActivity locatorSettingsActivity3 = (LoactorSettingsActivity) callback;
                if (isChecked) {
                    if (ContextCompat.checkSelfPermission(locatorSettingsActivity3.getApplicationContext(), "android.permission.READ_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(locatorSettingsActivity3, new String[]{"android.permission.READ_PHONE_STATE"}, 3);
                    }
                    // Same flow in the "afterCall" file: on writes "afterCall", off writes "null".
                    SharedPreferences.Editor edit5 = locatorSettingsActivity3.getSharedPreferences("afterCall", Context.MODE_PRIVATE).edit();
                    edit5.putString("key", "afterCall");
                    edit5.apply();
                } else {
                    SharedPreferences.Editor edit6 = locatorSettingsActivity3.getSharedPreferences("afterCall", Context.MODE_PRIVATE).edit();
                    edit6.putString("key", "null");
                    edit6.apply();
                }
                return;

            default:
                chip = (Chip) callback;
                // setChecked notifies the chip's own listeners only when its value changes, so
                // repeating the same state triggers nothing further.
                chip.setChecked(isChecked);
        }
    }
}

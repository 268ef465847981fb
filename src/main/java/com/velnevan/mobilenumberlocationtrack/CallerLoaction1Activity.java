/*
 * Main menu that sends each of its seven image buttons to NavigationClickListener with its own
 * index, 0 to 6. On creation, when the app may not draw over other apps, it opens a permission
 * dialog whose buttons use SharedClickListener, NavigationClickListener index 7 and
 * DismissClickListener. Back press starts MainActivity explicitly and finishes this screen.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.NavigationClickListener;
import app.listeners.DismissClickListener;
import app.listeners.SharedClickListener;

public class CallerLoaction1Activity extends AppCompatActivity {

    public static final int NO_FLAG = 0;
    public final String manufacturer = "xiaomi";
    public final CallerLoaction1Activity self = this;

    public ImageView searchNumberButton, compassButton, contactsButton, stdCodeButton, isdCodeButton, callBlockButton, locatorSettingButton;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    /**
     * The dialog's window background is made transparent so only the shape drawn by
     * permission_dailog shows. The close image dismisses it through DismissClickListener with
     * index 0.
     */
    public final void showPermissionDialog() {

        final Dialog dialog = new Dialog(self);
        dialog.setContentView(R.layout.permission_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivClose = dialog.findViewById(R.id.imgClose);
        Button linearAutoStart = dialog.findViewById(R.id.btnWindowsPermission);
        Button btnAutoStart = dialog.findViewById(R.id.btnAutoStart);

        btnAutoStart.setOnClickListener(new SharedClickListener(1, self, dialog));
        linearAutoStart.setOnClickListener(new NavigationClickListener(self, 7));
        ivClose.setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.show();

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caller_loaction1);


        searchNumberButton = findViewById(R.id.linerSearchNumber);
        compassButton = findViewById(R.id.linerCompassNavigator);
        contactsButton = findViewById(R.id.linerPhoneContacts);
        stdCodeButton = findViewById(R.id.linerSTDCode);
        isdCodeButton = findViewById(R.id.linerISDCode);
        callBlockButton = findViewById(R.id.linerCallBlock);
        locatorSettingButton = findViewById(R.id.linerLocatorSetting);

        // Any exception from the overlay check is swallowed, so the button listeners below are
        // still attached.
        try {

            // Both branches of the manufacturer check open the same dialog, so the dialog appears
            // whenever overlay drawing is not allowed, on any device.
            if (!Settings.canDrawOverlays(self)) {
                if (this.manufacturer.equalsIgnoreCase(Build.MANUFACTURER) || "vivo".equalsIgnoreCase(Build.MANUFACTURER)) {
                    showPermissionDialog();
                }else{
                    showPermissionDialog();
                }
            } else {
                // Runs only after the same check just returned true, so this branch opens nothing
                // unless the permission changes between the two calls.
                if (!Settings.canDrawOverlays(self)) {
                    showPermissionDialog();
                }
            }
        } catch (Exception unused) {
        }

        // Indexes 0 to 6 go to the seven menu buttons; index 7 is used only by the permission
        // dialog.
        stdCodeButton.setOnClickListener(new NavigationClickListener(self, 0));

        isdCodeButton.setOnClickListener(new NavigationClickListener(self, 1));

        compassButton.setOnClickListener(new NavigationClickListener(self, 2));

        contactsButton.setOnClickListener(new NavigationClickListener(self, 3));

        searchNumberButton.setOnClickListener(new NavigationClickListener(self, 4));

        callBlockButton.setOnClickListener(new NavigationClickListener(self, 5));

        locatorSettingButton.setOnClickListener(new NavigationClickListener(this, 6));

    }
}

/*
 * Routes taps on the caller dialog's buttons to actions on the number held in
 * CallerDialogActivity.phoneNumber, using the action code fixed at construction. Code 0 opens the
 * dialer and 1 opens an SMS composer. Code 2 asks for confirmation and leaves blocking to
 * BlockConfirmListener, 3 opens SerachNumberActivity with the number, and 4 opens the contact
 * insert screen. Any other code finishes the activity. Codes 0, 1 and 4 need a non-null number: 0
 * and 1 show a toast when it is null, and 4 then does nothing.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.velnevan.mobilenumberlocationtrack.CallerDialogActivity;
import com.velnevan.mobilenumberlocationtrack.SerachNumberActivity;

public final class CallerActionListener implements View.OnClickListener {
    public final int action;
    public final CallerDialogActivity activity;

    public CallerActionListener(CallerDialogActivity callerDialogActivity, int action) {
        this.action = action;
        this.activity = callerDialogActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallerDialogActivity callerDialogActivity = this.activity;
        switch (this.action) {
            case 0:
                if (callerDialogActivity.phoneNumber != null) {
                    Intent callIntent = new Intent("android.intent.action.DIAL");
                    // Uri.encode escapes characters such as '+' and spaces so they survive in the
                    // tel: URI; "+91 98" becomes "tel:%2B91%2098".
                    callIntent.setData(Uri.parse("tel:" + Uri.encode(callerDialogActivity.phoneNumber)));
                    // The dialer is started in its own task rather than on top of this dialog's
                    // task.
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    callerDialogActivity.startActivity(callIntent);
                    return;
                }
                Toast.makeText(callerDialogActivity.getApplicationContext(), "Number Is Not Found", Toast.LENGTH_LONG).show();
                return;
            case 1:
                if (callerDialogActivity.phoneNumber != null) {
                    // Here the number is appended as it is, without Uri.encode, and the sms_body
                    // extra starts the message empty.
                    Intent callIntent2 = new Intent("android.intent.action.VIEW", Uri.parse("sms:" + callerDialogActivity.phoneNumber));
                    callIntent2.putExtra("sms_body", "");
                    callerDialogActivity.startActivity(callIntent2);
                    return;
                }
                Toast.makeText(callerDialogActivity.getApplicationContext(), "Number Is Not Found", Toast.LENGTH_LONG).show();
                return;
            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(callerDialogActivity.self);
                builder.setMessage("Are you sure want to block the contact?");
                builder.setCancelable(true);
                // Action 0 makes BlockConfirmListener read phoneNumber from this same activity; No
                // only cancels the dialog.
                builder.setPositiveButton("Yes", new BlockConfirmListener(callerDialogActivity, 0));
                builder.setNegativeButton("No", new CancelClickListener(0));
                AlertDialog alert = builder.create();
                alert.show();
                return;
            case 3:
                Intent intent2 = new Intent(callerDialogActivity.getApplicationContext(), SerachNumberActivity.class);
                // The extra is put even when phoneNumber is null, so the search screen may receive
                // a null "phone_no".
                intent2.putExtra("phone_no", callerDialogActivity.phoneNumber);
                callerDialogActivity.startActivity(intent2);
                return;
            case 4:
                if (callerDialogActivity.phoneNumber != null) {
                    Intent contactIntent = new Intent("android.intent.action.INSERT");
                    contactIntent.setType("vnd.android.cursor.dir/raw_contact");
                    contactIntent.putExtra("name", "").putExtra("phone", callerDialogActivity.phoneNumber);
                    // The result of the insert screen returns to the activity's onActivityResult
                    // with request code 1.
                    callerDialogActivity.startActivityForResult(contactIntent, 1);
                    return;
                }
                return;
            default:
                callerDialogActivity.finish();
                return;
        }
    }
}

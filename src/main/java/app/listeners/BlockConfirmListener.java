/*
 * Handles the Yes button of a block confirmation dialog by inserting a phone number into the
 * system blocked-numbers provider. The action code chooses where the number comes from. Action 0
 * casts the held activity to CallerDialogActivity and reads its phoneNumber field. Any other value
 * casts it to SerachNumberActivity and reads the text of its phoneInput field. The activity passed
 * in must match the action, or the cast throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.provider.BlockedNumberContract;
import android.widget.Toast;

import com.velnevan.mobilenumberlocationtrack.CallerDialogActivity;
import com.velnevan.mobilenumberlocationtrack.SerachNumberActivity;

public final class BlockConfirmListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Activity activity;

    public BlockConfirmListener(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                CallerDialogActivity callerDialogActivity = (CallerDialogActivity) this.activity;
                if (callerDialogActivity.phoneNumber != null) {
                    ContentValues values = new ContentValues();
                    // "original_number" is the blocked-numbers column for the number as entered,
                    // so it is stored without normalising.
                    values.put("original_number", callerDialogActivity.phoneNumber);
                    callerDialogActivity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                } else {
                    Toast.makeText(callerDialogActivity.getApplicationContext(), "Number Is Not Found", Toast.LENGTH_LONG).show();
                }
                // The dialog is closed in both outcomes, after the insert or after the toast.
                dialogInterface.dismiss();
                return;
            default:
                ContentValues contentValues = new ContentValues();
                SerachNumberActivity searchNumberActivity = (SerachNumberActivity) this.activity;
                // Surrounding whitespace is trimmed, so " 98765 " is stored as "98765".
                contentValues.put("original_number", searchNumberActivity.phoneInput.getText().toString().trim());
                searchNumberActivity.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, contentValues);
                Toast.makeText(searchNumberActivity.getApplicationContext(), "Contact has been blocked successfully", Toast.LENGTH_LONG).show();
                // Cancel, unlike dismiss, also runs any cancel listener set on the dialog before
                // it closes.
                dialogInterface.cancel();
                return;
        }
    }
}

/*
 * Drives the number-search screen's action buttons from the text in its phone input, one mode per
 * button. Mode 0 opens the dialer and 1 opens an SMS draft. Mode 2 asks for confirmation before
 * blocking, and any other mode opens the system new-contact editor with the number filled in. The
 * input is read and trimmed at click time, so each action uses whatever is typed then.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevan.mobilenumberlocationtrack.SerachNumberActivity;

public final class SearchNumberClickListener implements View.OnClickListener {
    public final int mode;
    public final SerachNumberActivity activity;

    public SearchNumberClickListener(SerachNumberActivity serachNumberActivity, int mode) {
        this.mode = mode;
        this.activity = serachNumberActivity;
    }

    @Override
    public final void onClick(View view) {
        SerachNumberActivity serachNumberActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Encoding keeps a character such as '#' from being read as URI syntax in the tel:
                // URI.
                intent.setData(Uri.parse("tel:" + Uri.encode(serachNumberActivity.phoneInput.getText().toString().trim())));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                serachNumberActivity.startActivity(intent);
                return;

            case 1:
                // Only trimmed here, not encoded; the empty sms_body extra starts a blank draft.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + serachNumberActivity.phoneInput.getText().toString().trim()));
                intent2.putExtra("sms_body", "");
                serachNumberActivity.startActivity(intent2);
                return;

            case 2:
                AlertDialog.Builder builder = new AlertDialog.Builder(serachNumberActivity.self);
                builder.setMessage("Are you sure want to block the contact?");
                builder.setCancelable(true);
                // The block itself is left to BlockConfirmListener mode 1 on Yes.
                // setCancelable(true) lets the back key close the dialog without blocking.
                builder.setPositiveButton("Yes", new BlockConfirmListener(serachNumberActivity, 1));
                builder.setNegativeButton("No", new CancelClickListener(1));
                builder.create().show();
                return;

            default:
                Intent intent3 = new Intent(Intent.ACTION_INSERT);
                // ACTION_INSERT with the raw_contact dir type opens a new-contact editor with the
                // "name" and "phone" extras filled in. Request code 1 identifies this return in
                // the activity's result handler.
                intent3.setType("vnd.android.cursor.dir/raw_contact");
                intent3.putExtra("name", "").putExtra("phone", serachNumberActivity.phoneInput.getText().toString().trim());
                serachNumberActivity.startActivityForResult(intent3, 1);
                return;
        }
    }
}

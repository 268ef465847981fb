/*
 * Turns a click into either the dialer or the SMS app for the phone number held by the
 * contact-details activity. The mode passed at construction decides which: 0 opens the dialer, and
 * every other value opens a messaging draft.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevan.mobilenumberlocationtrack.PhoneContactDetailsActivity;

public final class ContactActionClickListener implements View.OnClickListener {
    /**
     * 0 selects the dialer branch in onClick; any other value selects the SMS branch.
     */
    public final int mode;
    public final PhoneContactDetailsActivity activity;

    public ContactActionClickListener(PhoneContactDetailsActivity phoneContactDetailsActivity, int mode) {
        this.mode = mode;
        this.activity = phoneContactDetailsActivity;
    }

    @Override
    public final void onClick(View view) {
        PhoneContactDetailsActivity phoneContactDetailsActivity = this.activity;
        switch (this.mode) {
            case 0:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The trimmed number is URI-encoded so a character such as '#' is not read as URI
                // syntax in the tel: URI.
                intent.setData(Uri.parse("tel:" + Uri.encode(phoneContactDetailsActivity.phoneNumber.trim())));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                phoneContactDetailsActivity.startActivity(intent);
                return;

            default:
                // Here the number is only trimmed, not encoded, before the sms: URI is built. The
                // empty sms_body extra opens a blank draft.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phoneContactDetailsActivity.phoneNumber.trim()));
                intent2.putExtra("sms_body", "");
                phoneContactDetailsActivity.startActivity(intent2);
                return;
        }
    }
}

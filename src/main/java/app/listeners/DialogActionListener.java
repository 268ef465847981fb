/*
 * Runs a dialog's confirm action for one list position and then dismisses that dialog. Mode 0
 * removes a blocked number from the database and reloads the blocked list. Any other mode takes
 * the country at that position from the picker and writes its ISO code, dialling code and flag
 * into the splash screen. It then rebinds that screen's button to the chosen country.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.velnevan.mobilenumberlocationtrack.ContactBlockActivity;
import com.velnevan.mobilenumberlocationtrack.SplashActivity;

import format.CountryPickerHost;
import app.models.BlockedContact;
import app.models.CountryInfo;

public final class DialogActionListener implements View.OnClickListener {
    public final int mode;
    public final SimpleAdapter adapter;
    /**
     * Captured when the listener was created but read only at click time, so the host list must
     * keep the same order until then.
     */
    public final int position;
    public final Dialog dialog;


    public DialogActionListener(SimpleAdapter adapter, int position, Dialog dialog, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.position = position;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                CustomListAdapter customListAdapter = (CustomListAdapter) this.adapter;
                ContactBlockActivity contactBlockActivity = (ContactBlockActivity) customListAdapter.host;
                BlockedContact number = (BlockedContact) contactBlockActivity.blockedContacts.get(this.position);
                // Deletes every tblBlock row whose phonenumber equals the stored phone. The value
                // is bound as a ? argument rather than joined into the SQL text.
                contactBlockActivity.dbHelper.getReadableDatabase().delete("tblBlock", "phonenumber=?", new String[]{number.phone});
                Toast.makeText(contactBlockActivity.getApplicationContext(), "successfully deleted!", Toast.LENGTH_LONG).show();
                // The list is reloaded after the delete so its rows, and the positions later
                // listeners capture, match the table again.
                contactBlockActivity.loadBlockedContacts();
                this.dialog.dismiss();
                return;

            default:
                CountryListAdapter countryListAdapter = (CountryListAdapter) this.adapter;
                CountryPickerHost countryPicker = countryListAdapter.countryPicker;
                // Reads the filtered countryList, which matches the tapped row only while the same
                // filter is in place.
                CountryInfo country = (CountryInfo) countryPicker.activity.countryList.get(this.position);
                SplashActivity activity = countryPicker.activity;
                activity.countryName.setText(country.isoCode);
                activity.countryCode.setText("+" + country.phoneCode);
                // The flag drawable is looked up by name; a name with no drawable yields id 0.
                activity.countryflag.setImageResource(activity.getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:drawable/" + country.img, null, null));
                // SharedClickListener mode 6 is given this country, so the next button press acts
                // on the new selection.
                activity.button.setOnClickListener(new SharedClickListener(6, countryListAdapter, country));
                this.dialog.dismiss();
                return;
        }
    }
}

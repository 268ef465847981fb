/*
 * Opens the country picker on each click. Every click builds a fresh dialog and binds a
 * CountryListAdapter over SplashActivity's country list to the dialog's ListView. It then wires a
 * CountrySearchWatcher that refilters that adapter as the search text changes. The adapter also
 * receives the dialog.
 */
package format;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnevan.mobilenumberlocationtrack.R;
import com.velnevan.mobilenumberlocationtrack.SplashActivity;

import app.listeners.CountryListAdapter;
import app.listeners.CountrySearchWatcher;

/**
 * Opens the country picker dialog of SplashActivity: a search field over the list of countries.
 */
public final class CountryPickerHost implements View.OnClickListener {
    public final int kind;
    public final SplashActivity activity;

    public CountryPickerHost(int kind, SplashActivity splashActivity) {
        this.kind = kind;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        SplashActivity splashActivity = this.activity;
        Dialog dialog = new Dialog(splashActivity);
        dialog.setContentView(R.layout.dialog_country_list);
        EditText searchField = dialog.findViewById(R.id.etSearchCountry);
        ListView countryListView = dialog.findViewById(R.id.lvCountryList);
        // The four keys are matched to the four view ids by position: Name to tvCountryName,
        // phone_Code to tvPhoneCode, country_Code to tvCountryCode, img to imgFlag.
        CountryListAdapter adapter = new CountryListAdapter(this, splashActivity, splashActivity.unusedCountries,
                new String[]{"Name", "phone_Code", "country_Code", "img"},
                new int[]{R.id.tvCountryName, R.id.tvPhoneCode, R.id.tvCountryCode, R.id.imgFlag}, dialog);
        countryListView.setAdapter(adapter);
        CountrySearchWatcher watcher = new CountrySearchWatcher(this, searchField, adapter);
        // The watcher fills the rows; with the field still empty it lists every country.
        watcher.onTextChanged(searchField.getText(), 0, 0, 0);
        // The listener is attached after the manual call, so the first fill runs once.
        searchField.addTextChangedListener(watcher);
        dialog.show();
    }
}

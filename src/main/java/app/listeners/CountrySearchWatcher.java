package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

import com.velnevan.mobilenumberlocationtrack.SplashActivity;

import format.CountryPickerHost;
import app.models.CountryInfo;

import java.util.HashMap;

/**
 * Filters the country picker as the user types. countryListBackup holds all countries and is only
 * read here. countryList and unusedCountries are rebuilt from it on every change.
 */
public final class CountrySearchWatcher implements TextWatcher {
    public final CountryPickerHost countryPicker;
    public final EditText searchField;
    public final CountryListAdapter adapter;

    public CountrySearchWatcher(CountryPickerHost countryPickerHost, EditText editText, CountryListAdapter countryListAdapter) {
        this.countryPicker = countryPickerHost;
        this.searchField = editText;
        this.adapter = countryListAdapter;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        CountryPickerHost countryPickerHost = this.countryPicker;
        ((SplashActivity) countryPickerHost.activity).countryList.clear();
        for (int i4 = 0; i4 < ((SplashActivity) countryPickerHost.activity).countryListBackup.size(); i4++) {
            // Case-insensitive prefix match on the name, so an empty query matches every country.
            // For example, "in" matches "India" and "Indonesia" but not "Spain".
            if (((CountryInfo) ((SplashActivity) countryPickerHost.activity).countryListBackup.get(i4)).name.toLowerCase().startsWith(this.searchField.getText().toString().toLowerCase())) {
                ((SplashActivity) countryPickerHost.activity).countryList.add((CountryInfo) ((SplashActivity) countryPickerHost.activity).countryListBackup.get(i4));
            }
        }
        Log.e("allCountry size:::", "" + ((SplashActivity) countryPickerHost.activity).countryList.size());
        ((SplashActivity) countryPickerHost.activity).unusedCountries.clear();
        for (int i5 = 0; i5 < ((SplashActivity) countryPickerHost.activity).countryList.size(); i5++) {
            CountryInfo countryInfo = (CountryInfo) ((SplashActivity) countryPickerHost.activity).countryList.get(i5);
            HashMap hashMap = new HashMap();
            int identifier = ((SplashActivity) countryPickerHost.activity).getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:drawable/" + countryInfo.img, null, null);
            hashMap.put("phone_Code", "+" + countryInfo.phoneCode);
            hashMap.put("country_Code", "(" + countryInfo.isoCode + ")");
            hashMap.put("Name", countryInfo.name);
            // The flag id is stored as a string. It is 0 when no drawable matches the flag name.
            hashMap.put("img", String.valueOf(identifier));
            ((SplashActivity) countryPickerHost.activity).unusedCountries.add(hashMap);
        }
        // Notifies only after both lists are fully rebuilt.
        this.adapter.notifyDataSetChanged();
    }
}

/*
 * Filters the country picker as the user types. Each text change rebuilds countryList from the
 * full countryListBackup by a case-insensitive name prefix. It then rebuilds the unusedCountries
 * map rows with dialling code, ISO code, name and flag drawable id, and asks the adapter to
 * redraw. The watcher, both lists and the adapter share state through the picker host's activity.
 * The redraw reflects the filter only if the adapter is backed by that same unusedCountries list.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;


import format.CountryPickerHost;
import app.models.CountryInfo;

import java.util.HashMap;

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
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        CountryPickerHost countryPickerHost = this.countryPicker;
        // countryList is cleared and rebuilt from countryListBackup, so the backup must hold the
        // full set. An empty search text matches every name, because every string starts with "".
        countryPickerHost.activity.countryList.clear();
        for (int i = 0; i < countryPickerHost.activity.countryListBackup.size(); i++) {
            // Both sides are lower-cased and only the start of the name is compared. Typing "in"
            // matches "India" and "Indonesia" but not "Spain".
            if (((CountryInfo) countryPickerHost.activity.countryListBackup.get(i)).name.toLowerCase().startsWith(this.searchField.getText().toString().toLowerCase())) {
                countryPickerHost.activity.countryList.add((CountryInfo) countryPickerHost.activity.countryListBackup.get(i));
            }
        }
        Log.e("allCountry size:::", "" + countryPickerHost.activity.countryList.size());
        // The map rows are rebuilt from the filtered countryList in the same order. This keeps
        // each row position equal to its countryList index, which is the index read when a row is
        // tapped.
        countryPickerHost.activity.unusedCountries.clear();
        for (int j = 0; j < countryPickerHost.activity.countryList.size(); j++) {
            CountryInfo countryInfo = (CountryInfo) countryPickerHost.activity.countryList.get(j);
            HashMap hashMap = new HashMap();
            // getIdentifier returns 0 when no drawable has that name, so the stored img value is
            // then "0".
            int identifier = countryPickerHost.activity.getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:drawable/" + countryInfo.img, null, null);
            // For phoneCode 91 and isoCode IN, the row shows "+91" and "(IN)".
            hashMap.put("phone_Code", "+" + countryInfo.phoneCode);
            hashMap.put("country_Code", "(" + countryInfo.isoCode + ")");
            hashMap.put("Name", countryInfo.name);
            hashMap.put("img", String.valueOf(identifier));
            countryPickerHost.activity.unusedCountries.add(hashMap);
        }
        this.adapter.notifyDataSetChanged();
    }
}

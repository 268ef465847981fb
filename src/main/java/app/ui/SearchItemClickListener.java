/*
 * Handles a tap on an autocomplete suggestion for one of the four search fragments. The type given
 * at construction picks the branch, and each branch casts the stored fragment and the tapped item
 * to specific classes, so type and fragment must match: 0 for CityFragment, 1 for CountryFragment,
 * 2 for IsdCodeFragment, and any other value for StdCodeFragment.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import app.models.CountryInfo;
import app.models.LocationItem;

public final class SearchItemClickListener implements AdapterView.OnItemClickListener {

    public final Fragment searchActivity;
    public final int type;

    public SearchItemClickListener(Fragment searchActivity, int type) {
        this.type = type;
        this.searchActivity = searchActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (type) {
            case 0: {
                CityFragment cityFragment = (CityFragment) searchActivity;
                // The item comes from the adapter's current list at that position, so it must be a
                // LocationItem here.
                LocationItem stdCodeItems = (LocationItem) parent.getItemAtPosition(position);
                cityFragment.selectedCode = stdCodeItems.stdCode;
                cityFragment.selectedName = stdCodeItems.name;
                break;
            }
            case 1: {
                CountryFragment cityFragment = (CountryFragment) searchActivity;
                CountryInfo stdCodeItems = (CountryInfo) parent.getItemAtPosition(position);
                // The country's name, not its ISO code, goes into selectedCode.
                cityFragment.selectedCode = stdCodeItems.name;
                cityFragment.selectedIsdCode = stdCodeItems.phoneCode;
                break;
            }
            case 2: {
                IsdCodeFragment cityFragment = (IsdCodeFragment) searchActivity;
                CountryInfo stdCodeItems = (CountryInfo) parent.getItemAtPosition(position);
                String hit = stdCodeItems.name;
                break;
            }
            default: {
                // Reached for 3 and for every other value outside 0 to 2.
                StdCodeFragment cityFragment = (StdCodeFragment) searchActivity;
                LocationItem stdCodeItems = (LocationItem) parent.getItemAtPosition(position);
                cityFragment.selectedCode = stdCodeItems.stdCode;
                cityFragment.selectedName = stdCodeItems.name;
                // Only this branch writes the chosen STD code back into the search field.
                cityFragment.searchView.setText(cityFragment.selectedCode);
                break;
            }
        }
    }
}

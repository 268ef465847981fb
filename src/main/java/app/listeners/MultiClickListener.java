/*
 * One click handler shared by several screens, where kind decides both the type target is cast to
 * and the action. Kind 0 leaves the splash ads screen for SplashActivity, 1 looks up a city by
 * name, 2 shows the already selected country, 3 lists countries by ISO code, and any other kind
 * looks up a city by STD code. Every lookup branch first hides the soft keyboard and then reads
 * and writes the fragment's public fields and views directly. target must be of the class its kind
 * expects, or the cast throws ClassCastException.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velnevan.mobilenumberlocationtrack.R;
import com.velnevan.mobilenumberlocationtrack.SplashActivity;
import com.velnevan.mobilenumberlocationtrack.SplashAdsActivity;

import app.ui.CityFragment;
import app.ui.CountryFragment;
import app.ui.IsdCodeFragment;
import app.ui.StdCodeFragment;
import app.models.CountryInfo;
import app.models.LocationItem;

import java.util.HashMap;

public final class MultiClickListener implements View.OnClickListener {
    
    // the screen this listener serves, selected by kind
    public final Object target;
    public final int kind;
    
    public MultiClickListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0: {
                final SplashAdsActivity activity = (SplashAdsActivity)target;
                activity.startActivity(new Intent(activity, SplashActivity.class));
                // finish removes the ads screen from the back stack, so Back from SplashActivity
                // does not return to it.
                activity.finish();
            }
            break;
            
            case 1: {
                final CityFragment fragment = (CityFragment)target;
                final Activity activity = fragment.getActivity();
                final InputMethodManager inputManager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getCurrentFocus returns null when no view has focus, so a new View is created
                // just to have something to call getWindowToken on.
                View currentFocus = activity.getCurrentFocus();
                if (currentFocus == null) {
                    currentFocus = new View(activity);
                }
                inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                // An empty selectedCode goes straight to the error branch without searching;
                // otherwise selectedCode is replaced by the typed text before the search.
                if (!fragment.selectedCode.equals("")) {
                    fragment.selectedCode = fragment.searchView.getText().toString();
                    int index;
                    LocationItem item;
                    // The match is exact and case-sensitive, so typed "mumbai" misses a city
                    // stored as "Mumbai". On a hit, selectedName receives the city's stdCode and
                    // the method returns early, skipping the error lines after the loop.
                    for (index = 0; index < fragment.cities.size(); ++index) {
                        item = (LocationItem)fragment.cities.get(index);
                        if (item.name.equals(fragment.selectedCode)) {
                            fragment.selectedCode = item.name;
                            fragment.selectedName = item.stdCode;
                            fragment.cityStdCodeLayout.setVisibility(View.VISIBLE);
                            fragment.cityNameView.setText(fragment.selectedCode);
                            fragment.stdCodeView.setText(fragment.selectedName);
                            return;
                        }
                    }
                    // No city matched: the result is hidden and the error set.
                    fragment.cityStdCodeLayout.setVisibility(View.INVISIBLE);
                    fragment.searchView.setError("Invalid City name.");
                    fragment.searchView.requestFocus();
                }
                else {
                    fragment.cityStdCodeLayout.setVisibility(View.INVISIBLE);
                    fragment.searchView.setError("Invalid City name.");
                    fragment.searchView.requestFocus();
                }
            }
            break;
            
            case 2: {
                final CountryFragment fragment2 = (CountryFragment)target;
                final Activity activity2 = fragment2.getActivity();
                final InputMethodManager inputManager2 = (InputMethodManager)activity2.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus2 = activity2.getCurrentFocus();
                if (currentFocus2 == null) {
                    currentFocus2 = new View(activity2);
                }
                inputManager2.hideSoftInputFromWindow(currentFocus2.getWindowToken(), 0);
                // This branch reads no typed text: it shows selectedCode and selectedIsdCode as
                // they already stand on the fragment, and an empty selectedCode is its only
                // failure case.
                if (fragment2.selectedCode.equals("")) {
                    fragment2.countryIsoLayout.setVisibility(View.INVISIBLE);
                    fragment2.searchView.setError("Invalid Country name.");
                    fragment2.searchView.requestFocus();
                }
                else {
                    fragment2.countryIsoLayout.setVisibility(View.VISIBLE);
                    fragment2.countryNameView.setText(fragment2.selectedCode);
                    fragment2.isdCodeView.setText(fragment2.selectedIsdCode);
                }
            }
            break;
            
            case 3: {
                final IsdCodeFragment fragment3 = (IsdCodeFragment)target;
                final Activity activity3 = fragment3.getActivity();
                final InputMethodManager inputManager3 = (InputMethodManager)activity3.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus3 = activity3.getCurrentFocus();
                if (currentFocus3 == null) {
                    currentFocus3 = new View(activity3);
                }
                inputManager3.hideSoftInputFromWindow(currentFocus3.getWindowToken(), 0);
                // The list is made visible up front and hidden again only when no country matches.
                fragment3.countryList.setVisibility(View.VISIBLE);
                final String code = fragment3.searchView.getText().toString();
                // hits and selections are cleared on each click so an earlier search's results are
                // not appended to.
                fragment3.hits.clear();
                fragment3.selections.clear();
                // collect copies of the countries whose code matches the entered text
                for (int i = 0; i < fragment3.countries.size(); ++i) {
                    final CountryInfo info = (CountryInfo)fragment3.countries.get(i);
                    // The comparison uses equals, so it is exact and case-sensitive; several
                    // countries sharing one code all become hits.
                    if (info.isoCode.equals(code)) {
                        final CountryInfo hit = new CountryInfo();
                        hit.id = info.id;
                        hit.isoCode = info.isoCode;
                        hit.name = info.name;
                        hit.phoneCode = info.phoneCode;
                        fragment3.hits.add(hit);
                    }
                }
                if (fragment3.hits.size() == 0) {
                    fragment3.countryList.setVisibility(View.INVISIBLE);
                    fragment3.searchView.setError("Invalid ISO code.");
                    fragment3.searchView.requestFocus();
                }
                else {
                    for (int j = 0; j < fragment3.hits.size(); ++j) {
                        final CountryInfo info2 = (CountryInfo)fragment3.hits.get(j);
                        // The keys "name" and "code" must match the from-array given to the
                        // adapter. code carries phoneCode into tvDisplayISDCode.
                        final HashMap hit2 = new HashMap();
                        hit2.put("name", info2.name);
                        hit2.put("code", info2.phoneCode);
                        fragment3.selections.add(hit2);
                    }
                    // A new CustomListAdapter is built on every successful search and replaces the
                    // list's previous adapter. It receives the fragment itself as well as its
                    // Context.
                    final CustomListAdapter adapter = new CustomListAdapter(fragment3, fragment3.getContext(), fragment3.selections, new String[] { "name", "code" }, new int[] { R.id.tvDisplayCountryName, R.id.tvDisplayISDCode });
                    fragment3.countryList.setAdapter(adapter);
                }
            }
            break;
            
            default: {
                final StdCodeFragment fragment4 = (StdCodeFragment)target;
                final Activity activity4 = fragment4.getActivity();
                final InputMethodManager inputManager4 = (InputMethodManager)activity4.getSystemService(Context.INPUT_METHOD_SERVICE);
                View currentFocus4 = activity4.getCurrentFocus();
                if (currentFocus4 == null) {
                    currentFocus4 = new View(activity4);
                }
                inputManager4.hideSoftInputFromWindow(currentFocus4.getWindowToken(), 0);
                // selectedName holds the typed STD code during the search and is rewritten with
                // the matched item's stdCode on a hit.
                fragment4.selectedName = fragment4.searchView.getText().toString();
                int k;
                // k is declared outside the loop so the check after it can tell a hit from a miss.
                // With three cities and a hit at index 1, break leaves k at 1 and no error shows.
                // With no hit, k runs up to 3, which equals the size.
                for (k = 0; k < fragment4.cities.size(); ++k) {
                    final LocationItem item2 = (LocationItem)fragment4.cities.get(k);
                    if (item2.stdCode.equals(fragment4.selectedName)) {
                        fragment4.selectedCode = item2.name;
                        fragment4.selectedName = item2.stdCode;
                        fragment4.cityStdCodeLayout.setVisibility(View.VISIBLE);
                        fragment4.cityNameView.setText(fragment4.selectedCode);
                        fragment4.stdCodeView.setText(fragment4.selectedName);
                        break;
                    }
                    // Items before a hit hide the layout.
                    fragment4.cityStdCodeLayout.setVisibility(View.INVISIBLE);
                }
                // No code matched, or the list is empty: the error is shown.
                if (k == fragment4.cities.size()) {
                    fragment4.cityStdCodeLayout.setVisibility(View.INVISIBLE);
                    fragment4.searchView.setError("Invalid STD Code.");
                    fragment4.searchView.requestFocus();
                }
            }
            break;
        }
    }
}

/*
 * Tests the STD and ISD code lookup screens under Robolectric by opening each one from the hub
 * activity, driving its autocomplete fields the way a keyboard would, and checking the results and
 * errors it shows. openFromHub clicks a hub button, checks which screen the started intent names,
 * and builds that screen from the intent. page then finds a tab's fragment by class, and secondTab
 * moves to the other tab. type has to run before pick, because pick reads the suggestions that the
 * filter puts into the adapter after text is typed. Each helper idles the main looper after a UI
 * step, so posted work such as filter results and tab changes is applied before the assertions
 * read the views.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.function.Function;

import app.adapters.SearchResultAdapter;
import app.adapters.SuggestionFilter;
import app.models.CountryInfo;
import app.ui.CityFragment;
import app.ui.CountryFragment;
import app.ui.IsdCodeFragment;
import app.ui.StdCodeFragment;

@RunWith(RobolectricTestRunner.class)
public class CodesTest {

    /**
     * The function chooses which hub button to click, and the class parameter lets the caller get
     * back the typed activity. If the click starts nothing, the started intent is null and the
     * next line fails with a NullPointerException instead of an assertion message.
     */
    static <A extends AppCompatActivity> A openFromHub(Function<CallerLoaction1Activity, View> button, Class<A> screen) {
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        button.apply(hub).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Idling after setup lets the fragments attached by the pager be created, so page can find
        // the first tab's fragment straight away.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Scans only the fragments the support fragment manager holds at call time, so the tab with
     * the wanted fragment must already exist. The first isInstance match is returned, so a
     * subclass of type also counts.
     */
    static <F extends Fragment> F page(AppCompatActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * pages is the pager adapter's count. Together with the tab count, it must equal the number of
     * titles, so "City", "STD Code" needs exactly two tabs and two pages, named in that order.
     */
    static void assertTabs(TabLayout tabs, int pages, String... titles) {
        assertEquals(titles.length, tabs.getTabCount());
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        assertEquals(titles.length, pages);
    }

    static void secondTab(TabLayout tabs) {
        // Index 1 is the second tab. The idle lets the pager settle, so the second page's fragment
        // is attached before page looks for it.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Replaces the text through the keyboard's input connection and waits for the suggestion filter. */
    static void type(AutoCompleteTextView field, String text) throws InterruptedException {
        // Focus plus selectAll makes commitText replace the whole current text instead of
        // inserting at the cursor, so a later type call on the same field swaps "pur" for
        // "Nowhere".
        field.requestFocus();
        field.selectAll();
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        // Filtering runs off the main thread, so the loop polls up to 100 times, 10 ms apart
        // (about one second), until the popup shows. When nothing matches, as with "Nowhere", the
        // loop runs out and returns without failing.
        for (int i = 0; i < 100 && !field.isPopupShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Selects the suggestion {@code label} in the shown drop-down and completes it, as the keyboard does. */
    static void pick(AutoCompleteTextView field, String label) {
        // The adapter must be Filterable for the cast below to work. Each item is compared by the
        // string the filter's convertResultToString produces, which is the text that completion
        // writes into the field: a name for cities and countries, the code for STD codes.
        ListAdapter suggestions = field.getAdapter();
        for (int i = 0; i < suggestions.getCount(); i++) {
            if (((android.widget.Filterable) suggestions).getFilter().convertResultToString(suggestions.getItem(i)).toString().equals(label)) {
                // performCompletion takes the selected list item, so the drop-down is shown and
                // row i is selected first. The looper is idled between steps so each change is
                // applied before the next one.
                field.showDropDown();
                shadowOf(Looper.getMainLooper()).idle();
                field.setListSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                field.performCompletion();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no suggestion " + label);
    }

    /** Job 9: pick Delhi in City shows 011; typing 022 in STD Code shows Mumbai. */
    @Test
    public void stdCodesFromHubFindCityAndCode() throws Exception {
        STDCodeActivity activity = openFromHub(h -> h.stdCodeButton, STDCodeActivity.class);
        assertTabs(activity.tabLayout, activity.viewPager.getAdapter().getCount(), "City", "STD Code");

        CityFragment city = page(activity, CityFragment.class);
        type(city.searchView, "Del");
        pick(city.searchView, "Delhi");
        // Search reads the text the completion left in the field. The expected name and code come
        // from the app's own city data.
        city.searchButton.performClick();
        assertEquals("Delhi", city.cityNameView.getText().toString());
        assertEquals("011", city.stdCodeView.getText().toString());
        // A successful search must leave no error on the field.
        assertNull(city.searchView.getError());
        assertEquals(View.VISIBLE, city.cityStdCodeLayout.getVisibility());

        secondTab(activity.tabLayout);
        StdCodeFragment code = page(activity, StdCodeFragment.class);
        // No suggestion is picked here, so the typed code alone must be enough for Search to find
        // the city.
        type(code.searchView, "022");
        code.searchButton.performClick();
        assertEquals("Mumbai", code.cityNameView.getText().toString());
        assertEquals(View.VISIBLE, code.cityStdCodeLayout.getVisibility());
    }

    /** City: the error shows before a pick and for an unknown city, not for a city found after others. */
    @Test
    public void cityErrorOnlyWhenNoCityMatches() throws Exception {
        STDCodeActivity activity = openFromHub(h -> h.stdCodeButton, STDCodeActivity.class);
        CityFragment city = page(activity, CityFragment.class);
        // Search with the field still empty, before any pick, must set the city error.
        city.searchButton.performClick();
        assertEquals("Invalid City name.", city.searchView.getError().toString());

        // "pur" is in the middle of "Nagpur", not at its start, so the city suggestions must match
        // anywhere in the name for pick to find it.
        type(city.searchView, "pur");
        pick(city.searchView, "Nagpur");
        city.searchButton.performClick();
        assertEquals("0712", city.stdCodeView.getText().toString());
        assertNull(city.searchView.getError());

        // "Nowhere" shows no popup, so type returns after its wait. Search must then set the error
        // and hide the card that the Nagpur result showed.
        type(city.searchView, "Nowhere");
        city.searchButton.performClick();
        assertEquals("Invalid City name.", city.searchView.getError().toString());
        // Checking "not VISIBLE" accepts either GONE or INVISIBLE.
        assertTrue(city.cityStdCodeLayout.getVisibility() != View.VISIBLE);
    }

    /** STD Code: a picked suggestion puts its code in the field and is found; an unknown code errs. */
    @Test
    public void pickedCodeIsFoundAndUnknownCodeErrs() throws Exception {
        STDCodeActivity activity = openFromHub(h -> h.stdCodeButton, STDCodeActivity.class);
        secondTab(activity.tabLayout);
        StdCodeFragment code = page(activity, StdCodeFragment.class);
        type(code.searchView, "02");
        pick(code.searchView, "022");
        // After completion the field holds just the code text, and this is checked before Search
        // uses it.
        assertEquals("022", code.searchView.getText().toString());
        code.searchButton.performClick();
        assertEquals("Mumbai", code.cityNameView.getText().toString());
        assertNull(code.searchView.getError());

        // A code missing from the data must give the STD error and hide the result card.
        type(code.searchView, "0999");
        code.searchButton.performClick();
        assertEquals("Invalid STD Code.", code.searchView.getError().toString());
        assertTrue(code.cityStdCodeLayout.getVisibility() != View.VISIBLE);
    }

    /** Job 10: pick India shows 91; ISO code "in" lists India with its ISD code 91. */
    @Test
    public void isdCodesFromHubFindCountryAndIsoCode() throws Exception {
        ISDCodeActivity activity = openFromHub(h -> h.isdCodeButton, ISDCodeActivity.class);
        assertTabs(activity.tabLayout, activity.viewPager.getAdapter().getCount(), "Country", "ISD Code");

        CountryFragment country = page(activity, CountryFragment.class);
        type(country.searchView, "Ind");
        pick(country.searchView, "India");
        country.searchButton.performClick();
        assertEquals("India", country.countryNameView.getText().toString());
        assertEquals("91", country.isdCodeView.getText().toString());
        assertEquals(View.VISIBLE, country.countryIsoLayout.getVisibility());

        secondTab(activity.tabLayout);
        IsdCodeFragment iso = page(activity, IsdCodeFragment.class);
        // On the ISO tab, the results go into countryList instead of single text views.
        type(iso.searchView, "in");
        iso.searchButton.performClick();
        ListAdapter found = iso.countryList.getAdapter();
        assertEquals(1, found.getCount());
        // Each result row is read as a Map whose "name" and "code" keys hold the country's name
        // and its ISD code.
        Map<?, ?> row = (Map<?, ?>) found.getItem(0);
        assertEquals("India", row.get("name"));
        assertEquals("91", row.get("code"));
        assertEquals(View.VISIBLE, iso.countryList.getVisibility());
    }

    /** Country Search before a pick and an unknown ISO code show their errors. */
    @Test
    public void unpickedCountryAndUnknownIsoCodeShowErrors() throws Exception {
        ISDCodeActivity activity = openFromHub(h -> h.isdCodeButton, ISDCodeActivity.class);
        CountryFragment country = page(activity, CountryFragment.class);
        // Search before any country is picked must set the country error.
        country.searchButton.performClick();
        assertEquals("Invalid Country name.", country.searchView.getError().toString());

        secondTab(activity.tabLayout);
        IsdCodeFragment iso = page(activity, IsdCodeFragment.class);
        // "zz" matches no country, so no popup shows and type returns after its wait. Search must
        // then error and leave the list hidden.
        type(iso.searchView, "zz");
        iso.searchButton.performClick();
        assertEquals("Invalid ISO code.", iso.searchView.getError().toString());
        assertTrue(iso.countryList.getVisibility() != View.VISIBLE);
    }

    /** A filtering pass publishes its own suggestions, though the next pass ran before it was published. */
    @Test
    public void suggestionsOfAPassStayItsOwnWhenTheNextPassRuns() {
        ISDCodeActivity activity = openFromHub(h -> h.isdCodeButton, ISDCodeActivity.class);
        SearchResultAdapter adapter = (SearchResultAdapter) page(activity, CountryFragment.class).searchView.getAdapter();
        SuggestionFilter filter = (SuggestionFilter) adapter.getFilter();
        // performFiltering and publishResults are called on the test thread so their order can be
        // set by hand: "Ind" is filtered, then "Pak", then the "Ind" results are published.
        var ind = filter.performFiltering("Ind");
        filter.performFiltering("Pak");
        filter.publishResults("Ind", ind);
        // The adapter must show the two "Ind" countries, India then Indonesia, and none of Pak's.
        // This holds only if publishResults uses the results object it is given, not state left by
        // the latest filtering pass.
        assertEquals(2, adapter.getCount());
        assertEquals("India", ((CountryInfo) adapter.getItem(0)).name);
        assertEquals("Indonesia", ((CountryInfo) adapter.getItem(1)).name);
    }
}

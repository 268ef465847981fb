/*
 * Tests the country picker on SplashActivity: picking a country in a dialog, storing it with
 * Start, and skipping the picker on later launches. openPicker checks that the picker section is
 * visible and clicks it to open the dialog. countryList then reads the latest dialog's list, and
 * rowName renders one row to read its name. Start writes to shared preferences, and the second
 * launch in the same test reads them, so the order of steps in the first test matters.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CountryPickerTest {

    static SplashActivity openPicker() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.linearLayout.getVisibility());
        activity.liner_Choose.performClick();
        return activity;
    }

    static ListView countryList() {
        // Always uses the most recently shown dialog, so it is only valid after openPicker.
        return ShadowDialog.getLatestDialog().findViewById(R.id.lvCountryList);
    }

    static String rowName(ListView list, int row) {
        // Passing a null convertView makes the adapter create a fresh row, so the name can be read
        // without the list being laid out.
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.tvCountryName)).getText().toString();
    }

    /** Job 2: search, pick India, Start stores it and opens the home screen; the next launch skips the picker. */
    @Test
    public void pickedCountryIsStoredAndTheNextLaunchGoesHome() {
        SplashActivity activity = openPicker();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = countryList();
        // The full list has 40 countries.
        assertEquals(40, list.getAdapter().getCount());

        ((EditText) dialog.findViewById(R.id.etSearchCountry)).setText("in");
        // The count is read straight after setText, with no looper idle, so the filter must update
        // the list inside the text change. "in" leaves exactly India and Indonesia, in that order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("India", rowName(list, 0));
        assertEquals("Indonesia", rowName(list, 1));

        // Clicking the rendered row view of the first match must close the dialog and fill the
        // name, code and flag views.
        list.getAdapter().getView(0, null, list).performClick();
        assertFalse(dialog.isShowing());
        // The name view shows "in", the text the row click sets, while the stored name checked
        // below is "India".
        assertEquals("in", activity.countryName.getText().toString());
        assertEquals("+91", activity.countryCode.getText().toString());
        assertNotNull(activity.countryflag.getDrawable());

        activity.button.performClick();
        // Start stores the full name under key "Name" in the "Country" preferences and sets
        // IsFirstTimeLaunch to false.
        assertEquals("India", activity.getSharedPreferences("Country", Context.MODE_PRIVATE).getString("Name", null));
        SharedPreferences welcome = activity.getSharedPreferences("androidhive-welcome", Context.MODE_PRIVATE);
        assertFalse(welcome.getBoolean("IsFirstTimeLaunch", true));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With IsFirstTimeLaunch false, the picker section is GONE on the next launch.
        assertEquals(View.GONE, next.linearLayout.getVisibility());
        // Looper time is advanced by 200 ms. The move to MainActivity must be posted with a delay
        // no longer than that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    /** A search that matches no country empties the list; clearing it brings every country back. */
    @Test
    public void searchWithoutMatchEmptiesTheList() {
        openPicker();
        EditText search = ShadowDialog.getLatestDialog().findViewById(R.id.etSearchCountry);
        // "xyz" matches no country, and clearing the text must restore all 40.
        search.setText("xyz");
        assertEquals(0, countryList().getAdapter().getCount());
        search.setText("");
        assertEquals(40, countryList().getAdapter().getCount());
    }
}

/*
 * Follows the contacts flow: TestContacts serves two contacts, the hub opens the contact list, and
 * a tapped row opens the details screen from the Intent the tap starts. One contact has a Delhi
 * Airtel number written with +91 and spaces; the other has an unknown prefix. Each screen is
 * checked for both the found and the not-found case. openFromHub reinstalls the contacts and
 * clears the recorded cursors on every call, so the cursor checks see only that run's queries. The
 * first test also requires that the list closes every contacts cursor and leaves the count of open
 * databases unchanged.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhoneContactsTest {

    /** Opens the contacts list the way the hub does. */
    static PhoneContactsActivity openFromHub() {
        // Asha's number is stored as +91 98100 12345 and shown as 9810012345; Bina's prefix is not
        // one the app knows.
        TestContacts.install(new String[]{"Asha", "+91 98100 12345"}, new String[]{"Bina", "9999912345"});
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        hub.findViewById(R.id.linerPhoneContacts).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(PhoneContactsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneContactsActivity.class, intent).setup().get();
    }

    /** Taps row i and builds the details screen from the Intent the tap sends. */
    static PhoneContactDetailsActivity openDetails(PhoneContactsActivity list, int i) {
        // A fresh row view is built, with no view to reuse, and clicked, so the row itself must
        // carry the click handling.
        list.contactList.getAdapter().getView(i, null, list.contactList).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(PhoneContactDetailsActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PhoneContactDetailsActivity.class, intent).setup().get();
    }

    /** The last count's databases, held so that a collection cannot drop them from the next count. */
    static List<SQLiteDatabase> counted;

    /** How many databases are open now (SQLiteDatabase keeps them weakly). */
    static long openDatabases() {
        // getActiveDatabases is not public, so it is called by reflection.
        List<SQLiteDatabase> active = ReflectionHelpers.callStaticMethod(SQLiteDatabase.class, "getActiveDatabases");
        counted = active;
        // Only databases that are still open are counted.
        return active.stream().filter(SQLiteDatabase::isOpen).count();
    }

    /** The contacts' cursors that the screen asked for are closed. */
    static void assertContactCursorsClosed() {
        // At least one query is required; otherwise the loop below would pass with no cursor
        // checked.
        assertTrue(TestContacts.cursors.size() > 0);
        for (Cursor c : TestContacts.cursors) assertTrue(c.isClosed());
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int logo(View parent, int id) {
        // The shadow reports which drawable resource the ImageView's drawable was created from.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Hub → contacts: both rows show state and operator; the known one opens its details, whose buttons dial and text. */
    @Test
    public void contactsListStateAndOperatorAndDetailsCallAndMessage() {
        // The count is taken before the screen opens; the same count afterwards means every
        // database the list opened was closed again.
        long databases = openDatabases();
        PhoneContactsActivity list = openFromHub();
        assertEquals(databases, openDatabases());
        assertContactCursorsClosed();
        ListAdapter adapter = list.contactList.getAdapter();
        assertEquals(2, adapter.getCount());

        View known = adapter.getView(0, null, list.contactList);
        assertEquals("Asha", text(known, R.id.tvName));
        // The +91 and the spaces are gone from the displayed number.
        assertEquals("9810012345", text(known, R.id.tvNumber));
        assertEquals("Delhi", text(known, R.id.tvState));
        assertEquals("AirtelIndia", text(known, R.id.tvOpertaor));
        assertEquals(View.VISIBLE, known.findViewById(R.id.tvOpertaor).getVisibility());
        assertEquals(R.drawable.airtelindia, logo(known, R.id.images));

        View unknown = adapter.getView(1, null, list.contactList);
        assertEquals("9999912345", text(unknown, R.id.tvNumber));
        // An unknown prefix shows Number not found in the state field and hides the operator
        // field.
        assertEquals("Number not found", text(unknown, R.id.tvState));
        assertEquals(View.GONE, unknown.findViewById(R.id.tvOpertaor).getVisibility());

        PhoneContactDetailsActivity details = openDetails(list, 0);
        // The details screen's own Intent is the one the row tap sent, so its extras show what the
        // list passed on.
        Intent sent = details.getIntent();
        assertEquals("Asha", sent.getStringExtra("name"));
        assertEquals("9810012345", sent.getStringExtra("phoneNumber"));
        assertEquals("AirtelIndia", sent.getStringExtra("operatorName"));
        assertEquals("Delhi", sent.getStringExtra("state"));
        // The img extra carries the drawable's resource name, matching R.drawable.airtelindia.
        assertEquals("airtelindia", sent.getStringExtra("img"));
        // The decor view covers the whole window, so the helpers find the details views by id.
        View screen = details.getWindow().getDecorView();
        assertEquals("Asha", text(screen, R.id.tvNameDisplay));
        assertEquals("9810012345", text(screen, R.id.tvPhoneNumberDisplay));
        assertEquals("AirtelIndia", text(screen, R.id.tvOperatorNameDisplay));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvOperatorNameDisplay).getVisibility());
        assertEquals("Delhi", text(screen, R.id.tvStateDisplay));
        assertEquals(R.drawable.airtelindia, logo(screen, R.id.imageDisplay));

        details.findViewById(R.id.btnCall).performClick();
        // Each click is followed by taking its Intent from the details screen's shadow, in click
        // order.
        Intent dial = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:9810012345"), dial.getData());
        details.findViewById(R.id.btnMeassage).performClick();
        Intent sms = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.parse("sms:9810012345"), sms.getData());
    }

    /** A contact of unknown prefix: details show "Number not found", no operator row, the invalid logo. */
    @Test
    public void unknownPrefixDetailsHideOperatorAndShowInvalidLogo() {
        // Row 1 is Bina, whose prefix is unknown.
        PhoneContactDetailsActivity details = openDetails(openFromHub(), 1);
        View screen = details.getWindow().getDecorView();
        assertEquals("Bina", text(screen, R.id.tvNameDisplay));
        assertEquals("9999912345", text(screen, R.id.tvPhoneNumberDisplay));
        assertEquals("Number not found", text(screen, R.id.tvStateDisplay));
        assertEquals(View.GONE, screen.findViewById(R.id.tvOperatorNameDisplay).getVisibility());
        // The invalid drawable takes the operator logo's place.
        assertEquals(R.drawable.invalid, logo(screen, R.id.imageDisplay));
    }
}

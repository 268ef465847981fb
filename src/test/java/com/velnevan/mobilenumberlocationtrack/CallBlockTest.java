/*
 * Robolectric tests of the block list reached from the caller-location hub. Adding through the
 * dialog stores a row in tblBlock and lists it. Deleting needs a Yes in a confirm dialog. The
 * contact picker fills the dialog's fields. A short number or empty name is refused. The helpers
 * open each screen through its real button and read tblBlock directly, so each test checks both
 * storage and the views.
 */
package com.velnevan.mobilenumberlocationtrack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CallBlockTest {

    /**
     * A contact content URI with id 1, handed back as the picker's result.
     */
    static final Uri PICKED = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1");

    /** Opens the block list the way the hub does. */
    static ContactBlockActivity openFromHub() {
        // setup runs create, start and resume. The intent the hub's button starts is then used to
        // build the block screen, so any extras carry over.
        CallerLoaction1Activity hub = Robolectric.buildActivity(CallerLoaction1Activity.class).setup().get();
        hub.findViewById(R.id.linerCallBlock).performClick();
        Intent intent = shadowOf(hub).getNextStartedActivity();
        assertEquals(ContactBlockActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ContactBlockActivity.class, intent).setup().get();
    }

    static Dialog openAddDialog(ContactBlockActivity activity) {
        activity.addButton.performClick();
        // getLatestDialog returns the dialog most recently created, here the add dialog opened by
        // the click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Each call opens a new add dialog and presses Block. It returns that dialog so the caller can
     * check whether it stayed open.
     */
    static Dialog fill(ContactBlockActivity activity, String name, String number) {
        Dialog dialog = openAddDialog(activity);
        ((EditText) dialog.findViewById(R.id.txtName)).setText(name);
        ((EditText) dialog.findViewById(R.id.txtNumber)).setText(number);
        dialog.findViewById(R.id.btnBlock).performClick();
        return dialog;
    }

    static List<String> table(ContactBlockActivity activity) {
        List<String> rows = new ArrayList<>();
        // Rows come straight from the table as name/number, such as Ravi/9876543210. The try block
        // closes the cursor.
        try (Cursor c = activity.dbHelper.getReadableDatabase().rawQuery("SELECT name, phonenumber FROM tblBlock", null)) {
            while (c.moveToNext()) rows.add(c.getString(0) + "/" + c.getString(1));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hub → block list: add Ravi, see him listed; delete asks, No keeps him, Yes removes him. */
    @Test
    public void addedNumberIsSavedListedAndDeletedAfterConfirm() {
        ContactBlockActivity activity = openFromHub();
        // A fresh database has no blocked rows, so the empty view shows.
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        Dialog add = fill(activity, "Ravi", "9876543210");
        assertFalse(add.isShowing());
        assertEquals(List.of("Ravi/9876543210"), table(activity));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals(1, activity.blockList.getAdapter().getCount());
        View row = activity.blockList.getAdapter().getView(0, null, activity.blockList);
        assertEquals("Ravi", text(row, R.id.tvName));
        assertEquals("9876543210", text(row, R.id.tvPhoneNumber));
        // The character view holds the name's first letter: Ravi gives R.
        assertEquals("R", text(row, R.id.character));

        // No must leave both the table row and the adapter entry in place.
        row.findViewById(R.id.imgDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnNo).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(1, table(activity).size());
        assertEquals(1, activity.blockList.getAdapter().getCount());

        // The same row view is clicked again to reach the Yes path.
        row.findViewById(R.id.imgDelete).performClick();
        confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnYes).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(table(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        // After the last row is removed, the list hides and the empty view returns.
        assertEquals(View.GONE, activity.blockList.getVisibility());
    }

    /** The contact icon asks the contacts app for a contact; the picked one fills name and bare number. */
    @Test
    public void pickedContactFillsNameAndNumber() {
        // The stored number is formatted. The dialog is expected to receive only its digits,
        // 9876543210.
        TestContacts.install(new String[]{"Ravi", "(987) 654-3210"});
        ContactBlockActivity activity = openFromHub();
        Dialog dialog = openAddDialog(activity);
        dialog.findViewById(R.id.imgAllContact).performClick();

        // The icon must start ACTION_PICK on the contacts URI with request code 1.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);

        // Feeding the result back through the activity runs its onActivityResult with the picked
        // contact's URI.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(PICKED));
        assertEquals("Ravi", ((EditText) dialog.findViewById(R.id.txtName)).getText().toString());
        assertEquals("9876543210", ((EditText) dialog.findViewById(R.id.txtNumber)).getText().toString());
    }

    /** A 9-digit number or an empty name is flagged on its field; nothing is saved and the dialog stays. */
    @Test
    public void shortNumberOrEmptyNameIsRefused() {
        ContactBlockActivity activity = openFromHub();

        // A 9-digit number fails the pattern. The name field must stay free of an error, since
        // that check passed.
        Dialog dialog = fill(activity, "Ravi", "987654321");
        assertNotNull(((EditText) dialog.findViewById(R.id.txtNumber)).getError());
        assertNull(((EditText) dialog.findViewById(R.id.txtName)).getError());
        assertTrue(dialog.isShowing());
        assertTrue(table(activity).isEmpty());

        // An empty name is refused even with a valid number, so the table stays empty and the
        // empty view stays visible.
        dialog = fill(activity, "", "9876543210");
        assertNotNull(((EditText) dialog.findViewById(R.id.txtName)).getError());
        assertTrue(dialog.isShowing());
        assertTrue(table(activity).isEmpty());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }
}

/*
 * Lists the numbers stored in the tblBlock table and fills the name and number fields from a
 * contact the user picks. loadBlockedContacts reads every row into BlockedContact objects, then
 * either shows the "no record" view or builds one map per row for CustomListAdapter. The add
 * button gets ContactBlockClickListener with index 0. A pick result with request code 1 copies the
 * contact's first phone number, stripped of formatting characters, into selectedNumber and
 * numberField, and its name into nameField.
 */
package com.velnevan.mobilenumberlocationtrack;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.ContactBlockClickListener;
import app.listeners.CustomListAdapter;

import app.database.BlockedNumberDatabase;

import app.models.BlockedContact;

public class ContactBlockActivity extends AppCompatActivity {

    public final ContactBlockActivity self = this;
    /**
     * With String.matches this accepts exactly ten ASCII digits and nothing else.
     */
    public final String phonePattern = "[0-9]{10}";

    public FloatingActionButton addButton;
    public ArrayList<BlockedContact> blockedContacts = new ArrayList<>();
    public TextView emptyView;
    /**
     * Raw list of HashMap rows with the keys "name", "phone" and "character", handed to
     * CustomListAdapter. It is cleared and rebuilt on each load.
     */
    public final ArrayList displayList = new ArrayList();

    public BlockedNumberDatabase dbHelper;
    /**
     * Static, so the last picked and cleaned number stays readable from other classes after this
     * activity is gone.
     */
    public static String selectedNumber;
    /**
     * Not assigned in this class; onActivityResult writes into both, so they must hold views by
     * the time a pick with request code 1 returns.
     */
    public EditText numberField, nameField;
    public ListView blockList;

    @Override
    public final void onBackPressed() {
        startActivity(new Intent(getApplicationContext(), CallerLoaction1Activity.class));
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_block);


        dbHelper = new BlockedNumberDatabase(this);
        addButton = findViewById(R.id.fab);
        blockList = findViewById(R.id.lvAllContactBlockDisplay);
        emptyView = findViewById(R.id.tvNoRecord);

        addButton.setOnClickListener(new ContactBlockClickListener(self, 0));

        loadBlockedContacts();
    }

    /**
     * Loads the blocked contacts saved on database
     */
    public final void loadBlockedContacts() {
        // Clearing first keeps repeated calls from appending duplicate rows to the list.
        blockedContacts.clear();
        displayList.clear();

        ArrayList<BlockedContact> contacts = new ArrayList<>();
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // Columns are read by position: index 1 is the name and index 2 the phone, and column 0 is
        // never read.
        Cursor cursor = database.rawQuery("SELECT * FROM tblBlock", null);
        if (cursor.moveToFirst()) {
            do {
                BlockedContact contact = new BlockedContact();
                contact.name = cursor.getString(1);
                contact.phone = cursor.getString(2);
                contacts.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();
        database.close();
        blockedContacts = contacts;

        // An empty table shows only the empty view and leaves whatever adapter the list already
        // had.
        if (blockedContacts.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
            blockList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            blockList.setVisibility(View.VISIBLE);

            for (int i = 0; i < blockedContacts.size(); i++) {
                HashMap<String, String> m_li = new HashMap<>();
                BlockedContact blockedContact = blockedContacts.get(i);
                m_li.put("name", blockedContact.name);
                m_li.put("phone", blockedContact.phone);
                // The list shows the uppercased first letter of the name: "xyz" gives "X".
                m_li.put("character", blockedContact.name.substring(0, 1).toUpperCase());
                displayList.add(m_li);
            }

            // from and to pair up by position: "name" goes to tvName, "phone" to tvPhoneNumber and
            // "character" to character.
            int[] to = new int[]{R.id.tvName, R.id.tvPhoneNumber, R.id.character};
            String[] from = new String[]{"name", "phone", "character"};
            CustomListAdapter fillMaps = new CustomListAdapter(this, getApplicationContext(), displayList,
                    from, to);
            blockList.setAdapter(fillMaps);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results with request code 1 are handled; a cancelled pick changes
        // nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {

                Uri contactData = data.getData();
                Cursor c = getContentResolver().query(contactData, null, null, null, null);

                if (c.moveToNext()) {

                    String id = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));

                    String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER comes back as the string "1" for contacts that have at
                    // least one number.
                    if (hasNumber.equalsIgnoreCase("1")) {
                        // Only the first phone row is used; "data1" holds the number and
                        // "display_name" the contact name on these rows.
                        Cursor numbers = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, "contact_id=" + id, null, null);

                        if (numbers.moveToNext()) {
                            selectedNumber = numbers.getString(numbers.getColumnIndex("data1"));
                            String name = numbers.getString(numbers.getColumnIndex("display_name"));
                            nameField.setText(name);
                            // Removes formatting so the field shows digits only: "(012) 345-6789"
                            // becomes "0123456789". Unlike the caller popup, "+91" is left in
                            // place.
                            selectedNumber = selectedNumber.replaceAll("\\_", "");
                            selectedNumber = selectedNumber.replaceAll("\\*", "");
                            selectedNumber = selectedNumber.replaceAll("\\#", "");
                            selectedNumber = selectedNumber.replaceAll("\\-", "");
                            selectedNumber = selectedNumber.replaceAll("\\)", "");
                            selectedNumber = selectedNumber.replaceAll("\\(", "");
                            selectedNumber = selectedNumber.replaceAll(" ", "");

                            numberField.setText(selectedNumber);
                        }
                        numbers.close();
                    }

                }
                c.close();
            }
        }
    }
}

/*
 * Lists each device contact that has a phone number, one row per number. Each row shows the state,
 * the operator name and an operator image, found by looking up the number's leading digits in the
 * local database. Everything runs inside onCreate while a progress dialog is up. Contacts are
 * first read into ContactInfo objects, then turned into string maps for CustomListAdapter. Back
 * leads to CallerLoaction1Activity.
 */
package com.velnevan.mobilenumberlocationtrack;

import app.database.DatabaseOpener;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.listeners.CustomListAdapter;

import app.models.ContactInfo;
import app.models.PhoneInfo;

public class PhoneContactsActivity extends AppCompatActivity {
	
	public ListView contactList;
	/**
	 * Raw list of HashMap rows with the keys name, number, operatorName, state and img, where img
	 * holds a drawable id as text.
	 */
	public ArrayList contactMaps;
	/**
	 * Cleared at the start of onCreate, so a recreated activity starts from an empty list.
	 */
	public final ArrayList<ContactInfo> contacts = new ArrayList<>();
	public ProgressDialog progressDialog;
	public Intent intent;

	
	@Override
	public final void onBackPressed() {
		Intent i = new Intent(getApplicationContext(),CallerLoaction1Activity.class);
		startActivity(i);
		finish();
		super.onBackPressed();
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phone_contacts);
		
		contactList = findViewById(R.id.lvDisplayAllContacts);
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Waiting...");
		progressDialog.show();
		
		CustomListAdapter mAdapter;
		progressDialog.show(); // Display Progress Dialog
		
		contacts.clear(); // Clear ArrayList Data
		
		ContentResolver cResolver = this.getContentResolver();
		
		Cursor c = cResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		
		// A null cursor counts as zero rows, so no contacts are read and the list shows empty.
		int count = c != null ? c.getCount() : 0; // Get Count
		
		if (count > 0) // Condition To Check Data Length
		{
			while (c != null && c.moveToNext()) {
				String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
				String name = c.getString(c.getColumnIndex(
					ContactsContract.Contacts.DISPLAY_NAME));
				
				// Contacts without a number are skipped. Each contact with numbers gets its own
				// query by CONTACT_ID.
				if (c.getInt(c.getColumnIndex(
					ContactsContract.Contacts.HAS_PHONE_NUMBER)) > 0) {
					Cursor phones = cResolver.query(
						ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
						ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
						new String[]{contactId}, null);
					
					// A contact with several numbers adds several rows with the same name.
					while (phones.moveToNext()) {
						String phoneNumber = phones.getString(
							phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
						
						ContactInfo contactInfo = new ContactInfo();
						contactInfo.name = name; // Set Contact Name
						// Strips _, *, #, -, parentheses and spaces, then removes every +91
						// anywhere in the text. Example: "+91 (987) 654-3210" becomes
						// "9876543210".
						String cleanPhoneNUmber = phoneNumber
							.replaceAll("\\_", "")
							.replaceAll("\\*", "")
							.replaceAll("\\#", "")
							.replaceAll("\\-", "")
							.replaceAll("\\)", "")
							.replaceAll("\\(", "")
							.replaceAll(" ", "")
							.replaceAll("\\+91", "");
						contactInfo.phoneNumber = cleanPhoneNUmber; // Set Phone Number
						
						// look up the number's prefix (3 or 4 digits)
						DatabaseOpener mydb = new DatabaseOpener(2, this);
						SQLiteDatabase sqLiteDatabase = mydb.getDatabase();
						PhoneInfo phoneInfo;
						// A number of exactly three characters uses all three as the prefix, a
						// longer one uses its first four, and a shorter one gets no lookup.
						// Example: 9876543210 looks up 9876.
						if (cleanPhoneNUmber.length() == 3) {
							phoneInfo = DatabaseOpener.findByPrefix(sqLiteDatabase, cleanPhoneNUmber.substring(0, 3));
						} else if (cleanPhoneNUmber.length() > 3) {
							phoneInfo = DatabaseOpener.findByPrefix(sqLiteDatabase, cleanPhoneNUmber.substring(0, 4));
						} else {
							phoneInfo = null;
						}
						// Each lookup opens and closes its own database handle, and the same
						// prefix query runs three times per number, once for each field.
						sqLiteDatabase.close();
						String toState = null;
						if (phoneInfo != null) {
							toState = phoneInfo.stateName;
						}
						if (toState == null) {

							// With no match, the state reads "Number not found".
							toState = "Number not found";
						}
						
						contactInfo.state = toState; // Set Contact State
						
						DatabaseOpener mydb1 = new DatabaseOpener(2, this);
						SQLiteDatabase sqLiteDatabase1 = mydb1.getDatabase();
						PhoneInfo phoneInfo1;
						if (cleanPhoneNUmber.length() == 3) {
							phoneInfo1 = DatabaseOpener.findByPrefix(sqLiteDatabase1, cleanPhoneNUmber.substring(0, 3));
						} else if (cleanPhoneNUmber.length() > 3) {
							phoneInfo1 = DatabaseOpener.findByPrefix(sqLiteDatabase1, cleanPhoneNUmber.substring(0, 4));
						} else {
							phoneInfo1 = null;
						}
						sqLiteDatabase1.close();
						String toOperatorName = null;
						if (phoneInfo1 != null) {
							toOperatorName = phoneInfo1.operatorName;
						}
						if (toOperatorName == null) {

							// With no match, the operator stays empty.
							toOperatorName = "";
						}
						
						contactInfo.operatorName = toOperatorName; // Set operatorname
						
						DatabaseOpener mydb2 = new DatabaseOpener(2, this);
						SQLiteDatabase sqLiteDatabase2 = mydb2.getDatabase();
						PhoneInfo phoneInfo2;
						if (cleanPhoneNUmber.length() == 3) {
							phoneInfo2 = DatabaseOpener.findByPrefix(sqLiteDatabase2, cleanPhoneNUmber.substring(0, 3));
						} else if (cleanPhoneNUmber.length() > 3) {
							phoneInfo2 = DatabaseOpener.findByPrefix(sqLiteDatabase2, cleanPhoneNUmber.substring(0, 4));
						} else {
							phoneInfo2 = null;
						}
						sqLiteDatabase2.close();
						String toImage;
						if (phoneInfo2 != null) {
							// The operator name in lower case is used as the drawable name.
							// Without a match, the name is invalid.
							toImage = phoneInfo2.operatorName.toLowerCase();
						} else {
							
							toImage = "invalid";
						}
						
						contactInfo.imageName = toImage; // Set image name
						contacts.add(contactInfo); // Add Object To Array
					}
					
					phones.close();
				}
				
			}
		}
		
		if (c != null) {
			c.close(); // Close Cursor
		}
		
		// Display Contect Information
		
		
		contactMaps = new ArrayList();
		for (int i = 0; i < contacts.size(); i++) {
			ContactInfo mContactInfo = contacts.get(i);
			
			// A name with no matching drawable falls back to the drawable named invalid.
			int resId = getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:"
				+ "drawable" + '/' + mContactInfo.imageName, null, null);
			if (resId == 0) {
				resId = getResources().getIdentifier("com.velnevan.mobilenumberlocationtrack:"
					+ "drawable" + '/' + "invalid", null, null);
				
			}
			HashMap<String, String> mHashMap = new HashMap<String, String>();
			mHashMap.put("name", mContactInfo.name);
			mHashMap.put("number", String.valueOf(mContactInfo.phoneNumber));
			mHashMap.put("operatorName", mContactInfo.operatorName);
			mHashMap.put("state", mContactInfo.state);
			// The id is stored as text because the map holds only strings.
			mHashMap.put("img", String.valueOf(resId));
			contactMaps.add(mHashMap); // add the hashmap into arrayList
		}
		
		progressDialog.cancel(); // Dismiss Dialog
		
		// from and to are paired by position: name goes to tvName, number to tvNumber, and so on
		// through img to images.
		int[] to = {R.id.tvName, R.id.tvNumber, R.id.tvOpertaor, R.id.tvState, R.id.images};
		String[] from = {"name", "number", "operatorName", "state", "img"};
		mAdapter = new CustomListAdapter(PhoneContactsActivity.this,
			getApplicationContext(), contactMaps, from, to);
		contactList.setAdapter(mAdapter);
	}
	
}

/*
 * Shows the popup that CallReceiver opens with the caller's number in the "mobileno" extra.
 * onCreate lays out the views, removes "+91" from the number and looks up its three- or
 * four-character prefix in the operator database to get a state name, an operator name and a logo.
 * It then searches the phone contacts for a matching name. The six tappable views each get a
 * CallerActionListener holding this activity and an index from 0 to 5. The views are filled only
 * in onCreate, and this class does not override onNewIntent, so a later intent delivered to a
 * running instance under FLAG_ACTIVITY_SINGLE_TOP leaves them as they were.
 */
package com.velnevan.mobilenumberlocationtrack;

import app.database.DatabaseOpener;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ContentResolver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.CallerActionListener;

import app.models.PhoneInfo;

/**
 * Alert dialog that pops up when call comes to the device
 */
public class CallerDialogActivity extends Activity {

    public final CallerDialogActivity self = this;

    /**
     * Holds the number after "+91" removal, and loadContactName compares contacts against it, so
     * it must be set before that call.
     */
    public String phoneNumber;
    /**
     * Zero threshold used both for the contact cursor count and for the HAS_PHONE_NUMBER column.
     */
    public static final int NO_FLAG=0;

    public ImageView operatorLogo,closeButton;
    public LinearLayout popCallLayout, popSmsLayout, popBlockLayout, popTrackLayout,popAddLayout;
    public TextView callerNumberView,networkView,stateView,callerNameView;

    public CallerDialogActivity() {
    }

    /**
     * All setup runs in one try block. An exception logs and closes the popup, whose later steps,
     * the button listeners among them, it skipped.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        try {
            // requestWindowFeature has to come before setContentView below, or the platform
            // throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Touches outside the popup window do not finish the activity.
            setFinishOnTouchOutside(false);

            super.onCreate(savedInstanceState);

            KeyguardManager keyguardManager = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE));

            // Only when the keyguard is showing are the flags added that let the popup appear over
            // the lock screen and turn the screen on.
            if (keyguardManager != null && keyguardManager.inKeyguardRestrictedInputMode()){
                final Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
                window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
                window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            }

            setContentView(R.layout.activity_caller_dialog);
            // bindViews needs the inflated layout, so it must follow setContentView.
            bindViews();

            Log.e("LLLL_ : ", "Dilakdlfejorl");

            // Null when the activity is started without the extra; the lookups and contact search
            // are then skipped, while the click listeners are still attached.
            phoneNumber = getIntent().getStringExtra("mobileno");

            if (phoneNumber!=null){

                // String.replace removes every occurrence, not only a leading one: "+9112345"
                // becomes "12345".
                phoneNumber = phoneNumber.replace("+91", "");
                Log.e("number", phoneNumber);

                callerNumberView.setText(phoneNumber);

                // The number prefix (3 or 4 digits) is looked up in the operator database
                String stateNumber = phoneNumber;
                // Each lookup opens its own handle with the same arguments and closes it right
                // after its single query.
                SQLiteDatabase stateDatabase = new DatabaseOpener(2, this).getDatabase();
                PhoneInfo stateInfo;
                // The prefix is the whole number when it has three characters and its first four
                // otherwise: "12345" looks up "1234". Numbers shorter than three characters are
                // never looked up.
                if (stateNumber.length() == 3) {
                    stateInfo = DatabaseOpener.findByPrefix(stateDatabase, stateNumber.substring(0, 3));
                } else if (stateNumber.length() > 3) {
                    stateInfo = DatabaseOpener.findByPrefix(stateDatabase, stateNumber.substring(0, 4));
                } else {
                    stateInfo = null;
                }
                stateDatabase.close();
                String phone_state;
                if (stateInfo != null) {
                    phone_state = stateInfo.stateName;
                } else {
                    phone_state = null;
                }
                // A missing row and a row without a state name both show "Number not found".
                if (phone_state == null) {
                    phone_state = "Number not found";
                }
                Log.e("phone_state", phone_state);

                String operatorNumber = phoneNumber;
                SQLiteDatabase operatorDatabase = new DatabaseOpener(2, this).getDatabase();
                PhoneInfo operatorInfo;
                // Repeats the same prefix lookup, this time to read the operator name.
                if (operatorNumber.length() == 3) {
                    operatorInfo = DatabaseOpener.findByPrefix(operatorDatabase, operatorNumber.substring(0, 3));
                } else if (operatorNumber.length() > 3) {
                    operatorInfo = DatabaseOpener.findByPrefix(operatorDatabase, operatorNumber.substring(0, 4));
                } else {
                    operatorInfo = null;
                }
                operatorDatabase.close();
                String phone_op;
                if (operatorInfo != null) {
                    phone_op = operatorInfo.operatorName;
                } else {
                    phone_op = null;
                }
                // With no operator name the network line is hidden and set to an empty string, so
                // no stale text remains.
                if (phone_op == null) {
                    phone_op = "";
                    networkView.setVisibility(View.GONE);
                }else {
                    networkView.setVisibility(View.VISIBLE);
                }
                stateView.setText(phone_state);
                networkView.setText(phone_op);
                Log.e("phone_op", phone_op);

                String logoNumber = phoneNumber;
                SQLiteDatabase logoDatabase = new DatabaseOpener(2, this).getDatabase();
                PhoneInfo logoInfo = null;
                // A third lookup of the same prefix supplies the name used to pick the logo;
                // shorter numbers keep logoInfo null.
                if (logoNumber.length() == 3) {
                    logoInfo = DatabaseOpener.findByPrefix(logoDatabase, logoNumber.substring(0, 3));
                } else if (logoNumber.length() > 3) {
                    logoInfo = DatabaseOpener.findByPrefix(logoDatabase, logoNumber.substring(0, 4));
                }
                logoDatabase.close();
                String  str_SimOperatorName;
                if (logoInfo != null) {
                    // Lowercased here, so the comparisons below are case-insensitive.
                    str_SimOperatorName = logoInfo.operatorName.toLowerCase();
                } else {
                    str_SimOperatorName = "invalid";
                }

                // Only exact matches of the lowercased operator name select a logo, so a name with
                // spaces or extra words matches nothing. Any name without a match, and any number
                // without a row, gets the invalid drawable.
                if (str_SimOperatorName.toLowerCase().equals("vodafoneindia")) {
                    operatorLogo.setImageResource(R.drawable.vodafoneindia);
                } else if (str_SimOperatorName.toLowerCase().equals("bsnlmobile")) {
                    operatorLogo.setImageResource(R.drawable.bsnlmobile);
                } else if (str_SimOperatorName.toLowerCase().equals("idea")) {
                    operatorLogo.setImageResource(R.drawable.idea);
                } else if (str_SimOperatorName.toLowerCase().equals("tatadocomo")) {
                    operatorLogo.setImageResource(R.drawable.tatadocomo);
                } else if (str_SimOperatorName.toLowerCase().equals("zong")) {
                    operatorLogo.setImageResource(R.drawable.zong);
                } else if (str_SimOperatorName.toLowerCase().equals("uninor")) {
                    operatorLogo.setImageResource(R.drawable.uninor);
                } else if (str_SimOperatorName.toLowerCase().equals("bsnlcdma")) {
                    operatorLogo.setImageResource(R.drawable.bsnlcdma);
                } else if (str_SimOperatorName.toLowerCase().equals("bsnlgsm")) {
                    operatorLogo.setImageResource(R.drawable.bsnlgsm);
                } else if (str_SimOperatorName.toLowerCase().equals("vodafone")) {
                    operatorLogo.setImageResource(R.drawable.vodafone);
                } else if (str_SimOperatorName.toLowerCase().equals("videoconmobile")) {
                    operatorLogo.setImageResource(R.drawable.videoconmobile);
                } else if (str_SimOperatorName.toLowerCase().equals("virginmobilecdma")) {
                    operatorLogo.setImageResource(R.drawable.virginmobilecdma);
                } else if (str_SimOperatorName.toLowerCase().equals("virginmobilegsm")) {
                    operatorLogo.setImageResource(R.drawable.virginmobilegsm);
                } else if (str_SimOperatorName.toLowerCase().equals("ufone")) {
                    operatorLogo.setImageResource(R.drawable.ufone);
                } else if (str_SimOperatorName.toLowerCase().equals("telenor")) {
                    operatorLogo.setImageResource(R.drawable.telenor);
                } else if (str_SimOperatorName.toLowerCase().equals("tataindicom")) {
                    operatorLogo.setImageResource(R.drawable.tataindicom);
                } else if (str_SimOperatorName.toLowerCase().equals("reliancemobilecdma")) {
                    operatorLogo.setImageResource(R.drawable.reliancemobilecdma);
                } else if (str_SimOperatorName.toLowerCase().equals("reliancemobilegsm")) {
                    operatorLogo.setImageResource(R.drawable.reliancemobilegsm);
                } else if (str_SimOperatorName.toLowerCase().equals("reliancejio")) {
                    operatorLogo.setImageResource(R.drawable.reliancejio);
                } else if (str_SimOperatorName.toLowerCase().equals("telenorindia")) {
                    operatorLogo.setImageResource(R.drawable.telenorindia);
                } else if (str_SimOperatorName.toLowerCase().equals("airtelindia")) {
                    operatorLogo.setImageResource(R.drawable.airtelindia);
                } else {
                    operatorLogo.setImageResource(R.drawable.invalid);
                }
            }

            // Runs only when a number was passed, since there is nothing to match otherwise.
            if (phoneNumber != null) loadContactName();


            // Perform action on click
            popCallLayout.setOnClickListener(new CallerActionListener(this, 0));

            popSmsLayout.setOnClickListener(new CallerActionListener(this, 1));

            popBlockLayout.setOnClickListener(new CallerActionListener(this, 2));

            popTrackLayout.setOnClickListener(new CallerActionListener(this, 3));

            popAddLayout.setOnClickListener(new CallerActionListener(this, 4));

            // The close image gets index 5, after the five action layouts.
            closeButton.setOnClickListener(new CallerActionListener(this, 5));


        } catch (Exception e) {
            // Any failure above lands here, and finish() closes the popup instead of leaving a
            // half-filled one on screen.
            Log.d("Exception", e.toString());
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Looks up the caller name in the phone contacts
     */
    public final void loadContactName() {
        // Scans the contacts and their phone rows until the first row that matches shows its
        // name. Each row before it hides the name.
        ContentResolver cr = getContentResolver();
        // A null projection returns every column for every contact, and each contact with a number
        // costs one more query below.
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);
        // A null or empty contacts cursor skips the scan and reaches the null-checked close at the
        // end.
        if ((cur != null ? cur.getCount() : 0) > NO_FLAG) {
            while (cur != null && cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                String name = cur.getString(cur.getColumnIndex(
                        ContactsContract.Contacts.DISPLAY_NAME));

                // Contacts without a phone number are skipped without running the phone query.
                if (cur.getInt(cur.getColumnIndex(
                        ContactsContract.Contacts.HAS_PHONE_NUMBER)) > NO_FLAG) {
                    // The contact id is passed as a bound selection argument to fetch only that
                    // contact's phone rows.
                    Cursor pCur = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);
                    while (pCur.moveToNext()) {

                        String phoneNo = pCur.getString(pCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // Removes formatting before the comparison: "(012) 345-6789" becomes
                        // "0123456789", and "+91" is removed as in onCreate, so both sides are in
                        // the same form.
                        phoneNo = phoneNo.replaceAll("\\_", "");
                        phoneNo = phoneNo.replaceAll("\\*", "");
                        phoneNo = phoneNo.replaceAll("\\#", "");
                        phoneNo = phoneNo.replaceAll("\\-", "");
                        phoneNo = phoneNo.replaceAll("\\)", "");
                        phoneNo = phoneNo.replaceAll("\\(", "");
                        phoneNo = phoneNo.replaceAll(" ", "");
                        phoneNo = phoneNo.replaceAll("\\+91", "");

                        Log.e("phone", phoneNo);
                        Log.e("phone_no", phoneNumber);

                        // PhoneNumberUtils.compare matches the same number written with or without
                        // a trunk or country prefix, and no shorter or empty one.
                        if (PhoneNumberUtils.compare(phoneNumber, phoneNo)) {
                            callerNameView.setVisibility(View.VISIBLE);
                            callerNameView.setText(name);
                            // Both cursors are closed here because the early return skips the
                            // closes further down.
                            pCur.close();
                            cur.close();
                            return;
                        } else {
                            callerNameView.setVisibility(View.GONE);
                        }
                    }
                    pCur.close();
                }
            }
        }
        // Reached only when no contact matched, since a match closes the cursor and returns above.
        if (cur != null) cur.close();
    }

    /**
     * Looks up the views of activity_caller_dialog, so it must run after setContentView. It also
     * anchors the window to the bottom of the screen with a transparent background, so only the
     * layout's own shapes show.
     */
    public final void bindViews() {

        popCallLayout = findViewById(R.id.pop_call);
        popSmsLayout = findViewById(R.id.pop_sms);
        popBlockLayout = findViewById(R.id.pop_block);
        popAddLayout = findViewById(R.id.pop_add);
        callerNumberView = findViewById(R.id.Callernumber);
        networkView = findViewById(R.id.Networkid);
        callerNameView = findViewById(R.id.CallerName);
        operatorLogo = findViewById(R.id.img);
        stateView = findViewById(R.id.Stateid);
        closeButton = findViewById(R.id.imgClose);
        popTrackLayout = findViewById(R.id.pop_track);

        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


}

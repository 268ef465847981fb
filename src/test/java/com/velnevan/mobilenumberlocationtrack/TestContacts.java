package com.velnevan.mobilenumberlocationtrack;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's contacts for the tests, answered as the contacts provider does: the contacts, one
 * contact by its Uri, and a contact's phone rows by its id (as a selection argument or in the
 * selection). Contact i (from 0) has the id i + 1. Every cursor handed out is kept in cursors.
 */
public class TestContacts extends ContentProvider {
    static String[][] contacts = {};
    static final List<Cursor> cursors = new ArrayList<>();

    /** Hands the contacts, each {name, number}, to the app's content resolver. */
    static void install(String[]... nameAndNumber) {
        contacts = nameAndNumber;
        cursors.clear();
        Robolectric.buildContentProvider(TestContacts.class).create(ContactsContract.AUTHORITY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        boolean phones = uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        String only = phones ? (args != null ? args[0] : selection.substring(selection.indexOf('=') + 1))
                : uri.equals(ContactsContract.Contacts.CONTENT_URI) ? null : uri.getLastPathSegment();
        MatrixCursor cursor = new MatrixCursor(phones ? new String[]{"contact_id", "data1", "display_name"}
                : new String[]{"_id", "display_name", "has_phone_number"});
        for (int i = 0; i < contacts.length; i++) {
            String id = String.valueOf(i + 1);
            if (only == null || only.equals(id)) {
                cursor.addRow(phones ? new Object[]{id, contacts[i][1], contacts[i][0]} : new Object[]{id, contacts[i][0], 1});
            }
        }
        cursors.add(cursor);
        return cursor;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues values) { return null; }
    @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
    @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
}

package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.IOException;

import app.models.PhoneInfo;

/**
 * Opens the prebuilt mobileNumberfinder.db that ships in the assets and looks number prefixes up
 * in its prefixes table.
 */
public final class DatabaseOpener {

    public final int mode;
    public final Context context;

    public DatabaseOpener(int mode, Context context) {
        this.mode = mode;
        this.context = context;
    }

    /**
     * Copies the database from the assets first when the file is absent, through StdCodeDatabase,
     * so both read the same file.
     */
    public SQLiteDatabase getDatabase() {
        File file = context.getDatabasePath("mobileNumberfinder.db");
        if (!file.exists()) {
            new StdCodeDatabase(context);
            try {
                StdCodeDatabase.copyDatabaseFromAssets();
            } catch (IOException e) {
                throw new RuntimeException("Error creating source database", e);
            }
        }
        return SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
    }

    /**
     * Returns what the table holds for the prefix, or null when it has no such row.
     */
    public static PhoneInfo findByPrefix(SQLiteDatabase db, String prefix) {
        Cursor cursor = db.rawQuery("SELECT state, operator, latitude, longitude FROM prefixes WHERE prefix = ?",
                new String[]{prefix});
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            PhoneInfo info = new PhoneInfo();
            info.stateName = cursor.getString(0);
            info.operatorName = cursor.getString(1);
            info.latitude = cursor.getDouble(2);
            info.longitude = cursor.getDouble(3);
            return info;
        } finally {
            cursor.close();
        }
    }
}

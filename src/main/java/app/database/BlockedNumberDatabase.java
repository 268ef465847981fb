/*
 * Opens, and on first use creates, the local SQLite store named BlockedDetails at schema version
 * 2, holding one table of id, name and phone number rows.
 */
package app.database;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.appcompat.app.AppCompatActivity;

public final class BlockedNumberDatabase extends SQLiteOpenHelper {

    public final String createTableSql;

    public BlockedNumberDatabase(AppCompatActivity activity) {
        // Pass context and name.
        super(activity, "BlockedDetails",
                null,
                2);

        // Assigned before getWritableDatabase runs so that onCreate, which executes this string,
        // never sees it unset.
        createTableSql = " CREATE TABLE tblBlock ( id INTEGER , 'name' VARCHAR, 'phonenumber' VARCHAR)";

        // This will force onCreate to be called.
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Create the blocked numbers table.
        db.execSQL(createTableSql);


    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

}

/*
 * Reads place names and their STD codes from a prebuilt SQLite file shipped in the app assets. The
 * constructor records the context in a static field that the static copy routine needs, so an
 * instance must exist before copying. The copy writes the asset under the same file name the
 * helper opens, and getStdCodes turns every row of its stdcodes table into a LocationItem.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.models.LocationItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class StdCodeDatabase extends SQLiteOpenHelper {

    public static Context appContext;

    public StdCodeDatabase(Context context) {
        super(context, "mobileNumberfinder.db", null, 1);
        appContext = context;
    }

    // Copies the prebuilt database from the assets into the app's databases folder.
    public static void copyDatabaseFromAssets() throws IOException {
        InputStream myInput = appContext.getAssets().open("mobileNumberfinder.db");
        String outFileName = new StringBuilder().append(appContext.getApplicationInfo().dataDir).append("/databases/mobileNumberfinder.db").toString();
        File file = new File(new StringBuilder().append(appContext.getApplicationInfo().dataDir).append("/databases/").toString());
        // mkdir creates only this last folder and relies on dataDir itself existing.
        if (!file.exists()) {
            file.mkdir();
        }
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        while (true) {
            int length = myInput.read(buffer);
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 1024
            // bytes.
            if (length <= 0) {
                break;
            }
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Creates nothing, so the stdcodes table must already be in the file the helper opens.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public ArrayList getStdCodes() {
        ArrayList items = new ArrayList();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM stdcodes", null);
        if (cursor.moveToFirst()) {
            do {
                LocationItem item = new LocationItem();
                // Columns are read by position, so the table's first column must be the code and
                // its second the name; an empty table yields an empty list.
                item.stdCode = cursor.getString(0);
                item.name = cursor.getString(1);
                items.add(item);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return items;
    }
}

/*
 * Stores and queries ringtone rows in the songs table through a DatabaseHelper. Each public method
 * opens the database itself and closes it before returning. Reads filter on the category column
 * and turn rows into either Ringtone trees or show-name strings, and both depend on the column
 * positions in columns. Inserts go through insertSong, which insertDefaultRingtones calls once for
 * each built-in entry.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class RingtoneRepository {
    public DatabaseHelper dbHelper;
    /**
     * This array is the query projection, and the readers index into it by position, so name is 1
     * and showName is 4. Reordering it changes what they read.
     */
    public String[] columns = {"id", "name", "category", "favourite", "showName"};

    public RingtoneRepository(Context context) {
        this.dbHelper = new DatabaseHelper(context);
    }


    /**
     * Reads the cursor's current row, so the caller must first position it with moveToFirst or
     * moveToNext.
     */
    public String readShowName(final Cursor cursor) {
        // column 4 is showName
        return cursor.getString(4);
    }



    /**
     * Builds one root Ringtone per matching row, each holding a single child with the same show
     * name and file name. Roots get 0 and children 1 as the first constructor argument. If no row
     * matches, the result is an empty list.
     */
    public ArrayList<Ringtone> getSongsByCategory(final String category) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        // The category is bound through the ? placeholder instead of being written into the SQL
        // text.
        final String selection = "category= ?";

        final String[] selectionArgs = new String[]{category};

        final Cursor cursor = db.query("songs",columns, selection, selectionArgs, null, null, null);

        final ArrayList<Ringtone> ringtones = new ArrayList<>();
        // moveToFirst returns false for an empty result, so the do-while body never runs without a
        // row.
        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                final String showName = cursor.getString(4);
                // The file name is the name column plus .mp3; for example, topraptone7 becomes
                // topraptone7.mp3.
                final String fileName = cursor.getString(1) + ".mp3";
                final Ringtone root = new Ringtone(0, showName, fileName);
                root.children = new ArrayList<>();
                root.children.add(new Ringtone(1, showName, fileName));
                ringtones.add(root);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // The values are already in the list, so the result stays usable after the cursor and
        // the database close.
        db.close();
        return ringtones;
    }



    /**
     * Runs the same query and cleanup as getSongsByCategory but keeps only each row's show name.
     * After the defaults are inserted, category "1" returns Rap Ringtone 1 to Rap Ringtone 68,
     * along with any other rows in that category.
     */
    public ArrayList<String> getShowNamesByCategory(final String category) {
        final SQLiteDatabase db = dbHelper.getReadableDatabase();

        final String selection = "category= ?";

        final String[] selectionArgs = new String[]{category};

        final Cursor cursor = db.query("songs", columns, selection, selectionArgs, null, null, null);

        final ArrayList<String> showNames = new ArrayList<>();

        if ((cursor != null) && (cursor.moveToFirst())) {
            do {
                showNames.add(readShowName(cursor));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        db.close();
        return showNames;
    }



    /**
     * Writes name, category, favourite and showName, and leaves id to the table. Returns the new
     * row id, or -1 if SQLite rejects the insert.
     */
    public long insertSong(final RingtoneRecord ringtoneRecord) {
        final SQLiteDatabase db = dbHelper.getWritableDatabase();

        final ContentValues values = new ContentValues();

        values.put("name", ringtoneRecord.getName());
        values.put("category", ringtoneRecord.getCategory());
        values.put("favourite", ringtoneRecord.getFavourite());
        values.put("showName", ringtoneRecord.getShowName());

        final long newRowId = db.insert("songs", null, values);

        // The connection closes after each insert, so a caller that inserts many rows reopens it
        // for every row.
        db.close();

        return newRowId;
    }

    /**
     * Adds 68 rows, all in category "1" with favourite "0", named topraptone1 to topraptone68 and
     * shown as Rap Ringtone 1 to 68. Nothing checks for existing rows first, and each insert opens
     * its own connection with no shared transaction. Return values are ignored, so a failed insert
     * does not stop the rest.
     */
    public void insertDefaultRingtones() {

        insertSong(new RingtoneRecord("topraptone1", "1", "0","Rap Ringtone 1"));
        insertSong(new RingtoneRecord("topraptone2", "1", "0","Rap Ringtone 2"));
        insertSong(new RingtoneRecord("topraptone3", "1", "0","Rap Ringtone 3"));
        insertSong(new RingtoneRecord("topraptone4", "1", "0","Rap Ringtone 4"));
        insertSong(new RingtoneRecord("topraptone5", "1", "0","Rap Ringtone 5"));
        insertSong(new RingtoneRecord("topraptone6", "1", "0","Rap Ringtone 6"));
        insertSong(new RingtoneRecord("topraptone7", "1", "0","Rap Ringtone 7"));
        insertSong(new RingtoneRecord("topraptone8", "1", "0","Rap Ringtone 8"));
        insertSong(new RingtoneRecord("topraptone9", "1", "0","Rap Ringtone 9"));
        insertSong(new RingtoneRecord("topraptone10", "1", "0","Rap Ringtone 10"));
        insertSong(new RingtoneRecord("topraptone11", "1", "0","Rap Ringtone 11"));
        insertSong(new RingtoneRecord("topraptone12", "1", "0","Rap Ringtone 12"));
        insertSong(new RingtoneRecord("topraptone13", "1", "0","Rap Ringtone 13"));
        insertSong(new RingtoneRecord("topraptone14", "1", "0","Rap Ringtone 14"));
        insertSong(new RingtoneRecord("topraptone15", "1", "0","Rap Ringtone 15"));
        insertSong(new RingtoneRecord("topraptone16", "1", "0","Rap Ringtone 16"));
        insertSong(new RingtoneRecord("topraptone17", "1", "0","Rap Ringtone 17"));
        insertSong(new RingtoneRecord("topraptone18", "1", "0","Rap Ringtone 18"));
        insertSong(new RingtoneRecord("topraptone19", "1", "0","Rap Ringtone 19"));
        insertSong(new RingtoneRecord("topraptone20", "1", "0","Rap Ringtone 20"));
        insertSong(new RingtoneRecord("topraptone21", "1", "0","Rap Ringtone 21"));
        insertSong(new RingtoneRecord("topraptone22", "1", "0","Rap Ringtone 22"));
        insertSong(new RingtoneRecord("topraptone23", "1", "0","Rap Ringtone 23"));
        insertSong(new RingtoneRecord("topraptone24", "1", "0","Rap Ringtone 24"));
        insertSong(new RingtoneRecord("topraptone25", "1", "0","Rap Ringtone 25"));
        insertSong(new RingtoneRecord("topraptone26", "1", "0","Rap Ringtone 26"));
        insertSong(new RingtoneRecord("topraptone27", "1", "0","Rap Ringtone 27"));
        insertSong(new RingtoneRecord("topraptone28", "1", "0","Rap Ringtone 28"));
        insertSong(new RingtoneRecord("topraptone29", "1", "0","Rap Ringtone 29"));
        insertSong(new RingtoneRecord("topraptone30", "1", "0","Rap Ringtone 30"));
        insertSong(new RingtoneRecord("topraptone31", "1", "0","Rap Ringtone 31"));
        insertSong(new RingtoneRecord("topraptone32", "1", "0","Rap Ringtone 32"));
        insertSong(new RingtoneRecord("topraptone33", "1", "0","Rap Ringtone 33"));
        insertSong(new RingtoneRecord("topraptone34", "1", "0","Rap Ringtone 34"));
        insertSong(new RingtoneRecord("topraptone35", "1", "0","Rap Ringtone 35"));
        insertSong(new RingtoneRecord("topraptone36", "1", "0","Rap Ringtone 36"));
        insertSong(new RingtoneRecord("topraptone37", "1", "0","Rap Ringtone 37"));
        insertSong(new RingtoneRecord("topraptone38", "1", "0","Rap Ringtone 38"));
        insertSong(new RingtoneRecord("topraptone39", "1", "0","Rap Ringtone 39"));
        insertSong(new RingtoneRecord("topraptone40", "1", "0","Rap Ringtone 40"));
        insertSong(new RingtoneRecord("topraptone41", "1", "0","Rap Ringtone 41"));
        insertSong(new RingtoneRecord("topraptone42", "1", "0","Rap Ringtone 42"));
        insertSong(new RingtoneRecord("topraptone43", "1", "0","Rap Ringtone 43"));
        insertSong(new RingtoneRecord("topraptone44", "1", "0","Rap Ringtone 44"));
        insertSong(new RingtoneRecord("topraptone45", "1", "0","Rap Ringtone 45"));
        insertSong(new RingtoneRecord("topraptone46", "1", "0","Rap Ringtone 46"));
        insertSong(new RingtoneRecord("topraptone47", "1", "0","Rap Ringtone 47"));
        insertSong(new RingtoneRecord("topraptone48", "1", "0","Rap Ringtone 48"));
        insertSong(new RingtoneRecord("topraptone49", "1", "0","Rap Ringtone 49"));
        insertSong(new RingtoneRecord("topraptone50", "1", "0","Rap Ringtone 50"));
        insertSong(new RingtoneRecord("topraptone51", "1", "0","Rap Ringtone 51"));
        insertSong(new RingtoneRecord("topraptone52", "1", "0","Rap Ringtone 52"));
        insertSong(new RingtoneRecord("topraptone53", "1", "0","Rap Ringtone 53"));
        insertSong(new RingtoneRecord("topraptone54", "1", "0","Rap Ringtone 54"));
        insertSong(new RingtoneRecord("topraptone55", "1", "0","Rap Ringtone 55"));
        insertSong(new RingtoneRecord("topraptone56", "1", "0","Rap Ringtone 56"));
        insertSong(new RingtoneRecord("topraptone57", "1", "0","Rap Ringtone 57"));
        insertSong(new RingtoneRecord("topraptone58", "1", "0","Rap Ringtone 58"));
        insertSong(new RingtoneRecord("topraptone59", "1", "0","Rap Ringtone 59"));
        insertSong(new RingtoneRecord("topraptone60", "1", "0","Rap Ringtone 60"));
        insertSong(new RingtoneRecord("topraptone61", "1", "0","Rap Ringtone 61"));
        insertSong(new RingtoneRecord("topraptone62", "1", "0","Rap Ringtone 62"));
        insertSong(new RingtoneRecord("topraptone63", "1", "0","Rap Ringtone 63"));
        insertSong(new RingtoneRecord("topraptone64", "1", "0","Rap Ringtone 64"));
        insertSong(new RingtoneRecord("topraptone65", "1", "0","Rap Ringtone 65"));
        insertSong(new RingtoneRecord("topraptone66", "1", "0","Rap Ringtone 66"));
        insertSong(new RingtoneRecord("topraptone67", "1", "0","Rap Ringtone 67"));
        insertSong(new RingtoneRecord("topraptone68", "1", "0","Rap Ringtone 68"));
    }

}

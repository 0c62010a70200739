package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RingtoneRepositoryTest {

    @Test
    public void storesSongsAndReadsThemByCategory() {
        RingtoneRepository repository = new RingtoneRepository(RuntimeEnvironment.getApplication());
        assertEquals(1, repository.insertSong(new RingtoneRecord("bell", "2", "0", "Bell")));
        assertEquals(2, repository.insertSong(new RingtoneRecord("other", "3", "0", "Other")));
        assertEquals(3, repository.insertSong(new RingtoneRecord("chime", "2", "1", "Chime")));
        assertEquals(4, repository.insertSong(new RingtoneRecord("bell2", "2", "0", "Bell")));

        assertEquals(List.of("Bell", "Chime", "Bell"), repository.getShowNamesByCategory("2"));

        ArrayList<Ringtone> songs = repository.getSongsByCategory("2");
        assertEquals(3, songs.size());
        Ringtone root = songs.get(1);
        assertEquals(0, root.level);
        assertEquals("Chime", root.showName);
        assertEquals("chime.mp3", root.fileName);
        assertEquals(1, root.children.size());
        Ringtone child = root.children.get(0);
        assertEquals(1, child.level);
        assertEquals("Chime", child.showName);
        assertEquals("chime.mp3", child.fileName);
        assertNull(child.children);

        Cursor row = repository.dbHelper.getReadableDatabase().query("songs", repository.columns,
                "id = ?", new String[]{"3"}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals("2", row.getString(2));
        assertEquals("1", row.getString(3));
        row.close();
    }

    @Test
    public void categoryWithoutRowsGivesEmptyLists() {
        RingtoneRepository repository = new RingtoneRepository(RuntimeEnvironment.getApplication());
        repository.insertSong(new RingtoneRecord("bell", "2", "0", "Bell"));

        assertTrue(repository.getSongsByCategory("9").isEmpty());
        assertTrue(repository.getShowNamesByCategory("9").isEmpty());
    }

    @Test
    public void closesTheCursorOfEachQuery() {
        Context context = RuntimeEnvironment.getApplication();
        RingtoneRepository repository = new RingtoneRepository(context);
        repository.insertSong(new RingtoneRecord("bell", "2", "0", "Bell"));
        List<Cursor> cursors = new ArrayList<>();
        repository.dbHelper = new DatabaseHelper(context) {
            @Override
            public SQLiteDatabase getReadableDatabase() {
                return SQLiteDatabase.openDatabase(context.getDatabasePath("ringtones.db").getPath(),
                        (db, driver, table, query) -> {
                            Cursor cursor = new SQLiteCursor(driver, table, query);
                            cursors.add(cursor);
                            return cursor;
                        }, SQLiteDatabase.OPEN_READONLY);
            }
        };

        repository.getSongsByCategory("2");
        repository.getShowNamesByCategory("2");

        assertEquals(2, cursors.size());
        assertTrue(cursors.get(0).isClosed());
        assertTrue(cursors.get(1).isClosed());
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherListsTheDefaultRingtonesOnlyOnce() throws Exception {
        for (int start = 1; start <= 2; start++) {
            Activity activity = AppStart.launch();
            assertEquals(MainActivity.class, activity.getClass());
            ListView list = AppStart.shownList(activity);
            assertEquals(68, list.getCount());
            assertEquals("Rap Ringtone 1", list.getItemAtPosition(0));
            assertEquals("Rap Ringtone 68", list.getItemAtPosition(67));
        }
    }
}

package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.List;

/**
 * The launcher activity: seeds the default ringtones on the first start and lists the show names
 * of category "1".
 */
public class MainActivity extends Activity {
    private static final String DEFAULT_CATEGORY = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RingtoneRepository repository = new RingtoneRepository(this);
        // insertDefaultRingtones adds the rows again on every call, so it runs only while the
        // category is empty.
        List<String> showNames = repository.getShowNamesByCategory(DEFAULT_CATEGORY);
        if (showNames.isEmpty()) {
            repository.insertDefaultRingtones();
            showNames = repository.getShowNamesByCategory(DEFAULT_CATEGORY);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, showNames));
        setContentView(list);
    }
}

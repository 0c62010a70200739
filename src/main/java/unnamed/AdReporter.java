package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Sends an ad's reports. The ads SDK that creates AdViewLifecycleListener hands it in.
 */
public interface AdReporter {
    void pause();

    void report(Context context, List<String> entries);
}

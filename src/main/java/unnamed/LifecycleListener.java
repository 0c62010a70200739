package unnamed;

import android.content.Context;

/**
 * Told when the view that it watches is paused, resumed or destroyed.
 */
public interface LifecycleListener {
    void onPause(Context context);

    void onResume(Context context);

    void onDestroy(Context context);
}

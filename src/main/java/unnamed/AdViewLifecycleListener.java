/*
 * Connects host lifecycle callbacks to ad reporting: a pause is forwarded to the reporter, resume
 * and destroy do nothing, and sendPendingReports passes the configured report payload to the
 * reporter.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

public final class AdViewLifecycleListener implements LifecycleListener, LifecycleAware {
    public final Context context;
    public final AdConfig adConfig;
    public final AdReporter reporter;

    public AdViewLifecycleListener(Context context, AdConfig adConfig,
            AdReporter reporter) {
        this.context = context;
        this.adConfig = adConfig;
        this.reporter = reporter;
    }

    @Override
    public final void onPause(Context context) {
        this.reporter.pause();
    }

    @Override
    public final void onResume(Context context) {

    }

    @Override
    public final void onDestroy(Context context) {

    }

    @Override
    public final void sendPendingReports() {
        // Nothing is sent when reportConfig is missing or disabled, but an empty payload still
        // triggers a report call, just with an empty list.
        if (this.adConfig.reportConfig != null && this.adConfig.reportConfig.enabled) {
            ArrayList<String> entries = new ArrayList<>();
            if (!this.adConfig.reportConfig.payload.isEmpty()) {
                entries.add(this.adConfig.reportConfig.payload);
            }

            this.reporter.report(this.context, entries);
        }

    }
}

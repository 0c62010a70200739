package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdViewLifecycleListenerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final RecordingReporter reporter = new RecordingReporter();

    /** Records calls, as the ads SDK's reporter would receive them. */
    static class RecordingReporter implements AdReporter {
        int pauses;
        Context reportedContext;
        final List<List<String>> reports = new ArrayList<>();

        @Override
        public void pause() {
            pauses++;
        }

        @Override
        public void report(Context context, List<String> entries) {
            reportedContext = context;
            reports.add(entries);
        }
    }

    private AdViewLifecycleListener listener(ReportConfig reportConfig) {
        return new AdViewLifecycleListener(context, new AdConfig(reportConfig), reporter);
    }

    @Test
    public void pausesWithTheViewAndSendsItsReport() {
        AdViewLifecycleListener listener = listener(new ReportConfig(true, "impression"));
        listener.onResume(context);
        listener.onDestroy(context);
        assertEquals(0, reporter.pauses);
        listener.onPause(context);
        assertEquals(1, reporter.pauses);

        listener.sendPendingReports();
        assertSame(context, reporter.reportedContext);
        assertEquals(List.of(List.of("impression")), reporter.reports);
    }

    @Test
    public void reportConfigDecidesWhatIsSent() {
        listener(new ReportConfig(true, "")).sendPendingReports();
        assertEquals(List.of(List.of()), reporter.reports);

        listener(null).sendPendingReports();
        listener(new ReportConfig(false, "impression")).sendPendingReports();
        assertEquals(1, reporter.reports.size());
    }
}

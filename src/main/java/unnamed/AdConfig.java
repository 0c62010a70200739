package unnamed;

/**
 * An ad's settings. reportConfig may be null, and then nothing is reported.
 */
public class AdConfig {
    public final ReportConfig reportConfig;

    public AdConfig(ReportConfig reportConfig) {
        this.reportConfig = reportConfig;
    }
}

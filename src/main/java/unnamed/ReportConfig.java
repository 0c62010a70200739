package unnamed;

/**
 * Whether an ad's reports are sent, and the payload they carry.
 */
public class ReportConfig {
    public final boolean enabled;
    public final String payload;

    public ReportConfig(boolean enabled, String payload) {
        this.enabled = enabled;
        this.payload = payload;
    }
}

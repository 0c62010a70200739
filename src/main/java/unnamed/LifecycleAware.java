package unnamed;

/**
 * Holds reports that it sends when asked.
 */
public interface LifecycleAware {
    void sendPendingReports();
}

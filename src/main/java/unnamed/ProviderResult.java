package unnamed;

/**
 * What a ResultProvider's future completes with.
 */
public class ProviderResult {
}

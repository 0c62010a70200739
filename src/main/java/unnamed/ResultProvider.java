/*
 * Abstract source that supplies its ProviderResult asynchronously through a ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class ResultProvider {
    public abstract ListenableFuture<ProviderResult> getResultFuture();
}

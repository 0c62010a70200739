package unnamed;

import android.os.IInterface;

/**
 * Receives a native ad once it has loaded.
 */
public interface UnifiedNativeAdLoadedListener extends IInterface {
    void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
}

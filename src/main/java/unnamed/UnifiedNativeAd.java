package unnamed;

import android.os.IInterface;

/**
 * A loaded native ad, under the descriptor
 * com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd.
 */
public interface UnifiedNativeAd extends IInterface {
}

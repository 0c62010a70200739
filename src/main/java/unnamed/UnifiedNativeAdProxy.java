package unnamed;

import android.os.IBinder;

/**
 * An ad whose binder holds no local ad.
 */
public class UnifiedNativeAdProxy implements UnifiedNativeAd {
    private final IBinder remote;

    public UnifiedNativeAdProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

/*
 * Receives a remote native-ad-loaded callback over Binder. asInterface turns an IBinder into the
 * listener, and dispatchTransaction unpacks the loaded ad from an incoming call and passes it to
 * onUnifiedNativeAdLoaded.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class UnifiedNativeAdLoadedListenerStub extends BinderBase implements UnifiedNativeAdLoadedListener {
    public UnifiedNativeAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    public static UnifiedNativeAdLoadedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface localInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        // An object from the same process is returned as it is; otherwise calls go through a proxy
        // that wraps the binder.
        return localInterface instanceof UnifiedNativeAdLoadedListener ? (UnifiedNativeAdLoadedListener) localInterface : new UnifiedNativeAdLoadedListenerProxy(iBinder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        UnifiedNativeAd unifiedNativeAd = null;
        // Only FIRST_CALL_TRANSACTION is handled here; any other code returns false.
        if (code != IBinder.FIRST_CALL_TRANSACTION) {
            return false;
        }
        IBinder binder = data.readStrongBinder();
        // If the binder is null, the callback receives a null ad.
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
            unifiedNativeAd = localInterface instanceof UnifiedNativeAd ? (UnifiedNativeAd) localInterface : new UnifiedNativeAdProxy(binder);
        }
        onUnifiedNativeAdLoaded(unifiedNativeAd);
        reply.writeNoException();
        return true;
    }
}

package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Receiving side of the ad-loaded callback. The descriptor string must match the one the caller
 * writes.
 */
public abstract class UnifiedNativeAdLoadedListenerStub extends BinderBase implements UnifiedNativeAdLoadedListener {
    public UnifiedNativeAdLoadedListenerStub() {
        super("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
    }

    /**
     * Null gives null. A binder from this process returns its local object directly, and any other
     * binder is wrapped in a proxy.
     */
    public static UnifiedNativeAdLoadedListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
        return queryLocalInterface instanceof UnifiedNativeAdLoadedListener ? (UnifiedNativeAdLoadedListener) queryLocalInterface : new UnifiedNativeAdLoadedListenerProxy(iBinder);
    }

    /**
     * Only transaction code 1 is handled; other codes return false. A null binder in the parcel
     * reaches onUnifiedNativeAdLoaded as null.
     */
    @Override // unnamed.BinderBase
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        UnifiedNativeAd unifiedNativeAd = null;
        if (code != 1) {
            return false;
        }
        IBinder readStrongBinder = data.readStrongBinder();
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
            unifiedNativeAd = queryLocalInterface instanceof UnifiedNativeAd ? (UnifiedNativeAd) queryLocalInterface : new UnifiedNativeAdProxy(readStrongBinder);
        }
        onUnifiedNativeAdLoaded(unifiedNativeAd);
        reply.writeNoException();
        return true;
    }
}

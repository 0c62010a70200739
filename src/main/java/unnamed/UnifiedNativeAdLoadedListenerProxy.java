package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Sending side of the ad-loaded callback: writes the call that UnifiedNativeAdLoadedListenerStub
 * reads, as transaction code 1.
 */
public class UnifiedNativeAdLoadedListenerProxy implements UnifiedNativeAdLoadedListener {
    private final IBinder remote;

    public UnifiedNativeAdLoadedListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A null ad is sent as a null binder. A failed call is thrown unchecked, since the interface
     * declares no checked exception.
     */
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener");
            data.writeStrongBinder(unifiedNativeAd == null ? null : unifiedNativeAd.asBinder());
            remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}

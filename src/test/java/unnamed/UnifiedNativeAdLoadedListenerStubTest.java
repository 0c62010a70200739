/*
 * Tests the listener stub by sending it unified native ads the way another process would and
 * checking what arrives. Calls go through a proxy into the stub's transact, so each ad is written
 * to a Parcel and read back before it reaches the listener. RecordingListener keeps what arrives,
 * in order, and the assertions check that list. A second test sends transactions the stub must
 * refuse.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnifiedNativeAdLoadedListenerStubTest {
    /**
     * The interface token the stub checks for; the tests write it into parcels by hand.
     */
    private static final String LISTENER =
            "com.google.android.gms.ads.internal.formats.client.IOnUnifiedNativeAdLoadedListener";

    /** Keeps the ads it receives, as the ads SDK's subclass of the stub would take them. */
    static class RecordingListener extends UnifiedNativeAdLoadedListenerStub {
        final List<UnifiedNativeAd> received = new ArrayList<>();

        @Override
        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
            received.add(unifiedNativeAd);
        }
    }

    /** An ad that lives in this process, as the ads SDK supplies it. */
    static class LocalAd extends BinderBase implements UnifiedNativeAd {
        LocalAd() {
            super("com.google.android.gms.ads.internal.formats.client.IUnifiedNativeAd");
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            // The ad only travels as a binder reference in these tests, so it takes no
            // transactions itself.
            return false;
        }
    }

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty received
     * list.
     */
    private final RecordingListener stub = new RecordingListener();

    @Test
    public void loadedAdCrossesTheBinderToTheListener() {
        assertNull(UnifiedNativeAdLoadedListenerStub.asInterface(null));
        assertSame(stub, UnifiedNativeAdLoadedListenerStub.asInterface(stub));
        Binder elsewhere = new Binder();
        UnifiedNativeAdLoadedListener wrapped = UnifiedNativeAdLoadedListenerStub.asInterface(elsewhere);
        assertTrue(wrapped instanceof UnifiedNativeAdLoadedListenerProxy);
        assertSame(elsewhere, wrapped.asBinder());

        // A proxy over the stub makes each call go through transact instead of calling the
        // listener directly.
        UnifiedNativeAdLoadedListener sender = new UnifiedNativeAdLoadedListenerProxy(stub);
        LocalAd localAd = new LocalAd();
        Binder remoteAd = new Binder();
        sender.onUnifiedNativeAdLoaded(localAd);
        sender.onUnifiedNativeAdLoaded(new UnifiedNativeAdProxy(remoteAd));
        sender.onUnifiedNativeAdLoaded(null);

        // The expected order is: a local ad comes back as the same object, a foreign binder comes
        // back wrapped in an ad proxy, and null stays null.
        assertEquals(3, stub.received.size());
        assertSame(localAd, stub.received.get(0));
        assertTrue(stub.received.get(1) instanceof UnifiedNativeAdProxy);
        assertSame(remoteAd, stub.received.get(1).asBinder());
        assertNull(stub.received.get(2));
    }

    @Test
    public void otherCodesAndWrongTokensAreNotTaken() throws Exception {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(LISTENER);
        // With the right token but code 2, transact returns false.
        assertFalse(stub.transact(2, data, reply, 0));

        Parcel wrong = Parcel.obtain();
        wrong.writeInterfaceToken("some.other.Interface");
        wrong.writeStrongBinder(null);
        // A wrong token makes the stub write a SecurityException into the reply, and no ad is
        // recorded.
        stub.transact(1, wrong, reply, 0);
        assertThrows(SecurityException.class, reply::readException);
        assertTrue(stub.received.isEmpty());
        data.recycle();
        wrong.recycle();
        reply.recycle();
    }
}

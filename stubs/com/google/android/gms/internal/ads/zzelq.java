/*
 * Stand-in for the ads SDK's immutable byte string, which no registry reachable here serves.
 * It keeps its bytes in protobuf-java's ByteString.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.ByteString;

public final class zzelq {
    public static final zzelq zzipc = new zzelq(ByteString.EMPTY);

    private final ByteString bytes;

    private zzelq(ByteString bytes) {
        this.bytes = bytes;
    }

    /**
     * Copies size bytes of buffer from offset.
     */
    public static zzelq zzi(byte[] buffer, int offset, int size) {
        return new zzelq(ByteString.copyFrom(buffer, offset, size));
    }

    /**
     * Takes the whole array.
     */
    public static zzelq zzu(byte[] bytes) {
        return new zzelq(ByteString.copyFrom(bytes));
    }

    public ByteString toByteString() {
        return bytes;
    }
}

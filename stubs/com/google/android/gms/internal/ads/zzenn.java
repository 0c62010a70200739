/*
 * Stand-in for the ads SDK's exception for malformed protocol buffer input, which no registry
 * reachable here serves. It is protobuf-java's InvalidProtocolBufferException.
 */
package com.google.android.gms.internal.ads;

import com.google.protobuf.InvalidProtocolBufferException;

public class zzenn extends InvalidProtocolBufferException {

    public zzenn(String description) {
        super(description);
    }

    /** The input ended before the size or value being read. */
    public static zzenn zzbjz() {
        return new zzenn("The input ended in the middle of a field, or a size reaches past its end.");
    }

    /** A size was negative. */
    public static zzenn zzbka() {
        return new zzenn("A size in the input is negative.");
    }

    /** A varint ran past 10 bytes. */
    public static zzenn zzbkb() {
        return new zzenn("A varint in the input is longer than 10 bytes.");
    }

    /** A tag had field number 0. */
    public static zzenn zzbkc() {
        return new zzenn("A tag in the input has field number 0.");
    }

    /** An end-group tag did not match its start-group tag. */
    public static zzenn zzbkd() {
        return new zzenn("A group ends with the wrong end-group tag, or has none.");
    }

    /** A tag had wire type 6 or 7. */
    public static zzenn zzbke() {
        return new zzenn("A tag in the input has an unknown wire type.");
    }
}

package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Reads protocol buffer wire-format values. A subclass supplies the input; tags, values, limits
 * and skipping are read through these methods.
 */
public abstract class AbstractCodedInputReader {

    /**
     * The parameter is unused; subclasses pass null.
     */
    AbstractCodedInputReader(Object unused) {
    }

    public abstract int readTag() throws IOException;

    /**
     * Throws InvalidProtocolBufferException unchecked when the most recent tag is not the given
     * one.
     */
    public abstract void checkLastTagWas(int tag);

    public abstract double readDouble() throws IOException;

    public abstract float readFloat() throws IOException;

    public abstract long readUInt64() throws IOException;

    public abstract long readInt64() throws IOException;

    public abstract int readInt32() throws IOException;

    public abstract long readFixed64() throws IOException;

    public abstract int readFixed32() throws IOException;

    public abstract boolean readBool() throws IOException;

    public abstract String readString() throws IOException;

    public abstract String readStringRequireUtf8() throws IOException;

    public abstract ByteString readBytes() throws IOException;

    public abstract int readUInt32() throws IOException;

    public abstract int readEnum() throws IOException;

    public abstract int readSFixed32() throws IOException;

    public abstract long readSFixed64() throws IOException;

    public abstract int readSInt32() throws IOException;

    public abstract long readSInt64() throws IOException;

    public abstract boolean isAtEnd() throws IOException;

    /**
     * Sets the absolute limit, counted from the start of the input.
     */
    public abstract void setLimit(int limit);

    public abstract int getTotalBytesRead();

    /**
     * Limits reading to byteLimit more bytes and returns the previous limit for setLimit.
     */
    public abstract int pushLimit(int byteLimit) throws InvalidProtocolBufferException;

    /**
     * Returns false for an end-group tag, true once the field is skipped.
     */
    public abstract boolean skipField(int tag) throws IOException;

    public abstract long readRawVarint64SlowPath() throws IOException;

    /**
     * ZigZag decoding maps 0, 1, 2, 3 to 0, -1, 1, -2.
     */
    public static int decodeZigZag32(int n) {
        return (n >>> 1) ^ -(n & 1);
    }

    public static long decodeZigZag64(long n) {
        return (n >>> 1) ^ -(n & 1);
    }

    // protobuf-java keeps its own factories for these exceptions package-private.

    /** The input ended before the size or value being read. */
    static InvalidProtocolBufferException truncatedMessage() {
        return new InvalidProtocolBufferException(
                "The input ended in the middle of a field, or a size reaches past its end.");
    }

    /** A size was negative. */
    static InvalidProtocolBufferException negativeSize() {
        return new InvalidProtocolBufferException("A size in the input is negative.");
    }

    /** A varint ran past 10 bytes. */
    static InvalidProtocolBufferException malformedVarint() {
        return new InvalidProtocolBufferException("A varint in the input is longer than 10 bytes.");
    }

    /** A tag had field number 0. */
    static InvalidProtocolBufferException invalidTag() {
        return new InvalidProtocolBufferException("A tag in the input has field number 0.");
    }

    /** An end-group tag did not match its start-group tag. */
    static InvalidProtocolBufferException invalidEndTag() {
        return new InvalidProtocolBufferException(
                "A group ends with the wrong end-group tag, or has none.");
    }

    /** A tag had wire type 6 or 7. */
    static InvalidProtocolBufferException invalidWireType() {
        return new InvalidProtocolBufferException("A tag in the input has an unknown wire type.");
    }
}

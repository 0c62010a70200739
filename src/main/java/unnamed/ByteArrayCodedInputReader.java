/*
 * Decodes protocol-buffer wire data straight from a slice of a byte array, tracking a read
 * position, an end bound and the last tag read. A caller reads a tag with readTag, then calls the
 * typed reader or skipField that matches its wire type. Nested messages are bounded by pushLimit,
 * which trims bufferEnd so that every read and isAtEnd stops at the nested end; passing the
 * returned old limit to setLimit restores it. Varints take an unrolled fast path when ten bytes
 * remain, and otherwise a byte-by-byte slow path.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.Arrays;

public final class ByteArrayCodedInputReader extends AbstractCodedInputReader {
    /**
     * Read in place starting at bufferStart; no method here writes to it.
     */
    public final byte[] buffer;
    /**
     * Exclusive end of the readable data, pulled in by bufferOverflow bytes while a limit is in
     * force.
     */
    public int bufferEnd;
    public int bufferPos;
    /**
     * Offset where the slice begins; positions and limits are measured from here, not from index
     * 0.
     */
    public int bufferStart;
    /**
     * A byte count measured from bufferStart; Integer.MAX_VALUE means no limit.
     */
    public int currentLimit = Integer.MAX_VALUE;
    /**
     * Bytes currently cut off bufferEnd by currentLimit; the next recomputeBufferLimit adds them
     * back first.
     */
    public int bufferOverflow;
    /**
     * Last value returned by readTag, and 0 once input is exhausted; checkLastTagWas compares
     * against it.
     */
    public int lastTag;

    /**
     * The readable slice is buffer[offset, offset + length).
     */
    public ByteArrayCodedInputReader(byte[] buffer, int offset, int length, boolean immutable) {
        super(null);
        this.buffer = buffer;
        this.bufferEnd = length + offset;
        this.bufferPos = offset;
        this.bufferStart = this.bufferPos;
    }

    public ByteArrayCodedInputReader(byte[] buffer, int offset, int length, boolean immutable,
                              ReaderFlags flags) {
        this(buffer, offset, length, immutable);
    }

    /**
     * Returns 0 at end of input so callers can stop looping without an exception. A tag whose
     * field number (tag >>> 3) is 0 is rejected. Example: byte 0x08 gives tag 8, which is field 1
     * with wire type 0.
     */
    @Override
    public final int readTag() throws IOException {
        if (this.isAtEnd()) {
            this.lastTag = 0;
            return 0;
        } else {
            this.lastTag = this.readRawVarint32();
            if (this.lastTag >>> 3 != 0) {
                return this.lastTag;
            } else {
                throw invalidTag();
            }
        }
    }

    @Override
    public final void checkLastTagWas(int tag) {
        if (this.lastTag != tag) {
            // The overridden signature declares no checked exception, so it is thrown unchecked.
            throw rethrow(invalidEndTag());
        }
    }

    @Override
    public final double readDouble() throws InvalidProtocolBufferException {
        return Double.longBitsToDouble(this.readRawLittleEndian64());
    }

    @Override
    public final float readFloat() throws InvalidProtocolBufferException {
        return Float.intBitsToFloat(this.readRawLittleEndian32());
    }

    @Override
    public final long readUInt64() throws IOException {
        return this.readRawVarint64();
    }

    @Override
    public final long readInt64() throws IOException {
        return this.readRawVarint64();
    }

    @Override
    public final int readInt32() throws IOException {
        return this.readRawVarint32();
    }

    @Override
    public final long readFixed64() throws InvalidProtocolBufferException {
        return this.readRawLittleEndian64();
    }

    @Override
    public final int readFixed32() throws InvalidProtocolBufferException {
        return this.readRawLittleEndian32();
    }

    /**
     * The value is decoded as 64 bits, so a value such as 2^32, whose low 32 bits are all zero,
     * still reads as true.
     */
    @Override
    public final boolean readBool() throws IOException {
        return this.readRawVarint64() != 0;
    }

    /**
     * Reads a varint byte count, then decodes that many bytes from the current position. A count
     * past bufferEnd, which honours any pushed limit, throws truncatedMessage. A negative count,
     * which comes from a varint above 2^31 - 1, throws negativeSize.
     */
    @Override
    public final String readString() throws IOException {
        int size = this.readRawVarint32();
        String result;
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            result = new String(this.buffer, this.bufferPos, size, CodecConstants.UTF_8);
            this.bufferPos += size;
        } else if (size == 0) {
            result = "";
        } else if (size < 0) {
            throw negativeSize();
        } else {
            throw truncatedMessage();
        }

        return result;
    }

    /**
     * Uses the same length checks as readString, but decoding goes through Utf8Decoder.decodeUtf8.
     */
    @Override
    public final String readStringRequireUtf8() throws IOException {
        int size = this.readRawVarint32();
        String result;
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            result = Utf8Decoder.decodeUtf8(this.buffer, this.bufferPos, size);
            this.bufferPos += size;
        } else if (size == 0) {
            result = "";
        } else if (size > 0) {
            throw truncatedMessage();
        } else {
            throw negativeSize();
        }

        return result;
    }

    /**
     * ByteString.copyFrom copies the bytes, so the result does not share the buffer.
     */
    @Override
    public final ByteString readBytes() throws IOException {
        byte[] bytes;
        int size = this.readRawVarint32();
        if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
            ByteString byteString = ByteString.copyFrom(this.buffer, this.bufferPos, size);
            this.bufferPos += size;
            return byteString;
        } else if (size == 0) {
            return ByteString.EMPTY;
        } else {
            if (size > 0 && size <= this.bufferEnd - this.bufferPos) {
                int start = this.bufferPos;
                this.bufferPos += size;
                bytes = Arrays.copyOfRange(this.buffer, start, this.bufferPos);
            } else if (size > 0) {
                throw truncatedMessage();
            } else if (size != 0) {
                throw negativeSize();
            } else {
                bytes = CodecConstants.EMPTY_BYTE_ARRAY;
            }

            return ByteString.copyFrom(bytes);
        }
    }

    @Override
    public final int readUInt32() throws IOException {
        return this.readRawVarint32();
    }

    @Override
    public final int readEnum() throws IOException {
        return this.readRawVarint32();
    }

    @Override
    public final int readSFixed32() throws InvalidProtocolBufferException {
        return this.readRawLittleEndian32();
    }

    @Override
    public final long readSFixed64() throws InvalidProtocolBufferException {
        return this.readRawLittleEndian64();
    }

    @Override
    public final int readSInt32() throws IOException {
        return AbstractCodedInputReader.decodeZigZag32(this.readRawVarint32());
    }

    @Override
    public final long readSInt64() throws IOException {
        return AbstractCodedInputReader.decodeZigZag64(this.readRawVarint64());
    }

    /**
     * Because bufferEnd already reflects any pushed limit, this also returns true at the end of a
     * nested message.
     */
    @Override
    public final boolean isAtEnd() {
        return this.bufferPos == this.bufferEnd;
    }

    /**
     * Replaces currentLimit outright, usually with a value that pushLimit returned, and then
     * derives bufferEnd again.
     */
    @Override
    public final void setLimit(int limit) {
        this.currentLimit = limit;
        this.recomputeBufferLimit();
    }

    /**
     * First restores the bytes an earlier limit cut off, then trims bufferEnd so that at most
     * currentLimit bytes past bufferStart are readable. Example: with bufferStart 0, bufferEnd 100
     * and currentLimit 30, bufferOverflow becomes 70 and bufferEnd 30. Setting the limit back to
     * Integer.MAX_VALUE adds the 70 back and sets bufferOverflow to 0.
     */
    public final void recomputeBufferLimit() {
        this.bufferEnd += this.bufferOverflow;
        int bufferedSize = this.bufferEnd - this.bufferStart;
        if (bufferedSize > this.currentLimit) {
            int excess = bufferedSize - this.currentLimit;
            this.bufferOverflow = excess;
            this.bufferEnd -= excess;
        } else {
            this.bufferOverflow = 0;
        }
    }

    /**
     * Counts from bufferStart, so a reader built with offset 5 reports 0 before its first read.
     */
    @Override
    public final int getTotalBytesRead() {
        return this.bufferPos - this.bufferStart;
    }

    /**
     * Turns a length given relative to the current position into a limit measured from
     * bufferStart, and returns the previous limit so the caller can restore it. A limit can only
     * shrink: one that reaches past the old limit throws truncatedMessage. Example: after 10 bytes
     * are read with no limit, pushLimit(5) sets currentLimit to 15 and returns Integer.MAX_VALUE.
     */
    @Override
    public final int pushLimit(int byteLimit) throws InvalidProtocolBufferException {
        if (byteLimit >= 0) {
            byteLimit = this.getTotalBytesRead() + byteLimit;
            int oldLimit = this.currentLimit;
            if (byteLimit <= oldLimit) {
                this.currentLimit = byteLimit;
                this.recomputeBufferLimit();
                return oldLimit;
            } else {
                throw truncatedMessage();
            }
        } else {
            throw negativeSize();
        }
    }

    /**
     * Skips the value that follows a tag already read, choosing how by its wire type (tag & 7).
     * Returns false only for an end-group tag, which tells an enclosing group loop to stop. Wire
     * types 6 and 7 throw invalidWireType.
     */
    @Override
    public final boolean skipField(int tag) throws IOException {
        boolean result = true;
        switch (tag & 7) {
            case WireFormat.WIRETYPE_VARINT: {
                // When at least ten bytes remain, the scan indexes the array directly; otherwise
                // readRawByte checks each byte against bufferEnd. In both cases, ten bytes that
                // all set the high bit form a malformed varint.
                if (this.bufferEnd - this.bufferPos >= 10) {
                    byte index = 0;
                    while (index < 10) {
                        int position = this.bufferPos;
                        this.bufferPos = position + 1;
                        if (this.buffer[position] >= 0) {
                            break;
                        }

                        ++index;
                    }

                    if (index == 10) {
                        throw malformedVarint();
                    }
                } else {
                    int index;
                    for (index = 0; index < 10; ++index) {
                        if (this.readRawByte() >= 0) {
                            break;
                        }
                    }

                    if (index == 10) {
                        throw malformedVarint();
                    }
                }

                return result;
            }
            case WireFormat.WIRETYPE_FIXED64: {
                this.skipRawBytes(8);
                break;
            }
            // Reads the length prefix first, then skips that many bytes; skipRawBytes rejects a
            // negative length or one past bufferEnd.
            case WireFormat.WIRETYPE_LENGTH_DELIMITED: {
                this.skipRawBytes(this.readRawVarint32());
                break;
            }
            // Skips nested fields until a matching end-group tag makes skipField return false, or
            // until input runs out and readTag returns 0.
            case WireFormat.WIRETYPE_START_GROUP: {
                int nestedTag;
                while (true) {
                    nestedTag = this.readTag();
                    if (nestedTag == 0) {
                        break;
                    }

                    if (!this.skipField(nestedTag)) {
                        break;
                    }
                }

                // The end tag keeps the same field number with wire type 4. Example: a group on
                // field 2 opens with tag 19 (2 << 3 | 3) and must close with tag 20. If input runs
                // out first, lastTag is 0 and the check fails.
                this.checkLastTagWas(tag >>> 3 << 3 | WireFormat.WIRETYPE_END_GROUP);
                break;
            }
            case WireFormat.WIRETYPE_END_GROUP: {
                result = false;
                break;
            }
            case WireFormat.WIRETYPE_FIXED32: {
                this.skipRawBytes(4);
                break;
            }
            default: {
                throw invalidWireType();
            }
        }

        return result;
    }

    /**
     * Unrolled base-128 decode. The sign of each partial result shows whether the byte just folded
     * in ended the varint; which sign means "ended" alternates at each step, because a
     * continuation byte's sign extension flips the high bits. XOR constants then strip the
     * leftover continuation bits. Example: for bytes 0xAC 0x02, first is -84 and bits7 is
     * 0xFFFFFEAC, which is negative, so the value is bits7 ^ 0xFFFFFF80 = 300.
     */
    public final long readRawVarint64() throws IOException {
        int pos = this.bufferPos;
        int limit = this.bufferEnd;
        if (limit != pos) {
            byte[] buf = this.buffer;
            int next = pos + 1;
            byte first = buf[pos];
            if (first >= 0) {
                this.bufferPos = next;
                // A first byte below 0x80 is the whole value.
                return first;
            }

            // Inline decoding only when a full 10-byte varint fits in the remaining buffer.
            if (limit - next >= 9) {
                int cursor = next + 1;
                int bits7 = first ^ buf[next] << 7;
                int value32;
                long value;
                if (bits7 < 0) {
                    value32 = bits7 ^ 0xffffff80;
                    value = value32;
                } else {
                    int peek = cursor + 1;
                    int bits14 = bits7 ^ buf[cursor] << 14;
                    if (bits14 >= 0) {
                        cursor = peek;
                        value = bits14 ^ 0x3f80;
                    } else {
                        cursor = peek + 1;
                        int bits21 = bits14 ^ buf[peek] << 21;
                        if (bits21 >= 0) {
                            int peekWide = cursor + 1;
                            long wide = bits21 ^ (long) buf[cursor] << 28;
                            long mask;
                            if (wide < 0L) {
                                cursor = peekWide + 1;
                                long wider = wide ^ (long) buf[peekWide] << 35;
                                long negativeMask;
                                if (wider < 0L) {
                                    negativeMask = -34093383808L;
                                    value = wider ^ negativeMask;
                                } else {
                                    peekWide = cursor + 1;
                                    wide = wider ^ (long) buf[cursor] << 42;
                                    if (wide >= 0L) {
                                        mask = 4363953127296L;
                                        value = mask ^ wide;
                                        cursor = peekWide;
                                    } else {
                                        cursor = peekWide + 1;
                                        wider = wide ^ (long) buf[peekWide] << 49;
                                        if (wider >= 0L) {
                                            int peekLast = cursor + 1;
                                            value = wider ^ (long) buf[cursor] << 56 ^ 0xfe03f80fe03f80L;
                                            if (value < 0L) {
                                                cursor = peekLast + 1;
                                                // A tenth byte that still sets the continuation bit
                                                // is malformed. The slow path restarts at bufferPos,
                                                // which has not moved yet, and throws
                                                // malformedVarint.
                                                if (buf[peekLast] < 0L) {
                                                    return this.readRawVarint64SlowPath();
                                                }
                                            } else {
                                                cursor = peekLast;
                                            }
                                        } else {
                                            negativeMask = -558586000294016L;
                                            value = wider ^ negativeMask;
                                        }
                                    }
                                }
                            } else {
                                mask = 266354560L;
                                value = mask ^ wide;
                                cursor = peekWide;
                            }
                        } else {
                            value32 = bits21 ^ 0xffe03f80;
                            value = value32;
                        }
                    }
                }

                this.bufferPos = cursor;
                return value;
            }
        }

        // An empty buffer, or fewer than ten bytes left, falls back to the byte-by-byte decode,
        // which throws truncatedMessage at bufferEnd.
        return this.readRawVarint64SlowPath();
    }

    /**
     * Uses the same unrolled scheme as readRawVarint64, keeping bits from the first five bytes
     * only. Example: bytes 0x96 0x01 give first = 0xFFFFFF96 and bits7 = 0xFFFFFF16, which is
     * negative, so the value is 0x96 = 150.
     */
    public final int readRawVarint32() throws IOException {
        int pos = this.bufferPos;
        int limit = this.bufferEnd;
        if (limit != pos) {
            byte[] buf = this.buffer;
            int next = pos + 1;
            byte first = buf[pos];
            if (first >= 0) {
                this.bufferPos = next;
                return first;
            }

            // Inline decoding only when a full 10-byte varint fits in the remaining buffer.
            if (limit - next >= 9) {
                int cursor = next + 1;
                int bits7 = first ^ buf[next] << 7;
                int value;
                if (bits7 < 0) {
                    value = bits7 ^ 0xffffff80;
                } else {
                    int peek = cursor + 1;
                    int bits14 = bits7 ^ buf[cursor] << 14;
                    if (bits14 >= 0) {
                        value = bits14 ^ 0x3f80;
                        cursor = peek;
                    } else {
                        cursor = peek + 1;
                        int bits21 = bits14 ^ buf[peek] << 21;
                        if (bits21 < 0) {
                            value = bits21 ^ 0xffe03f80;
                        } else {
                            peek = cursor + 1;
                            byte high = buf[cursor];
                            value = bits21 ^ high << 28 ^ 0xfe03f80;
                            // Bytes beyond 32 bits are consumed and discarded.
                            if (high < 0) {
                                cursor = peek + 1;
                                if (buf[peek] < 0) {
                                    peek = cursor + 1;
                                    if (buf[cursor] < 0) {
                                        cursor = peek + 1;
                                        if (buf[peek] < 0) {
                                            peek = cursor + 1;
                                            if (buf[cursor] < 0) {
                                                cursor = peek + 1;
                                                if (buf[peek] < 0) {
                                                    // Ten bytes that all set the continuation bit end in
                                                    // malformedVarint, the same way as in
                                                    // readRawVarint64.
                                                    return (int) this.readRawVarint64SlowPath();
                                                }
                                            } else {
                                                cursor = peek;
                                            }
                                        }
                                    } else {
                                        cursor = peek;
                                    }
                                }
                            } else {
                                cursor = peek;
                            }
                        }
                    }
                }

                this.bufferPos = cursor;
                return value;
            }
        }

        // The slow path's 64-bit result is cut down to its low 32 bits.
        return (int) this.readRawVarint64SlowPath();
    }

    /**
     * Builds the value from eight bytes, least significant first. Masking each byte with 255 stops
     * sign extension from overwriting the higher bytes. Example: bytes 01 00 00 00 00 00 00 80
     * give 0x8000000000000001.
     */
    public final long readRawLittleEndian64() throws InvalidProtocolBufferException {
        int pos = this.bufferPos;
        if (this.bufferEnd - pos < 8) {
            throw truncatedMessage();
        }

        byte[] buf = this.buffer;
        this.bufferPos = pos + 8;
        return (((long) buf[pos]) & 255) | ((((long) buf[pos + 1]) & 255) << 8) | ((((long) buf[pos + 2]) & 255) << 16)
                | ((((long) buf[pos + 3]) & 255) << 24) | ((((long) buf[pos + 4]) & 255) << 32)
                | ((((long) buf[pos + 5]) & 255) << 40) | ((((long) buf[pos + 6]) & 255) << 48)
                | ((((long) buf[pos + 7]) & 255) << 56);
    }

    /**
     * Example: bytes 0x78 0x56 0x34 0x12 give 0x12345678. If fewer than four bytes remain before
     * bufferEnd, truncatedMessage is thrown before the position moves.
     */
    public final int readRawLittleEndian32() throws InvalidProtocolBufferException {
        int pos = this.bufferPos;
        if (this.bufferEnd - pos < 4) {
            throw truncatedMessage();
        }

        byte[] buf = this.buffer;
        this.bufferPos = pos + 4;
        return ((((buf[pos] & 255) | ((buf[pos + 1] & 255) << 8)) | ((buf[pos + 2] & 255) << 16)) | ((buf[pos + 3] & 255) << 24));
    }

    /**
     * A size of zero is accepted and moves nothing; on failure the position stays where it was.
     */
    public final void skipRawBytes(int size) throws InvalidProtocolBufferException {
        if (size >= 0 && size <= this.bufferEnd - this.bufferPos) {
            this.bufferPos += size;
            return;
        }

        if (size < 0) {
            throw negativeSize();
        }

        throw truncatedMessage();
    }

    public final byte readRawByte() throws InvalidProtocolBufferException {
        int pos = this.bufferPos;
        if (pos == this.bufferEnd) {
            throw truncatedMessage();
        }

        byte[] buf = this.buffer;
        this.bufferPos = pos + 1;
        return buf[pos];
    }

    /**
     * Adds seven bits per byte, lowest group first, and each readRawByte is checked against
     * bufferEnd. Shifts run from 0 to 63, so at most ten bytes are read before malformedVarint is
     * thrown, and by then bufferPos has already advanced. Example: 0xAC 0x02 gives 0x2C | 2 << 7 =
     * 300.
     */
    @Override
    public final long readRawVarint64SlowPath() throws InvalidProtocolBufferException {
        long result = 0;
        int shift = 0;
        while (shift < 64) {
            byte current = this.readRawByte();
            result |= (((long) (current & 127)) << shift);
            if ((current & 128) == 0) {
                return result;
            }

            shift += 7;
        }

        throw malformedVarint();
    }

    /**
     * The cast to T is erased, so any Throwable escapes without being declared. The
     * RuntimeException return type lets callers write throw rethrow(...), so the compiler sees
     * that path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

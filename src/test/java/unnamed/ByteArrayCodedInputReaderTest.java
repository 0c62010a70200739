package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.AbstractCodedInputReader.invalidEndTag;
import static unnamed.AbstractCodedInputReader.invalidTag;
import static unnamed.AbstractCodedInputReader.invalidWireType;
import static unnamed.AbstractCodedInputReader.malformedVarint;
import static unnamed.AbstractCodedInputReader.negativeSize;
import static unnamed.AbstractCodedInputReader.truncatedMessage;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.WireFormat;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ByteArrayCodedInputReaderTest {

    private interface Write {
        void write(CodedOutputStream out) throws IOException;
    }

    private interface Read {
        void read(ByteArrayCodedInputReader reader) throws IOException;
    }

    private static byte[] encode(Write write) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        write.write(out);
        out.flush();
        return bytes.toByteArray();
    }

    /** The message sits at offset 3 of a larger array, followed by bytes that are no varint end. */
    private static ByteArrayCodedInputReader reader(byte[] message) {
        byte[] buffer = new byte[message.length + 7];
        Arrays.fill(buffer, (byte) 0xff);
        System.arraycopy(message, 0, buffer, 3, message.length);
        return new ByteArrayCodedInputReader(buffer, 3, message.length, false, new ReaderFlags());
    }

    private static int tag(int field, int wireType) {
        return field << 3 | wireType;
    }

    private static void assertMalformed(InvalidProtocolBufferException expected, byte[] message,
            Read read) {
        InvalidProtocolBufferException thrown = assertThrows(InvalidProtocolBufferException.class,
                () -> read.read(reader(message)));
        assertEquals(expected.getMessage(), thrown.getMessage());
    }

    @Test
    public void readsEachValueAsWritten() throws IOException {
        byte[] message = encode(out -> {
            out.writeInt32(1, -5);
            out.writeInt64(2, -1234567890123L);
            out.writeSInt32(3, -3);
            out.writeSInt64(4, -9876543210L);
            out.writeFixed32(5, 0xdeadbeef);
            out.writeFixed64(6, 0x0123456789abcdefL);
            out.writeDouble(7, 3.25);
            out.writeFloat(8, -1.5f);
            out.writeBool(9, true);
            out.writeString(10, "h\u00e9llo");
            out.writeString(11, "\u2713 ok");
            out.writeByteArray(12, new byte[]{1, 2, 3});
            out.writeString(13, "");
            out.writeByteArray(14, new byte[0]);
            out.writeInt32(15, 150);
        });
        ByteArrayCodedInputReader reader = reader(message);
        assertEquals(tag(1, 0), reader.readTag());
        assertEquals(-5, reader.readInt32());
        assertEquals(tag(2, 0), reader.readTag());
        assertEquals(-1234567890123L, reader.readInt64());
        assertEquals(tag(3, 0), reader.readTag());
        assertEquals(-3, reader.readSInt32());
        assertEquals(tag(4, 0), reader.readTag());
        assertEquals(-9876543210L, reader.readSInt64());
        assertEquals(tag(5, 5), reader.readTag());
        assertEquals(0xdeadbeef, reader.readFixed32());
        assertEquals(tag(6, 1), reader.readTag());
        assertEquals(0x0123456789abcdefL, reader.readFixed64());
        assertEquals(tag(7, 1), reader.readTag());
        assertEquals(3.25, reader.readDouble(), 0);
        assertEquals(tag(8, 5), reader.readTag());
        assertEquals(-1.5f, reader.readFloat(), 0);
        assertEquals(tag(9, 0), reader.readTag());
        assertTrue(reader.readBool());
        assertEquals(tag(10, 2), reader.readTag());
        assertEquals("h\u00e9llo", reader.readString());
        assertEquals(tag(11, 2), reader.readTag());
        assertEquals("\u2713 ok", reader.readStringRequireUtf8());
        assertEquals(tag(12, 2), reader.readTag());
        assertEquals(ByteString.copyFrom(new byte[]{1, 2, 3}), reader.readBytes());
        assertEquals(tag(13, 2), reader.readTag());
        assertEquals("", reader.readString());
        assertEquals(tag(14, 2), reader.readTag());
        assertSame(ByteString.EMPTY, reader.readBytes());
        assertEquals(tag(15, 0), reader.readTag());
        assertEquals(150, reader.readInt32());
        assertTrue(reader.isAtEnd());
        assertEquals(0, reader.readTag());
        assertEquals(message.length, reader.getTotalBytesRead());
    }

    /** A varint alone is read byte by byte; one with ten bytes or more after it, inline. */
    @Test
    public void varintsOfEveryLengthDecodeOnBothPaths() throws IOException {
        long[] values = {0, 1, 127, 128, 300, 1L << 14, 1L << 21, 1L << 28, 1L << 35, 1L << 42,
                1L << 49, 1L << 56, 1L << 63, -1L, Long.MAX_VALUE, 0x0123456789abcdefL};
        for (long value : values) {
            byte[] varint = encode(out -> out.writeUInt64NoTag(value));
            byte[] padded = Arrays.copyOf(varint, varint.length + 10);
            for (byte[] message : new byte[][]{varint, padded}) {
                ByteArrayCodedInputReader reader = reader(message);
                assertEquals(value, reader.readRawVarint64());
                assertEquals(varint.length, reader.getTotalBytesRead());
                reader = reader(message);
                assertEquals((int) value, reader.readRawVarint32());
                assertEquals(varint.length, reader.getTotalBytesRead());
            }
        }
    }

    @Test
    public void pushedLimitBoundsANestedMessage() throws IOException {
        byte[] nested = encode(out -> {
            out.writeInt32(1, 7);
            out.writeString(2, "x");
        });
        byte[] message = encode(out -> {
            out.writeByteArray(1, nested);
            out.writeInt32(2, 9);
        });
        ByteArrayCodedInputReader reader = reader(message);
        assertEquals(tag(1, 2), reader.readTag());
        int oldLimit = reader.pushLimit(reader.readRawVarint32());
        assertEquals(tag(1, 0), reader.readTag());
        assertEquals(7, reader.readInt32());
        assertEquals(tag(2, 2), reader.readTag());
        assertEquals("x", reader.readString());
        assertTrue(reader.isAtEnd());
        assertEquals(0, reader.readTag());
        assertThrows(InvalidProtocolBufferException.class, reader::readRawByte);

        reader.setLimit(oldLimit);
        assertEquals(tag(2, 0), reader.readTag());
        assertEquals(9, reader.readInt32());
        assertTrue(reader.isAtEnd());
    }

    @Test
    public void skipFieldPassesOverEachWireType() throws IOException {
        byte[] message = encode(out -> {
            out.writeInt64(1, -1L);
            out.writeFixed64(2, 5L);
            out.writeString(3, "skipped");
            out.writeTag(4, WireFormat.WIRETYPE_START_GROUP);
            out.writeInt32(1, 1);
            out.writeTag(2, WireFormat.WIRETYPE_START_GROUP);
            out.writeFixed32(1, 2);
            out.writeTag(2, WireFormat.WIRETYPE_END_GROUP);
            out.writeTag(4, WireFormat.WIRETYPE_END_GROUP);
            out.writeFixed32(5, 6);
            out.writeInt32(6, 300);
            out.writeString(7, "kept");
        });
        ByteArrayCodedInputReader reader = reader(message);
        for (int field = 1; field <= 6; field++) {
            int tag = reader.readTag();
            assertEquals(field, tag >>> 3);
            assertTrue(reader.skipField(tag));
        }
        assertEquals(tag(7, 2), reader.readTag());
        assertEquals("kept", reader.readString());
        assertTrue(reader.isAtEnd());

        assertFalse(reader(new byte[0]).skipField(tag(4, WireFormat.WIRETYPE_END_GROUP)));
    }

    @Test
    public void sizesPastTheEndOrBelowZeroThrow() throws IOException {
        byte[] truncated = {5, 'a', 'b'};
        assertMalformed(truncatedMessage(), truncated, ByteArrayCodedInputReader::readString);
        assertMalformed(truncatedMessage(), truncated, ByteArrayCodedInputReader::readStringRequireUtf8);
        assertMalformed(truncatedMessage(), truncated, ByteArrayCodedInputReader::readBytes);
        assertMalformed(truncatedMessage(), truncated, reader -> reader.skipField(tag(1, 2)));
        assertMalformed(truncatedMessage(), truncated, ByteArrayCodedInputReader::readFixed32);
        assertMalformed(truncatedMessage(), truncated, ByteArrayCodedInputReader::readFixed64);
        assertMalformed(truncatedMessage(), truncated, reader -> {
            reader.pushLimit(2);
            reader.pushLimit(3);
        });
        assertMalformed(truncatedMessage(), new byte[]{(byte) 0x80}, ByteArrayCodedInputReader::readInt64);

        byte[] negative = encode(out -> out.writeInt32NoTag(-1));
        assertMalformed(negativeSize(), negative, ByteArrayCodedInputReader::readString);
        assertMalformed(negativeSize(), negative, ByteArrayCodedInputReader::readStringRequireUtf8);
        assertMalformed(negativeSize(), negative, ByteArrayCodedInputReader::readBytes);
        assertMalformed(negativeSize(), negative, reader -> reader.skipField(tag(1, 2)));
        assertMalformed(negativeSize(), negative, reader -> reader.pushLimit(-1));
    }

    @Test
    public void malformedVarintsTagsAndGroupsThrow() {
        byte[] elevenBytes = {(byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80,
                (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, (byte) 0x80, 1};
        assertMalformed(malformedVarint(), elevenBytes, ByteArrayCodedInputReader::readInt64);
        assertMalformed(malformedVarint(), elevenBytes, ByteArrayCodedInputReader::readInt32);
        assertMalformed(malformedVarint(), elevenBytes, reader -> reader.skipField(tag(1, 0)));
        assertMalformed(malformedVarint(), Arrays.copyOf(elevenBytes, 10),
                reader -> reader.skipField(tag(1, 0)));

        assertMalformed(invalidTag(), new byte[]{(byte) tag(0, 2)}, ByteArrayCodedInputReader::readTag);

        byte[] unterminated = {(byte) tag(1, 3), (byte) tag(2, 0), 1};
        assertMalformed(invalidEndTag(), unterminated, reader -> reader.skipField(reader.readTag()));
        byte[] wrongEnd = {(byte) tag(1, 3), (byte) tag(2, 4)};
        assertMalformed(invalidEndTag(), wrongEnd, reader -> reader.skipField(reader.readTag()));

        assertMalformed(invalidWireType(), new byte[0], reader -> reader.skipField(tag(1, 6)));
        assertMalformed(invalidWireType(), new byte[0], reader -> reader.skipField(tag(1, 7)));
    }

    @Test
    public void onlyTheStrictStringRefusesInvalidUtf8() throws IOException {
        byte[] invalid = {2, (byte) 0xc3, '('};
        assertEquals("\ufffd(", reader(invalid).readString());
        assertThrows(InvalidProtocolBufferException.class, () -> reader(invalid).readStringRequireUtf8());
    }
}

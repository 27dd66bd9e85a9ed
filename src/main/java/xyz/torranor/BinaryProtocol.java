/*
 * Implements Protocol directly over DataInputStream and DataOutputStream, which supply the
 * big-endian layout. Structs call the write methods in field order and this class turns each call
 * into bytes; the read methods pull the same bytes back in the same order. Begin and end calls
 * that carry no data are empty, so the wire holds only field headers, values, collection headers
 * and stop bytes. Every IOException is wrapped in TransportException, so callers deal with one
 * failure type.
 */
package xyz.torranor;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The binary form of the protocol over a byte stream, big-endian: a field header is its type byte
 * and a 16-bit id (the stop marker is the type byte alone); a string is its 32-bit UTF-8 length
 * and bytes; a list header is the element type and a 32-bit size; a map header the key type, the
 * value type and a 32-bit size; a bool is one byte, a double its 64-bit IEEE bits.
 */
public class BinaryProtocol implements Protocol {
    /**
     * Each constructor sets only one of the two streams and leaves the other null, so an instance
     * either only reads or only writes.
     */
    private final DataInputStream in;
    private final DataOutputStream out;

    public BinaryProtocol(InputStream in) {
        this.in = new DataInputStream(in);
        this.out = null;
    }

    public BinaryProtocol(OutputStream out) {
        this.in = null;
        this.out = new DataOutputStream(out);
    }

    /**
     * The struct name is not written: a struct on the wire is only its fields followed by the stop
     * byte.
     */
    @Override
    public void writeStructBegin(StructDesc desc) {
    }

    /**
     * Nested structs end here too, so every finished struct, inner ones included, is flushed to
     * the underlying stream.
     */
    @Override
    public void writeStructEnd() throws TransportException {
        try {
            out.flush();
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeFieldBegin(LazyString field) throws TransportException {
        try {
            out.writeByte(field.type);
            out.writeShort(field.id);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeFieldEnd() {
    }

    /**
     * Only the type byte is written, with no id; readFieldBegin relies on this and reads no id
     * after a stop.
     */
    @Override
    public void writeFieldStop() throws TransportException {
        try {
            out.writeByte(STOP);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeBool(boolean value) throws TransportException {
        // DataOutputStream writes true as the byte 1 and false as 0; readBool takes any nonzero
        // byte as true.
        try {
            out.writeBoolean(value);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeI32(int value) throws TransportException {
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeI64(long value) throws TransportException {
        try {
            out.writeLong(value);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeDouble(double value) throws TransportException {
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeString(String value) throws TransportException {
        // The length is the UTF-8 byte count, not the char count: "é" is one char but is written
        // with a length of 2.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        try {
            out.writeInt(bytes.length);
            out.write(bytes);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeListBegin(ListHeader header) throws TransportException {
        try {
            out.writeByte(header.elemType);
            out.writeInt(header.size);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeListEnd() {
    }

    @Override
    public void writeMapBegin(MapHeader header) throws TransportException {
        try {
            out.writeByte(header.keyType);
            out.writeByte(header.valueType);
            out.writeInt(header.size);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void writeMapEnd() {
    }

    @Override
    public void readStructBegin() {
    }

    @Override
    public void readStructEnd() {
    }

    @Override
    public LazyString readFieldBegin() throws TransportException {
        try {
            byte type = in.readByte();
            // A stop field comes back with id 0 and nothing more is consumed, which leaves the
            // stream at the byte after the stop.
            return new LazyString(type, type == STOP ? 0 : in.readShort());
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void readFieldEnd() {
    }

    @Override
    public boolean readBool() throws TransportException {
        try {
            return in.readBoolean();
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public int readI32() throws TransportException {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public long readI64() throws TransportException {
        try {
            return in.readLong();
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public double readDouble() throws TransportException {
        try {
            return in.readDouble();
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public String readString() throws TransportException, MalformedDataException {
        try {
            // readSize rejects a negative length before the array is allocated. If the stream then
            // ends early, readFully's EOFException becomes a TransportException.
            byte[] bytes = new byte[readSize()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public ListHeader readListBegin() throws TransportException, MalformedDataException {
        try {
            byte elemType = in.readByte();
            // The element type is read before the size, in the same order writeListBegin writes
            // them.
            return new ListHeader(elemType, readSize());
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void readListEnd() {
    }

    @Override
    public MapHeader readMapBegin() throws TransportException, MalformedDataException {
        try {
            byte keyType = in.readByte();
            byte valueType = in.readByte();
            // The key type, value type and size are read in the order writeMapBegin writes them.
            return new MapHeader(keyType, valueType, readSize());
        } catch (IOException e) {
            throw new TransportException(e);
        }
    }

    @Override
    public void readMapEnd() {
    }

    /**
     * Shared by strings, lists and maps. Writers only emit Java sizes, which are never negative,
     * so a negative value marks damaged input. It is rejected as MalformedDataException, rather
     * than failing as a negative array size or as a list loop that silently runs zero times.
     */
    private int readSize() throws IOException, MalformedDataException {
        int size = in.readInt();
        if (size < 0) {
            throw new MalformedDataException("negative size " + size);
        }
        return size;
    }
}

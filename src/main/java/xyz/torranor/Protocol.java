/*
 * Declares the writer and reader pair that ProtocolStruct implementations drive. A write brackets
 * the struct with writeStructBegin and writeStructEnd and each field with writeFieldBegin and
 * writeFieldEnd. It closes the run of fields with writeFieldStop before writeStructEnd. Reading
 * mirrors this: readStructBegin, then readFieldBegin until a STOP type, reading or skipping each
 * value and calling readFieldEnd, then readStructEnd. Lists and maps wrap their Begin and End
 * calls around exactly the number of elements their header gives.
 */
package xyz.torranor;

/**
 * The tagged binary protocol the structs write and read. Type codes: 0 stop, 2 bool, 4 double,
 * 8 i32, 10 i64, 11 string, 12 struct, 13 map, 15 list. A struct is a run of fields, each a header
 * (type and id) and its value, closed by a stop marker.
 */
public interface Protocol {
    byte STOP = 0;
    byte BOOL = 2;
    byte DOUBLE = 4;
    byte I32 = 8;
    byte I64 = 10;
    byte STRING = 11;
    byte STRUCT = 12;
    byte MAP = 13;
    byte LIST = 15;

    void writeStructBegin(StructDesc desc) throws TransportException;

    void writeStructEnd() throws TransportException;

    /**
     * The header takes its type and id from the LazyString descriptor and not from the value call
     * that follows, so the two must agree.
     */
    void writeFieldBegin(LazyString field) throws TransportException;

    void writeFieldEnd() throws TransportException;

    void writeFieldStop() throws TransportException;

    void writeBool(boolean value) throws TransportException;

    void writeI32(int value) throws TransportException;

    void writeI64(long value) throws TransportException;

    void writeDouble(double value) throws TransportException;

    void writeString(String value) throws TransportException;

    void writeListBegin(ListHeader header) throws TransportException;

    void writeListEnd() throws TransportException;

    void writeMapBegin(MapHeader header) throws TransportException;

    void writeMapEnd() throws TransportException;

    /**
     * Read methods throw MalformedDataException for input that breaks the format, such as the
     * unknown type code rejected in ProtocolUtil.skip.
     */
    void readStructBegin() throws TransportException, MalformedDataException;

    void readStructEnd() throws TransportException, MalformedDataException;

    /** The next field's header, without a name; its type is STOP after the last field. */
    LazyString readFieldBegin() throws TransportException, MalformedDataException;

    void readFieldEnd() throws TransportException, MalformedDataException;

    boolean readBool() throws TransportException, MalformedDataException;

    int readI32() throws TransportException, MalformedDataException;

    long readI64() throws TransportException, MalformedDataException;

    double readDouble() throws TransportException, MalformedDataException;

    String readString() throws TransportException, MalformedDataException;

    ListHeader readListBegin() throws TransportException, MalformedDataException;

    void readListEnd() throws TransportException, MalformedDataException;

    MapHeader readMapBegin() throws TransportException, MalformedDataException;

    void readMapEnd() throws TransportException, MalformedDataException;
}

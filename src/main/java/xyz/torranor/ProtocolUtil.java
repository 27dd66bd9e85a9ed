/*
 * Gives the structs shared pieces. skip discards any value, so read loops can step over unknown or
 * mistyped fields. Four helpers handle a struct's string fields as two parallel arrays,
 * descriptors and values, matched by index. Binary and JSON writing both leave out null entries,
 * and binary and JSON reading fill only the entries present, so a null survives a round trip as an
 * absent field.
 */
package xyz.torranor;

import org.json.JSONException;
import org.json.JSONObject;

/** Helpers for the structs' binary and JSON forms. */
public final class ProtocolUtil {

    private ProtocolUtil() {
    }

    /**
     * Reads and drops one value of the given type, containers and structs with all they hold, so
     * the stream stays aligned on what follows.
     */
    public static void skip(Protocol prot, byte type) throws TransportException, MalformedDataException {
        switch (type) {
            case Protocol.BOOL:
                prot.readBool();
                break;
            case Protocol.DOUBLE:
                prot.readDouble();
                break;
            case Protocol.I32:
                prot.readI32();
                break;
            case Protocol.I64:
                prot.readI64();
                break;
            case Protocol.STRING:
                prot.readString();
                break;
            case Protocol.STRUCT:
                prot.readStructBegin();
                while (true) {
                    LazyString field = prot.readFieldBegin();
                    // A STOP header ends the nested struct without a readFieldEnd, the same way
                    // the struct readers end their loops.
                    if (field.type == Protocol.STOP) {
                        break;
                    }
                    skip(prot, field.type);
                    prot.readFieldEnd();
                }
                prot.readStructEnd();
                break;
            case Protocol.MAP:
                MapHeader map = prot.readMapBegin();
                // Each map entry is a key, then a value. A map of size 2 from string to i32 reads
                // string, i32, string, i32, and a size of zero or below reads nothing.
                for (int i = 0; i < map.size; i++) {
                    skip(prot, map.keyType);
                    skip(prot, map.valueType);
                }
                prot.readMapEnd();
                break;
            case Protocol.LIST:
                ListHeader list = prot.readListBegin();
                for (int i = 0; i < list.size; i++) {
                    skip(prot, list.elemType);
                }
                prot.readListEnd();
                break;
            // Any other code, STOP included, throws, since the extent of the value is unknown.
            default:
                throw new MalformedDataException("unknown type " + type);
        }
    }

    /** Writes each non-null value as a string field under the descriptor at its index. */
    public static void writeStrings(Protocol out, LazyString[] fields, String[] values) throws TransportException {
        // values must be at least as long as fields; a shorter values array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                out.writeFieldBegin(fields[i]);
                out.writeString(values[i]);
                out.writeFieldEnd();
            }
        }
    }

    /**
     * Reads the value of a string field whose id is one of the descriptors' into its index; false,
     * with nothing read, for any other id or type.
     */
    public static boolean readString(Protocol in, LazyString header, LazyString[] fields, String[] values)
            throws TransportException, MalformedDataException {
        for (int i = 0; i < fields.length; i++) {
            // The type check sits inside the loop, so a matching id with a non-string type falls
            // through every entry and returns false, leaving the caller to skip the value.
            if (fields[i].id == header.id && header.type == Protocol.STRING) {
                values[i] = in.readString();
                return true;
            }
        }
        return false;
    }

    /** Takes the strings present in the JSON; absent keys keep their values. */
    public static void stringsFromJson(JSONObject json, LazyString[] fields, String[] values) {
        for (int i = 0; i < fields.length; i++) {
            if (json.has(fields[i].getDecryptedText())) {
                values[i] = json.optString(fields[i].getDecryptedText());
            }
        }
    }

    /** Puts each non-null value under its descriptor's JSON key. */
    public static void stringsToJson(JSONObject json, LazyString[] fields, String[] values) throws JSONException {
        for (int i = 0; i < fields.length; i++) {
            if (values[i] != null) {
                json.put(fields[i].getDecryptedText(), values[i]);
            }
        }
    }
}

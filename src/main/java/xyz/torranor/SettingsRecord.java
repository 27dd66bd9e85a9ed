/*
 * Holds one settings struct and moves it between the binary protocol and JSON in a single field
 * order: enabled, then five strings kept in one array parallel to STRING_FIELDS, then active.
 * enabled is always written and each string only when non-null. active is written only when read
 * or fromJson set activePresent, so a record never filled writes just enabled and the stop marker.
 * Equality compares all of these, and the string accessors index the array by position.
 */
package xyz.torranor;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * AdBridge's init JSON: enabled (id 1, true when absent), then the strings title, description,
 * path (the mediation config's URL), token and name (the channel) (ids 2 to 6), and active (id 7),
 * which counts only when present.
 */
public class SettingsRecord implements ProtocolStruct {
    /**
     * The descriptor name is empty, and it is passed only to writeStructBegin.
     */
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    public static final LazyString ENABLED_FIELD = new LazyString("enabled", Protocol.BOOL, (short) 1, null);
    private static final LazyString[] STRING_FIELDS = {
            new LazyString("title", Protocol.STRING, (short) 2, null),
            new LazyString("description", Protocol.STRING, (short) 3, null),
            new LazyString("path", Protocol.STRING, (short) 4, null),
            new LazyString("token", Protocol.STRING, (short) 5, null),
            new LazyString("name", Protocol.STRING, (short) 6, null)};
    public static final LazyString ACTIVE_FIELD = new LazyString("active", Protocol.BOOL, (short) 7, null);

    /**
     * Starts true, so a record read from input without enabled stays enabled.
     */
    private boolean enabled = true;
    /** Indexed like STRING_FIELDS. */
    private final String[] strings = new String[STRING_FIELDS.length];
    private boolean active;
    /**
     * Tells an explicit false apart from an absent active. It is only ever set to true, so once
     * present, active stays present across later merges.
     */
    private boolean activePresent;

    @Override
    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin(STRUCT_DESC);
        out.writeFieldBegin(ENABLED_FIELD);
        out.writeBool(enabled);
        out.writeFieldEnd();
        ProtocolUtil.writeStrings(out, STRING_FIELDS, strings);
        if (activePresent) {
            out.writeFieldBegin(ACTIVE_FIELD);
            out.writeBool(active);
            out.writeFieldEnd();
        }
        out.writeFieldStop();
        out.writeStructEnd();
    }

    @Override
    public void read(Protocol in) throws ProtocolException {
        in.readStructBegin();
        while (true) {
            LazyString field = in.readFieldBegin();
            if (field.type == Protocol.STOP) {
                break;
            }
            // Unknown ids and known ids with another type are skipped.
            if (field.id == ENABLED_FIELD.id && field.type == Protocol.BOOL) {
                enabled = in.readBool();
            } else if (field.id == ACTIVE_FIELD.id && field.type == Protocol.BOOL) {
                active = in.readBool();
                activePresent = true;
            } else if (!ProtocolUtil.readString(in, field, STRING_FIELDS, strings)) {
                ProtocolUtil.skip(in, field.type);
            }
            in.readFieldEnd();
        }
        in.readStructEnd();
    }

    @Override
    public void fromJson(JSONObject json) throws ProtocolException {
        try {
            // optBoolean returns false for a value that is neither a boolean nor boolean text, so
            // a present but unparsable enabled turns the record off.
            if (json.has(ENABLED_FIELD.getDecryptedText())) {
                enabled = json.optBoolean(ENABLED_FIELD.getDecryptedText());
            }
            ProtocolUtil.stringsFromJson(json, STRING_FIELDS, strings);
            if (json.has(ACTIVE_FIELD.getDecryptedText())) {
                active = json.optBoolean(ACTIVE_FIELD.getDecryptedText());
                activePresent = true;
            }
        } catch (Exception e) {
            // Any runtime fault while reading the JSON is wrapped, so callers see only
            // ProtocolException.
            throw new ProtocolException(e);
        }
    }

    @Override
    public void toJson(JSONObject json) throws ProtocolException {
        try {
            json.put(ENABLED_FIELD.getDecryptedText(), enabled);
            ProtocolUtil.stringsToJson(json, STRING_FIELDS, strings);
            if (activePresent) {
                json.put(ACTIVE_FIELD.getDecryptedText(), active);
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    public boolean isEqualTo(SettingsRecord other) {
        // Arrays.equals treats two nulls at the same index as equal, so records missing the same
        // strings still match.
        return other != null && enabled == other.enabled && Arrays.equals(strings, other.strings)
                && activePresent == other.activePresent && active == other.active;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SettingsRecord && isEqualTo((SettingsRecord) other);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with isEqualTo, as in the other structs.
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        // Indexes 0 to 4 follow STRING_FIELDS order: title, description, path, token, name.
        // Reordering that array shifts every getter.
        return strings[0];
    }

    public String getDescription() {
        return strings[1];
    }

    public String getPath() {
        return strings[2];
    }

    public boolean hasToken() {
        return strings[3] != null;
    }

    public String getToken() {
        return strings[3];
    }

    public boolean hasName() {
        return strings[4] != null;
    }

    public String getName() {
        return strings[4];
    }

    public boolean isActivePresent() {
        return activePresent;
    }

    public boolean isActive() {
        return active;
    }
}

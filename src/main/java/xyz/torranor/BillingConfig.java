/*
 * Holds a billing config made of two optional strings and an enabled flag that defaults to true,
 * and moves it to and from JSON and a field-tagged protocol. Each field is described by one
 * LazyString constant that carries its key text, a type code and a field id. JSON uses the key
 * text, and the protocol uses the id and type. Null strings are left out on output, while enabled
 * is always written. Equality compares all three fields and treats a null string as unset.
 */
package xyz.torranor;

import org.json.JSONObject;

public class BillingConfig implements ProtocolStruct {
    /**
     * Passed to writeStructBegin; readStructBegin does not check it.
     */
    private static final StructDesc STRUCT_DESC = new StructDesc("");

    /**
     * Type 11 with id 1 matches the read case that accepts id 1 only as type 11 and reads it with
     * readString; the second field has the same type under id 2.
     */
    public static final LazyString FIRST_FIELD = new LazyString("8361839244E79AB19A2B035CA67FA2A9", (byte) 11, (short) 1, KeyCipher.getInstance());
    public static final LazyString SECOND_FIELD = new LazyString("ED9E28984C3C9328B64905F74A022894", (byte) 11, (short) 2, KeyCipher.getInstance());
    /**
     * Type 2 with id 10 is read with readBool and written with writeBool, so the type code here
     * must stay in step with both methods.
     */
    public static final LazyString ENABLED_FIELD = new LazyString("960593A1F8DA120F275420F9B3E0615C", (byte) 2, (short) 10, KeyCipher.getInstance());

    private String firstValue;
    private String secondValue;
    /**
     * Slot 0 records that enabled was supplied by fromJson or read; a default-constructed object
     * leaves it false.
     */
    private boolean[] presenceFlags = new boolean[1];
    /**
     * Defaults to true, so input that lacks the flag leaves billing on; BillingManager.init builds
     * its client only when isEnabled is true.
     */
    private boolean enabled = true;

    @Override
    public void toJson(JSONObject jsonObject) throws StructProtocolException {
        checkInitialized();
        try {
            if (this.firstValue != null) {
                jsonObject.put(FIRST_FIELD.getDecryptedText(), this.firstValue);
            }
            if (this.secondValue != null) {
                jsonObject.put(SECOND_FIELD.getDecryptedText(), this.secondValue);
            }
            // Written even when it still holds the default, so a JSON round trip always carries
            // the flag.
            jsonObject.put(ENABLED_FIELD.getDecryptedText(), enabled);
        } catch (Exception e) {
            throw new StructProtocolException(e);
        }
    }

    @Override
    public void write(Protocol protocol) throws StructProtocolException {
        checkInitialized();
        protocol.writeStructBegin(STRUCT_DESC);

        if (firstValue != null) {
            protocol.writeFieldBegin(FIRST_FIELD);
            protocol.writeString(firstValue);
            protocol.writeFieldEnd();
        }

        if (secondValue != null) {
            protocol.writeFieldBegin(SECOND_FIELD);
            protocol.writeString(secondValue);
            protocol.writeFieldEnd();
        }

        protocol.writeFieldBegin(ENABLED_FIELD);
        protocol.writeBool(enabled);
        protocol.writeFieldEnd();

        // The stop marker is read back as a field of type 0, and read uses it to leave its loop.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public boolean hasSecondValue() {
        return secondValue != null;
    }

    @Override
    public void fromJson(JSONObject jsonObject) throws StructProtocolException {
        checkInitialized();
        try {
            // A missing key leaves the current value as it was, so fromJson merges onto existing
            // state rather than resetting it.
            if (jsonObject.has(FIRST_FIELD.getDecryptedText())) {
                firstValue = jsonObject.optString(FIRST_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SECOND_FIELD.getDecryptedText())) {
                secondValue = jsonObject.optString(SECOND_FIELD.getDecryptedText());
            }
            if (jsonObject.has(ENABLED_FIELD.getDecryptedText())) {
                // optBoolean yields false when the value can't be read as a boolean, so a
                // malformed flag turns billing off rather than failing.
                enabled = jsonObject.optBoolean(ENABLED_FIELD.getDecryptedText());
                setEnabledPresent(true);
            }
        } catch (Exception e) {
            throw new StructProtocolException(e);
        }
    }

    @Override
    public void read(Protocol protocol) throws StructProtocolException {
        protocol.readStructBegin();
        while (true) {
            LazyString field = protocol.readFieldBegin();
            // Type 0 is the stop marker that write emits through writeFieldStop.
            if (field.type == 0) {
                break;
            }
            // Dispatches on the field id. Unknown ids, and known ids with an unexpected
            // type, are skipped so they do not abort the read.
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        firstValue = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        secondValue = protocol.readString();
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 10:
                    if (field.type == 2) {
                        enabled = protocol.readBool();
                        setEnabledPresent(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // Runs after every field, including skipped ones, so the protocol stays paired with
            // each readFieldBegin.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        checkInitialized();
    }

    // Records whether the enabled field has been set.
    public void setEnabledPresent(boolean present) {
        presenceFlags[0] = present;
    }

    public boolean hasFirstValue() {
        return firstValue != null;
    }

    public boolean isSameAs(BillingConfig other) {
        if (other == null) {
            return false;
        } else {
            boolean thisHasFirstValue = hasFirstValue();
            boolean otherHasFirstValue = other.hasFirstValue();
            // When both first values are null the check passes. When only one is null the objects
            // differ, for example null versus "x" returns false.
            if (thisHasFirstValue || otherHasFirstValue) {
                if (thisHasFirstValue && otherHasFirstValue) {
                    if (!firstValue.equals(other.firstValue)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            boolean thisHasSecondValue = hasSecondValue();
            boolean otherHasSecondValue = other.hasSecondValue();
            if (thisHasSecondValue || otherHasSecondValue) {
                if (thisHasSecondValue && otherHasSecondValue) {
                    if (!secondValue.equals(other.secondValue)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return enabled == other.enabled;
        }
    }

    public void checkInitialized() {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BillingConfig && isSameAs((BillingConfig) o);
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which stays consistent with equals because equal configs
        // always share a hash.
        return 0;
    }

    public boolean isEnabled() {
        return enabled;
    }
}

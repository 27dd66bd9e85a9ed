/*
 * Holds a key and value entry with four long fields (startTime, endTime, createTime and
 * updateTime) and converts it to and from a Protocol stream and a JSONObject, with field-wise
 * comparison in matches. key and value may be null and are left out of output when they are. The
 * four longs are always written and default to 0. presenceFlags tracks which longs were assigned
 * through the six-argument constructor, a setter, read or fromJson.
 */
package xyz.torranor;

import org.json.JSONObject;

public class Record2 implements ProtocolStruct {

    /**
     * Descriptor with an empty name, passed to writeStructBegin on every write.
     */
    private final static StructDesc STRUCT_DESC = new StructDesc("");

    /**
     * Only null counts as absent, so an empty string value is present for matches.
     */
    public boolean hasValue() {
        return value != null;
    }

    /**
     * Field id 1 with string type code 11; value uses id 2 with the same code.
     */
    public final static LazyString KEY_FIELD = new LazyString("8F8FE103D2DA57DAF63CFD0CE85AA8F6", (byte) 11, (short) 1, CryptoContext.getInstance());
    private String key;

    /**
     * Stores the time and sets slot 3 of presenceFlags.
     */
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        markUpdateTimeSet(true);
    }

    public final static LazyString VALUE_FIELD = new LazyString("487B307E241D8A19075863E4F0D7020B", (byte) 11, (short) 2, CryptoContext.getInstance());
    private String value;

    public boolean hasKey() {
        return key != null;
    }

    /**
     * Field id 3 with type code 10; the four time fields take ids 3 to 6 and are all read with
     * readI64.
     */
    public final static LazyString START_TIME_FIELD = new LazyString("83DE4243F33AD9D4E776ADEDD5E19412", (byte) 10, (short) 3, CryptoContext.getInstance());
    private long startTime;

    public final static LazyString END_TIME_FIELD = new LazyString("EA2F65EC78F86E5DA9C76D21F10904C1", (byte) 10, (short) 4, CryptoContext.getInstance());
    private long endTime;

    public final static LazyString CREATE_TIME_FIELD = new LazyString("A1CB7B69C4B5644AB64D3A1506C6E2C9", (byte) 10, (short) 5, CryptoContext.getInstance());
    private long createTime;

    public final static LazyString UPDATE_TIME_FIELD = new LazyString("8324D5E0B39FC0E7BF49BCB7390C321A", (byte) 10, (short) 6, CryptoContext.getInstance());
    private long updateTime;

    /**
     * Slot 0 is startTime, 1 endTime, 2 createTime and 3 updateTime; all start false until the
     * matching mark method runs.
     */
    private boolean[] presenceFlags = new boolean[4];

    /**
     * Leaves key and value null, every long at 0 and every flag false.
     */
    public Record2() {
    }

    /**
     * Sets all six fields and marks all four flags. A record built here therefore differs in its
     * flags from a default one even when every long passed is 0. Parameters map to fields by
     * position.
     */
    public Record2(String key, String value, long start_time, long end_time,
                   long create_time, long update_time) {
        this();
        this.key = key;
        this.value = value;
        this.startTime = start_time;
        markStartTimeSet(true);
        this.endTime = end_time;
        markEndTimeSet(true);
        this.createTime = create_time;
        markCreateTimeSet(true);
        this.updateTime = update_time;
        markUpdateTimeSet(true);
    }

    /**
     * Writes this struct to the given protocol
     *
     * @param protocol Protocol for data transmission
     * @throws ProtocolException Exception thrown while protocol failure
     */
    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // key and value are skipped when null, and the four longs are always written in id order 3
        // to 6.
        prepare();
        protocol.writeStructBegin(Record2.STRUCT_DESC);
        if (null != this.key) {
            protocol.writeFieldBegin(KEY_FIELD);
            protocol.writeString(this.key);
            protocol.writeFieldEnd();
        }
        if (null != this.value) {
            protocol.writeFieldBegin(VALUE_FIELD);
            protocol.writeString(this.value);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(START_TIME_FIELD);
        protocol.writeI64(this.startTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(END_TIME_FIELD);
        protocol.writeI64(this.endTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(CREATE_TIME_FIELD);
        protocol.writeI64(this.createTime);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(UPDATE_TIME_FIELD);
        protocol.writeI64(this.updateTime);
        protocol.writeFieldEnd();
        // Ends the field list before the struct frame closes; read stops at a field of type 0.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    /**
     * Transfer data to json format
     *
     * @param json Parameter obj to store json data
     * @throws ProtocolException Exception thrown while error occur during protocol
     *                           transmission
     */
    @Override
    public void toJson(JSONObject json) throws ProtocolException {
        // Always emits the four time keys. key and value appear only when they are non-null.
        prepare();
        try {
            if (null != key) {
                String value = key;
                json.put(KEY_FIELD.getDecryptedText(), value);
            }
            if (null != value) {
                // Here value refers to the field, because the local named value above is scoped to
                // the key branch.
                json.put(VALUE_FIELD.getDecryptedText(), this.value);
            }
            Long startTimeValue = startTime;
            json.put(START_TIME_FIELD.getDecryptedText(), startTimeValue);
            Long endTimeValue = endTime;
            json.put(END_TIME_FIELD.getDecryptedText(), endTimeValue);
            Long createTimeValue = createTime;
            json.put(CREATE_TIME_FIELD.getDecryptedText(), createTimeValue);
            Long updateTimeValue = updateTime;
            json.put(UPDATE_TIME_FIELD.getDecryptedText(), updateTimeValue);
        } catch (Exception e) {
            // Wraps any failure from decrypting a key or from JSONObject.put; keys already written
            // stay in json.
            throw new ProtocolException(e);
        }
    }

    /**
     * Get data from json to assign fields of current entity
     *
     * @param json Parameter obj containing json data
     * @throws ProtocolException Exception thrown while error occur during protocol
     *                           transmission
     */
    @Override
    public void fromJson(JSONObject json) throws ProtocolException {
        // Keys absent from json leave their fields unchanged. Each time key that is present sets
        // its flag even when optLong falls back to 0 for a non-numeric value.
        prepare();
        try {
            if (json.has(KEY_FIELD.getDecryptedText())) {
                this.key = json.optString(KEY_FIELD.getDecryptedText());
            }
            if (json.has(VALUE_FIELD.getDecryptedText())) {
                this.value = json.optString(VALUE_FIELD.getDecryptedText());
            }
            if (json.has(START_TIME_FIELD.getDecryptedText())) {
                this.startTime = json.optLong(START_TIME_FIELD.getDecryptedText());
                markStartTimeSet(true);
            }
            if (json.has(END_TIME_FIELD.getDecryptedText())) {
                this.endTime = json.optLong(END_TIME_FIELD.getDecryptedText());
                markEndTimeSet(true);
            }
            if (json.has(CREATE_TIME_FIELD.getDecryptedText())) {
                this.createTime = json.optLong(CREATE_TIME_FIELD.getDecryptedText());
                markCreateTimeSet(true);
            }
            if (json.has(UPDATE_TIME_FIELD.getDecryptedText())) {
                this.updateTime = json.optLong(UPDATE_TIME_FIELD.getDecryptedText());
                markUpdateTimeSet(true);
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Hook called before writing and after reading; does nothing
     */
    public void prepare() {
    }

    /**
     * The parameter is named value, so value.value is the other record's text and this.value is
     * this record's. key and value follow the null-aware rule, and the longs are compared with ==
     * regardless of presenceFlags.
     */
    public boolean matches(Record2 value) {
        if (value == null)
            return false;
        boolean this_present_key = hasKey();
        boolean that_present_key = value.hasKey();
        if (this_present_key || that_present_key) {
            if (!(this_present_key && that_present_key))
                return false;
            if (!this.key.equals(value.key))
                return false;
        }
        boolean this_present_value = hasValue();
        boolean that_present_value = value.hasValue();
        if (this_present_value || that_present_value) {
            if (!(this_present_value && that_present_value))
                return false;
            if (!this.value.equals(value.value))
                return false;
        }
        if (!(this.startTime == value.startTime))
            return false;
        if (!(this.endTime == value.endTime))
            return false;
        if (!(this.createTime == value.createTime))
            return false;
        if (!(this.updateTime == value.updateTime))
            return false;
        return true;
    }

    /**
     * Reads this struct from the given protocol
     *
     * @param protocol Parameter obj for transmitting data between peers
     * @throws ProtocolException Exception thrown while error occur during protocol
     *                           transmission
     */
    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // Dispatches on ids 1 to 6. A wrong type code for a known id, or any other id, is skipped
        // with ProtocolUtil.skip, and the field and its flag keep their prior state.
        protocol.readStructBegin();
        for (; ; ) {
            LazyString field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        key = protocol.readString(); // Val: key
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        value = protocol.readString(); // Val: value
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 10) {
                        // The flag is set only after readI64 succeeds for this id.
                        startTime = protocol.readI64(); // Val: start_time
                        markStartTimeSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 10) {
                        endTime = protocol.readI64(); // Val: end_time
                        markEndTimeSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 10) {
                        createTime = protocol.readI64(); // Val: create_time
                        markCreateTimeSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 10) {
                        updateTime = protocol.readI64(); // Val: update_time
                        markUpdateTimeSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
            }
            // Called for every field, including skipped ones, to close what readFieldBegin opened.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // prepare runs after reading, whereas the other conversions call it first.
        prepare();
    }

    /**
     * Writes slot 0; passing false clears the flag and leaves startTime as it is.
     */
    public void markStartTimeSet(boolean value) {
        presenceFlags[0] = value;
    }

    public void markEndTimeSet(boolean value) {
        presenceFlags[1] = value;
    }

    /**
     * Stores the value and marks slot 1 of presenceFlags.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
        markEndTimeSet(true);
    }

    /**
     * Record2 instances, including subclasses, are compared through matches; null and other types
     * are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if ((o instanceof Record2))
            return matches((Record2) o);
        return false;
    }

    /**
     * A constant 0 is consistent with equals for any records, so every instance hashes to the same
     * bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Writes slot 2, the slot for createTime.
     */
    public void markCreateTimeSet(boolean value) {
        presenceFlags[2] = value;
    }

    /**
     * Writes slot 3, the slot for updateTime.
     */
    public void markUpdateTimeSet(boolean value) {
        presenceFlags[3] = value;
    }
}

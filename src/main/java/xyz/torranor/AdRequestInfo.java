/*
 * Carries four request fields: two identifier strings, a 64-bit timestamp and an extra string. It
 * moves them between JSON and a field-tagged binary Protocol stream. The LazyString descriptors
 * give each field a JSON key, a type byte and a binary id from 1 to 4, and fromJson/toJson and
 * read/write handle the fields in that order. String fields are optional and are emitted only when
 * non-null, while the timestamp is always emitted and defaults to 0. AdResponseInfo nests this
 * class as one of its fields.
 */
package xyz.torranor;

import org.json.JSONObject;

public class AdRequestInfo implements ProtocolStruct {
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    /**
     * getDecryptedText() supplies the JSON key; the short is the binary field id.
     */
    public static final LazyString APP_ID_FIELD = new LazyString("CD3C1A3200CDC236A1B7B90DABE4E630",
            (byte) (11), (short) 1, CipherConfig.getInstance());
    public static final LazyString USER_ID_FIELD = new LazyString("64944DF7D653AA331F0FB222571AFDEC",
            (byte) (11), (short) 2, CipherConfig.getInstance());
    /**
     * Type 10 pairs with readI64/writeI64; the other three descriptors use type 11 with
     * readString/writeString.
     */
    public static final LazyString TIMESTAMP_FIELD = new LazyString("795807AC3275DD779C795C833431E630",
            (byte) (10), (short) 3, CipherConfig.getInstance());
    public static final LazyString EXTRA_FIELD = new LazyString("CBE9C4C9EB385E42E8308B81181C5F3E",
            (byte) (11), (short) 4, CipherConfig.getInstance());

    /**
     * Slot 0 is raised when a timestamp arrives through fromJson or read; otherwise a timestamp of
     * 0 from input and the unset default look the same.
     */
    private boolean[] setFlags = new boolean[1];

    private String appId;
    private String userId;
    /**
     * A primitive starting at 0, so it has no has-check and takes part in no null tests.
     */
    private long timestamp;
    private String extra;


    public AdRequestInfo() {
    }

    public void validate() {
    }

    /**
     * Each string field is compared only when either side has it, and a present-versus-null
     * mismatch returns false. The timestamp is compared directly, so different timestamps make two
     * instances unequal even when all strings match.
     */
    public boolean equalsTo(AdRequestInfo other) {
        if (other == null) {
            return false;
        }
        boolean thisIsSet = this.hasAppId();
        boolean otherIsSet = other.hasAppId();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.appId.equals(other.appId)) {
                return false;
            }
        }
        thisIsSet = this.hasUserId();
        otherIsSet = other.hasUserId();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.userId.equals(other.userId)) {
                return false;
            }
        }
        if (this.timestamp != other.timestamp) {
            return false;
        }
        thisIsSet = this.hasExtra();
        otherIsSet = other.hasExtra();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.extra.equals(other.extra)) {
                return false;
            }
        }
        return true;
    }

    public void setTimestampSet(boolean value) {
        setFlags[0] = value;
    }

    public boolean hasAppId() {
        return appId != null;
    }

    public boolean hasUserId() {
        return userId != null;
    }

    public boolean hasExtra() {
        return extra != null;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (otherObject instanceof AdRequestInfo) {
            return equalsTo((AdRequestInfo) otherObject);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant 0 keeps hashCode consistent with equals for any field values.
        return 0;
    }

    @Override
    public void fromJson(JSONObject jsonValue) throws ProtocolException {
        validate();
        try {
            // Absent keys leave the current value, so calling fromJson on a filled object merges
            // the input into it.
            if (jsonValue.has(APP_ID_FIELD.getDecryptedText())) {
                this.appId = jsonValue.optString(APP_ID_FIELD.getDecryptedText());
            }
            if (jsonValue.has(USER_ID_FIELD.getDecryptedText())) {
                this.userId = jsonValue.optString(USER_ID_FIELD.getDecryptedText());
            }
            if (jsonValue.has(TIMESTAMP_FIELD.getDecryptedText())) {
                // org.json's optLong gives 0 for a value that cannot be read as a number, and the
                // flag is still raised because only the key's presence is checked.
                this.timestamp = jsonValue.optLong(TIMESTAMP_FIELD.getDecryptedText());
                this.setTimestampSet(true);
            }
            if (jsonValue.has(EXTRA_FIELD.getDecryptedText())) {
                this.extra = jsonValue.optString(EXTRA_FIELD.getDecryptedText());
            }
        } catch (Exception e) {
            // JSON errors are wrapped as ProtocolException.
            throw new ProtocolException(e);
        }
    }

    @Override
    public void toJson(JSONObject jsonValue) throws ProtocolException {
        validate();
        try {
            if (this.appId != null) {
                jsonValue.put(APP_ID_FIELD.getDecryptedText(), this.appId);
            }
            if (this.userId != null) {
                jsonValue.put(USER_ID_FIELD.getDecryptedText(), this.userId);
            }
            // Written even when never set, so a round trip always yields this key with at least 0.
            jsonValue.put(TIMESTAMP_FIELD.getDecryptedText(), this.timestamp);
            if (this.extra != null) {
                jsonValue.put(EXTRA_FIELD.getDecryptedText(), this.extra);
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        while (true) {
            LazyString fieldDesc = iprot.readFieldBegin();
            // Type 0 is the stop marker that write() emits last.
            if (fieldDesc.type == 0) {
                break;
            }
            // Ids 1 to 4 match the descriptors; a known id with an unexpected type, or an unknown
            // id, is skipped and the field keeps its prior value.
            switch (fieldDesc.id) {
                case (1):
                    if (fieldDesc.type == (byte) (11)) {
                        this.appId = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (2):
                    if (fieldDesc.type == (byte) (11)) {
                        this.userId = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (3):
                    if (fieldDesc.type == (byte) (10)) {
                        this.timestamp = iprot.readI64();
                        setTimestampSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (4):
                    if (fieldDesc.type == (byte) (11)) {
                        this.extra = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(iprot, fieldDesc.type);
                    break;
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        validate();
        // Fields go out in id order 1, 2, 3, 4, followed by the stop marker.
        oprot.writeStructBegin(STRUCT_DESC);
        if (this.appId != null) {
            oprot.writeFieldBegin(APP_ID_FIELD);
            oprot.writeString(this.appId);
            oprot.writeFieldEnd();
        }
        if (this.userId != null) {
            oprot.writeFieldBegin(USER_ID_FIELD);
            oprot.writeString(this.userId);
            oprot.writeFieldEnd();
        }
        // The timestamp has no null check, mirroring toJson.
        oprot.writeFieldBegin(TIMESTAMP_FIELD);
        oprot.writeI64(this.timestamp);
        oprot.writeFieldEnd();
        if (this.extra != null) {
            oprot.writeFieldBegin(EXTRA_FIELD);
            oprot.writeString(this.extra);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public String getExtra() {
        return extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppId() {
        return appId;
    }
}

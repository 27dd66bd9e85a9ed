/*
 * Holds a response record of three optional strings and an optional nested AdRequestInfo. It
 * converts the record to and from JSON and a field-tagged binary Protocol stream. Every conversion
 * hands the nested record to the AdRequestInfo method of the same kind, so JSON output nests an
 * object and binary output nests a struct. All four fields are references: null ones are omitted
 * on output and absent ones keep their current value on input. Nothing is emitted unconditionally,
 * so an empty instance writes only the stop marker or an empty JSON object.
 */
package xyz.torranor;

import org.json.JSONObject;

public class AdResponseInfo implements ProtocolStruct {
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    public static final LazyString APP_ID_FIELD = new LazyString("EB201B40A4BE00E136DDE6BED6594D1A",
            (byte) (11), (short) 1, CipherConfig.getInstance());
    public static final LazyString USER_ID_FIELD = new LazyString("B9C05FE9C422D161A9CE845F03896FD6",
            (byte) (11), (short) 2, CipherConfig.getInstance());
    public static final LazyString TOKEN_FIELD = new LazyString("BC871BDA32CED9C8B7ED7421001081A8",
            (byte) (11), (short) 3, CipherConfig.getInstance());
    /**
     * Type 12 marks a nested struct, and id 10 leaves a gap after string ids 1 to 3; read()
     * dispatches on these same values.
     */
    public static final LazyString INFO_FIELD = new LazyString("64944DF7D653AA331F0FB222571AFDEC",
            (byte) (12), (short) (10), CipherConfig.getInstance());

    private String userId;
    private AdRequestInfo info;
    private String appId;
    private String token;

    /**
     * Leaves every field null, so all four has-methods are false on a new instance.
     */
    public AdResponseInfo() {
    }

    public void validate() {
    }

    /**
     * Compares app id, user id, token and then the nested record, each only when one side has it;
     * the nested record goes through AdRequestInfo.equalsTo, which also compares its timestamp.
     */
    public boolean equalsTo(AdResponseInfo other) {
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
        thisIsSet = this.hasToken();
        otherIsSet = other.hasToken();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.token.equals(other.token)) {
                return false;
            }
        }
        thisIsSet = this.hasInfo();
        otherIsSet = other.hasInfo();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.info.equalsTo(other.info)) {
                return false;
            }
        }
        return true;
    }

    public boolean hasAppId() {
        return appId != null;
    }

    public boolean hasUserId() {
        return userId != null;
    }

    public boolean hasToken() {
        return token != null;
    }

    public boolean hasInfo() {
        return info != null;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (otherObject instanceof AdResponseInfo) {
            return equalsTo((AdResponseInfo) otherObject);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A constant 0 keeps hashCode consistent with equals.
        return 0;
    }

    @Override
    public void fromJson(JSONObject jsonValue) throws ProtocolException {
        validate();
        try {
            if (jsonValue.has(APP_ID_FIELD.getDecryptedText())) {
                this.appId = jsonValue.optString(APP_ID_FIELD.getDecryptedText());
            }
            if (jsonValue.has(USER_ID_FIELD.getDecryptedText())) {
                this.userId = jsonValue.optString(USER_ID_FIELD.getDecryptedText());
            }
            if (jsonValue.has(TOKEN_FIELD.getDecryptedText())) {
                this.token = jsonValue.optString(TOKEN_FIELD.getDecryptedText());
            }
            if (jsonValue.has(INFO_FIELD.getDecryptedText())) {
                // A new AdRequestInfo replaces the previous one, so nested fields are not merged
                // with the old record.
                this.info = new AdRequestInfo();
                // optJSONObject returns null for a non-object value; AdRequestInfo.fromJson then
                // fails on jsonValue.has and throws a ProtocolException, which this catch wraps
                // again.
                JSONObject recordJson = jsonValue.optJSONObject(INFO_FIELD.getDecryptedText());
                this.info.fromJson(recordJson);
            }
        } catch (Exception e) {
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
            if (this.token != null) {
                jsonValue.put(TOKEN_FIELD.getDecryptedText(), this.token);
            }
            if (this.info != null) {
                JSONObject dataJson = new JSONObject();
                // AdRequestInfo.toJson fills the nested object, always adding its timestamp key,
                // before it is stored under INFO_FIELD.
                this.info.toJson(dataJson);
                jsonValue.put(INFO_FIELD.getDecryptedText(), dataJson);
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
            // Type 0 is the stop marker that ends the field list.
            if (fieldDesc.type == 0) {
                break;
            }
            // Mismatched types and unknown ids are skipped, leaving the field's prior value in
            // place.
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
                    if (fieldDesc.type == (byte) (11)) {
                        this.token = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (10):
                    if (fieldDesc.type == (byte) (12)) {
                        // A fresh record reads the nested struct up to its own stop marker before
                        // readFieldEnd closes the outer field.
                        this.info = new AdRequestInfo();
                        this.info.read(iprot);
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
        // Fields go out in id order 1, 2, 3, 10, each omitted when null.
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
        if (this.token != null) {
            oprot.writeFieldBegin(TOKEN_FIELD);
            oprot.writeString(this.token);
            oprot.writeFieldEnd();
        }
        if (this.info != null) {
            oprot.writeFieldBegin(INFO_FIELD);
            // The nested write emits its own struct begin, fields and stop marker inside this
            // field.
            this.info.write(oprot);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    public AdRequestInfo getInfo() {
        // Returns the nested record itself, so changes made through it alter this response.
        return info;
    }

    public String getAppId() {
        return appId;
    }
}

/*
 * Holds an account record of four optional text fields and moves it between a field-by-field
 * Protocol stream (write and read), a JSONObject (toJson and fromJson), and a field-wise
 * comparison (matches, used by equals). Each field has a LazyString constant carrying its numeric
 * id and type code plus text that getDecryptedText turns into the JSON key. The stream methods
 * dispatch on id and type, while the JSON methods use only the decrypted key. A null field counts
 * as absent: it is left out of every output and is left untouched when the input does not contain
 * it. prepare runs before write, toJson and fromJson and after read.
 */
package xyz.torranor;

import org.json.JSONObject;

public class Account2 implements ProtocolStruct {

    /**
     * Shared descriptor passed to writeStructBegin on every write; it carries an empty name.
     */
    private final static StructDesc STRUCT_DESC = new StructDesc("");

    /**
     * Presence test used by matches: only null counts as absent, so an empty string id is present
     * and takes part in the comparison.
     */
    public boolean hasId() {
        return id != null;
    }

    public boolean hasPhone() {
        return phone != null;
    }

    public String getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Field id 1 with type code 11, the code that read pairs with readString. Building this
     * constant during class loading calls CryptoContext.getInstance(), so the first use of
     * Account2 creates the shared context.
     */
    public final static LazyString ID_FIELD = new LazyString("249591B025E66632C4714906B047C56A", (byte) 11, (short) 1, CryptoContext.getInstance());
    private String id;

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Field id 2, also a string with type code 11.
     */
    public final static LazyString NAME_FIELD = new LazyString("63BD5F1638290675454E9340BB14A4BA", (byte) 11, (short) 2, CryptoContext.getInstance());
    private String name;

    /**
     * Field id 10; ids need not be contiguous, but read dispatches on these exact numbers, so
     * changing one here also means changing its case in read.
     */
    public final static LazyString EMAIL_FIELD = new LazyString("7D775887783C2D09B7F79F60B5098954", (byte) 11, (short) 10, CryptoContext.getInstance());
    private String email;

    /**
     * Field id 20, the highest id in this struct and the last one written.
     */
    public final static LazyString PHONE_FIELD = new LazyString("1E7A543E5834E1FFBF83A35981E5315E", (byte) 11, (short) 20, CryptoContext.getInstance());
    private String phone;

    /**
     * Writes this struct to the given protocol
     *
     * @param protocol Protocol for data transmission
     * @throws ProtocolException Exception thrown while protocol failure
     */
    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Fields go out in ascending id order (1, 2, 10, 20), each framed by writeFieldBegin and
        // writeFieldEnd. A null field emits nothing, so an account with no fields set writes only
        // the struct frame and the stop call.
        prepare();
        protocol.writeStructBegin(Account2.STRUCT_DESC);
        if (null != this.id) {
            protocol.writeFieldBegin(ID_FIELD);
            protocol.writeString(this.id);
            protocol.writeFieldEnd();
        }
        if (null != this.name) {
            protocol.writeFieldBegin(NAME_FIELD);
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }
        if (null != this.email) {
            protocol.writeFieldBegin(EMAIL_FIELD);
            protocol.writeString(this.email);
            protocol.writeFieldEnd();
        }
        if (null != this.phone) {
            protocol.writeFieldBegin(PHONE_FIELD);
            protocol.writeString(this.phone);
            protocol.writeFieldEnd();
        }
        // writeFieldStop must come after the last field and before writeStructEnd, because read
        // keeps consuming fields until it meets one whose type is 0.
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
        // Only non-null fields become keys, each named by the decrypted text of its LazyString.
        // JSONObject.put replaces an existing entry under the same key and leaves unrelated keys
        // in json as they are.
        prepare();
        try {
            if (null != id) {
                String value = id;
                json.put(ID_FIELD.getDecryptedText(), value);
            }
            if (null != name) {
                String value = name;
                json.put(NAME_FIELD.getDecryptedText(), value);
            }
            if (null != email) {
                String value = email;
                json.put(EMAIL_FIELD.getDecryptedText(), value);
            }
            if (null != phone) {
                String value = phone;
                json.put(PHONE_FIELD.getDecryptedText(), value);
            }
        } catch (Exception e) {
            // Any failure, whether in decrypting a key name or in JSONObject.put, surfaces as
            // ProtocolException. Keys already put before the failure stay in json.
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
        // A key missing from json leaves the matching field unchanged, so calling this on a filled
        // object merges into it rather than resetting it. optString turns non-string values into
        // text; for example, a JSON number 42 becomes "42".
        prepare();
        try {
            if (json.has(ID_FIELD.getDecryptedText())) {
                this.id = json.optString(ID_FIELD.getDecryptedText());
            }
            if (json.has(NAME_FIELD.getDecryptedText())) {
                this.name = json.optString(NAME_FIELD.getDecryptedText());
            }
            if (json.has(EMAIL_FIELD.getDecryptedText())) {
                this.email = json.optString(EMAIL_FIELD.getDecryptedText());
            }
            if (json.has(PHONE_FIELD.getDecryptedText())) {
                this.phone = json.optString(PHONE_FIELD.getDecryptedText());
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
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
        // Reads fields until one with type 0 arrives and dispatches on field.id. A known id that
        // arrives with a type other than 11, or an unknown id such as 3, goes to ProtocolUtil.skip
        // so the following fields still line up. Fields missing from the stream keep whatever
        // value this object already had.
        protocol.readStructBegin();
        for (;;) {
            LazyString field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
            case 1:
                if (field.type == 11) {
                    id = protocol.readString(); // Val: id
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 2:
                if (field.type == 11) {
                    name = protocol.readString(); // Val: name
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 10:
                if (field.type == 11) {
                    email = protocol.readString(); // Val: email
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            case 20:
                if (field.type == 11) {
                    phone = protocol.readString(); // Val: phone
                } else {
                    ProtocolUtil.skip(protocol, field.type);
                }
                break;
            default:
                ProtocolUtil.skip(protocol, field.type);
            }
            // Runs for every field, including skipped ones, so each readFieldBegin is matched by a
            // readFieldEnd.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // Here prepare runs after the fields are filled, whereas write and the JSON methods call
        // it first.
        prepare();
    }

    /**
     * Hook called before writing and after reading; does nothing
     */
    public void prepare() {
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean hasName() {
        return name != null;
    }

    /**
     * Check if current object equals to another which is one parameter
     *
     * @param value Parameter obj
     * @return True if current object equal to parameter obj
     */
    public boolean matches(Account2 value) {
        // For each field, both null passes, exactly one null returns false, and both set are
        // compared with String.equals. For example, id "a" against a null id returns false at
        // once, while two null ids move on to compare the names.
        if (value == null)
            return false;
        boolean this_present_id = hasId();
        boolean that_present_id = value.hasId();
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (!this.id.equals(value.id))
                return false;
        }
        boolean this_present_name = hasName();
        boolean that_present_name = value.hasName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name))
                return false;
            if (!this.name.equals(value.name))
                return false;
        }
        boolean this_present_email = hasEmail();
        boolean that_present_email = value.hasEmail();
        if (this_present_email || that_present_email) {
            if (!(this_present_email && that_present_email))
                return false;
            if (!this.email.equals(value.email))
                return false;
        }
        boolean this_present_phone = hasPhone();
        boolean that_present_phone = value.hasPhone();
        if (this_present_phone || that_present_phone) {
            if (!(this_present_phone && that_present_phone))
                return false;
            if (!this.phone.equals(value.phone))
                return false;
        }
        return true;
    }

    public String getEmail() {
        return email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Any Account2 instance, including a subclass, is compared through matches; null and any other
     * type are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if ((o instanceof Account2))
            return matches((Account2) o);
        return false;
    }

    /**
     * A constant 0 is consistent with equals for any field values, since equal objects always
     * share a hash; as a result, every instance falls into the same hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public boolean hasEmail() {
        return email != null;
    }


}

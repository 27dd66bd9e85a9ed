/*
 * Holds a profile of six optional text fields and three numeric fields, and converts it to and
 * from a Protocol stream and a JSONObject, with field-wise comparison in matches. Text fields use
 * null for absence and are left out of output when null. level, createdAt and updatedAt are
 * primitives, so write and toJson always include them, with a default of 0. presenceFlags records,
 * for each numeric field, whether a setter, read or fromJson assigned it. Field ids run from 1 to
 * 9 in declaration order.
 */
package xyz.torranor;

import org.json.JSONObject;

public class Profile2 implements ProtocolStruct {

    /**
     * Descriptor with an empty name, passed to writeStructBegin on every write.
     */
    private final static StructDesc STRUCT_DESC = new StructDesc("");

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Field id 1 with type code 11; ids 1 to 6 are all text fields that use this code and
     * readString.
     */
    public final static LazyString NAME_FIELD = new LazyString("297970292CAA264F57C3C6EC6539314E", (byte) 11, (short) 1, CryptoContext.getInstance());
    private String name;

    /**
     * Besides storing the value, this sets slot 2 of presenceFlags, which is the same slot that
     * read and fromJson set for this field.
     */
    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
        markUpdatedAtSet(true);
    }

    public final static LazyString DESCRIPTION_FIELD = new LazyString("EA4D1FE0083731F2B3D4595B81F6D81F", (byte) 11, (short) 2, CryptoContext.getInstance());
    private String description;

    public void setDescription(String description) {
        this.description = description;
    }

    public final static LazyString IMAGE_URL_FIELD = new LazyString("765749E9E779D0DD484D42C5D1B0CFBA", (byte) 11, (short) 3, CryptoContext.getInstance());
    private String imageUrl;

    public final static LazyString ADDRESS_FIELD = new LazyString("2B846A448CAD889F86DA8E2395279554", (byte) 11, (short) 4, CryptoContext.getInstance());
    private String address;

    public final static LazyString CITY_FIELD = new LazyString("325744E13D139FD3C1BF9BC7D1C2CE2C", (byte) 11, (short) 5, CryptoContext.getInstance());
    private String city;

    public final static LazyString COUNTRY_FIELD = new LazyString("F17A12E7613546A70C5F1588EE5E7DA7", (byte) 11, (short) 6, CryptoContext.getInstance());
    private String country;

    /**
     * Field id 7 with type code 8, which write pairs with writeI32 and read with readI32.
     */
    public final static LazyString LEVEL_FIELD = new LazyString("A6C45242E0CBF9AFDF16E6E2D3472E783347B40665359E065E8F588E262995AD", (byte) 8, (short) 7, CryptoContext.getInstance());
    private int level;

    /**
     * Type code 10 pairs with writeI64 and readI64 and is shared by the two long fields, ids 8 and
     * 9.
     */
    public final static LazyString CREATED_AT_FIELD = new LazyString("973AD125C68F9BBE8B44458A515A60DD", (byte) 10, (short) 8, CryptoContext.getInstance());
    private long createdAt;

    public final static LazyString UPDATED_AT_FIELD = new LazyString("6FC94627E1195B5A483DA21CC28CB5CD", (byte) 10, (short) 9, CryptoContext.getInstance());
    private long updatedAt;

    /**
     * Slot 0 is level, slot 1 createdAt and slot 2 updatedAt, and each starts false. write, toJson
     * and matches do not consult these flags, so a numeric field left at 0 is still written and
     * compared.
     */
    private boolean[] presenceFlags = new boolean[3];

    /**
     * Writes this struct to the given protocol
     *
     * @param protocol Protocol for data transmission
     * @throws ProtocolException Exception thrown while protocol failure
     */
    @Override
    public void write(Protocol protocol) throws ProtocolException {
        // Text fields 1 to 6 are written only when non-null, and the three numeric fields follow
        // without any check. A fresh Profile2 therefore still writes level 0, createdAt 0 and
        // updatedAt 0.
        prepare();
        protocol.writeStructBegin(Profile2.STRUCT_DESC);
        if (null != this.name) {
            protocol.writeFieldBegin(NAME_FIELD);
            protocol.writeString(this.name);
            protocol.writeFieldEnd();
        }
        if (null != this.description) {
            protocol.writeFieldBegin(DESCRIPTION_FIELD);
            protocol.writeString(this.description);
            protocol.writeFieldEnd();
        }
        if (null != this.imageUrl) {
            protocol.writeFieldBegin(IMAGE_URL_FIELD);
            protocol.writeString(this.imageUrl);
            protocol.writeFieldEnd();
        }
        if (null != this.address) {
            protocol.writeFieldBegin(ADDRESS_FIELD);
            protocol.writeString(this.address);
            protocol.writeFieldEnd();
        }
        if (null != this.city) {
            protocol.writeFieldBegin(CITY_FIELD);
            protocol.writeString(this.city);
            protocol.writeFieldEnd();
        }
        if (null != this.country) {
            protocol.writeFieldBegin(COUNTRY_FIELD);
            protocol.writeString(this.country);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(LEVEL_FIELD);
        protocol.writeI32(this.level);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(CREATED_AT_FIELD);
        protocol.writeI64(this.createdAt);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(UPDATED_AT_FIELD);
        protocol.writeI64(this.updatedAt);
        protocol.writeFieldEnd();
        // Ends the field list; read stops its loop at a field of type 0.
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
        // Null text fields are left out, but level, createdAt and updatedAt are boxed and always
        // put. A new object therefore yields exactly three keys, all with the value 0.
        prepare();
        try {
            if (null != name) {
                String value = name;
                json.put(NAME_FIELD.getDecryptedText(), value);
            }
            if (null != description) {
                String value = description;
                json.put(DESCRIPTION_FIELD.getDecryptedText(), value);
            }
            if (null != imageUrl) {
                String value = imageUrl;
                json.put(IMAGE_URL_FIELD.getDecryptedText(), value);
            }
            if (null != address) {
                String value = address;
                json.put(ADDRESS_FIELD.getDecryptedText(), value);
            }
            if (null != city) {
                String value = city;
                json.put(CITY_FIELD.getDecryptedText(), value);
            }
            if (null != country) {
                String value = country;
                json.put(COUNTRY_FIELD.getDecryptedText(), value);
            }
            Integer levelValue = level;
            json.put(LEVEL_FIELD.getDecryptedText(), levelValue);
            Long createdAtValue = createdAt;
            json.put(CREATED_AT_FIELD.getDecryptedText(), createdAtValue);
            Long updatedAtValue = updatedAt;
            json.put(UPDATED_AT_FIELD.getDecryptedText(), updatedAtValue);
        } catch (Exception e) {
            // Wraps any failure from decrypting a key or from JSONObject.put; keys already put
            // before it stay in json.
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
        // Only keys present in json are applied, and numeric keys also set their presence flag.
        // optInt and optLong return 0 when a present value cannot be read as a number, and the
        // flag is still set. A numeric string such as "5" is parsed to 5.
        prepare();
        try {
            if (json.has(NAME_FIELD.getDecryptedText())) {
                this.name = json.optString(NAME_FIELD.getDecryptedText());
            }
            if (json.has(DESCRIPTION_FIELD.getDecryptedText())) {
                this.description = json.optString(DESCRIPTION_FIELD.getDecryptedText());
            }
            if (json.has(IMAGE_URL_FIELD.getDecryptedText())) {
                this.imageUrl = json.optString(IMAGE_URL_FIELD.getDecryptedText());
            }
            if (json.has(ADDRESS_FIELD.getDecryptedText())) {
                this.address = json.optString(ADDRESS_FIELD.getDecryptedText());
            }
            if (json.has(CITY_FIELD.getDecryptedText())) {
                this.city = json.optString(CITY_FIELD.getDecryptedText());
            }
            if (json.has(COUNTRY_FIELD.getDecryptedText())) {
                this.country = json.optString(COUNTRY_FIELD.getDecryptedText());
            }
            if (json.has(LEVEL_FIELD.getDecryptedText())) {
                this.level = json.optInt(LEVEL_FIELD.getDecryptedText());
                markLevelSet(true);
            }
            if (json.has(CREATED_AT_FIELD.getDecryptedText())) {
                this.createdAt = json.optLong(CREATED_AT_FIELD.getDecryptedText());
                markCreatedAtSet(true);
            }
            if (json.has(UPDATED_AT_FIELD.getDecryptedText())) {
                this.updatedAt = json.optLong(UPDATED_AT_FIELD.getDecryptedText());
                markUpdatedAtSet(true);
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
     * Text fields follow the null-aware rule: both null match, exactly one null fails, and
     * otherwise String.equals decides. Numeric fields are compared by value alone without
     * presenceFlags, so a level that was never set matches one that was explicitly set to 0.
     */
    public boolean matches(Profile2 value) {
        if (value == null)
            return false;
        boolean this_present_name = hasName();
        boolean that_present_name = value.hasName();
        if (this_present_name || that_present_name) {
            if (!(this_present_name && that_present_name))
                return false;
            if (!this.name.equals(value.name))
                return false;
        }
        boolean this_present_description = hasDescription();
        boolean that_present_description = value.hasDescription();
        if (this_present_description || that_present_description) {
            if (!(this_present_description && that_present_description))
                return false;
            if (!this.description.equals(value.description))
                return false;
        }
        boolean this_present_imageUrl = hasImageUrl();
        boolean that_present_imageUrl = value.hasImageUrl();
        if (this_present_imageUrl || that_present_imageUrl) {
            if (!(this_present_imageUrl && that_present_imageUrl))
                return false;
            if (!this.imageUrl.equals(value.imageUrl))
                return false;
        }
        boolean this_present_address = hasAddress();
        boolean that_present_address = value.hasAddress();
        if (this_present_address || that_present_address) {
            if (!(this_present_address && that_present_address))
                return false;
            if (!this.address.equals(value.address))
                return false;
        }
        boolean this_present_city = hasCity();
        boolean that_present_city = value.hasCity();
        if (this_present_city || that_present_city) {
            if (!(this_present_city && that_present_city))
                return false;
            if (!this.city.equals(value.city))
                return false;
        }
        boolean this_present_country = hasCountry();
        boolean that_present_country = value.hasCountry();
        if (this_present_country || that_present_country) {
            if (!(this_present_country && that_present_country))
                return false;
            if (!this.country.equals(value.country))
                return false;
        }
        if (!(this.level == value.level))
            return false;
        if (!(this.createdAt == value.createdAt))
            return false;
        if (!(this.updatedAt == value.updatedAt))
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
        // Dispatches on ids 1 to 9. A known id with the wrong type code, for example id 7 arriving
        // with code 11, is skipped and leaves both level and its flag unchanged. Ids outside 1 to
        // 9 are skipped as well.
        protocol.readStructBegin();
        for (;;) {
            LazyString field = protocol.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            switch (field.id) {
                case 1:
                    if (field.type == 11) {
                        name = protocol.readString(); // Val: name
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 2:
                    if (field.type == 11) {
                        description = protocol.readString(); // Val: description
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 3:
                    if (field.type == 11) {
                        imageUrl = protocol.readString(); // Val: imageUrl
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 4:
                    if (field.type == 11) {
                        address = protocol.readString(); // Val: address
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 5:
                    if (field.type == 11) {
                        city = protocol.readString(); // Val: city
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 6:
                    if (field.type == 11) {
                        country = protocol.readString(); // Val: country
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 7:
                    if (field.type == 8) {
                        level = protocol.readI32(); // Val: level
                        // The flag is marked only after readI32 returns, so it tracks values
                        // actually received from the stream.
                        markLevelSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 8:
                    if (field.type == 10) {
                        createdAt = protocol.readI64(); // Val: createdAt
                        markCreatedAtSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case 9:
                    if (field.type == 10) {
                        updatedAt = protocol.readI64(); // Val: updatedAt
                        markUpdatedAtSet(true);
                    } else {
                        ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(protocol, field.type);
            }
            // Balances readFieldBegin for every field, whether it was stored or skipped.
            protocol.readFieldEnd();
        }
        protocol.readStructEnd();
        // prepare runs after all fields are read, whereas the other conversions call it before
        // doing their work.
        prepare();
    }

    /**
     * Writes slot 1; passing false clears the flag without touching createdAt.
     */
    public void markCreatedAtSet(boolean value) {
        presenceFlags[1] = value;
    }

    /**
     * Writes slot 0, the slot for level.
     */
    public void markLevelSet(boolean value) {
        presenceFlags[0] = value;
    }

    public boolean hasDescription() {
        return description != null;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Writes slot 2, the slot for updatedAt.
     */
    public void markUpdatedAtSet(boolean value) {
        presenceFlags[2] = value;
    }

    public boolean hasName() {
        return name != null;
    }

    /**
     * Unlike the text setters, each numeric setter also marks its presence flag.
     */
    public void setLevel(int level) {
        this.level = level;
        markLevelSet(true);
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public boolean hasAddress() {
        return address != null;
    }

    public boolean hasCountry() {
        return country != null;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Instances of Profile2 or a subclass are compared via matches; null and other types are
     * unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        if ((o instanceof Profile2))
            return matches((Profile2) o);
        return false;
    }

    /**
     * A constant hash agrees with equals for every pair of instances, so all profiles share a
     * single hash bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public boolean hasCity() {
        return city != null;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        markCreatedAtSet(true);
    }

    public boolean hasImageUrl() {
        return imageUrl != null;
    }

}

/*
 * Holds the config that ConfigCache.init parses: three optional strings and two longs with
 * defaults, minDelay 0 and cacheExpiry 3600000 ms. The fields travel two ways. toJson and fromJson
 * move them as JSON, using the decrypted LazyString texts as property names. write and read move
 * them as a tagged binary struct, passing those same LazyString objects as field headers. Null
 * strings are left out of both outputs, while both longs are always written.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * Config block parsed from the init JSON. Field ids 1 to 5 and their type tags (11 for strings, 10
 * for longs) must match across the LazyString keys, write and read.
 */
public class ConfigData implements ProtocolStruct {
    /**
     * The struct name given to writeStructBegin is empty, and read does not check it.
     */
    private static final StructDesc structDesc = new StructDesc("");

    /**
     * The decrypted text of each key is its JSON property name, so a field is only picked up from
     * init JSON that uses exactly that text.
     */
    public static final LazyString nameKey = new LazyString("AB6A4838DA8C607EDB7EA0E83C7134EB", (byte) 11, (short) 1, PrimaryCipher.getInstance());
    public static final LazyString titleKey = new LazyString("95BB6F4D51C54B4EC3790743D98B5F1E", (byte) 11, (short) 2, PrimaryCipher.getInstance());
    public static final LazyString callbackKey = new LazyString("EF6429A4647B7C048F4D937ED8ADA1E6", (byte) 11, (short) 3, PrimaryCipher.getInstance());
    public static final LazyString minDelayKey = new LazyString("C54F1C6F92B9A6B90D9B9C1DF83BEFCE4EC2014C3B5F3D67E5FB2E44205B5412", (byte) 10, (short) 4, PrimaryCipher.getInstance());
    public static final LazyString expiryKey = new LazyString("73B11D3D4478D35C2FBBE8D7931B33263226C86CFAEB7AA9B581062BE71FDC6A", (byte) 10, (short) 5, PrimaryCipher.getInstance());

    private String name;
    private String title;
    private String callback;
    /**
     * These defaults stay when input omits a field, because fromJson and read only overwrite
     * fields they find; parsing an empty object keeps minDelay 0 and cacheExpiry 3600000.
     */
    private long minDelay = 0;
    private long cacheExpiry = 60 * 60 * 1000;//1hour

    /**
     * Slot 0 marks that minDelay came from input and slot 1 marks cacheExpiry. Within this class
     * only the setters write them, and equals ignores them.
     */
    private boolean[] presenceFlags = new boolean[2];

    /**
     * Runs before each serialization and after read; it checks nothing, so no field is required.
     */
    public void validate() {
    }

    @Override
    public void toJson(final JSONObject object) throws ProtocolException {
        this.validate();
        try {
            if (this.name != null) {
                object.put(nameKey.getDecryptedText(), this.name);
            }
            if (this.title != null) {
                object.put(titleKey.getDecryptedText(), this.title);
            }
            if (this.callback != null) {
                object.put(callbackKey.getDecryptedText(), this.callback);
            }
            // The longs are written even at their defaults, so toJson output always carries both
            // numbers.
            object.put(minDelayKey.getDecryptedText(), this.minDelay);
            object.put(expiryKey.getDecryptedText(), this.cacheExpiry);
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }


    @Override
    public void fromJson(final JSONObject object) throws ProtocolException {
        this.validate();
        try {
            // has is checked first so that an absent key leaves the field's current value.
            if (object.has(nameKey.getDecryptedText())) {
                this.name = object.optString(nameKey.getDecryptedText());
            }
            if (object.has(titleKey.getDecryptedText())) {
                this.title = object.optString(titleKey.getDecryptedText());
            }
            if (object.has(callbackKey.getDecryptedText())) {
                this.callback = object.optString(callbackKey.getDecryptedText());
            }
            if (object.has(minDelayKey.getDecryptedText())) {
                // optLong converts numbers and numeric strings; a value it cannot convert becomes
                // 0, and the presence flag is still set because has was true.
                this.minDelay = object.optLong(minDelayKey.getDecryptedText());
                this.setMinDelayPresent(true);
            }
            if (object.has(expiryKey.getDecryptedText())) {
                this.cacheExpiry = object.optLong(expiryKey.getDecryptedText());
                this.setExpiryPresent(true);
            }
        } catch (Exception ex) {
            throw new ProtocolException(ex);
        }
    }


    @Override
    public void write(final Protocol oprot) throws ProtocolException {
        this.validate();
        // Fields go out in id order 1 to 5, and writeFieldStop ends the struct; read leaves its
        // loop at a header with type 0.
        oprot.writeStructBegin(ConfigData.structDesc);
        if (this.name != null) {
            oprot.writeFieldBegin(ConfigData.nameKey);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.title != null) {
            oprot.writeFieldBegin(ConfigData.titleKey);
            oprot.writeString(this.title);
            oprot.writeFieldEnd();
        }
        if (this.callback != null) {
            oprot.writeFieldBegin(ConfigData.callbackKey);
            oprot.writeString(this.callback);
            oprot.writeFieldEnd();
        }
        // Unlike the strings, ids 4 and 5 are written unconditionally, so a reader of this output
        // always gets both longs.
        oprot.writeFieldBegin(ConfigData.minDelayKey);
        oprot.writeI64(this.minDelay);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(ConfigData.expiryKey);
        oprot.writeI64(this.cacheExpiry);
        oprot.writeFieldEnd();
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(final Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        // Fields may arrive in any order; a repeated id overwrites the earlier value.
        while (true) {
            final LazyString schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            // A known id with an unexpected type is skipped rather than read, and the field keeps
            // its value. For example, id 4 arriving with type 11 leaves minDelay unchanged and
            // does not set its presence flag.
            switch (schemeField.id) {
                case 1: {
                    if (schemeField.type == 11) {
                        this.name = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                case 2: {
                    if (schemeField.type == 11) {
                        this.title = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                case 3: {
                    if (schemeField.type == 11) {
                        this.callback = iprot.readString();
                        break;
                    }
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                case 4: {
                    if (schemeField.type == 10) {
                        this.minDelay = iprot.readI64();
                        this.setMinDelayPresent(true);
                        break;
                    }
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                case 5: {
                    if (schemeField.type == 10) {
                        this.cacheExpiry = iprot.readI64();
                        this.setExpiryPresent(true);
                        break;
                    }
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
                // Unknown ids are skipped as well, so input carrying extra fields still parses.
                default: {
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            // Runs after every field, including skipped ones.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        this.validate();
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof ConfigData) {
            return this.isEqualTo((ConfigData) object);
        }
        return false;
    }

    /**
     * A string matches when both sides are null or both hold equal text; one null and one set
     * makes the objects unequal. The longs are compared by value.
     */
    public boolean isEqualTo(final ConfigData rhs) {
        if (rhs == null) {
            return false;
        }
        final boolean thisHasName = this.hasName();
        final boolean rhsHasName = rhs.hasName();
        if (thisHasName || rhsHasName) {
            if (!thisHasName || !rhsHasName) {
                return false;
            }
            if (!this.name.equals(rhs.name)) {
                return false;
            }
        }
        final boolean thisHasTitle = this.hasTitle();
        final boolean rhsHasTitle = rhs.hasTitle();
        if (thisHasTitle || rhsHasTitle) {
            if (!thisHasTitle || !rhsHasTitle) {
                return false;
            }
            if (!this.title.equals(rhs.title)) {
                return false;
            }
        }
        final boolean thisHasCallback = this.hasCallback();
        final boolean rhsHasCallback = rhs.hasCallback();
        if (thisHasCallback || rhsHasCallback) {
            if (!thisHasCallback || !rhsHasCallback) {
                return false;
            }
            if (!this.callback.equals(rhs.callback)) {
                return false;
            }
        }
        return this.minDelay == rhs.minDelay && this.cacheExpiry == rhs.cacheExpiry;

    }

    /**
     * Every instance hashes to 0, so equal objects always share a hash as equals requires, and all
     * instances fall into one bucket of a hash table.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    public String getName() {
        return this.name;
    }

    public boolean hasName() {
        return this.name != null;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean hasTitle() {
        return this.title != null;
    }

    public String getCallback() {
        return this.callback;
    }

    public boolean hasCallback() {
        return this.callback != null;
    }

    public long getMinDelay() {
        return this.minDelay;
    }

    /**
     * Set by fromJson and read whenever they take a minDelay value from input.
     */
    public void setMinDelayPresent(final boolean presentValue) {
        this.presenceFlags[0] = presentValue;
    }

    public long getCacheExpiry() {
        return this.cacheExpiry;
    }

    public void setExpiryPresent(final boolean presentValue) {
        this.presenceFlags[1] = presentValue;
    }
}

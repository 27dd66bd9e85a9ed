/*
 * Holds a configuration record made of an interval, a nested CacheConfig, a map from string keys
 * to MediaRecord values and a label. It converts that record both to and from JSON and a
 * field-tagged binary Protocol stream. Each field has a LazyString descriptor: its decrypted text
 * is the JSON key, and its type byte and short id tag the field on the binary stream.
 * toJson/fromJson and write/read handle the same four fields in the same order. Absent fields keep
 * their current values on input, null reference fields are left out on output, and validate(),
 * whose body is empty, runs around each conversion.
 */
package xyz.torranor;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.json.JSONObject;

public class AdConfigInfo implements ProtocolStruct {
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    /**
     * Type byte 10 marks a 64-bit integer; read() accepts id 1 only with that type and reads it
     * with readI64.
     */
    public static final LazyString INTERVAL_FIELD = new LazyString("82305A1219480B6DBEB320791173BF68",
            (byte) (10), (short) 1, CipherConfig.getInstance());
    /**
     * Type 12 marks a nested struct, 13 a map and 11 a string; if an incoming field's type differs
     * from the one its case in read() expects, the field is skipped.
     */
    public static final LazyString CONFIG_FIELD = new LazyString("CA11D68FF0FCC7729934CE3C9192F36A",
            (byte) (12), (short) 30, CipherConfig.getInstance());
    public static final LazyString ENTRIES_FIELD = new LazyString("68AADA8DC1E42072A45CB18443A6B1C3",
            (byte) (13), (short) 40, CipherConfig.getInstance());
    public static final LazyString LABEL_FIELD = new LazyString("39004C253545C220ACF8C498421FDAE3",
            (byte) (11), (short) 50, CipherConfig.getInstance());

    /**
     * Slot 0 is raised by setIntervalSet when the interval arrives from fromJson or read.
     */
    private boolean[] setFlags = new boolean[1];
    private String label;
    /**
     * The default of 21,600,000 ms is six hours; it stays in effect when no input supplies field
     * 1.
     */
    private long intervalMillis = 21600000L;
    private Hashtable entries;
    private CacheConfig config;

    /**
     * A new instance starts with an empty CacheConfig and an empty map rather than nulls, so
     * hasConfig() and hasEntries() are true and both fields are emitted by toJson and write even
     * before any input.
     */
    public AdConfigInfo() {
        config = new CacheConfig();
        entries = new Hashtable();
    }

    /**
     * A null map counts as zero entries instead of failing.
     */
    public int entryCount() {
        return entries == null ? 0 : entries.size();
    }

    /**
     * The interval is always compared; config, entries and label are compared only when at least
     * one side has them, and a present-versus-null mismatch returns false. Config compares through
     * contentEquals, and map values through their own equals.
     */
    public boolean equalsTo(AdConfigInfo other) {
        if (other == null) {
            return false;
        }
        if (this.intervalMillis != other.intervalMillis) {
            return false;
        }
        boolean thisIsSet = this.hasConfig();
        boolean otherIsSet = other.hasConfig();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.config.contentEquals(other.config)) {
                return false;
            }
        }
        thisIsSet = this.hasEntries();
        otherIsSet = other.hasEntries();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.entries.equals(other.entries)) {
                return false;
            }
        }
        thisIsSet = this.hasLabel();
        otherIsSet = other.hasLabel();
        if (thisIsSet || otherIsSet) {
            if (!thisIsSet || !otherIsSet) {
                return false;
            }
            if (!this.label.equals(other.label)) {
                return false;
            }
        }
        return true;
    }

    public void setIntervalSet(boolean value) {
        setFlags[0] = value;
    }

    public boolean hasConfig() {
        return config != null;
    }

    public boolean hasLabel() {
        return label != null;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }
        if (otherObject instanceof AdConfigInfo) {
            return equalsTo((AdConfigInfo) otherObject);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Every instance hashes to 0, which keeps hashCode consistent with equals whatever the
        // field values.
        return 0;
    }

    @Override
    public void toJson(JSONObject jsonValue) throws ProtocolException {
        validate();
        try {
            // The interval is written unconditionally, so output always carries it, even the
            // six-hour default.
            jsonValue.put(INTERVAL_FIELD.getDecryptedText(), this.intervalMillis);
            if (this.config != null) {
                JSONObject dataJson = new JSONObject();
                this.config.toJson(dataJson);
                jsonValue.put(CONFIG_FIELD.getDecryptedText(), dataJson);
            }
            if (this.entries != null) {
                JSONObject dataJson = new JSONObject();
                // Keys come out in Hashtable enumeration order, not insertion order, so the JSON
                // key order follows the table's internal layout.
                Enumeration key = entries.keys();
                while (key.hasMoreElements()) {
                    // The casts assume String keys and MediaRecord values; any other type throws
                    // ClassCastException, which the catch wraps.
                    String k = (String) key.nextElement();
                    MediaRecord inner = (MediaRecord) entries.get(k);
                    JSONObject recordJson = new JSONObject();
                    inner.toJson(recordJson);
                    dataJson.put(k, recordJson);
                }
                jsonValue.put(ENTRIES_FIELD.getDecryptedText(), dataJson);
            }
            if (this.label != null) {
                jsonValue.put(LABEL_FIELD.getDecryptedText(), this.label);
            }
        } catch (Exception e) {
            // Any failure, whether a JSON error or a bad cast, surfaces as a ProtocolException
            // wrapping the cause.
            throw new ProtocolException(e);
        }
    }

    @Override
    public void fromJson(JSONObject jsonValue) throws ProtocolException {
        validate();
        try {
            // Each field is applied only when its key is present, so missing keys keep whatever
            // this object held before the call.
            if (jsonValue.has(INTERVAL_FIELD.getDecryptedText())) {
                this.intervalMillis = jsonValue.optLong(INTERVAL_FIELD.getDecryptedText());
                this.setIntervalSet(true);
            }
            if (jsonValue.has(CONFIG_FIELD.getDecryptedText())) {
                // A fresh CacheConfig replaces the old one rather than merging into it.
                this.config = new CacheConfig();
                JSONObject recordJson = jsonValue.optJSONObject(CONFIG_FIELD.getDecryptedText());
                this.config.fromJson(recordJson);
            }
            if (jsonValue.has(ENTRIES_FIELD.getDecryptedText())) {
                // optJSONObject yields null when the value is not an object; dataJson.length()
                // then throws and the catch turns it into a ProtocolException.
                JSONObject dataJson = jsonValue.optJSONObject(ENTRIES_FIELD.getDecryptedText());
                // A capacity of twice the key count stays under Hashtable's default 0.75 load
                // factor: 5 keys give capacity 10 and a threshold of 7, so filling needs no
                // rehash. The whole map is replaced.
                entries = new Hashtable(dataJson.length() * 2);
                Iterator<String> keys = dataJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    MediaRecord media = new MediaRecord();
                    JSONObject recordJson = dataJson.optJSONObject(key);
                    media.fromJson(recordJson);
                    entries.put(key, media);
                }
            }
            if (jsonValue.has(LABEL_FIELD.getDecryptedText())) {
                this.label = jsonValue.optString(LABEL_FIELD.getDecryptedText());
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void write(Protocol oprot) throws ProtocolException {
        validate();
        oprot.writeStructBegin(STRUCT_DESC);
        // Field 1 is always written, matching toJson.
        oprot.writeFieldBegin(INTERVAL_FIELD);
        oprot.writeI64(this.intervalMillis);
        oprot.writeFieldEnd();
        if (this.config != null) {
            oprot.writeFieldBegin(CONFIG_FIELD);
            this.config.write(oprot);
            oprot.writeFieldEnd();
        }
        if (this.entries != null) {
            oprot.writeFieldBegin(ENTRIES_FIELD);
            // map of string keys (type 11) to struct values (type 12)
            MapHeader header = new MapHeader((byte) 11, (byte) 12, entries.size());
            // The header carries entries.size(), so the loop must write exactly that many pairs,
            // each as a key string followed by a MediaRecord struct.
            oprot.writeMapBegin(header);
            Enumeration key = entries.keys();
            while (key.hasMoreElements()) {
                String k = (String) key.nextElement();
                oprot.writeString(k);
                MediaRecord inner = (MediaRecord) entries.get(k);
                inner.write(oprot);
            }
            oprot.writeMapEnd();
            oprot.writeFieldEnd();
        }
        if (this.label != null) {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(this.label);
            oprot.writeFieldEnd();
        }
        // The stop field ends the field list; read() leaves its loop when it meets a field of type
        // 0.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(Protocol iprot) throws ProtocolException {
        iprot.readStructBegin();
        while (true) {
            LazyString fieldDesc = iprot.readFieldBegin();
            // Type 0 is the stop marker from writeFieldStop; it ends the loop before the id is
            // examined.
            if (fieldDesc.type == 0) {
                break;
            }
            // Known ids with an unexpected type and unknown ids are skipped with
            // ProtocolUtil.skip, so streams with extra or retyped fields still parse and the
            // affected fields keep their prior values.
            switch (fieldDesc.id) {
                case (1):
                    if (fieldDesc.type == (byte) (10)) {
                        this.intervalMillis = iprot.readI64();
                        this.setIntervalSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (30):
                    if (fieldDesc.type == (byte) (12)) {
                        this.config = new CacheConfig();
                        this.config.read(iprot);
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (40):
                    if (fieldDesc.type == (byte) (13)) {
                        MapHeader inner = iprot.readMapBegin();
                        // This uses the same sizing as fromJson, so a map of 5 pairs starts with
                        // capacity 10.
                        entries = new Hashtable(inner.size * 2);
                        // Reads exactly the header's pair count, each pair as a string key
                        // followed by a MediaRecord struct.
                        for (int i = 0; i < inner.size; i++) {
                            String key = iprot.readString();
                            MediaRecord media = new MediaRecord();
                            media.read(iprot);
                            entries.put(key, media);
                        }
                        iprot.readMapEnd();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                case (50):
                    if (fieldDesc.type == (byte) (11)) {
                        this.label = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, fieldDesc.type);
                    }
                    break;
                default:
                    ProtocolUtil.skip(iprot, fieldDesc.type);
                    break;
            }
            // Closes each field, whether it was read or skipped.
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        validate();
    }

    /**
     * With an empty body, the calls before output and after read accept any field values.
     */
    public void validate() {
    }

    public Hashtable getEntries() {
        // Returns the stored table itself, so changes made through it show up in this object.
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public boolean hasEntries() {
        return entries != null;
    }

    public CacheConfig getConfig() {
        return config;
    }
}

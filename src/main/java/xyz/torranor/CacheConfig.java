package xyz.torranor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The ad networks' SDK keys, AdConfigInfo's config (id 30): one string per network key (ids 1 to
 * 14), the IronSource ad units (id 15, a list of strings), the GDT channel (id 16, used when above
 * 0) and whether IronSource runs its full init or the demand-only one (id 17).
 */
public class CacheConfig implements ProtocolStruct {
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    private static final LazyString[] STRING_FIELDS = {
            new LazyString("storagePath", (byte) 11, (short) 1, null),
            new LazyString("timeZone", (byte) 11, (short) 2, null),
            new LazyString("schemaVersion", (byte) 11, (short) 3, null),
            new LazyString("schemaName", (byte) 11, (short) 4, null),
            new LazyString("payloadType", (byte) 11, (short) 5, null),
            new LazyString("payloadFormat", (byte) 11, (short) 6, null),
            new LazyString("hashAlgo", (byte) 11, (short) 7, null),
            new LazyString("loginUrl", (byte) 11, (short) 8, null),
            new LazyString("contentEncoding", (byte) 11, (short) 9, null),
            new LazyString("contentType", (byte) 11, (short) 10, null),
            new LazyString("authRealm", (byte) 11, (short) 11, null),
            new LazyString("authToken", (byte) 11, (short) 12, null),
            new LazyString("sourceName", (byte) 11, (short) 13, null),
            new LazyString("quotaTag", (byte) 11, (short) 14, null)};
    public static final LazyString TAGS_FIELD = new LazyString("tags", (byte) 15, (short) 15, null);
    public static final LazyString ATTEMPT_LIMIT_FIELD = new LazyString("attemptLimit", (byte) 8, (short) 16, null);
    public static final LazyString AUTO_REFRESH_FIELD = new LazyString("autoRefresh", (byte) 2, (short) 17, null);

    /** Indexed like STRING_FIELDS. */
    private final String[] strings = new String[STRING_FIELDS.length];
    private List<String> tags;
    private int attemptLimit;
    private boolean autoRefresh;

    @Override
    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin(STRUCT_DESC);
        ProtocolUtil.writeStrings(out, STRING_FIELDS, strings);
        if (tags != null) {
            out.writeFieldBegin(TAGS_FIELD);
            out.writeListBegin(new ListHeader((byte) 11, tags.size()));
            for (String tag : tags) {
                out.writeString(tag);
            }
            out.writeListEnd();
            out.writeFieldEnd();
        }
        out.writeFieldBegin(ATTEMPT_LIMIT_FIELD);
        out.writeI32(attemptLimit);
        out.writeFieldEnd();
        out.writeFieldBegin(AUTO_REFRESH_FIELD);
        out.writeBool(autoRefresh);
        out.writeFieldEnd();
        out.writeFieldStop();
        out.writeStructEnd();
    }

    @Override
    public void read(Protocol in) throws ProtocolException {
        in.readStructBegin();
        while (true) {
            LazyString field = in.readFieldBegin();
            if (field.type == 0) {
                break;
            }
            // Unknown ids and known ids with another type are skipped.
            if (field.id == TAGS_FIELD.id && field.type == 15) {
                ListHeader header = in.readListBegin();
                tags = new ArrayList<>(header.size);
                for (int i = 0; i < header.size; i++) {
                    tags.add(in.readString());
                }
                in.readListEnd();
            } else if (field.id == ATTEMPT_LIMIT_FIELD.id && field.type == 8) {
                attemptLimit = in.readI32();
            } else if (field.id == AUTO_REFRESH_FIELD.id && field.type == 2) {
                autoRefresh = in.readBool();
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
            ProtocolUtil.stringsFromJson(json, STRING_FIELDS, strings);
            if (json.has(TAGS_FIELD.getDecryptedText())) {
                JSONArray array = json.optJSONArray(TAGS_FIELD.getDecryptedText());
                tags = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    tags.add(array.optString(i));
                }
            }
            if (json.has(ATTEMPT_LIMIT_FIELD.getDecryptedText())) {
                attemptLimit = json.optInt(ATTEMPT_LIMIT_FIELD.getDecryptedText());
            }
            if (json.has(AUTO_REFRESH_FIELD.getDecryptedText())) {
                autoRefresh = json.optBoolean(AUTO_REFRESH_FIELD.getDecryptedText());
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void toJson(JSONObject json) throws ProtocolException {
        try {
            ProtocolUtil.stringsToJson(json, STRING_FIELDS, strings);
            if (tags != null) {
                json.put(TAGS_FIELD.getDecryptedText(), new JSONArray(tags));
            }
            json.put(ATTEMPT_LIMIT_FIELD.getDecryptedText(), attemptLimit);
            json.put(AUTO_REFRESH_FIELD.getDecryptedText(), autoRefresh);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    public boolean contentEquals(CacheConfig other) {
        return other != null && Arrays.equals(strings, other.strings) && Objects.equals(tags, other.tags)
                && attemptLimit == other.attemptLimit && autoRefresh == other.autoRefresh;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CacheConfig && contentEquals((CacheConfig) other);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with contentEquals, as in the other structs.
        return 0;
    }

    public String getStoragePath() {
        return strings[0];
    }

    public String getTimeZone() {
        return strings[1];
    }

    public String getSchemaVersion() {
        return strings[2];
    }

    public String getSchemaName() {
        return strings[3];
    }

    public String getPayloadType() {
        return strings[4];
    }

    public String getPayloadFormat() {
        return strings[5];
    }

    public String getHashAlgo() {
        return strings[6];
    }

    public String getLoginUrl() {
        return strings[7];
    }

    public String getContentEncoding() {
        return strings[8];
    }

    public String getContentType() {
        return strings[9];
    }

    public String getAuthRealm() {
        return strings[10];
    }

    public String getAuthToken() {
        return strings[11];
    }

    public String getSourceName() {
        return strings[12];
    }

    public String getQuotaTag() {
        return strings[13];
    }

    public List<String> getTags() {
        return tags;
    }

    public int getAttemptLimit() {
        return attemptLimit;
    }

    public boolean isAutoRefresh() {
        return autoRefresh;
    }
}

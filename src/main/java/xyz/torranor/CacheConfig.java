/*
 * Holds the networks' SDK keys as one struct and moves them through two encodings, Protocol for
 * bytes and org.json for text. The fourteen string fields sit in one array matched against the
 * STRING_FIELDS table, so the wire, the JSON and the getters all index into the same order. The
 * list, int and bool fields are handled separately. read and fromJson only overwrite fields that
 * are present, while write and toJson always emit the int and bool and emit the list only when it
 * is not null. The equals and hashCode pair treats configs with the same content as equal.
 */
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
    /**
     * The struct name is empty; BinaryProtocol writes no struct name anyway.
     */
    private static final StructDesc STRUCT_DESC = new StructDesc("");
    /**
     * Order is load-bearing: each getter reads strings by index, so index 0 is field id 1 and
     * index 13 is field id 14. Inserting an entry shifts every getter. read and fromJson match the
     * ids and texts given here, not the getter names.
     */
    private static final LazyString[] STRING_FIELDS = {
            new LazyString("storagePath", Protocol.STRING, (short) 1, null),
            new LazyString("timeZone", Protocol.STRING, (short) 2, null),
            new LazyString("schemaVersion", Protocol.STRING, (short) 3, null),
            new LazyString("schemaName", Protocol.STRING, (short) 4, null),
            new LazyString("payloadType", Protocol.STRING, (short) 5, null),
            new LazyString("payloadFormat", Protocol.STRING, (short) 6, null),
            new LazyString("hashAlgo", Protocol.STRING, (short) 7, null),
            new LazyString("loginUrl", Protocol.STRING, (short) 8, null),
            new LazyString("contentEncoding", Protocol.STRING, (short) 9, null),
            new LazyString("contentType", Protocol.STRING, (short) 10, null),
            new LazyString("authRealm", Protocol.STRING, (short) 11, null),
            new LazyString("authToken", Protocol.STRING, (short) 12, null),
            new LazyString("sourceName", Protocol.STRING, (short) 13, null),
            new LazyString("quotaTag", Protocol.STRING, (short) 14, null)};
    /**
     * These three are public and keep ids 15, 16 and 17. read matches them by id and type, and the
     * JSON methods match them by their text.
     */
    public static final LazyString IRON_SOURCE_AD_UNITS_FIELD = new LazyString("tags", Protocol.LIST, (short) 15, null);
    public static final LazyString GDT_CHANNEL_FIELD = new LazyString("attemptLimit", Protocol.I32, (short) 16, null);
    public static final LazyString IRON_SOURCE_FULL_INIT_FIELD = new LazyString("autoRefresh", Protocol.BOOL, (short) 17, null);

    /** Indexed like STRING_FIELDS. */
    private final String[] strings = new String[STRING_FIELDS.length];
    /**
     * Stays null until read or fromJson sees field 15; while it is null, write leaves out field 15
     * and toJson leaves out its key.
     */
    private List<String> ironSourceAdUnits;
    /**
     * Defaults to 0 and false; unlike the list, both are always written, even at their defaults.
     */
    private int gdtChannel;
    private boolean ironSourceFullInit;

    @Override
    public void write(Protocol out) throws ProtocolException {
        out.writeStructBegin(STRUCT_DESC);
        // The string fields go first, in table order, ahead of the list, int and bool.
        ProtocolUtil.writeStrings(out, STRING_FIELDS, strings);
        if (ironSourceAdUnits != null) {
            out.writeFieldBegin(IRON_SOURCE_AD_UNITS_FIELD);
            // For example, two ad units give a header of type STRING and size 2, followed by the
            // two strings.
            out.writeListBegin(new ListHeader(Protocol.STRING, ironSourceAdUnits.size()));
            for (String adUnit : ironSourceAdUnits) {
                out.writeString(adUnit);
            }
            out.writeListEnd();
            out.writeFieldEnd();
        }
        out.writeFieldBegin(GDT_CHANNEL_FIELD);
        out.writeI32(gdtChannel);
        out.writeFieldEnd();
        out.writeFieldBegin(IRON_SOURCE_FULL_INIT_FIELD);
        out.writeBool(ironSourceFullInit);
        out.writeFieldEnd();
        // The stop byte closes the struct; read loops until it sees it.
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
            if (field.id == IRON_SOURCE_AD_UNITS_FIELD.id && field.type == Protocol.LIST) {
                ListHeader header = in.readListBegin();
                // A second occurrence of field 15 replaces the earlier list instead of adding to
                // it.
                ironSourceAdUnits = new ArrayList<>(header.size);
                for (int i = 0; i < header.size; i++) {
                    ironSourceAdUnits.add(in.readString());
                }
                in.readListEnd();
            } else if (field.id == GDT_CHANNEL_FIELD.id && field.type == Protocol.I32) {
                // A repeated field overwrites the earlier value, so the last value read wins; the
                // same holds for field 17.
                gdtChannel = in.readI32();
            } else if (field.id == IRON_SOURCE_FULL_INIT_FIELD.id && field.type == Protocol.BOOL) {
                ironSourceFullInit = in.readBool();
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
            // Each key is guarded by has, so absent keys keep their current values and fromJson
            // can layer a partial object over an existing config.
            if (json.has(IRON_SOURCE_AD_UNITS_FIELD.getDecryptedText())) {
                JSONArray array = json.optJSONArray(IRON_SOURCE_AD_UNITS_FIELD.getDecryptedText());
                ironSourceAdUnits = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // optString turns elements that are not strings into text rather than
                    // rejecting them.
                    ironSourceAdUnits.add(array.optString(i));
                }
            }
            if (json.has(GDT_CHANNEL_FIELD.getDecryptedText())) {
                // optInt also accepts numeric strings, so "3" reads as 3.
                gdtChannel = json.optInt(GDT_CHANNEL_FIELD.getDecryptedText());
            }
            if (json.has(IRON_SOURCE_FULL_INIT_FIELD.getDecryptedText())) {
                ironSourceFullInit = json.optBoolean(IRON_SOURCE_FULL_INIT_FIELD.getDecryptedText());
            }
        } catch (Exception e) {
            // Any exception from the JSON calls, checked or unchecked, comes out as
            // ProtocolException.
            throw new ProtocolException(e);
        }
    }

    @Override
    public void toJson(JSONObject json) throws ProtocolException {
        try {
            ProtocolUtil.stringsToJson(json, STRING_FIELDS, strings);
            if (ironSourceAdUnits != null) {
                json.put(IRON_SOURCE_AD_UNITS_FIELD.getDecryptedText(), new JSONArray(ironSourceAdUnits));
            }
            // The int and bool keys are always written, so after a round trip through JSON, has is
            // true for both.
            json.put(GDT_CHANNEL_FIELD.getDecryptedText(), gdtChannel);
            json.put(IRON_SOURCE_FULL_INIT_FIELD.getDecryptedText(), ironSourceFullInit);
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    public boolean contentEquals(CacheConfig other) {
        // Arrays.equals compares the fourteen strings one by one, with null matching null; a null
        // list equals only another null list.
        return other != null && Arrays.equals(strings, other.strings) && Objects.equals(ironSourceAdUnits, other.ironSourceAdUnits)
                && gdtChannel == other.gdtChannel && ironSourceFullInit == other.ironSourceFullInit;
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

    /**
     * Index 0 is the first STRING_FIELDS entry, field id 1; each getter below reads the next
     * index, ending at 13 for field id 14.
     */
    public String getAppLovinSdkKey() {
        return strings[0];
    }

    public String getIronSourceAppKey() {
        return strings[1];
    }

    public String getMintegralAppId() {
        return strings[2];
    }

    public String getMintegralAppKey() {
        return strings[3];
    }

    public String getBaiduAppSid() {
        return strings[4];
    }

    public String getHyAppId() {
        return strings[5];
    }

    public String getKuaishouAppId() {
        return strings[6];
    }

    public String getUnityGameId() {
        return strings[7];
    }

    public String getToponAppId() {
        return strings[8];
    }

    public String getToponAppKey() {
        return strings[9];
    }

    public String getGdtAppId() {
        return strings[10];
    }

    public String getBytedanceAppId() {
        return strings[11];
    }

    public String getChartboostAppId() {
        return strings[12];
    }

    public String getChartboostAppSignature() {
        return strings[13];
    }

    public List<String> getIronSourceAdUnits() {
        // Returns the internal list itself, or null when field 15 never arrived.
        return ironSourceAdUnits;
    }

    public int getGdtChannel() {
        return gdtChannel;
    }

    public boolean isIronSourceFullInit() {
        return ironSourceFullInit;
    }
}

/*
 * Checks that each protocol struct survives both of its encodings. A JSON object with a value for
 * every scalar field is read into the struct and written back out, and every key must return. That
 * same filled struct is then written with BinaryProtocol and read into a fresh instance, and also
 * turned to JSON text and parsed back; all forms must agree. Field descriptors come by reflection
 * from each struct's static LazyString fields, and their type codes choose the sample values.
 * Further tests cover nested lists, maps and structs, setters, skipping of unknown or retyped
 * binary fields, merging JSON into a used instance, and defaults on bad JSON.
 */
package xyz.torranor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StructProtocolTest {

    /**
     * Structs checked by the first test; each needs a no-argument constructor, since copy and
     * JsonUtils.fromJson build new instances of it.
     */
    private static final List<Class<? extends ProtocolStruct>> STRUCTS = Arrays.asList(
            Account.class, Account2.class, AccountBatch.class, AdConfig.class, AdConfigInfo.class,
            AdRequestInfo.class, AdResponseInfo.class, BillingConfig.class, BookInfo.class, CacheConfig.class,
            ConfigData.class, ConfigRecord.class, EmptyConfig.class, MediaRecord.class, Metadata.class,
            Payload.class, Preferences.class, Profile.class, Profile2.class, Record2.class, SessionReport.class,
            SettingsRecord.class);

    /** The struct's field descriptors, from its static LazyString fields and arrays. */
    private static List<LazyString> descriptors(Class<?> type) throws Exception {
        List<LazyString> result = new ArrayList<>();
        // getDeclaredFields gives only the class's own fields, not inherited ones, in no specified
        // order, so the returned list has no fixed order either.
        for (Field field : type.getDeclaredFields()) {
            // Instance fields and static fields of other types are skipped; a static LazyString[]
            // contributes every one of its elements.
            if (Modifier.isStatic(field.getModifiers()) && (field.getType() == LazyString.class
                    || field.getType() == LazyString[].class)) {
                // setAccessible lets private descriptors be read, and get(null) works only because
                // the field is static.
                field.setAccessible(true);
                Object value = field.get(null);
                result.addAll(value instanceof LazyString ? Arrays.asList((LazyString) value)
                        : Arrays.asList((LazyString[]) value));
            }
        }
        return result;
    }

    /** A value for every scalar field of the struct, keyed by its JSON name. */
    private static JSONObject scalars(Class<?> type) throws Exception {
        JSONObject json = new JSONObject();
        for (LazyString field : descriptors(type)) {
            String key = field.getDecryptedText();
            // The sample value is derived from the id so fields get distinct values: for id 7,
            // code 2 gives false (7 is odd), 4 gives 7.5, 8 gives 14, 10 gives 700000 and 11 gives
            // "v7"; any other code is left out of the object, so such fields keep their defaults.
            switch (field.type) {
                case 2: json.put(key, field.id % 2 == 0); break;
                case 4: json.put(key, field.id + 0.5); break;
                case 8: json.put(key, field.id + 7); break;
                case 10: json.put(key, field.id * 100000L); break;
                case 11: json.put(key, "v" + field.id); break;
                default: break;
            }
        }
        return json;
    }

    /**
     * Builds a fresh instance of value's runtime class with its no-argument constructor; none of
     * value's fields are carried over, so the reads below fill an empty struct.
     */
    private static <T extends ProtocolStruct> T copy(T value) throws Exception {
        @SuppressWarnings("unchecked")
        T copy = (T) value.getClass().getDeclaredConstructor().newInstance();
        return copy;
    }

    /** Writes the struct both ways, reads each back into a new instance and checks it is equal. */
    private static void assertRoundTrip(ProtocolStruct value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        value.write(new BinaryProtocol(bytes));
        ByteArrayInputStream in = new ByteArrayInputStream(bytes.toByteArray());
        ProtocolStruct binary = copy(value);
        binary.read(new BinaryProtocol(in));
        // No bytes left over shows the read consumed exactly what write produced, including the
        // final stop marker.
        assertEquals(0, in.available());
        assertEquals(value, binary);
        // Beyond equals, the two JSON strings must match character for character.
        assertEquals(JsonUtils.toJson(value), JsonUtils.toJson(binary));

        // This second path runs only through JSON, from toJson's text back through fromJson with
        // the runtime class, so it never touches the binary bytes.
        ProtocolStruct json = JsonUtils.fromJson(new JSONObject(JsonUtils.toJson(value)), value.getClass());
        assertEquals(value, json);
        assertEquals(JsonUtils.toJson(value), JsonUtils.toJson(json));
    }

    /** Reads the JSON into a new struct and checks that each key comes back out. */
    private static <T extends ProtocolStruct> T read(JSONObject input, Class<T> type) throws Exception {
        T value = JsonUtils.fromJson(input, type);
        JSONObject output = new JSONObject(JsonUtils.toJson(value));
        for (Iterator<String> keys = input.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object expected = input.get(key);
            // A field the struct drops or renames fails here, with the struct and key named in the
            // message.
            assertTrue(type.getSimpleName() + " " + key, output.has(key));
            // Nested objects and arrays are only checked for presence; scalars compare as text, so
            // an int read back as a long still matches, and 7.5 must come out as "7.5".
            if (!(expected instanceof JSONObject || expected instanceof JSONArray)) {
                assertEquals(type.getSimpleName() + " " + key, String.valueOf(expected), String.valueOf(output.get(key)));
            }
        }
        return value;
    }

    @Test
    public void everyStructRoundTripsItsFieldsThroughBothForms() throws Exception {
        for (Class<? extends ProtocolStruct> type : STRUCTS) {
            // read both fills the struct from the sample scalars and checks its keys, so the round
            // trip then runs on a struct with every scalar field set.
            assertRoundTrip(read(scalars(type), type));
        }
    }

    @Test
    public void nestedListMapAndStructValuesRoundTrip() throws Exception {
        JSONObject ad = scalars(AdConfig.class);
        // MediaRecord's items hold two inner lists: the first has two AdConfig objects, the second
        // one given a different ad unit id, and the second list is empty.
        JSONObject media = scalars(MediaRecord.class).put(MediaRecord.itemsKey.getDecryptedText(),
                new JSONArray().put(new JSONArray().put(ad).put(scalars(AdConfig.class).put(
                        AdConfig.adUnitIdField.getDecryptedText(), "other"))).put(new JSONArray()));
        // AdConfigInfo nests a CacheConfig whose "tags" list comes back from getIronSourceAdUnits,
        // and a map from "splash" to the media record built above.
        JSONObject info = scalars(AdConfigInfo.class)
                .put(AdConfigInfo.CONFIG_FIELD.getDecryptedText(),
                        scalars(CacheConfig.class).put("tags", new JSONArray().put("a").put("b")))
                .put(AdConfigInfo.ENTRIES_FIELD.getDecryptedText(), new JSONObject().put("splash", media));
        AdConfigInfo value = read(info, AdConfigInfo.class);
        // The "splash" entry reads back as a MediaRecord, which is why the cast holds.
        assertEquals(2, ((MediaRecord) value.getEntries().get("splash")).getItemsSize());
        assertEquals(Arrays.asList("a", "b"), value.getConfig().getIronSourceAdUnits());
        assertRoundTrip(value);

        // Empty JSON objects check that a nested struct, or a list element with no fields, still
        // reads and round-trips.
        JSONObject batch = new JSONObject().put(AccountBatch.PROFILE_FIELD.getDecryptedText(), new JSONObject())
                .put(AccountBatch.ACCOUNTS_FIELD.getDecryptedText(),
                        new JSONArray().put(scalars(Account.class)).put(new JSONObject()));
        JSONObject response = scalars(AdResponseInfo.class)
                .put(AdResponseInfo.INFO_FIELD.getDecryptedText(), scalars(AdRequestInfo.class));
        JSONObject metadata = scalars(Metadata.class).put(Metadata.ITEMS_FIELD.getDecryptedText(),
                new JSONArray().put(scalars(Profile2.class)).put(new JSONObject()));
        assertRoundTrip(read(batch, AccountBatch.class));
        assertRoundTrip(read(response, AdResponseInfo.class));
        assertRoundTrip(read(metadata, Metadata.class));
    }

    @Test
    public void sessionReportSettersFillTheirOwnFields() throws Exception {
        SessionReport report = new SessionReport();
        // Each value equals the id of the field it should fill, so the loop below can tell which
        // field a setter really wrote: setRetryCountValue(32) must land in the field with id 32.
        report.setRetryCountValue(32);
        report.setSignalStrength(70);
        report.setErrorCount(64);
        report.setSampleCount(63);
        report.setPageCount(71);
        report.setPriority(31);
        report.setQuality(60);
        report.setTag("v28");
        report.setSource("v30");
        report.setExtraB("v82");
        report.setLocale("v5");
        assertTrue(report.hasLocale());
        assertFalse(report.hasCarrier());
        // Each set field holds its own id ("v" and the id for strings); every other is 0 or absent.
        List<Integer> set = Arrays.asList(5, 28, 30, 31, 32, 60, 63, 64, 70, 71, 82);
        JSONObject json = new JSONObject(JsonUtils.toJson(report));
        for (LazyString field : descriptors(SessionReport.class)) {
            boolean isSet = set.contains((int) field.id);
            // An unset string is absent, so opt gives null, while an unset number must come out as
            // 0; the int cast makes expected an Integer, matching what org.json gives for a small
            // whole number.
            Object expected = field.type == 11 ? (isSet ? "v" + field.id : null) : (isSet ? (int) field.id : 0);
            assertEquals("SessionReport " + field.id, expected, json.opt(field.getDecryptedText()));
        }
    }

    @Test
    public void readSkipsUnknownAndRetypedFields() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        BinaryProtocol out = new BinaryProtocol(bytes);
        // An unknown id holding a struct with a map of lists, then the name id carrying an i32.
        out.writeFieldBegin(new LazyString((byte) 12, (short) 99));
        out.writeFieldBegin(new LazyString((byte) 13, (short) 1));
        out.writeMapBegin(new MapHeader((byte) 11, (byte) 15, 1));
        out.writeString("k");
        out.writeListBegin(new ListHeader((byte) 4, 2));
        out.writeDouble(1);
        out.writeDouble(2);
        out.writeFieldBegin(new LazyString((byte) 2, (short) 2));
        out.writeBool(true);
        out.writeFieldStop();
        // nameKey's id arrives with type code 8 rather than its own type, so read must skip the 5
        // and leave the name null.
        out.writeFieldBegin(new LazyString((byte) 8, ConfigData.nameKey.id));
        out.writeI32(5);
        // titleKey is written with its real type, so this field is read normally.
        out.writeFieldBegin(ConfigData.titleKey);
        out.writeString("title");
        // A further i64 field comes before the outer stop, which ends the struct.
        out.writeFieldBegin(new LazyString((byte) 10, (short) 7));
        out.writeI64(1);
        out.writeFieldStop();
        ConfigData data = new ConfigData();
        data.read(new BinaryProtocol(new ByteArrayInputStream(bytes.toByteArray())));
        assertNull(data.getName());
        assertEquals("title", data.getTitle());

        // An unknown type code and a cut-off stream both fail the read.
        byte[][] bad = {{(byte) 7, 0, 1, 0}, Arrays.copyOf(bytes.toByteArray(), 20)};
        for (byte[] input : bad) {
            try {
                new ConfigData().read(new BinaryProtocol(new ByteArrayInputStream(input)));
                // fail throws AssertionError, which the catch below does not take, so a read that
                // returns normally fails the test.
                fail();
            } catch (StructProtocolException expected) {
            }
        }
    }

    @Test
    public void jsonMergesIntoAUsedInstance() throws Exception {
        ConfigData data = JsonUtils.fromJson(new JSONObject().put(ConfigData.nameKey.getDecryptedText(), "a")
                .put(ConfigData.minDelayKey.getDecryptedText(), 5), ConfigData.class);
        // fromJson on the used instance adds the title and leaves the name and minDelay from the
        // first read in place.
        data.fromJson(new JSONObject().put(ConfigData.titleKey.getDecryptedText(), "b"));
        assertEquals("a", data.getName());
        assertEquals("b", data.getTitle());
        assertEquals(5, data.getMinDelay());
    }

    @Test
    public void jsonUtilsFromJsonGivesDefaultsOnMissingOrBadJson() throws Exception {
        // A null object gives a default ConfigData, not null or an exception.
        assertEquals(new ConfigData(), JsonUtils.fromJson(null, ConfigData.class));
        // One bad value, a string where the entries object belongs, makes the whole result
        // default, so even the valid interval of 5 is dropped.
        JSONObject bad = new JSONObject().put(AdConfigInfo.INTERVAL_FIELD.getDecryptedText(), 5)
                .put(AdConfigInfo.ENTRIES_FIELD.getDecryptedText(), "not an object");
        assertEquals(new AdConfigInfo(), JsonUtils.fromJson(bad, AdConfigInfo.class));
    }
}

/*
 * Holds a flat record of optional strings plus booleans and numbers, and converts it between two
 * forms: a JSON object through fromJson and toJson, and a field-tagged stream through read and
 * write on a Protocol. Each field has one static LazyString descriptor that supplies its JSON key,
 * wire type byte and wire id, and all four conversions use that same descriptor, so a change to it
 * affects reading and writing together. Strings use null to mean absent and are emitted only when
 * set, while booleans and numbers always hold a value, starting from fixed defaults, and are
 * always emitted. Input paths raise a per-field slot in setFlags for each boolean or number
 * received, and prepare() is called around each conversion. Equality and hashing look only at the
 * field values.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * Instances are mutable but the class has no value setters, so a record is filled only by fromJson
 * or read(). Building one means parsing input into a fresh instance, whose strings start null,
 * booleans false and numbers at their defaults, or parsing into a used one, which merges the new
 * input over what is already held.
 */
public class ConfigRecord implements ProtocolStruct {

    /**
     * Shared by every instance and passed only to writeStructBegin in write(); read() calls
     * readStructBegin with no argument, so this value plays no part in which input is accepted.
     */
    private static final StructDesc STRUCT_DESC = new StructDesc("");

    /**
     * Each descriptor pairs a JSON key (what getDecryptedText() returns), a type byte and a numeric id. The
     * id must equal the case label in read(), and the type byte must equal the one that case
     * checks. If either differs, read() skips the value without failing and the field keeps its
     * earlier value. Ids have gaps (13 then 20, 21 then 30, and so on), and only the ids listed in
     * read() are decoded. In read(), type 11 goes to readString, 2 to readBool, 8 to readI32, 10
     * to readI64 and 4 to readDouble.
     */
    public static final LazyString TITLE_FIELD = new LazyString("ACAE4E225ED834AC4356E95A99F1F6F4", (byte) 11, (short) 1, SecondaryCipher.getInstance());

    /**
     * Id 2, type 11, for author. Like every string descriptor it is used in all four conversions,
     * so changing its id changes both what write() emits and which case in read() must match.
     */
    public static final LazyString AUTHOR_FIELD = new LazyString("1B81890BC48D5DE242F7BFC76EC5CA18", (byte) 11, (short) 2, SecondaryCipher.getInstance());

    /**
     * Id 3 for publisher. In read(), a field with id 3 but a type other than 11 goes to
     * ProtocolUtil.skip, so on a fresh record publisher stays null.
     */
    public static final LazyString PUBLISHER_FIELD = new LazyString("D1A1B405D0CFFA594112699299A9B7AE", (byte) 11, (short) 3, SecondaryCipher.getInstance());

    /**
     * Id 4 closes the block of leading strings; ids 5 to 11 after it are the booleans and numbers,
     * each of which write() emits every time.
     */
    public static final LazyString LANGUAGE_FIELD = new LazyString("3BFDE3DE76533E4FFA9E0F429E564FFB", (byte) 11, (short) 4, SecondaryCipher.getInstance());

    /**
     * Type 2 for the enabled boolean. getDecryptedText() on this one descriptor supplies the key
     * for has and optBoolean in fromJson and for put in toJson, so the JSON read and write sides
     * always use the same key.
     */
    public static final LazyString ENABLED_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A865416F7B83E4C680B06A6CD7FCC6BFD8FF0E3", (byte) 2, (short) 5, SecondaryCipher.getInstance());

    /**
     * Type 8 pairs with readI32 and writeI32. retryCount starts at 4, so a stream without id 6
     * leaves 4 in place and the next write() still sends 4.
     */
    public static final LazyString RETRY_COUNT_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A86541620094C44D9CF6CBE4C219EAA0B4AE888", (byte) 8, (short) 6, SecondaryCipher.getInstance());

    /**
     * Id 7 for pageSize, type 8, starting at 20; its received state goes to setFlags slot 2.
     */
    public static final LazyString PAGE_SIZE_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A865416D5D732F3FC60C1ACF91EA5C10623FE584C8FEC37CAAA40789FA0DB26F050413B", (byte) 8, (short) 7, SecondaryCipher.getInstance());

    /**
     * Id 8 for priority, type 8. Its starting value is negative, and write() sends that value as a
     * real one whenever nothing was received.
     */
    public static final LazyString PRIORITY_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A865416EB69C4277AA263D72D6440B8A4CB2C3C0233DBD6214AAEE0BE2713A3F08D844A", (byte) 8, (short) 8, SecondaryCipher.getInstance());

    /**
     * Type 10 pairs with readI64 and writeI64 and with optLong and a boxed Long in JSON;
     * timeoutMillis is the only long field, so a value above 2147483647 survives every path.
     */
    public static final LazyString TIMEOUT_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A865416B4371EEE4228DDF23D4E40345FEBE0AA", (byte) 10, (short) 9, SecondaryCipher.getInstance());

    /**
     * Type 4 pairs with readDouble and writeDouble; scale is the only double field and its
     * received state goes to slot 5.
     */
    public static final LazyString SCALE_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A86541671D92F67B89C778BACF99A7C3CC0FFAF", (byte) 4, (short) 10, SecondaryCipher.getInstance());

    /**
     * Id 11 for width, type 8, starting at 320; it is the last entry of the block that ids 5 to 11
     * form.
     */
    public static final LazyString WIDTH_FIELD = new LazyString("C403D395E9FC9756B7C835BE4A865416C0B1540A9D5D7C3A2BD18BF1A8DEEF09", (byte) 8, (short) 11, SecondaryCipher.getInstance());

    /**
     * Id 12 returns to a string field, so write() places note between width and visible, which
     * keeps the emitted ids in rising order.
     */
    public static final LazyString NOTE_FIELD = new LazyString("40409AF2415EE3856CDA4E8DD19486A1", (byte) 11, (short) 12, SecondaryCipher.getInstance());

    /**
     * Id 13 for visible, type 2. Its setFlags slot is 7, not 13, because slots count only the
     * boolean and numeric fields.
     */
    public static final LazyString VISIBLE_FIELD = new LazyString("DF267655B323673BD63C7A6326EA6C9D78EC7BA045F47BB4F03ACDD3E88B16E1", (byte) 2, (short) 13, SecondaryCipher.getInstance());

    /**
     * Id 20 for flag, type 2, slot 8. A stream that carries an id between 14 and 19 reaches
     * read()'s default branch and that value is skipped by its type.
     */
    public static final LazyString FLAG_FIELD = new LazyString("151D04301AC90F7D4A55A37D13713044", (byte) 2, (short) 20, SecondaryCipher.getInstance());

    /**
     * Id 21 for label, a string that write() and toJson() emit only when non-null.
     */
    public static final LazyString LABEL_FIELD = new LazyString("A81B3BF42CB09AE05654ECE940C7A085408C6773B54128F1EFBAC0C7BE578281CCD0688CA188264E06200BF036DE0168", (byte) 11, (short) 21, SecondaryCipher.getInstance());

    /**
     * Ids 30 and 31 are the two booleans active and hidden, which use setFlags slots 9 and 10.
     */
    public static final LazyString ACTIVE_FIELD = new LazyString("0771C2B235DF69A6CFDBD38CE821234DA0EAE6440FC07951E83E05ABFD846058", (byte) 2, (short) 30, SecondaryCipher.getInstance());

    /**
     * Id 31, type 2. A stream that sends id 31 with string type has it skipped, which leaves
     * hidden false on a fresh record.
     */
    public static final LazyString HIDDEN_FIELD = new LazyString("9EB68834A793CFDAA38F507DB8B84FEC4794020F92FFE1833925DCA8BDB1018F", (byte) 2, (short) 31, SecondaryCipher.getInstance());

    /**
     * Ids 40 to 43 form a block of three strings (route, icon, color) and one boolean (locked, id
     * 42).
     */
    public static final LazyString ROUTE_FIELD = new LazyString("D9BF4A56D3A14A33B3C469501D94A6ECDC4E476E9107C4CC82692888792FE178", (byte) 11, (short) 40, SecondaryCipher.getInstance());

    /**
     * Id 41, type 11, for icon; the JSON key is looked up through the same descriptor in fromJson
     * and toJson.
     */
    public static final LazyString ICON_FIELD = new LazyString("D9BF4A56D3A14A33B3C469501D94A6ECC5E6927470ADDF21997C4F0E582DADE7", (byte) 11, (short) 41, SecondaryCipher.getInstance());

    /**
     * Id 42 is the only boolean in the 40 block; its received state goes to slot 11.
     */
    public static final LazyString LOCKED_FIELD = new LazyString("D9BF4A56D3A14A33B3C469501D94A6EC254872FD7CE06B825B5420BF94A06F65", (byte) 2, (short) 42, SecondaryCipher.getInstance());

    /**
     * Id 43, type 11, closes the 40 block.
     */
    public static final LazyString COLOR_FIELD = new LazyString("D9BF4A56D3A14A33B3C469501D94A6ECADF758AC5537B78D22506638545A9FE7", (byte) 11, (short) 43, SecondaryCipher.getInstance());

    /**
     * Ids 50 to 53 form a block of summary, synced (id 51, the only boolean, slot 12), owner and
     * region.
     */
    public static final LazyString SUMMARY_FIELD = new LazyString("6214B49B39B5CA006457C15EBFE4783F959E5DD3912D9C53908B1AD33A454EE9", (byte) 11, (short) 50, SecondaryCipher.getInstance());

    /**
     * Id 51, type 2, for synced.
     */
    public static final LazyString SYNCED_FIELD = new LazyString("6214B49B39B5CA006457C15EBFE4783F5219D1D9092A267718A4B4DCC349A403CEA1F4903AF69631636B38E31A48218F", (byte) 2, (short) 51, SecondaryCipher.getInstance());

    /**
     * Id 52, type 11, for owner.
     */
    public static final LazyString OWNER_FIELD = new LazyString("6214B49B39B5CA006457C15EBFE4783F233B11D6D4DF0499E71866370A0F7A4E", (byte) 11, (short) 52, SecondaryCipher.getInstance());

    /**
     * Id 53, type 11, closes the 50 block.
     */
    public static final LazyString REGION_FIELD = new LazyString("6214B49B39B5CA006457C15EBFE4783F0F14B7DE675263B1CD2BF84E99C9D41CBCFA7A7F1C012F1F0D02B3B41E43429B", (byte) 11, (short) 53, SecondaryCipher.getInstance());

    /**
     * Ids 60 to 63 form a block of code, pinned (id 61, boolean, slot 13), section and group.
     */
    public static final LazyString CODE_FIELD = new LazyString("AEB271F058766E6B6F161F1B5ACABF407B3D498F27FA4DEF47E2727CE1E033B1", (byte) 11, (short) 60, SecondaryCipher.getInstance());

    /**
     * Id 61, type 2, for pinned.
     */
    public static final LazyString PINNED_FIELD = new LazyString("AEB271F058766E6B6F161F1B5ACABF4036D4253E2F1803AF21B56F7265CD23C0", (byte) 2, (short) 61, SecondaryCipher.getInstance());

    /**
     * Id 62, type 11, for section.
     */
    public static final LazyString SECTION_FIELD = new LazyString("AEB271F058766E6B6F161F1B5ACABF4023BF816281BDD458B361EFB779C42E2A", (byte) 11, (short) 62, SecondaryCipher.getInstance());

    /**
     * Id 63, type 11, closes the 60 block.
     */
    public static final LazyString GROUP_FIELD = new LazyString("AEB271F058766E6B6F161F1B5ACABF402A2E7486CD7F37DF739AA7B876353A8F", (byte) 11, (short) 63, SecondaryCipher.getInstance());

    /**
     * Ids 70 to 73 form a block of caption, ready (id 71, boolean, slot 14, the last slot), header
     * and footer.
     */
    public static final LazyString CAPTION_FIELD = new LazyString("04FF0D53BFC69318537DF9DF370ED397313BBB39F16788CC71049146DDE8B821B3970AFB14C9764A78E9CF0359D6EC1C", (byte) 11, (short) 70, SecondaryCipher.getInstance());

    /**
     * Id 71, type 2, for ready.
     */
    public static final LazyString READY_FIELD = new LazyString("04FF0D53BFC69318537DF9DF370ED3978FC32ADF1788A6BC5B8A2AF57141B643F70124597E1193AF58B52B6EF39B17B2", (byte) 2, (short) 71, SecondaryCipher.getInstance());

    /**
     * Id 72, type 11, for header.
     */
    public static final LazyString HEADER_FIELD = new LazyString("04FF0D53BFC69318537DF9DF370ED397F3B0C8AB1C13FE53DFB8FE520F7B5953", (byte) 11, (short) 72, SecondaryCipher.getInstance());

    /**
     * Id 73, type 11, closes the 70 block.
     */
    public static final LazyString FOOTER_FIELD = new LazyString("04FF0D53BFC69318537DF9DF370ED3979F9FD937308B32305675097527E3EB841ABC8A5A7F3C035CBADFDC9DF114B5E1", (byte) 11, (short) 73, SecondaryCipher.getInstance());

    /**
     * Ids 80 and 81 are the last two strings, badge and tag.
     */
    public static final LazyString BADGE_FIELD = new LazyString("0EB6CA3F4513CBECA04A08EF6817272C9BBF120EB6C50BEAD5B7709316F1940E", (byte) 11, (short) 80, SecondaryCipher.getInstance());

    /**
     * Id 81 is the highest id; tag is the last field write() can emit before it writes the stop
     * marker.
     */
    public static final LazyString TAG_FIELD = new LazyString("0EB6CA3F4513CBECA04A08EF6817272CF84310F708E3004BA1C8B585B67548AB", (byte) 11, (short) 81, SecondaryCipher.getInstance());


    /**
     * String fields start null, and every method reads null as absent: hasTitle() is false,
     * write() and toJson() omit the field, and isEqualTo() treats two nulls as equal.
     */
    private String title;

    private String author;

    private String publisher;

    private String language;

    /**
     * Boolean fields start false and, unlike the strings, have no absent state, so the value is
     * emitted even if it was never received.
     */
    private boolean enabled;

    /**
     * Holds the value of wire id 12; it is absent until read() or fromJson supplies it.
     */
    private String note;

    private boolean visible;

    /**
     * Holds the value of wire id 20; its received state is tracked in setFlags slot 8.
     */
    private boolean flag;

    private String label;

    private boolean active;

    private boolean hidden;

    private String route;

    private String icon;

    private boolean locked;

    private String color;

    private String summary;

    private boolean synced;

    private String owner;

    private String region;

    private String code;

    private boolean pinned;

    private String section;

    private String group;

    private String caption;

    private boolean ready;

    private String header;

    private String footer;

    private String badge;

    private String tag;

    /**
     * There is one slot per boolean or numeric field, indexed 0 to 14 in the order of the
     * setXxxSet methods (enabled is 0, ready is 14). A slot is raised only when read() or
     * fromJson receives that field. write(), toJson() and isEqualTo() never look at it,
     * so a field that was never received is still written with its default. A new primitive field
     * needs a larger array.
     */
    private boolean[] setFlags = new boolean[15];

    /**
     * These are the values used when input lacks the field. Because write() and toJson()
     * always emit them, the defaults go out as real values. 1800000 ms is 30 minutes (1,800,000 /
     * 60,000).
     */
    private int retryCount = 4;
    /**
     * pageSize starts at 20, so getPageSize() returns 20 until input supplies another value.
     */
    private int pageSize = 20;
    /**
     * Because priority starts at -1, isEqualTo treats a record that never received priority as
     * equal to one that received -1.
     */
    private int priority = -1;
    private long timeoutMillis = 1800000L;
    /**
     * The int literal 1 widens to 1.0; isEqualTo compares it with != like the other primitives.
     */
    private double scale = 1;
    /**
     * width starts at 320 and is written as a 32-bit value by write().
     */
    private int width = 320;

    /**
     * Returns false both for a record that never received this field and for one that received
     * false; only setFlags slot 0 records which of the two happened.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Returns 4 until a value is received, because that is the field's starting value.
     */
    public int getRetryCount() {
        return this.retryCount;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    /**
     * Returns -1 until a priority is received; after fromJson with a value optInt cannot convert,
     * it returns 0 instead.
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * Returns 1800000 until a value is received; the result is a full long, so it can exceed the
     * int range.
     */
    public long getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public double getScale() {
        return this.scale;
    }

    /**
     * Returns 320 until a width is received.
     */
    public int getWidth() {
        return this.width;
    }


    /**
     * May return null; hasTitle() reports the same thing as a null check.
     */
    public String getTitle() {
        return this.title;
    }

    public String getAuthor() {
        return this.author;
    }

    public String getPublisher() {
        return this.publisher;
    }

    /**
     * An empty string counts as present, so a title of "" is written by write() and toJson() and
     * is compared like any other value.
     */
    public boolean hasTitle() {
        return this.title != null;
    }

    public boolean hasAuthor() {
        return this.author != null;
    }

    public boolean hasPublisher() {
        return this.publisher != null;
    }

    public String getLanguage() {
        return this.language;
    }

    public boolean hasLanguage() {
        return this.language != null;
    }

    /**
     * As with the other booleans, false here may mean the field was never received; slot 7 records
     * the difference.
     */
    public boolean isVisible() {
        return this.visible;
    }

    public String getNote() {
        return this.note;
    }

    public boolean hasNote() {
        return this.note != null;
    }

    /**
     * Returns false until id 20 or its JSON key supplies a value.
     */
    public boolean isFlag() {
        return this.flag;
    }

    public String getLabel() {
        return this.label;
    }

    public boolean hasLabel() {
        return this.label != null;
    }

    /**
     * Returns false until id 30 or its JSON key supplies a value; slot 9 records whether it was
     * received.
     */
    public boolean isActive() {
        return this.active;
    }

    public boolean isHidden() {
        return this.hidden;
    }

    public String getRoute() {
        return this.route;
    }

    public boolean hasRoute() {
        return this.route != null;
    }

    public String getIcon() {
        return this.icon;
    }

    public boolean hasIcon() {
        return this.icon != null;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getColor() {
        return this.color;
    }

    public boolean hasColor() {
        return this.color != null;
    }

    public String getSummary() {
        return this.summary;
    }

    public boolean hasSummary() {
        return this.summary != null;
    }

    /**
     * Returns false until id 51 or its JSON key supplies a value; slot 12 records whether it was
     * received.
     */
    public boolean isSynced() {
        return this.synced;
    }

    public String getOwner() {
        return this.owner;
    }

    public boolean hasOwner() {
        return this.owner != null;
    }

    public String getRegion() {
        return this.region;
    }

    public boolean hasRegion() {
        return this.region != null;
    }

    public String getCode() {
        return this.code;
    }

    public boolean hasCode() {
        return this.code != null;
    }

    public boolean isPinned() {
        return this.pinned;
    }

    public String getSection() {
        return this.section;
    }

    public boolean hasSection() {
        return this.section != null;
    }

    public String getGroup() {
        return this.group;
    }

    public boolean hasGroup() {
        return this.group != null;
    }

    public String getCaption() {
        return this.caption;
    }

    public boolean hasCaption() {
        return this.caption != null;
    }

    /**
     * Returns false until id 71 or its JSON key supplies a value; slot 14 records whether it was
     * received.
     */
    public boolean isReady() {
        return this.ready;
    }

    public String getHeader() {
        return this.header;
    }

    public boolean hasHeader() {
        return this.header != null;
    }

    public String getFooter() {
        return this.footer;
    }

    public boolean hasFooter() {
        return this.footer != null;
    }

    public String getBadge() {
        return this.badge;
    }

    public boolean hasBadge() {
        return this.badge != null;
    }

    public String getTag() {
        return this.tag;
    }

    /**
     * Same presence rule as every other string: true for any non-null value, including "".
     */
    public boolean hasTag() {
        return this.tag != null;
    }

    /**
     * Copies values from a JSON object into this record. Keys are matched exactly, one per
     * descriptor, and a key missing from the object leaves its field as it was, so parsing into a
     * used record merges rather than replaces.
     */
    @Override
    public void fromJson(JSONObject jsonObject) throws ProtocolException {
        prepare();
        // Any exception, from getDecryptedText() or from the JSONObject, is rethrown wrapped in
        // ProtocolException, and fields assigned before the failure keep their new values.
        try {
            // has() is checked first, so only keys that exist change anything; on a fresh record
            // the missing ones stay null for strings and at the defaults for the rest.
            if (jsonObject.has(TITLE_FIELD.getDecryptedText())) {
                // optString turns a non-string value into its text, so a number 5 under this key
                // becomes "5", and a JSON null becomes "", which then counts as present.
                this.title = jsonObject.optString(TITLE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(AUTHOR_FIELD.getDecryptedText())) {
                this.author = jsonObject.optString(AUTHOR_FIELD.getDecryptedText());
            }
            if (jsonObject.has(PUBLISHER_FIELD.getDecryptedText())) {
                this.publisher = jsonObject.optString(PUBLISHER_FIELD.getDecryptedText());
            }
            if (jsonObject.has(LANGUAGE_FIELD.getDecryptedText())) {
                this.language = jsonObject.optString(LANGUAGE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(ENABLED_FIELD.getDecryptedText())) {
                // optBoolean accepts true and false, and the strings "true" and "false" in any
                // case; any other value yields false, and slot 0 is still raised on the next line.
                this.enabled = jsonObject.optBoolean(ENABLED_FIELD.getDecryptedText());
                setEnabledSet(true);
            }
            if (jsonObject.has(RETRY_COUNT_FIELD.getDecryptedText())) {
                this.retryCount = jsonObject.optInt(RETRY_COUNT_FIELD.getDecryptedText());
                // optInt truncates a fractional number, so 3.7 becomes 3.
                setRetryCountSet(true);
            }
            if (jsonObject.has(PAGE_SIZE_FIELD.getDecryptedText())) {
                // A value optInt cannot convert, such as the text "abc", stores 0 rather than 20,
                // and slot 2 is still raised.
                this.pageSize = jsonObject.optInt(PAGE_SIZE_FIELD.getDecryptedText());
                setPageSizeSet(true);
            }
            if (jsonObject.has(PRIORITY_FIELD.getDecryptedText())) {
                // optInt stores 0, not -1, when the value cannot be converted, so a bad priority
                // ends up different from a missing one.
                this.priority = jsonObject.optInt(PRIORITY_FIELD.getDecryptedText());
                setPrioritySet(true);
            }
            if (jsonObject.has(TIMEOUT_FIELD.getDecryptedText())) {
                // optLong keeps the full 64-bit range; a value of 3600000 replaces 1800000.
                this.timeoutMillis = jsonObject.optLong(TIMEOUT_FIELD.getDecryptedText());
                setTimeoutSet(true);
            }
            if (jsonObject.has(SCALE_FIELD.getDecryptedText())) {
                // For a present value that cannot be converted, optDouble yields NaN and still
                // marks scale as set. JSONObject.put rejects a non-finite Double, so toJson
                // on the same record then fails with ProtocolException.
                this.scale = jsonObject.optDouble(SCALE_FIELD.getDecryptedText());
                setScaleSet(true);
            }
            if (jsonObject.has(WIDTH_FIELD.getDecryptedText())) {
                // A width sent as the string "640" is parsed by optInt to 640.
                this.width = jsonObject.optInt(WIDTH_FIELD.getDecryptedText());
                setWidthSet(true);
            }
            if (jsonObject.has(NOTE_FIELD.getDecryptedText())) {
                this.note = jsonObject.optString(NOTE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(VISIBLE_FIELD.getDecryptedText())) {
                // Stores false for any value optBoolean cannot read as a boolean, and slot 7 is
                // raised either way.
                this.visible = jsonObject.optBoolean(VISIBLE_FIELD.getDecryptedText());
                setVisibleSet(true);
            }
            if (jsonObject.has(FLAG_FIELD.getDecryptedText())) {
                this.flag = jsonObject.optBoolean(FLAG_FIELD.getDecryptedText());
                setFlagSet(true);
            }
            if (jsonObject.has(LABEL_FIELD.getDecryptedText())) {
                this.label = jsonObject.optString(LABEL_FIELD.getDecryptedText());
            }
            if (jsonObject.has(ACTIVE_FIELD.getDecryptedText())) {
                this.active = jsonObject.optBoolean(ACTIVE_FIELD.getDecryptedText());
                setActiveSet(true);
            }
            if (jsonObject.has(HIDDEN_FIELD.getDecryptedText())) {
                this.hidden = jsonObject.optBoolean(HIDDEN_FIELD.getDecryptedText());
                setHiddenSet(true);
            }
            if (jsonObject.has(ROUTE_FIELD.getDecryptedText())) {
                this.route = jsonObject.optString(ROUTE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(ICON_FIELD.getDecryptedText())) {
                this.icon = jsonObject.optString(ICON_FIELD.getDecryptedText());
            }
            if (jsonObject.has(LOCKED_FIELD.getDecryptedText())) {
                this.locked = jsonObject.optBoolean(LOCKED_FIELD.getDecryptedText());
                setLockedSet(true);
            }
            if (jsonObject.has(COLOR_FIELD.getDecryptedText())) {
                this.color = jsonObject.optString(COLOR_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SUMMARY_FIELD.getDecryptedText())) {
                this.summary = jsonObject.optString(SUMMARY_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SYNCED_FIELD.getDecryptedText())) {
                this.synced = jsonObject.optBoolean(SYNCED_FIELD.getDecryptedText());
                setSyncedSet(true);
            }
            if (jsonObject.has(OWNER_FIELD.getDecryptedText())) {
                this.owner = jsonObject.optString(OWNER_FIELD.getDecryptedText());
            }
            if (jsonObject.has(REGION_FIELD.getDecryptedText())) {
                this.region = jsonObject.optString(REGION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(CODE_FIELD.getDecryptedText())) {
                this.code = jsonObject.optString(CODE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(PINNED_FIELD.getDecryptedText())) {
                this.pinned = jsonObject.optBoolean(PINNED_FIELD.getDecryptedText());
                setPinnedSet(true);
            }
            if (jsonObject.has(SECTION_FIELD.getDecryptedText())) {
                this.section = jsonObject.optString(SECTION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(GROUP_FIELD.getDecryptedText())) {
                this.group = jsonObject.optString(GROUP_FIELD.getDecryptedText());
            }
            if (jsonObject.has(CAPTION_FIELD.getDecryptedText())) {
                this.caption = jsonObject.optString(CAPTION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(READY_FIELD.getDecryptedText())) {
                this.ready = jsonObject.optBoolean(READY_FIELD.getDecryptedText());
                setReadySet(true);
            }
            if (jsonObject.has(HEADER_FIELD.getDecryptedText())) {
                this.header = jsonObject.optString(HEADER_FIELD.getDecryptedText());
            }
            if (jsonObject.has(FOOTER_FIELD.getDecryptedText())) {
                this.footer = jsonObject.optString(FOOTER_FIELD.getDecryptedText());
            }
            if (jsonObject.has(BADGE_FIELD.getDecryptedText())) {
                this.badge = jsonObject.optString(BADGE_FIELD.getDecryptedText());
            }
            // This is the last lookup; any JSON key not checked above is ignored, so extra entries
            // pass without error.
            if (jsonObject.has(TAG_FIELD.getDecryptedText())) {
                this.tag = jsonObject.optString(TAG_FIELD.getDecryptedText());
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Writes into the caller's object, which may already hold entries: put replaces a value under
     * the same key and leaves other keys alone, and a null string field leaves any earlier value
     * under its key in place.
     */
    @Override
    public void toJson(JSONObject jsonObject) throws ProtocolException {
        prepare();
        try {
            // Strings are put only when non-null, so the output has no key for an absent field,
            // and fromJson on that output leaves the field null.
            if (this.title != null) {
                String titleValue = this.title;
                jsonObject.put(TITLE_FIELD.getDecryptedText(), titleValue);
            }
            if (this.author != null) {
                String authorValue = this.author;
                jsonObject.put(AUTHOR_FIELD.getDecryptedText(), authorValue);
            }
            if (this.publisher != null) {
                String publisherValue = this.publisher;
                jsonObject.put(PUBLISHER_FIELD.getDecryptedText(), publisherValue);
            }
            if (this.language != null) {
                String languageValue = this.language;
                jsonObject.put(LANGUAGE_FIELD.getDecryptedText(), languageValue);
            }
            // Booleans and numbers are put every time, boxed to the wrapper types that put
            // accepts.
            Boolean enabledValue = this.enabled;
            jsonObject.put(ENABLED_FIELD.getDecryptedText(), enabledValue);
            Integer retryCountValue = this.retryCount;
            jsonObject.put(RETRY_COUNT_FIELD.getDecryptedText(), retryCountValue);
            Integer pageSizeValue = this.pageSize;
            jsonObject.put(PAGE_SIZE_FIELD.getDecryptedText(), pageSizeValue);
            Integer priorityValue = this.priority;
            jsonObject.put(PRIORITY_FIELD.getDecryptedText(), priorityValue);
            // A Long keeps the full value, so fromJson's optLong reads back the same number.
            Long timeoutValue = this.timeoutMillis;
            jsonObject.put(TIMEOUT_FIELD.getDecryptedText(), timeoutValue);
            // An infinite scale, which read() can store from readDouble, fails at put in the same
            // way that NaN does.
            Double scaleValue = this.scale;
            jsonObject.put(SCALE_FIELD.getDecryptedText(), scaleValue);
            Integer widthValue = this.width;
            jsonObject.put(WIDTH_FIELD.getDecryptedText(), widthValue);
            if (this.note != null) {
                String noteValue = this.note;
                jsonObject.put(NOTE_FIELD.getDecryptedText(), noteValue);
            }
            Boolean visibleValue = this.visible;
            jsonObject.put(VISIBLE_FIELD.getDecryptedText(), visibleValue);
            Boolean flagValue = this.flag;
            jsonObject.put(FLAG_FIELD.getDecryptedText(), flagValue);
            if (this.label != null) {
                String labelValue = this.label;
                jsonObject.put(LABEL_FIELD.getDecryptedText(), labelValue);
            }
            Boolean activeValue = this.active;
            jsonObject.put(ACTIVE_FIELD.getDecryptedText(), activeValue);
            Boolean hiddenValue = this.hidden;
            jsonObject.put(HIDDEN_FIELD.getDecryptedText(), hiddenValue);
            if (this.route != null) {
                String routeValue = this.route;
                jsonObject.put(ROUTE_FIELD.getDecryptedText(), routeValue);
            }
            if (this.icon != null) {
                String iconValue = this.icon;
                jsonObject.put(ICON_FIELD.getDecryptedText(), iconValue);
            }
            Boolean lockedValue = this.locked;
            jsonObject.put(LOCKED_FIELD.getDecryptedText(), lockedValue);
            if (this.color != null) {
                String colorValue = this.color;
                jsonObject.put(COLOR_FIELD.getDecryptedText(), colorValue);
            }
            if (this.summary != null) {
                String summaryValue = this.summary;
                jsonObject.put(SUMMARY_FIELD.getDecryptedText(), summaryValue);
            }
            Boolean syncedValue = this.synced;
            jsonObject.put(SYNCED_FIELD.getDecryptedText(), syncedValue);
            if (this.owner != null) {
                String ownerValue = this.owner;
                jsonObject.put(OWNER_FIELD.getDecryptedText(), ownerValue);
            }
            if (this.region != null) {
                String regionValue = this.region;
                jsonObject.put(REGION_FIELD.getDecryptedText(), regionValue);
            }
            if (this.code != null) {
                String codeValue = this.code;
                jsonObject.put(CODE_FIELD.getDecryptedText(), codeValue);
            }
            Boolean pinnedValue = this.pinned;
            jsonObject.put(PINNED_FIELD.getDecryptedText(), pinnedValue);
            if (this.section != null) {
                String sectionValue = this.section;
                jsonObject.put(SECTION_FIELD.getDecryptedText(), sectionValue);
            }
            if (this.group != null) {
                String groupValue = this.group;
                jsonObject.put(GROUP_FIELD.getDecryptedText(), groupValue);
            }
            if (this.caption != null) {
                String captionValue = this.caption;
                jsonObject.put(CAPTION_FIELD.getDecryptedText(), captionValue);
            }
            Boolean readyValue = this.ready;
            jsonObject.put(READY_FIELD.getDecryptedText(), readyValue);
            if (this.header != null) {
                String headerValue = this.header;
                jsonObject.put(HEADER_FIELD.getDecryptedText(), headerValue);
            }
            if (this.footer != null) {
                String footerValue = this.footer;
                jsonObject.put(FOOTER_FIELD.getDecryptedText(), footerValue);
            }
            if (this.badge != null) {
                String badgeValue = this.badge;
                jsonObject.put(BADGE_FIELD.getDecryptedText(), badgeValue);
            }
            if (this.tag != null) {
                String tagValue = this.tag;
                jsonObject.put(TAG_FIELD.getDecryptedText(), tagValue);
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    /**
     * Fills this record from a field-tagged stream. Fields that do not appear keep their current
     * values, so on a fresh instance they stay null or at the defaults, and on a used one the
     * stream is merged over what is held.
     */
    @Override
    public void read(Protocol prot) throws ProtocolException {
        // There is no exception handling here: a ProtocolException from any read call propagates,
        // and the fields filled so far keep their values.
        prot.readStructBegin();
        while (true) {
            // Only the header's type and id are used; the descriptor's text is never needed when
            // reading.
            LazyString f = prot.readFieldBegin();
            // Type 0 ends the field list; it is tested before the switch, so any id on that header
            // is ignored.
            if (f.type == (byte) 0) {
                break;
            }
            // Each case checks the wire type before it reads, so a value sent with an unexpected
            // type is consumed by ProtocolUtil.skip instead of being misread, which keeps the
            // stream aligned for the next header.
            switch (f.id) {
                case 1:
                    if (f.type == (byte) 11) {
                        // If id 1 appears twice, the later value overwrites the earlier one.
                        this.title = prot.readString();
                        // This break leaves the switch, not the while loop, so reading continues
                        // at readFieldEnd and then the next header.
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 2:
                    if (f.type == (byte) 11) {
                        this.author = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 3:
                    if (f.type == (byte) 11) {
                        this.publisher = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 4:
                    if (f.type == (byte) 11) {
                        this.language = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 5:
                    if (f.type == (byte) 2) {
                        this.enabled = prot.readBool();
                        // The slot is raised only on the typed path; a skipped id 5 leaves slot 0
                        // as it was.
                        setEnabledSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 6:
                    if (f.type == (byte) 8) {
                        this.retryCount = prot.readI32();
                        setRetryCountSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 7:
                    if (f.type == (byte) 8) {
                        this.pageSize = prot.readI32();
                        setPageSizeSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 8:
                    if (f.type == (byte) 8) {
                        this.priority = prot.readI32();
                        setPrioritySet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 9:
                    if (f.type == (byte) 10) {
                        // readI64 matches type 10; a type-8 value under id 9 is skipped rather
                        // than widened.
                        this.timeoutMillis = prot.readI64();
                        setTimeoutSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 10:
                    if (f.type == (byte) 4) {
                        // Any double the stream carries is stored, including NaN or infinity.
                        this.scale = prot.readDouble();
                        setScaleSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 11:
                    if (f.type == (byte) 8) {
                        this.width = prot.readI32();
                        setWidthSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 12:
                    if (f.type == (byte) 11) {
                        this.note = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 13:
                    if (f.type == (byte) 2) {
                        this.visible = prot.readBool();
                        setVisibleSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 20:
                    if (f.type == (byte) 2) {
                        this.flag = prot.readBool();
                        setFlagSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 21:
                    if (f.type == (byte) 11) {
                        this.label = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 30:
                    if (f.type == (byte) 2) {
                        this.active = prot.readBool();
                        setActiveSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 31:
                    if (f.type == (byte) 2) {
                        this.hidden = prot.readBool();
                        setHiddenSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 40:
                    if (f.type == (byte) 11) {
                        this.route = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 41:
                    if (f.type == (byte) 11) {
                        this.icon = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 42:
                    if (f.type == (byte) 2) {
                        this.locked = prot.readBool();
                        setLockedSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 43:
                    if (f.type == (byte) 11) {
                        this.color = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 50:
                    if (f.type == (byte) 11) {
                        this.summary = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 51:
                    if (f.type == (byte) 2) {
                        this.synced = prot.readBool();
                        setSyncedSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 52:
                    if (f.type == (byte) 11) {
                        this.owner = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 53:
                    if (f.type == (byte) 11) {
                        this.region = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 60:
                    if (f.type == (byte) 11) {
                        this.code = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 61:
                    if (f.type == (byte) 2) {
                        this.pinned = prot.readBool();
                        setPinnedSet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 62:
                    if (f.type == (byte) 11) {
                        this.section = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 63:
                    if (f.type == (byte) 11) {
                        this.group = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 70:
                    if (f.type == (byte) 11) {
                        this.caption = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 71:
                    if (f.type == (byte) 2) {
                        this.ready = prot.readBool();
                        setReadySet(true);
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 72:
                    if (f.type == (byte) 11) {
                        this.header = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 73:
                    if (f.type == (byte) 11) {
                        this.footer = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 80:
                    if (f.type == (byte) 11) {
                        this.badge = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                case 81:
                    if (f.type == (byte) 11) {
                        this.tag = prot.readString();
                        break;
                    }
                    ProtocolUtil.skip(prot, f.type);
                    break;
                // Ids with no case, such as 14 or 99, are skipped by their type, so a stream
                // carrying fields this class does not know still parses.
                default:
                    ProtocolUtil.skip(prot, f.type);
                    break;
            }
            // Called after every field, whether read or skipped, so each readFieldBegin is paired
            // with one readFieldEnd.
            prot.readFieldEnd();
        }
        // Runs only after the stop header, and before the final prepare() call.
        prot.readStructEnd();
        prepare();
    }

    /**
     * Emits fields in rising id order: strings only when non-null, and every boolean and number
     * always.
     */
    @Override
    public void write(Protocol prot) throws ProtocolException {
        prepare();
        // The struct header comes first, and writeStructEnd after the stop marker closes it.
        prot.writeStructBegin(STRUCT_DESC);
        // A null title omits id 1 entirely, so a reader keeps whatever title it already held.
        if (this.title != null) {
            prot.writeFieldBegin(TITLE_FIELD);
            prot.writeString(this.title);
            prot.writeFieldEnd();
        }
        if (this.author != null) {
            prot.writeFieldBegin(AUTHOR_FIELD);
            prot.writeString(this.author);
            prot.writeFieldEnd();
        }
        if (this.publisher != null) {
            prot.writeFieldBegin(PUBLISHER_FIELD);
            prot.writeString(this.publisher);
            prot.writeFieldEnd();
        }
        if (this.language != null) {
            prot.writeFieldBegin(LANGUAGE_FIELD);
            prot.writeString(this.language);
            prot.writeFieldEnd();
        }
        // Because these are always written, a reader always receives ids 5 to 11 and raises its
        // slots 0 to 6, even when this record held only defaults.
        prot.writeFieldBegin(ENABLED_FIELD);
        prot.writeBool(this.enabled);
        prot.writeFieldEnd();
        prot.writeFieldBegin(RETRY_COUNT_FIELD);
        prot.writeI32(this.retryCount);
        prot.writeFieldEnd();
        prot.writeFieldBegin(PAGE_SIZE_FIELD);
        prot.writeI32(this.pageSize);
        prot.writeFieldEnd();
        prot.writeFieldBegin(PRIORITY_FIELD);
        prot.writeI32(this.priority);
        prot.writeFieldEnd();
        // writeI64 keeps the full long; type 10 in the descriptor is what read() checks before it
        // calls readI64.
        prot.writeFieldBegin(TIMEOUT_FIELD);
        prot.writeI64(this.timeoutMillis);
        prot.writeFieldEnd();
        // Writes scale as is, including NaN; unlike toJson, this path puts no limit on the double.
        prot.writeFieldBegin(SCALE_FIELD);
        prot.writeDouble(this.scale);
        prot.writeFieldEnd();
        prot.writeFieldBegin(WIDTH_FIELD);
        prot.writeI32(this.width);
        prot.writeFieldEnd();
        if (this.note != null) {
            prot.writeFieldBegin(NOTE_FIELD);
            prot.writeString(this.note);
            prot.writeFieldEnd();
        }
        prot.writeFieldBegin(VISIBLE_FIELD);
        prot.writeBool(this.visible);
        prot.writeFieldEnd();
        prot.writeFieldBegin(FLAG_FIELD);
        prot.writeBool(this.flag);
        prot.writeFieldEnd();
        if (this.label != null) {
            prot.writeFieldBegin(LABEL_FIELD);
            prot.writeString(this.label);
            prot.writeFieldEnd();
        }
        prot.writeFieldBegin(ACTIVE_FIELD);
        prot.writeBool(this.active);
        prot.writeFieldEnd();
        prot.writeFieldBegin(HIDDEN_FIELD);
        prot.writeBool(this.hidden);
        prot.writeFieldEnd();
        if (this.route != null) {
            prot.writeFieldBegin(ROUTE_FIELD);
            prot.writeString(this.route);
            prot.writeFieldEnd();
        }
        if (this.icon != null) {
            prot.writeFieldBegin(ICON_FIELD);
            prot.writeString(this.icon);
            prot.writeFieldEnd();
        }
        prot.writeFieldBegin(LOCKED_FIELD);
        prot.writeBool(this.locked);
        prot.writeFieldEnd();
        if (this.color != null) {
            prot.writeFieldBegin(COLOR_FIELD);
            prot.writeString(this.color);
            prot.writeFieldEnd();
        }
        if (this.summary != null) {
            prot.writeFieldBegin(SUMMARY_FIELD);
            prot.writeString(this.summary);
            prot.writeFieldEnd();
        }
        prot.writeFieldBegin(SYNCED_FIELD);
        prot.writeBool(this.synced);
        prot.writeFieldEnd();
        if (this.owner != null) {
            prot.writeFieldBegin(OWNER_FIELD);
            prot.writeString(this.owner);
            prot.writeFieldEnd();
        }
        if (this.region != null) {
            prot.writeFieldBegin(REGION_FIELD);
            prot.writeString(this.region);
            prot.writeFieldEnd();
        }
        if (this.code != null) {
            prot.writeFieldBegin(CODE_FIELD);
            prot.writeString(this.code);
            prot.writeFieldEnd();
        }
        prot.writeFieldBegin(PINNED_FIELD);
        prot.writeBool(this.pinned);
        prot.writeFieldEnd();
        if (this.section != null) {
            prot.writeFieldBegin(SECTION_FIELD);
            prot.writeString(this.section);
            prot.writeFieldEnd();
        }
        if (this.group != null) {
            prot.writeFieldBegin(GROUP_FIELD);
            prot.writeString(this.group);
            prot.writeFieldEnd();
        }
        if (this.caption != null) {
            prot.writeFieldBegin(CAPTION_FIELD);
            prot.writeString(this.caption);
            prot.writeFieldEnd();
        }
        prot.writeFieldBegin(READY_FIELD);
        prot.writeBool(this.ready);
        prot.writeFieldEnd();
        if (this.header != null) {
            prot.writeFieldBegin(HEADER_FIELD);
            prot.writeString(this.header);
            prot.writeFieldEnd();
        }
        if (this.footer != null) {
            prot.writeFieldBegin(FOOTER_FIELD);
            prot.writeString(this.footer);
            prot.writeFieldEnd();
        }
        if (this.badge != null) {
            prot.writeFieldBegin(BADGE_FIELD);
            prot.writeString(this.badge);
            prot.writeFieldEnd();
        }
        if (this.tag != null) {
            prot.writeFieldBegin(TAG_FIELD);
            prot.writeString(this.tag);
            prot.writeFieldEnd();
        }
        // Closes the field list; read() ends its loop on a header of type 0.
        prot.writeFieldStop();
        prot.writeStructEnd();
    }

    /**
     * Accepts any ConfigRecord, including subclasses, and delegates to isEqualTo; null or another
     * type gives false.
     */
    @Override
    public boolean equals(Object value) {
        if (value == null) {
            return false;
        }
        if (value instanceof ConfigRecord) {
            return isEqualTo((ConfigRecord) value);
        }
        return false;
    }

    /**
     * Compares field by field in write order and returns false at the first difference.
     */
    public boolean isEqualTo(ConfigRecord value) {
        // A null argument gives false rather than throwing.
        if (value == null) {
            return false;
        }
        boolean this_present_title = hasTitle();
        boolean that_present_title = value.hasTitle();
        // Strings need matching presence: "a" against null is unequal, null against null passes,
        // and "" against null is unequal because "" counts as present.
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title)) {
                return false;
            }
            // Uses String.equals, so the match is exact and case-sensitive: "Title" and "title"
            // differ.
            if (!this.title.equals(value.title)) {
                return false;
            }
        }
        boolean this_present_author = hasAuthor();
        boolean that_present_author = value.hasAuthor();
        if (this_present_author || that_present_author) {
            if (!(this_present_author && that_present_author)) {
                return false;
            }
            if (!this.author.equals(value.author)) {
                return false;
            }
        }
        boolean this_present_publisher = hasPublisher();
        boolean that_present_publisher = value.hasPublisher();
        if (this_present_publisher || that_present_publisher) {
            if (!(this_present_publisher && that_present_publisher)) {
                return false;
            }
            if (!this.publisher.equals(value.publisher)) {
                return false;
            }
        }
        boolean this_present_language = hasLanguage();
        boolean that_present_language = value.hasLanguage();
        if (this_present_language || that_present_language) {
            if (!(this_present_language && that_present_language)) {
                return false;
            }
            if (!this.language.equals(value.language)) {
                return false;
            }
        }
        // Primitives are compared directly with no presence step, so a received false matches a
        // never-received false.
        if (this.enabled != value.enabled) {
            return false;
        }
        if (this.retryCount != value.retryCount) {
            return false;
        }
        if (this.pageSize != value.pageSize) {
            return false;
        }
        if (this.priority != value.priority) {
            return false;
        }
        if (this.timeoutMillis != value.timeoutMillis) {
            return false;
        }
        // Uses != on doubles: 0.0 and -0.0 compare equal, and a NaN scale matches no value, not
        // even another NaN.
        if (this.scale != value.scale) {
            return false;
        }
        if (this.width != value.width) {
            return false;
        }
        boolean this_present_note = hasNote();
        boolean that_present_note = value.hasNote();
        if (this_present_note || that_present_note) {
            if (!(this_present_note && that_present_note)) {
                return false;
            }
            if (!this.note.equals(value.note)) {
                return false;
            }
        }
        if (this.visible != value.visible) {
            return false;
        }
        if (this.flag != value.flag) {
            return false;
        }
        boolean this_present_label = hasLabel();
        boolean that_present_label = value.hasLabel();
        if (this_present_label || that_present_label) {
            if (!(this_present_label && that_present_label)) {
                return false;
            }
            if (!this.label.equals(value.label)) {
                return false;
            }
        }
        if (this.active != value.active) {
            return false;
        }
        if (this.hidden != value.hidden) {
            return false;
        }
        boolean this_present_route = hasRoute();
        boolean that_present_route = value.hasRoute();
        if (this_present_route || that_present_route) {
            if (!(this_present_route && that_present_route)) {
                return false;
            }
            if (!this.route.equals(value.route)) {
                return false;
            }
        }
        boolean this_present_icon = hasIcon();
        boolean that_present_icon = value.hasIcon();
        if (this_present_icon || that_present_icon) {
            if (!(this_present_icon && that_present_icon)) {
                return false;
            }
            if (!this.icon.equals(value.icon)) {
                return false;
            }
        }
        if (this.locked != value.locked) {
            return false;
        }
        boolean this_present_color = hasColor();
        boolean that_present_color = value.hasColor();
        if (this_present_color || that_present_color) {
            if (!(this_present_color && that_present_color)) {
                return false;
            }
            if (!this.color.equals(value.color)) {
                return false;
            }
        }
        boolean this_present_summary = hasSummary();
        boolean that_present_summary = value.hasSummary();
        if (this_present_summary || that_present_summary) {
            if (!(this_present_summary && that_present_summary)) {
                return false;
            }
            if (!this.summary.equals(value.summary)) {
                return false;
            }
        }
        if (this.synced != value.synced) {
            return false;
        }
        boolean this_present_owner = hasOwner();
        boolean that_present_owner = value.hasOwner();
        if (this_present_owner || that_present_owner) {
            if (!(this_present_owner && that_present_owner)) {
                return false;
            }
            if (!this.owner.equals(value.owner)) {
                return false;
            }
        }
        boolean this_present_region = hasRegion();
        boolean that_present_region = value.hasRegion();
        if (this_present_region || that_present_region) {
            if (!(this_present_region && that_present_region)) {
                return false;
            }
            if (!this.region.equals(value.region)) {
                return false;
            }
        }
        boolean this_present_code = hasCode();
        boolean that_present_code = value.hasCode();
        if (this_present_code || that_present_code) {
            if (!(this_present_code && that_present_code)) {
                return false;
            }
            if (!this.code.equals(value.code)) {
                return false;
            }
        }
        if (this.pinned != value.pinned) {
            return false;
        }
        boolean this_present_section = hasSection();
        boolean that_present_section = value.hasSection();
        if (this_present_section || that_present_section) {
            if (!(this_present_section && that_present_section)) {
                return false;
            }
            if (!this.section.equals(value.section)) {
                return false;
            }
        }
        boolean this_present_group = hasGroup();
        boolean that_present_group = value.hasGroup();
        if (this_present_group || that_present_group) {
            if (!(this_present_group && that_present_group)) {
                return false;
            }
            if (!this.group.equals(value.group)) {
                return false;
            }
        }
        boolean this_present_caption = hasCaption();
        boolean that_present_caption = value.hasCaption();
        if (this_present_caption || that_present_caption) {
            if (!(this_present_caption && that_present_caption)) {
                return false;
            }
            if (!this.caption.equals(value.caption)) {
                return false;
            }
        }
        if (this.ready != value.ready) {
            return false;
        }
        boolean this_present_header = hasHeader();
        boolean that_present_header = value.hasHeader();
        if (this_present_header || that_present_header) {
            if (!(this_present_header && that_present_header)) {
                return false;
            }
            if (!this.header.equals(value.header)) {
                return false;
            }
        }
        boolean this_present_footer = hasFooter();
        boolean that_present_footer = value.hasFooter();
        if (this_present_footer || that_present_footer) {
            if (!(this_present_footer && that_present_footer)) {
                return false;
            }
            if (!this.footer.equals(value.footer)) {
                return false;
            }
        }
        boolean this_present_badge = hasBadge();
        boolean that_present_badge = value.hasBadge();
        if (this_present_badge || that_present_badge) {
            if (!(this_present_badge && that_present_badge)) {
                return false;
            }
            if (!this.badge.equals(value.badge)) {
                return false;
            }
        }
        boolean this_present_tag = hasTag();
        boolean that_present_tag = value.hasTag();
        if (this_present_tag || that_present_tag) {
            if (!(this_present_tag && that_present_tag)) {
                return false;
            }
            if (!this.tag.equals(value.tag)) {
                return false;
            }
        }
        // Reached only when every string has matching presence and value and every primitive is
        // equal.
        return true;
    }

    /**
     * Returns the same value for every record, so records that isEqualTo accepts always share a
     * hash code, as the equals contract requires.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Slots are positional: enabled 0, retryCount to width 1 to 6, visible 7, flag 8, active 9,
     * hidden 10, locked 11, synced 12, pinned 13, ready 14. Within this class every call passes
     * true, so a slot once raised stays raised for the life of the instance.
     */
    public void setEnabledSet(boolean z) {
        this.setFlags[0] = z;
    }

    public void setRetryCountSet(boolean z) {
        this.setFlags[1] = z;
    }

    public void setPageSizeSet(boolean z) {
        this.setFlags[2] = z;
    }

    public void setPrioritySet(boolean z) {
        this.setFlags[3] = z;
    }

    /**
     * Writes slot 4, the slot for timeoutMillis, which is set by both read() and fromJson.
     */
    public void setTimeoutSet(boolean z) {
        this.setFlags[4] = z;
    }

    public void setScaleSet(boolean z) {
        this.setFlags[5] = z;
    }

    public void setWidthSet(boolean z) {
        this.setFlags[6] = z;
    }

    /**
     * visible has wire id 13 but slot 7, so a slot index must not be taken from the wire id when a
     * field is added.
     */
    public void setVisibleSet(boolean z) {
        this.setFlags[7] = z;
    }

    public void setFlagSet(boolean z) {
        this.setFlags[8] = z;
    }

    public void setActiveSet(boolean z) {
        this.setFlags[9] = z;
    }

    public void setHiddenSet(boolean z) {
        this.setFlags[10] = z;
    }

    public void setLockedSet(boolean z) {
        this.setFlags[11] = z;
    }

    public void setSyncedSet(boolean z) {
        this.setFlags[12] = z;
    }

    public void setPinnedSet(boolean z) {
        this.setFlags[13] = z;
    }

    /**
     * Writes slot 14, the last index of the array.
     */
    public void setReadySet(boolean z) {
        this.setFlags[14] = z;
    }

    /**
     * Runs at the start of write(), toJson() and fromJson(), and at the end of read().
     * Any check added here runs at all four points.
     */
    public void prepare() {
        // Hook run before writing and after reading; does nothing.
    }


}

/*
 * Holds one record of eleven scalar values, three optional strings and a table of AdConfig rows,
 * and converts it to and from a field-tagged binary Protocol and an org.json JSONObject. Each
 * field has a static LazyString header carrying a type code and a numeric id: write tags values
 * with these headers, read dispatches on the id and type it meets in the stream, and the JSON
 * methods use each header's getDecryptedText as the object key. read and fromJson also set
 * per-field presence flags, which write, toJson and matches do not consult. Strings and items
 * count as absent when null.
 */
package xyz.torranor;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaRecord implements ProtocolStruct {
    /**
     * Passed to writeStructBegin only; read never checks a struct name.
     */
    private static final StructDesc structDesc =
            new StructDesc("");

    /**
     * The byte is the type code and the short is the field id; both must agree with the matching
     * case in read, e.g. here type 2 and id 1, which case 1 reads with readBool. Every header is
     * built at class load from CipherConfig.getInstance(), so that singleton is created before any
     * MediaRecord is used.
     */
    public static final LazyString enabledKey = new LazyString(
            "B1A578AE09A8EF785E72910607800379", (byte) 2, (short) 1,
            CipherConfig.getInstance());

    public static final LazyString visibleKey = new LazyString(
            "D9D89BC217D3596A6384C159752D513FC243768A91449A0DA8135CB3BAF1F72A", (byte) 2, (short) 2,
            CipherConfig.getInstance());

    public static final LazyString timestampKey = new LazyString(
            "27122D217A6B956E85585274D496491A", (byte) 10, (short) 30,
            CipherConfig.getInstance());

    public static final LazyString countKey = new LazyString(
            "A0193754324CA2B6B801364F0044FEE80E6C9397E2526A72F70C14E82D09D041", (byte) 8, (short) 31,
            CipherConfig.getInstance());

    public static final LazyString startTimeKey = new LazyString(
            "99C2E74B2A3BEB5305B8E7F2E67216FD", (byte) 10, (short) 32,
            CipherConfig.getInstance());

    public static final LazyString levelKey = new LazyString(
            "6AE927D84A699B84B650765B76F6C6ABFF87ED8641E83DBCB450F556C47B0BEF", (byte) 8, (short) 33,
            CipherConfig.getInstance());

    public static final LazyString endTimeKey = new LazyString(
            "886C1EC86A9788AB7F7B75EDEFD3B90725EE6D157C393B704E31FBD14144C3B6", (byte) 10, (short) 34,
            CipherConfig.getInstance());

    public static final LazyString rankKey = new LazyString(
            "B209E1DCE8144DB442ADA078039B355C14703924A9461031A2624A2E9895B426", (byte) 8, (short) 35,
            CipherConfig.getInstance());

    public static final LazyString durationKey = new LazyString(
            "A9EEC78FC9E39B4BFF8A53FB68FAC640", (byte) 10, (short) 36,
            CipherConfig.getInstance());

    public static final LazyString indexKey = new LazyString(
            "1E896FB246A9ACC9C8AF77D0E14B8A99", (byte) 8, (short) 37,
            CipherConfig.getInstance());

    public static final LazyString versionKey = new LazyString(
            "DFF35CD2AB25320AA8EF3B539C89273C", (byte) 8, (short) 60,
            CipherConfig.getInstance());

    public static final LazyString formatKey = new LazyString(
            "4E4F834ACB8AFF214374162C1A5C9BF9", (byte) 11, (short) 61,
            CipherConfig.getInstance());

    public static final LazyString subtitleKey = new LazyString(
            "9FC272E5582F7F6DC618040BD98F4F6D", (byte) 11, (short) 62,
            CipherConfig.getInstance());

    public static final LazyString labelKey = new LazyString(
            "8454C032BBD28F339BDEC1A534A7936A", (byte) 11, (short) 63,
            CipherConfig.getInstance());

    /**
     * Type 15 marks the outer list; its rows are themselves lists whose headers write tags with
     * type 12, one AdConfig per element.
     */
    public static final LazyString itemsKey = new LazyString(
            "080E8E3772AC358D1A61BA36C82EF97A", (byte) 15, (short) 100,
            CipherConfig.getInstance());

    /**
     * Numeric fields and the two booleans get their defaults in the constructor; the strings and
     * items start null.
     */
    private long endTime;
    private int rank;
    private boolean visible;
    private long startTime;
    private int level;
    private int index;
    private long duration;
    private int count;
    private String label;
    private long timestamp;
    private String subtitle;
    private int version;
    private boolean enabled;
    private String format;
    /**
     * Outer Vector holds one Vector per row, and every element of a row must be an AdConfig, since
     * write and toJson cast them without checking.
     */
    private Vector items;

    // Set flags for the primitive fields, indexed by field order
    private boolean[] presence = new boolean[11];

    /**
     * Sets defaults: enabled and visible true, the eight time and count style fields -1, version
     * 1; format, subtitle, label and items stay null, so write and toJson leave them out until
     * read or fromJson fills them. All presence flags start false.
     */
    public MediaRecord() {

        enabled = true;
        visible = true;

        timestamp = -1;
        count = -1;
        startTime = -1;
        level = -1;
        endTime = -1;
        rank = -1;
        duration = -1;
        index = -1;

        version = 1;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * Presence slots follow the order in which the headers are declared: 0 enabled, 1 visible, 2
     * timestamp, 3 count, 4 startTime, 5 level, 6 endTime, 7 rank, 8 duration, 9 index, 10
     * version. Each setter touches only its own slot.
     */
    public void setEndTimePresent(boolean endTimePresent) {
        presence[6] = endTimePresent;
    }

    public int getRank() {
        return rank;
    }

    public void setRankPresent(boolean rankPresent) {
        presence[7] = rankPresent;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisiblePresent(boolean visiblePresent) {
        presence[1] = visiblePresent;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTimePresent(boolean startTimePresent) {
        presence[4] = startTimePresent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevelPresent(boolean levelPresent) {
        presence[5] = levelPresent;
    }

    public int getIndex() {
        return index;
    }

    public void setIndexPresent(boolean indexPresent) {
        presence[9] = indexPresent;
    }

    public long getDuration() {
        return duration;
    }

    public void setDurationPresent(boolean durationPresent) {
        presence[8] = durationPresent;
    }

    public int getCount() {
        return count;
    }

    public void setCountPresent(boolean countPresent) {
        presence[3] = countPresent;
    }

    /**
     * The three strings have no presence slot; a non-null value is what marks them as present.
     */
    public boolean hasLabel() {
        return label != null;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestampPresent(boolean timestampPresent) {
        presence[2] = timestampPresent;
    }

    public boolean hasSubtitle() {
        return subtitle != null;
    }

    public int getVersion() {
        return version;
    }

    public void setVersionPresent(boolean versionPresent) {
        presence[10] = versionPresent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabledPresent(boolean enabledPresent) {
        presence[0] = enabledPresent;
    }

    public String getFormat() {
        return format;
    }

    public boolean hasFormat() {
        return format != null;
    }

    public Vector getItemsVector() {
        return items;
    }

    /**
     * Returns 0 both for a null items and for an empty one; use hasItems to tell them apart.
     */
    public int getItemsSize() {
        return items == null ? 0 : items.size();
    }

    public boolean hasItems() {
        return items != null;
    }

    /**
     * Delegates to matches, so equality is field by field rather than by identity.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof MediaRecord) {
            return matches((MediaRecord) obj);
        } else {
            return false;
        }
    }

    /**
     * Every instance hashes to 0, which keeps the equals contract, since equal records always
     * share a hash code, but places all records in one bucket of a hash-based collection.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Compares every scalar by value, then each nullable field: both null counts as equal, exactly
     * one null fails, otherwise equals decides. Presence flags are not compared, so a record whose
     * enabled was read explicitly as true matches a fresh record with the default true. items uses
     * Vector.equals, which compares rows element by element and so relies on AdConfig.equals.
     */
    public boolean matches(MediaRecord otherStruct) {
        if (otherStruct == null) {
            return false;
        }
        if (enabled != otherStruct.enabled) {
            return false;
        }
        if (visible != otherStruct.visible) {
            return false;
        }
        if (timestamp != otherStruct.timestamp) {
            return false;
        }
        if (count != otherStruct.count) {
            return false;
        }
        if (startTime != otherStruct.startTime) {
            return false;
        }
        if (level != otherStruct.level) {
            return false;
        }
        if (endTime != otherStruct.endTime) {
            return false;
        }
        if (rank != otherStruct.rank) {
            return false;
        }
        if (duration != otherStruct.duration) {
            return false;
        }
        if (index != otherStruct.index) {
            return false;
        }
        if (version != otherStruct.version) {
            return false;
        }
        // Enters the inner checks only if at least one side has a format; the second test then
        // rejects the case where only one side has it, so format.equals never runs on null.
        boolean thisFormat = hasFormat();
        boolean otherFormat = otherStruct.hasFormat();
        if (thisFormat || otherFormat) {
            if (!thisFormat || !otherFormat) {
                return false;
            }
            if (!format.equals(otherStruct.format)) {
                return false;
            }
        }
        boolean thisSubtitle = hasSubtitle();
        boolean otherSubtitle = otherStruct.hasSubtitle();
        if (thisSubtitle || otherSubtitle) {
            if (!thisSubtitle || !otherSubtitle) {
                return false;
            }
            if (!subtitle.equals(otherStruct.subtitle)) {
                return false;
            }
        }
        boolean thisLabel = hasLabel();
        boolean otherLabel = otherStruct.hasLabel();
        if (thisLabel || otherLabel) {
            if (!thisLabel || !otherLabel) {
                return false;
            }
            if (!label.equals(otherStruct.label)) {
                return false;
            }
        }
        boolean thisItems = hasItems();
        boolean otherItems = otherStruct.hasItems();
        if (thisItems || otherItems) {
            if (!thisItems || !otherItems) {
                return false;
            }
            if (!items.equals(otherStruct.items)) {
                return false;
            }
        }
        return true;
    }

    /**
     * All eleven scalar fields are always written, whatever their presence flags. Format, subtitle,
     * label and items are written only when non-null. Fields go out in ascending id order and end
     * with the stop marker that read relies on.
     */
    @Override
    public void write(Protocol _binaryOut) throws ProtocolException {

        // ensureInitialized has an empty body in this class, so this call changes nothing here.
        ensureInitialized();

        _binaryOut.writeStructBegin(structDesc);


        // Each field is framed by writeFieldBegin and writeFieldEnd, and the value call must fit
        // the header's type code: bool for 2, I64 for 10, I32 for 8, string for 11.
        _binaryOut.writeFieldBegin(enabledKey);
        _binaryOut.writeBool(enabled);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(visibleKey);
        _binaryOut.writeBool(visible);
        _binaryOut.writeFieldEnd();

        // Defaults of -1 go out like any other value, so a reader sees them as present values, not
        // as missing fields.
        _binaryOut.writeFieldBegin(timestampKey);
        _binaryOut.writeI64(timestamp);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(countKey);
        _binaryOut.writeI32(count);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(startTimeKey);
        _binaryOut.writeI64(startTime);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(levelKey);
        _binaryOut.writeI32(level);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(endTimeKey);
        _binaryOut.writeI64(endTime);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(rankKey);
        _binaryOut.writeI32(rank);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(durationKey);
        _binaryOut.writeI64(duration);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(indexKey);
        _binaryOut.writeI32(index);
        _binaryOut.writeFieldEnd();

        _binaryOut.writeFieldBegin(versionKey);
        _binaryOut.writeI32(version);
        _binaryOut.writeFieldEnd();

        // Only null is skipped; an empty string is still written.
        if (format != null) {
            _binaryOut.writeFieldBegin(formatKey);
            _binaryOut.writeString(format);
            _binaryOut.writeFieldEnd();
        }

        if (subtitle != null) {
            _binaryOut.writeFieldBegin(subtitleKey);
            _binaryOut.writeString(subtitle);
            _binaryOut.writeFieldEnd();
        }

        if (label != null) {
            _binaryOut.writeFieldBegin(labelKey);
            _binaryOut.writeString(label);
            _binaryOut.writeFieldEnd();
        }

        // Nested layout: a type 15 header with the row count, then per row a type 12 header with
        // that row's length followed by each AdConfig writing itself. Example: rows of 3 and 0
        // items give an outer size of 2, then a header of size 3 with three structs, then a header
        // of size 0 with nothing after it.
        if (items != null) {
            _binaryOut.writeFieldBegin(itemsKey);
            _binaryOut.writeListBegin(new ListHeader((byte) 15, items.size()));
            for (Enumeration rowIter = items.elements(); rowIter.hasMoreElements(); ) {
                Vector row = (Vector) rowIter.nextElement();
                _binaryOut.writeListBegin(new ListHeader((byte) 12, row.size()));
                for (Enumeration itemIter = row.elements(); itemIter.hasMoreElements(); ) {
                    AdConfig item = (AdConfig) itemIter.nextElement();
                    item.write(_binaryOut);
                }
                _binaryOut.writeListEnd();
            }
            _binaryOut.writeListEnd();
            _binaryOut.writeFieldEnd();
        }

        // The stop marker is the header with type 0 that ends read's loop; without it a reader
        // would run into whatever follows.
        _binaryOut.writeFieldStop();
        _binaryOut.writeStructEnd();

    }

    @Override
    public void read(Protocol _binaryIn) throws ProtocolException {

        // One header variable is reused for every field; its type decides when to stop and its id
        // picks the case.
        LazyString _header;
        _binaryIn.readStructBegin();

        // Reads headers until the type 0 stop marker. Fields missing from the stream keep their
        // current values: constructor defaults on a fresh object, or earlier values on a reused
        // one. Presence flags are only ever set to true here, never cleared.
        for (; ; ) {
            _header = _binaryIn.readFieldBegin();
            if (_header.type == 0) {
                break;
            }

            // The header carries the field id. Each case label must equal the id
            // given to the matching header above, or that field is skipped as unknown.
            switch (_header.id) {

                // Each case reads only when the type code matches the one write uses for that id;
                // otherwise it skips the value by its type, so the stream stays aligned on the
                // next header.
                case 1:
                    if (_header.type == 2) {
                        enabled = _binaryIn.readBool();
                        setEnabledPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 2:
                    if (_header.type == 2) {
                        visible = _binaryIn.readBool();
                        setVisiblePresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 30:
                    if (_header.type == 10) {
                        timestamp = _binaryIn.readI64();
                        setTimestampPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 31:
                    if (_header.type == 8) {
                        count = _binaryIn.readI32();
                        setCountPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 32:
                    if (_header.type == 10) {
                        startTime = _binaryIn.readI64();
                        setStartTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 33:
                    if (_header.type == 8) {
                        level = _binaryIn.readI32();
                        setLevelPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 34:
                    if (_header.type == 10) {
                        endTime = _binaryIn.readI64();
                        setEndTimePresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 35:
                    if (_header.type == 8) {
                        rank = _binaryIn.readI32();
                        setRankPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 36:
                    if (_header.type == 10) {
                        duration = _binaryIn.readI64();
                        setDurationPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 37:
                    if (_header.type == 8) {
                        index = _binaryIn.readI32();
                        setIndexPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 60:
                    if (_header.type == 8) {
                        version = _binaryIn.readI32();
                        setVersionPresent(true);
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                // A matching string is stored as read; no presence flag exists for it.
                case 61:
                    if (_header.type == 11) {
                        format = _binaryIn.readString();
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 62:
                    if (_header.type == 11) {
                        subtitle = _binaryIn.readString();
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                case 63:
                    if (_header.type == 11) {
                        label = _binaryIn.readString();
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;

                // A matching field replaces items with a new Vector sized from the outer header,
                // then reads each row's list header and decodes exactly that many AdConfig structs
                // into it, closing each row and the outer list with readListEnd as write opened
                // them.
                case 100:
                    if (_header.type == 15) {
                        ListHeader outerList = _binaryIn.readListBegin();
                        items = new Vector(outerList.size);
                        for (int rowIndex = 0; rowIndex < outerList.size; ++rowIndex) {
                            ListHeader innerList = _binaryIn.readListBegin();
                            Vector row = new Vector(innerList.size);
                            for (int itemIndex = 0; itemIndex < innerList.size; ++itemIndex) {
                                AdConfig item = new AdConfig();
                                item.read(_binaryIn);
                                row.addElement(item);
                            }
                            _binaryIn.readListEnd();
                            items.addElement(row);
                        }
                        _binaryIn.readListEnd();
                    } else {
                        ProtocolUtil.skip(_binaryIn, _header.type);
                    }
                    break;
                // Ids this class does not know are skipped by type, so a stream carrying extra
                // fields still reads.
                default:
                    ProtocolUtil.skip(_binaryIn, _header.type);
                    break;
            }
            // Runs after every field, including skipped ones, to mirror the writeFieldEnd that
            // write puts after each value.
            _binaryIn.readFieldEnd();
        }
        _binaryIn.readStructEnd();

        // ensureInitialized is empty here, so nothing is validated after reading.
        ensureInitialized();
    }

    @Override
    public void fromJson(JSONObject _jsonObj) throws ProtocolException {

        // Only keys present in the object change a field; absent keys leave current values and
        // presence flags as they are.
        ensureInitialized();

        try {

            // optBoolean yields false for a value it cannot read as a boolean, such as the text
            // yes, rather than failing, and the presence flag is still set.
            if (_jsonObj.has(enabledKey.getDecryptedText())) {
                enabled = _jsonObj.optBoolean(enabledKey.getDecryptedText());
                setEnabledPresent(true);
            }

            if (_jsonObj.has(visibleKey.getDecryptedText())) {
                visible = _jsonObj.optBoolean(visibleKey.getDecryptedText());
                setVisiblePresent(true);
            }

            // optLong and optInt yield 0, not the -1 default, when the key holds something
            // non-numeric, and still mark the field present.
            if (_jsonObj.has(timestampKey.getDecryptedText())) {
                timestamp = _jsonObj.optLong(timestampKey.getDecryptedText());
                setTimestampPresent(true);
            }

            if (_jsonObj.has(countKey.getDecryptedText())) {
                count = _jsonObj.optInt(countKey.getDecryptedText());
                setCountPresent(true);
            }

            if (_jsonObj.has(startTimeKey.getDecryptedText())) {
                startTime = _jsonObj.optLong(startTimeKey.getDecryptedText());
                setStartTimePresent(true);
            }

            if (_jsonObj.has(levelKey.getDecryptedText())) {
                level = _jsonObj.optInt(levelKey.getDecryptedText());
                setLevelPresent(true);
            }

            if (_jsonObj.has(endTimeKey.getDecryptedText())) {
                endTime = _jsonObj.optLong(endTimeKey.getDecryptedText());
                setEndTimePresent(true);
            }

            if (_jsonObj.has(rankKey.getDecryptedText())) {
                rank = _jsonObj.optInt(rankKey.getDecryptedText());
                setRankPresent(true);
            }

            if (_jsonObj.has(durationKey.getDecryptedText())) {
                duration = _jsonObj.optLong(durationKey.getDecryptedText());
                setDurationPresent(true);
            }

            if (_jsonObj.has(indexKey.getDecryptedText())) {
                index = _jsonObj.optInt(indexKey.getDecryptedText());
                setIndexPresent(true);
            }

            if (_jsonObj.has(versionKey.getDecryptedText())) {
                version = _jsonObj.optInt(versionKey.getDecryptedText());
                setVersionPresent(true);
            }

            // has is true even for a JSON null, and optString then returns an empty string, so
            // format becomes "" instead of staying null and write will emit it.
            if (_jsonObj.has(formatKey.getDecryptedText())) {
                format = _jsonObj.optString(formatKey.getDecryptedText());
            }

            if (_jsonObj.has(subtitleKey.getDecryptedText())) {
                subtitle = _jsonObj.optString(subtitleKey.getDecryptedText());
            }

            if (_jsonObj.has(labelKey.getDecryptedText())) {
                label = _jsonObj.optString(labelKey.getDecryptedText());
            }

            // optJSONArray gives null when the key is not an array, and the length call then
            // throws; that exception, like one from a non-array row, is wrapped below. A row with
            // two objects builds a Vector of two AdConfig, each filled by its own fromJson.
            if (_jsonObj.has(itemsKey.getDecryptedText())) {
                JSONArray rowsArray = _jsonObj.optJSONArray(itemsKey.getDecryptedText());
                items = new Vector(rowsArray.length());
                for (int rowIndex = 0; rowIndex < rowsArray.length(); ++rowIndex) {
                    JSONArray rowArray = rowsArray.optJSONArray(rowIndex);
                    Vector row = new Vector(rowArray.length());
                    for (int itemIndex = 0; itemIndex < rowArray.length(); ++itemIndex) {
                        AdConfig item = new AdConfig();
                        item.fromJson(rowArray.optJSONObject(itemIndex));
                        row.addElement(item);
                    }
                    items.addElement(row);
                }
            }

        } catch (Exception e) {

            // Wraps any failure, runtime ones included, as ProtocolException; fields assigned
            // before the failure keep their new values.
            throw new ProtocolException(e);
        }

    }

    @Override
    public void toJson(JSONObject _jsonObj) throws ProtocolException {

        // ensureInitialized is empty here, so toJson reads the fields exactly as they stand.
        ensureInitialized();

        try {


            // Uses the same key texts as fromJson, so a toJson followed by fromJson restores each
            // value; all eleven scalars are written unconditionally, defaults included.
            _jsonObj.put(enabledKey.getDecryptedText(), enabled);

            _jsonObj.put(visibleKey.getDecryptedText(), visible);

            _jsonObj.put(timestampKey.getDecryptedText(), timestamp);

            _jsonObj.put(countKey.getDecryptedText(), count);

            _jsonObj.put(startTimeKey.getDecryptedText(), startTime);

            _jsonObj.put(levelKey.getDecryptedText(), level);

            _jsonObj.put(endTimeKey.getDecryptedText(), endTime);

            _jsonObj.put(rankKey.getDecryptedText(), rank);

            _jsonObj.put(durationKey.getDecryptedText(), duration);

            _jsonObj.put(indexKey.getDecryptedText(), index);

            _jsonObj.put(versionKey.getDecryptedText(), version);

            if (format != null) {
                _jsonObj.put(formatKey.getDecryptedText(), format);
            }

            if (subtitle != null) {
                _jsonObj.put(subtitleKey.getDecryptedText(), subtitle);
            }

            if (label != null) {
                _jsonObj.put(labelKey.getDecryptedText(), label);
            }

            // Mirrors the binary layout as an array of arrays of objects: each AdConfig fills a
            // fresh JSONObject through its own toJson, and empty rows become empty arrays.
            if (items != null) {
                JSONArray rowsArray = new JSONArray();
                for (Enumeration rowIter = items.elements(); rowIter.hasMoreElements(); ) {
                    Vector row = (Vector) rowIter.nextElement();
                    JSONArray rowArray = new JSONArray();
                    for (Enumeration itemIter = row.elements(); itemIter.hasMoreElements(); ) {
                        AdConfig item = (AdConfig) itemIter.nextElement();
                        JSONObject itemJson = new JSONObject();
                        item.toJson(itemJson);
                        rowArray.put(itemJson);
                    }
                    rowsArray.put(rowArray);
                }
                _jsonObj.put(itemsKey.getDecryptedText(), rowsArray);
            }

        } catch (Exception e) {

            // Any failure while building the object, including one raised inside AdConfig.toJson,
            // surfaces as ProtocolException; keys already put remain in the caller's object.
            throw new ProtocolException(e);
        }

    }

    /**
     * Empty body: the calls at the start of write, fromJson and toJson and at the end of read
     * currently do nothing.
     */
    public void ensureInitialized() {

    }
}

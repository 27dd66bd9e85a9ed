/*
 * Holds one record of scalar fields plus a list of Profile2 items, and converts it to and from two
 * forms: a field-tagged stream through Protocol (write and read) and an org.json object (toJson
 * and fromJson). Each static LazyString descriptor pairs a key text with a wire type code and a
 * field id. write and read use the type and id, while the JSON methods use the text returned by
 * getDecryptedText as the key. String and list fields go out only when non-null, every numeric
 * field except index goes out always, and index goes out only while its flag in issetFlags is
 * raised. isEqualTo compares stored values under the same presence rules and backs equals.
 */
package xyz.torranor;

public class Metadata implements ProtocolStruct {

    /**
     * Passed to writeStructBegin at the start of write. read calls readStructBegin without it, so
     * nothing on the reading side depends on this descriptor's text.
     */
    private static final StructDesc STRUCT_DESC = new StructDesc("");

    /**
     * Each descriptor holds the key text, a wire type code and a field id. read dispatches on
     * the id, so changing an id here without changing the matching case breaks round trips. The
     * type codes follow the table in read; id uses 10, an i64.
     */
    public static final LazyString ID_FIELD = new LazyString("11B3CAFDDB7AE240E57D479C4484031F", (byte) 10, (short) 1, CryptoContext.getInstance());
    /**
     * Type 11 marks a string. The three descriptors 101 to 103 are written in the same order as
     * their ids.
     */
    public static final LazyString NAME_FIELD = new LazyString("6A5029FCC929372330FB4D80F35A97CA", (byte) 11, (short) 101, CryptoContext.getInstance());
    public static final LazyString URL_FIELD = new LazyString("1E7A543E5834E1FFBF83A35981E5315E", (byte) 11, (short) 102, CryptoContext.getInstance());
    public static final LazyString TYPE_FIELD = new LazyString("4A9A1D0B8EF9FC027DBD1F2A91A2043F", (byte) 11, (short) 103, CryptoContext.getInstance());
    /**
     * Type 8 marks an i32. status is written on every call, so its id 104 always appears in the
     * stream.
     */
    public static final LazyString STATUS_FIELD = new LazyString("C88BB1DD88857380943AA9C089455B1F", (byte) 8, (short) 104, CryptoContext.getInstance());
    public static final LazyString LABEL_FIELD = new LazyString("BE802514D6938F5BDCCD5F3E48645247", (byte) 11, (short) 105, CryptoContext.getInstance());
    public static final LazyString PRIORITY_FIELD = new LazyString("C704303E61DB828423CA0C71586393EB", (byte) 8, (short) 106, CryptoContext.getInstance());
    public static final LazyString OWNER_FIELD = new LazyString("5D0595E54517F5B26D408A0648DE6492", (byte) 11, (short) 107, CryptoContext.getInstance());
    public static final LazyString CREATED_AT_FIELD = new LazyString("C98BAF6CF0601F3F0F8B651E364112D4", (byte) 10, (short) 108, CryptoContext.getInstance());
    public static final LazyString UPDATED_AT_FIELD = new LazyString("80C358BFECDBB9605BEB34EDFA1A7A50", (byte) 10, (short) 109, CryptoContext.getInstance());
    public static final LazyString SUMMARY_FIELD = new LazyString("E7A947E941F329D52CA49A3A0330EB91", (byte) 11, (short) 110, CryptoContext.getInstance());
    /**
     * Ids skip from 110 to 112 and do not follow declaration order. Only the number matters to
     * read, never the position in this list.
     */
    public static final LazyString VERSION_FIELD = new LazyString("01CF8520E133080F8335D1D4E758DDA3", (byte) 8, (short) 112, CryptoContext.getInstance());
    /**
     * The key text passed here is longer than the others. Only getDecryptedText's result is used
     * as the JSON key, and write uses only the type and id.
     */
    public static final LazyString DESCRIPTION_FIELD = new LazyString("D3E61D4959D3EAEAF52B34C8BF89155ACE6EC58B5A5C3D7D28BEBB468B15F0E7", (byte) 11, (short) 113, CryptoContext.getInstance());
    public static final LazyString START_TIME_FIELD = new LazyString("03BCFD5BED479BF6683F20AF7EE7501D", (byte) 10, (short) 114, CryptoContext.getInstance());
    public static final LazyString END_TIME_FIELD = new LazyString("6D4364DE7D37C8037E77F6A06807A1BF", (byte) 10, (short) 115, CryptoContext.getInstance());
    public static final LazyString AUTHOR_FIELD = new LazyString("16EDAF98E2CFAD46FF78759498DF39E7", (byte) 11, (short) 120, CryptoContext.getInstance());
    public static final LazyString EMAIL_FIELD = new LazyString("D65196231BD4940997AEBDEF0AB3F726", (byte) 11, (short) 121, CryptoContext.getInstance());
    public static final LazyString PHONE_FIELD = new LazyString("0B0A80478E1482DCDDE6469F97253617", (byte) 11, (short) 122, CryptoContext.getInstance());
    public static final LazyString ADDRESS_FIELD = new LazyString("DC46851707FD51196F70984B39FEC146", (byte) 11, (short) 123, CryptoContext.getInstance());
    public static final LazyString CITY_FIELD = new LazyString("ACDE9DDFBAEB3CF7A0E3AC44DE66C5A1", (byte) 11, (short) 124, CryptoContext.getInstance());
    public static final LazyString REGION_FIELD = new LazyString("278FBCF6A027BA5A624289A27ADEC0F7", (byte) 11, (short) 125, CryptoContext.getInstance());
    public static final LazyString LEVEL_FIELD = new LazyString("19960C61FECCD842A467AF404F591344", (byte) 8, (short) 126, CryptoContext.getInstance());
    public static final LazyString COUNTRY_FIELD = new LazyString("FA4ACED3D8DAAF594C335EB70D309DCF", (byte) 11, (short) 127, CryptoContext.getInstance());
    public static final LazyString ZIP_CODE_FIELD = new LazyString("04553D0944EC23A7F445E87C46985ADB", (byte) 11, (short) 128, CryptoContext.getInstance());
    public static final LazyString NOTES_FIELD = new LazyString("80B375CCF16090F2E64542DA362AD065", (byte) 11, (short) 129, CryptoContext.getInstance());
    /**
     * code takes id 150 although it is declared between notes and genre. write and toJson place
     * it after unit and before quantity.
     */
    public static final LazyString CODE_FIELD = new LazyString("8F545B84E84F407BFD8CC5B4DA37988B", (byte) 11, (short) 150, CryptoContext.getInstance());
    public static final LazyString GENRE_FIELD = new LazyString("98438674C6DD8DD9C75545AEE1093A44", (byte) 11, (short) 130, CryptoContext.getInstance());
    public static final LazyString RATING_FIELD = new LazyString("797BB790C46E211BD4A1BAB3DD6E07F7", (byte) 8, (short) 131, CryptoContext.getInstance());
    public static final LazyString SCORE_FIELD = new LazyString("D3BF247D68F75BBE4043F620F360881E", (byte) 8, (short) 132, CryptoContext.getInstance());
    public static final LazyString COLOR_FIELD = new LazyString("B944F2C41EB693C71F28DFBD6B026E01", (byte) 11, (short) 133, CryptoContext.getInstance());
    /**
     * Id 135 follows color's 133 with no descriptor for 134. read has no case 134, so a field
     * carrying that id falls to default and is skipped.
     */
    public static final LazyString SHAPE_FIELD = new LazyString("595979B5D015782A4E6C76421D68C9CA", (byte) 11, (short) 135, CryptoContext.getInstance());
    public static final LazyString SIZE_FIELD = new LazyString("45969AC72C36B1C540B2CDD8729E592A", (byte) 11, (short) 136, CryptoContext.getInstance());
    public static final LazyString WEIGHT_FIELD = new LazyString("590A9C767AF78A9B526617E526143AB0", (byte) 11, (short) 137, CryptoContext.getInstance());
    public static final LazyString MATERIAL_FIELD = new LazyString("FCF83BF5B3AF8833BE961D4BB2DAF30B", (byte) 11, (short) 138, CryptoContext.getInstance());
    public static final LazyString FINISH_FIELD = new LazyString("1D8D1F8EC524F4C5378F46350CFA6835", (byte) 11, (short) 139, CryptoContext.getInstance());
    /**
     * Declared before keyword (140) but numbered 190. write and toJson emit it after edition
     * (182), which keeps the output in ascending id order.
     */
    public static final LazyString TAG_FIELD = new LazyString("4A47656067503B1ACCC4B79EE6649CE6", (byte) 11, (short) 190, CryptoContext.getInstance());
    public static final LazyString INDEX_FIELD = new LazyString("61E88FCF7E2B2580C453A68175FB9B99", (byte) 8, (short) 191, CryptoContext.getInstance());
    public static final LazyString BARCODE_FIELD = new LazyString("8208315B38E5629F9795372D520B7EA5", (byte) 11, (short) 192, CryptoContext.getInstance());
    public static final LazyString SKU_FIELD = new LazyString("48AB02BDC5EC9B07761DD768AEA3F083", (byte) 11, (short) 193, CryptoContext.getInstance());
    public static final LazyString MODEL_FIELD = new LazyString("7DC8FE90DB325484324C4F3728D8C999", (byte) 11, (short) 194, CryptoContext.getInstance());
    public static final LazyString BRAND_FIELD = new LazyString("B490A9BEB624FDAF0616F696ED41349A", (byte) 11, (short) 195, CryptoContext.getInstance());
    public static final LazyString CATEGORY_FIELD = new LazyString("51E15E81C1296BFCB2864E36FD8DEEA5", (byte) 11, (short) 196, CryptoContext.getInstance());
    /**
     * Id 140 is declared after the 190 to 196 group. In write it follows finish (139) directly.
     */
    public static final LazyString KEYWORD_FIELD = new LazyString("B9233C712EF42A6C059B9DEE303F3193", (byte) 11, (short) 140, CryptoContext.getInstance());
    public static final LazyString SUBJECT_FIELD = new LazyString("BDE010B015ABFDABB3DD83070FE0165D", (byte) 11, (short) 141, CryptoContext.getInstance());
    public static final LazyString TOPIC_FIELD = new LazyString("BB688250C37DCAAC31814DF0E9DABF1F", (byte) 11, (short) 142, CryptoContext.getInstance());
    public static final LazyString SOURCE_FIELD = new LazyString("81983C7ACC65470EC977CED450AC14AA", (byte) 11, (short) 143, CryptoContext.getInstance());
    public static final LazyString REFERENCE_FIELD = new LazyString("CFA03A84B4CC043C17A4F8FB779974B4", (byte) 11, (short) 144, CryptoContext.getInstance());
    /**
     * Type 4 marks a double. price and weightKg are the only two double fields, and both are
     * written even when never assigned.
     */
    public static final LazyString PRICE_FIELD = new LazyString("D420DCE2F4E53FA1C988F237795BE642", (byte) 4, (short) 145, CryptoContext.getInstance());
    public static final LazyString WEIGHT_KG_FIELD = new LazyString("693BCB59EAA0B29127AD70882A799A13", (byte) 4, (short) 146, CryptoContext.getInstance());
    public static final LazyString UNIT_FIELD = new LazyString("65ADE19D7980FA0B098A8BAB8B12BFEE", (byte) 11, (short) 147, CryptoContext.getInstance());
    /**
     * Id 160 leaves a gap after unit (147), and code's 150 falls inside that gap. Ids 148, 149 and
     * 151 to 159 have no case in read.
     */
    public static final LazyString QUANTITY_FIELD = new LazyString("72A994C3E827A04A76EE33B499F95F00", (byte) 8, (short) 160, CryptoContext.getInstance());
    public static final LazyString LOCATION_FIELD = new LazyString("5B1A3ECA96B86B28EDC5878CF956BF19", (byte) 11, (short) 161, CryptoContext.getInstance());
    public static final LazyString MIN_VALUE_FIELD = new LazyString("BD64B2BF62FFE7D9301C3B990F178AEC", (byte) 8, (short) 162, CryptoContext.getInstance());
    public static final LazyString MAX_VALUE_FIELD = new LazyString("C15E41782899715B2BCF934213A80583", (byte) 8, (short) 163, CryptoContext.getInstance());
    public static final LazyString STEP_FIELD = new LazyString("118312E53CFEA86F503E55D29DB65F90", (byte) 8, (short) 164, CryptoContext.getInstance());
    public static final LazyString WIDTH_FIELD = new LazyString("ADE0F6E1E0AFE293D7D501E3B89B038E", (byte) 8, (short) 165, CryptoContext.getInstance());
    public static final LazyString HEIGHT_FIELD = new LazyString("0BA569E17AE22D4E8A7CCE4B3AF7CF76", (byte) 8, (short) 166, CryptoContext.getInstance());
    public static final LazyString DEPTH_FIELD = new LazyString("58915D2210BCE33BAC08CCF57768B313", (byte) 8, (short) 167, CryptoContext.getInstance());
    public static final LazyString SLOT_FIELD = new LazyString("295E8FE7EE321BBF4C91FDCFCFE68F36", (byte) 8, (short) 168, CryptoContext.getInstance());
    public static final LazyString BIN_FIELD = new LazyString("8126DA3E0D44368817CD2C9E5B010FA9", (byte) 8, (short) 169, CryptoContext.getInstance());
    public static final LazyString LANE_FIELD = new LazyString("CA06E5214BFF4641725809BC8DE89D2E", (byte) 8, (short) 170, CryptoContext.getInstance());
    public static final LazyString SHELF_FIELD = new LazyString("C97C63BC4881D30B05DC410895705B50", (byte) 8, (short) 171, CryptoContext.getInstance());
    /**
     * mode starts a new id block at 180 after shelf's 171. read skips any id between them.
     */
    public static final LazyString MODE_FIELD = new LazyString("B460B6DFAA96EF88FDF89E9F42D1799E", (byte) 8, (short) 180, CryptoContext.getInstance());
    public static final LazyString SERIES_FIELD = new LazyString("17DA5FC91B899E79A502B0B64377C3B8", (byte) 11, (short) 181, CryptoContext.getInstance());
    public static final LazyString EDITION_FIELD = new LazyString("7E51BFA45ED026A4164C0AD8B30CC0BC", (byte) 11, (short) 182, CryptoContext.getInstance());
    /**
     * Id 200 is the highest used. count is the last field written before the stop marker.
     */
    public static final LazyString COUNT_FIELD = new LazyString("05E15E71D744AA304EF5B290159C26D4", (byte) 8, (short) 200, CryptoContext.getInstance());
    /**
     * Type 15 marks a list with id 21. Its elements go out under struct type 12 in write.
     */
    public static final LazyString ITEMS_FIELD = new LazyString("DF9FA1074A019217F77E6744F9B9AB9A", (byte) 15, (short) 21, CryptoContext.getInstance());
    /**
     * Written as an i64 under id 1 on every write and toJson. A fresh instance therefore sends 0,
     * because Java zero-initialises the field.
     */
    private long id;
    private java.lang.String name;
    private java.lang.String url;
    private java.lang.String type;
    /**
     * Like every int field here except index, it is sent at its current value whatever its flag
     * holds. A receiver cannot tell a stored 0 from a value that was never set.
     */
    private int status;
    private java.lang.String label;
    private int priority;
    private java.lang.String owner;
    private long createdAt;
    private long updatedAt;
    private java.lang.String summary;
    private int version;
    private java.lang.String description;
    private long startTime;
    private long endTime;
    private java.lang.String author;
    private java.lang.String email;
    private java.lang.String phone;
    private java.lang.String address;
    private java.lang.String city;
    private java.lang.String region;
    private int level;
    private java.lang.String country;
    private java.lang.String zipCode;
    private java.lang.String notes;
    private java.lang.String code;
    private java.lang.String genre;
    private int rating;
    private int score;
    private java.lang.String color;
    private java.lang.String shape;
    private java.lang.String size;
    private java.lang.String weight;
    private java.lang.String material;
    private java.lang.String finish;
    private java.lang.String tag;
    /**
     * Assigned only through setIndex, fromJson and read, and each of them raises flag 11.
     * Without that flag this value is left out of every output and out of equality.
     */
    private int index;
    private java.lang.String barcode;
    private java.lang.String sku;
    private java.lang.String model;
    private java.lang.String brand;
    private java.lang.String category;
    private java.lang.String keyword;
    private java.lang.String subject;
    private java.lang.String topic;
    private java.lang.String source;
    private java.lang.String reference;
    /**
     * Within this class only fromJson and read assign it, and each also raises flag 12. Until then
     * write sends 0.0.
     */
    private double price;
    /**
     * Like price, this is assigned only in fromJson and read, here with flag 13. It is separate
     * from the string field weight, which has its own id 137.
     */
    private double weightKg;
    private java.lang.String unit;
    private int quantity;
    private java.lang.String location;
    private int minValue;
    private int maxValue;
    private int step;
    private int width;
    private int height;
    private int depth;
    private int slot;
    private int bin;
    private int lane;
    private int shelf;
    private int mode;
    private java.lang.String series;
    private java.lang.String edition;
    private int count;
    /**
     * Holds Profile2 elements. null leaves the items field out of write, toJson and the isEqualTo
     * check. An empty Vector counts as present and produces an empty list.
     */
    private java.util.Vector items;
    // One "was assigned" flag per primitive field, raised by the mark...Set methods.
    private boolean[] issetFlags = new boolean[27];


    /**
     * Flag 9 belongs to rating. setRating, fromJson and read raise it. rating is serialized
     * whether or not it is set.
     */
    public void markRatingSet(boolean bitValue) {
        issetFlags[9] = bitValue;
    }

    /**
     * Passing null drops phone from both write and toJson. An empty string still counts as
     * present and is written.
     */
    public void setPhone(java.lang.String _phone) {
        this.phone = _phone;
    }

    /**
     * A pure null test. isEqualTo relies on it, so two null phones match, while null against any
     * value, even an empty string, is a mismatch.
     */
    public boolean hasPhone() {
        return phone != null;
    }

    /**
     * Raises flag 24 as well. write and toJson send shelf whether or not that flag is set.
     */
    public void setShelf(int _shelf) {
        this.shelf = _shelf;
        markShelfSet(true);
    }

    /**
     * Stores the reference as given and raises no flag. Whether genre is present is decided only
     * by the null test in hasGenre.
     */
    public void setGenre(java.lang.String _genre) {
        this.genre = _genre;
    }

    /**
     * Flag 17 belongs to step. The only reader of issetFlags is hasIndex, so this flag records the
     * assignment without changing what write or toJson produce.
     */
    public void markStepSet(boolean bitValue) {
        issetFlags[17] = bitValue;
    }

    /**
     * Used only by isEqualTo. write and toJson test genre against null directly, with the same
     * outcome.
     */
    public boolean hasGenre() {
        return genre != null;
    }

    /**
     * reference is assigned only by fromJson and read. This test then gates its comparison in
     * isEqualTo.
     */
    public boolean hasReference() {
        return reference != null;
    }

    /**
     * unit (147) and code (150) are the two strings written between weightKg and quantity. Each is
     * gated by its own null test.
     */
    public boolean hasUnit() {
        return unit != null;
    }

    /**
     * Raises flag 18. width is still sent by write and toJson, and compared by isEqualTo, whatever
     * that flag holds.
     */
    public void setWidth(int _width) {
        this.width = _width;
        markWidthSet(true);
    }

    /**
     * A null city omits the key in toJson and the field in write.
     */
    public void setCity(java.lang.String _city) {
        this.city = _city;
    }

    /**
     * Flag 11 belongs to index and is the one flag with an effect. hasIndex reads it, so toJson,
     * write and isEqualTo include index only while it is true. Passing false drops index from
     * output but keeps its stored value.
     */
    public void markIndexSet(boolean bitValue) {
        issetFlags[11] = bitValue;
    }

    /**
     * Mirrors the null check that write and toJson apply to city, so presence means the same thing
     * in output and in equality.
     */
    public boolean hasCity() {
        return city != null;
    }

    /**
     * location (161) is the one string in the run of i32 fields from 160 to 171. Only it is gated
     * by a null test there.
     */
    public boolean hasLocation() {
        return location != null;
    }

    /**
     * series and edition are the two strings between mode (180) and tag (190). Both are omitted
     * when null.
     */
    public boolean hasSeries() {
        return series != null;
    }

    /**
     * Raises flag 2. Output and equality both use the stored value regardless of the flag.
     */
    public void setPriority(int _priority) {
        this.priority = _priority;
        markPrioritySet(true);
    }

    /**
     * createdAt travels as an i64 (type 10) in write and as a Long in toJson. Flag 3 does not
     * change either output.
     */
    public void setCreatedAt(long _createdAt) {
        this.createdAt = _createdAt;
        markCreatedAtSet(true);
    }

    /**
     * A null argument removes url from write and toJson. Any non-null value, including an empty
     * string, is written.
     */
    public void setUrl(java.lang.String _url) {
        this.url = _url;
    }

    /**
     * Fills the caller's JSONObject in place with put, replacing any key that has the same text
     * and leaving other keys alone. Keys are added in the same order write emits fields. Any
     * exception thrown inside the try, such as a JSON error, a failed cast of an item or a failure
     * in a nested Profile2.toJson, is rethrown as a ProtocolException that wraps the cause.
     */
    @Override
    public void toJson(org.json.JSONObject jsonObject)
            throws ProtocolException {

        // Runs before the try, so anything validate throws reaches the caller unwrapped and no key
        // has been put yet.
        this.validate();

        try {
            // id is boxed and put unconditionally, right after validate. A fresh instance produces
            // the value 0 here.
            Long idVal = this.id;
            jsonObject.put(ID_FIELD.getDecryptedText(), idVal);
            // A null Vector omits the key entirely, while an empty Vector yields an empty JSON
            // array. fromJson distinguishes these two cases in the same way.
            if (items != null) {
                org.json.JSONArray jarrayitems = new org.json.JSONArray();
                java.util.Enumeration en_items = items.elements();
                while (en_items.hasMoreElements()) {
                    // Any element that is not a Profile2 throws ClassCastException at this cast.
                    // The catch at the end turns that into a ProtocolException, and by then id has
                    // already been put.
                    Profile2 opt_items = (Profile2) en_items.nextElement();
                    org.json.JSONObject jsonObjectopt = new org.json.JSONObject();
                    // Each item fills its own fresh JSONObject before being appended, so the array
                    // keeps the Vector's enumeration order.
                    opt_items.toJson(jsonObjectopt);
                    jarrayitems.put(jsonObjectopt);
                }
                jsonObject.put(ITEMS_FIELD.getDecryptedText(), jarrayitems);
            }
            // Strings are put only when non-null. An empty string still produces a key, which
            // fromJson later reads back as an empty string.
            if (this.name != null) {
                java.lang.String nameVal = this.name;
                jsonObject.put(NAME_FIELD.getDecryptedText(), nameVal);
            }
            if (this.url != null) {
                java.lang.String urlVal = this.url;
                jsonObject.put(URL_FIELD.getDecryptedText(), urlVal);
            }
            if (this.type != null) {
                java.lang.String typeVal = this.type;
                jsonObject.put(TYPE_FIELD.getDecryptedText(), typeVal);
            }
            // Numeric fields are boxed and put with no presence check. For example, status 0 on a
            // new instance still yields a key holding 0.
            Integer statusVal = this.status;
            jsonObject.put(STATUS_FIELD.getDecryptedText(), statusVal);
            if (this.label != null) {
                java.lang.String labelVal = this.label;
                jsonObject.put(LABEL_FIELD.getDecryptedText(), labelVal);
            }
            Integer priorityVal = this.priority;
            jsonObject.put(PRIORITY_FIELD.getDecryptedText(), priorityVal);
            if (this.owner != null) {
                java.lang.String ownerVal = this.owner;
                jsonObject.put(OWNER_FIELD.getDecryptedText(), ownerVal);
            }
            // createdAt and updatedAt are both longs, boxed as Long so that put stores them as
            // whole numbers.
            Long createdAtVal = this.createdAt;
            jsonObject.put(CREATED_AT_FIELD.getDecryptedText(), createdAtVal);
            Long updatedAtVal = this.updatedAt;
            jsonObject.put(UPDATED_AT_FIELD.getDecryptedText(), updatedAtVal);
            if (this.summary != null) {
                java.lang.String summaryVal = this.summary;
                jsonObject.put(SUMMARY_FIELD.getDecryptedText(), summaryVal);
            }
            Integer versionVal = this.version;
            jsonObject.put(VERSION_FIELD.getDecryptedText(), versionVal);
            if (this.description != null) {
                java.lang.String descriptionVal = this.description;
                jsonObject.put(DESCRIPTION_FIELD.getDecryptedText(), descriptionVal);
            }
            Long startTimeVal = this.startTime;
            jsonObject.put(START_TIME_FIELD.getDecryptedText(), startTimeVal);
            Long endTimeVal = this.endTime;
            jsonObject.put(END_TIME_FIELD.getDecryptedText(), endTimeVal);
            if (this.author != null) {
                java.lang.String authorVal = this.author;
                jsonObject.put(AUTHOR_FIELD.getDecryptedText(), authorVal);
            }
            if (this.email != null) {
                java.lang.String emailVal = this.email;
                jsonObject.put(EMAIL_FIELD.getDecryptedText(), emailVal);
            }
            if (this.phone != null) {
                java.lang.String phoneVal = this.phone;
                jsonObject.put(PHONE_FIELD.getDecryptedText(), phoneVal);
            }
            if (this.address != null) {
                java.lang.String addressVal = this.address;
                jsonObject.put(ADDRESS_FIELD.getDecryptedText(), addressVal);
            }
            if (this.city != null) {
                java.lang.String cityVal = this.city;
                jsonObject.put(CITY_FIELD.getDecryptedText(), cityVal);
            }
            if (this.region != null) {
                java.lang.String regionVal = this.region;
                jsonObject.put(REGION_FIELD.getDecryptedText(), regionVal);
            }
            Integer levelVal = this.level;
            jsonObject.put(LEVEL_FIELD.getDecryptedText(), levelVal);
            if (this.country != null) {
                java.lang.String countryVal = this.country;
                jsonObject.put(COUNTRY_FIELD.getDecryptedText(), countryVal);
            }
            if (this.zipCode != null) {
                java.lang.String zipCodeVal = this.zipCode;
                jsonObject.put(ZIP_CODE_FIELD.getDecryptedText(), zipCodeVal);
            }
            if (this.notes != null) {
                java.lang.String notesVal = this.notes;
                jsonObject.put(NOTES_FIELD.getDecryptedText(), notesVal);
            }
            if (this.genre != null) {
                java.lang.String genreVal = this.genre;
                jsonObject.put(GENRE_FIELD.getDecryptedText(), genreVal);
            }
            Integer ratingVal = this.rating;
            jsonObject.put(RATING_FIELD.getDecryptedText(), ratingVal);
            Integer scoreVal = this.score;
            jsonObject.put(SCORE_FIELD.getDecryptedText(), scoreVal);
            if (this.color != null) {
                java.lang.String colorVal = this.color;
                jsonObject.put(COLOR_FIELD.getDecryptedText(), colorVal);
            }
            if (this.shape != null) {
                java.lang.String shapeVal = this.shape;
                jsonObject.put(SHAPE_FIELD.getDecryptedText(), shapeVal);
            }
            if (this.size != null) {
                java.lang.String sizeVal = this.size;
                jsonObject.put(SIZE_FIELD.getDecryptedText(), sizeVal);
            }
            if (this.weight != null) {
                java.lang.String weightVal = this.weight;
                jsonObject.put(WEIGHT_FIELD.getDecryptedText(), weightVal);
            }
            if (this.material != null) {
                java.lang.String materialVal = this.material;
                jsonObject.put(MATERIAL_FIELD.getDecryptedText(), materialVal);
            }
            if (this.finish != null) {
                java.lang.String finishVal = this.finish;
                jsonObject.put(FINISH_FIELD.getDecryptedText(), finishVal);
            }
            if (this.keyword != null) {
                java.lang.String keywordVal = this.keyword;
                jsonObject.put(KEYWORD_FIELD.getDecryptedText(), keywordVal);
            }
            if (this.subject != null) {
                java.lang.String subjectVal = this.subject;
                jsonObject.put(SUBJECT_FIELD.getDecryptedText(), subjectVal);
            }
            if (this.topic != null) {
                java.lang.String topicVal = this.topic;
                jsonObject.put(TOPIC_FIELD.getDecryptedText(), topicVal);
            }
            if (this.source != null) {
                java.lang.String sourceVal = this.source;
                jsonObject.put(SOURCE_FIELD.getDecryptedText(), sourceVal);
            }
            if (this.reference != null) {
                java.lang.String referenceVal = this.reference;
                jsonObject.put(REFERENCE_FIELD.getDecryptedText(), referenceVal);
            }
            // org.json rejects NaN and infinite doubles when putting a Double. A non-finite price
            // or weightKg therefore makes toJson fail with a ProtocolException, leaving the keys
            // already added in the object.
            Double priceVal = this.price;
            jsonObject.put(PRICE_FIELD.getDecryptedText(), priceVal);
            Double weightKgVal = this.weightKg;
            jsonObject.put(WEIGHT_KG_FIELD.getDecryptedText(), weightKgVal);
            if (this.unit != null) {
                java.lang.String unitVal = this.unit;
                jsonObject.put(UNIT_FIELD.getDecryptedText(), unitVal);
            }
            // code goes out after unit, the same order write uses, not id order.
            if (this.code != null) {
                java.lang.String codeVal = this.code;
                jsonObject.put(CODE_FIELD.getDecryptedText(), codeVal);
            }
            // quantity (160) follows code (150), keeping the same ascending id order as write.
            Integer quantityVal = this.quantity;
            jsonObject.put(QUANTITY_FIELD.getDecryptedText(), quantityVal);
            if (this.location != null) {
                java.lang.String locationVal = this.location;
                jsonObject.put(LOCATION_FIELD.getDecryptedText(), locationVal);
            }
            Integer minValueVal = this.minValue;
            jsonObject.put(MIN_VALUE_FIELD.getDecryptedText(), minValueVal);
            Integer maxValueVal = this.maxValue;
            jsonObject.put(MAX_VALUE_FIELD.getDecryptedText(), maxValueVal);
            Integer stepVal = this.step;
            jsonObject.put(STEP_FIELD.getDecryptedText(), stepVal);
            Integer widthVal = this.width;
            jsonObject.put(WIDTH_FIELD.getDecryptedText(), widthVal);
            Integer heightVal = this.height;
            jsonObject.put(HEIGHT_FIELD.getDecryptedText(), heightVal);
            Integer depthVal = this.depth;
            jsonObject.put(DEPTH_FIELD.getDecryptedText(), depthVal);
            Integer slotVal = this.slot;
            jsonObject.put(SLOT_FIELD.getDecryptedText(), slotVal);
            Integer binVal = this.bin;
            jsonObject.put(BIN_FIELD.getDecryptedText(), binVal);
            Integer laneVal = this.lane;
            jsonObject.put(LANE_FIELD.getDecryptedText(), laneVal);
            Integer shelfVal = this.shelf;
            jsonObject.put(SHELF_FIELD.getDecryptedText(), shelfVal);
            Integer modeVal = this.mode;
            jsonObject.put(MODE_FIELD.getDecryptedText(), modeVal);
            // series and edition are gated like every other string. Their keys appear only when
            // the fields are non-null.
            if (this.series != null) {
                java.lang.String seriesVal = this.series;
                jsonObject.put(SERIES_FIELD.getDecryptedText(), seriesVal);
            }
            if (this.edition != null) {
                java.lang.String editionVal = this.edition;
                jsonObject.put(EDITION_FIELD.getDecryptedText(), editionVal);
            }
            // tag and the 191 to 196 group come after edition here, matching their position in
            // write.
            if (this.tag != null) {
                java.lang.String tagVal = this.tag;
                jsonObject.put(TAG_FIELD.getDecryptedText(), tagVal);
            }
            // This is the only key whose presence depends on a flag rather than a null test. A
            // stored index with flag 11 down is not output.
            if (hasIndex()) {
                Integer indexVal = this.index;
                jsonObject.put(INDEX_FIELD.getDecryptedText(), indexVal);
            }
            if (this.barcode != null) {
                java.lang.String barcodeVal = this.barcode;
                jsonObject.put(BARCODE_FIELD.getDecryptedText(), barcodeVal);
            }
            if (this.sku != null) {
                java.lang.String skuVal = this.sku;
                jsonObject.put(SKU_FIELD.getDecryptedText(), skuVal);
            }
            if (this.model != null) {
                java.lang.String modelVal = this.model;
                jsonObject.put(MODEL_FIELD.getDecryptedText(), modelVal);
            }
            if (this.brand != null) {
                java.lang.String brandVal = this.brand;
                jsonObject.put(BRAND_FIELD.getDecryptedText(), brandVal);
            }
            if (this.category != null) {
                java.lang.String categoryVal = this.category;
                jsonObject.put(CATEGORY_FIELD.getDecryptedText(), categoryVal);
            }
            // count is the last key put, as it is the last field in write.
            Integer countVal = this.count;
            jsonObject.put(COUNT_FIELD.getDecryptedText(), countVal);
        } catch (Exception exception) {
            // Keys put before the failure stay in the caller's object, so a failed call can leave
            // the object partly filled.
            throw new ProtocolException(exception);
        }
    }

    /**
     * Streams the record as a struct: struct begin, then a begin, value and end triple for each
     * present field, then the stop marker and struct end. Fields go out in ascending id order,
     * from 1 and 21 through 101 to 200. read does not require that order, because it dispatches on
     * id. Protocol exceptions and exceptions from an item's write propagate unchanged. A
     * non-Profile2 element throws ClassCastException partway through the stream.
     */
    @Override
    public void write(Protocol oprot)
            throws ProtocolException {

        // Checked before any byte is written, so a validation failure leaves the output untouched.
        this.validate();

        // Opens the struct that the writeFieldStop and writeStructEnd at the end of this method
        // close.
        oprot.writeStructBegin(STRUCT_DESC);
        // id goes first and is always present, even at 0.
        oprot.writeFieldBegin(ID_FIELD);
        oprot.writeI64(this.id);
        oprot.writeFieldEnd();
        // Only a non-null Vector is written. An empty one produces a list header with count 0 and
        // no elements.
        if (items != null) {
            oprot.writeFieldBegin(ITEMS_FIELD);
            // 12 is the struct element type
            oprot.writeListBegin(new ListHeader(
                    (byte) 12,
                    items.size()));
            // read takes the header count as the exact number of Profile2 structs to read. The
            // enumeration must therefore yield exactly items.size() elements.
            java.util.Enumeration _items = items.elements();
            while (_items.hasMoreElements()) {
                java.lang.Object _items_element = _items.nextElement();
                ((Profile2) _items_element).write(oprot);
            }
            // The list end comes before the field end, in the reverse order of the two begins.
            oprot.writeListEnd();
            oprot.writeFieldEnd();
        }
        // Every string field follows this pattern: a null value writes nothing at all, neither
        // header nor value.
        if (this.name != null) {
            oprot.writeFieldBegin(NAME_FIELD);
            oprot.writeString(this.name);
            oprot.writeFieldEnd();
        }
        if (this.url != null) {
            oprot.writeFieldBegin(URL_FIELD);
            oprot.writeString(this.url);
            oprot.writeFieldEnd();
        }
        if (this.type != null) {
            oprot.writeFieldBegin(TYPE_FIELD);
            oprot.writeString(this.type);
            oprot.writeFieldEnd();
        }
        // i32 fields are written unconditionally. For example, a record with status 3 and nothing
        // else set still emits priority, version, level and the other i32 fields as 0.
        oprot.writeFieldBegin(STATUS_FIELD);
        oprot.writeI32(this.status);
        oprot.writeFieldEnd();
        if (this.label != null) {
            oprot.writeFieldBegin(LABEL_FIELD);
            oprot.writeString(this.label);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(PRIORITY_FIELD);
        oprot.writeI32(this.priority);
        oprot.writeFieldEnd();
        if (this.owner != null) {
            oprot.writeFieldBegin(OWNER_FIELD);
            oprot.writeString(this.owner);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(CREATED_AT_FIELD);
        oprot.writeI64(this.createdAt);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(UPDATED_AT_FIELD);
        oprot.writeI64(this.updatedAt);
        oprot.writeFieldEnd();
        if (this.summary != null) {
            oprot.writeFieldBegin(SUMMARY_FIELD);
            oprot.writeString(this.summary);
            oprot.writeFieldEnd();
        }
        // version (112) follows summary (110). No field is written with id 111.
        oprot.writeFieldBegin(VERSION_FIELD);
        oprot.writeI32(this.version);
        oprot.writeFieldEnd();
        if (this.description != null) {
            oprot.writeFieldBegin(DESCRIPTION_FIELD);
            oprot.writeString(this.description);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(START_TIME_FIELD);
        oprot.writeI64(this.startTime);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(END_TIME_FIELD);
        oprot.writeI64(this.endTime);
        oprot.writeFieldEnd();
        if (this.author != null) {
            oprot.writeFieldBegin(AUTHOR_FIELD);
            oprot.writeString(this.author);
            oprot.writeFieldEnd();
        }
        if (this.email != null) {
            oprot.writeFieldBegin(EMAIL_FIELD);
            oprot.writeString(this.email);
            oprot.writeFieldEnd();
        }
        if (this.phone != null) {
            oprot.writeFieldBegin(PHONE_FIELD);
            oprot.writeString(this.phone);
            oprot.writeFieldEnd();
        }
        if (this.address != null) {
            oprot.writeFieldBegin(ADDRESS_FIELD);
            oprot.writeString(this.address);
            oprot.writeFieldEnd();
        }
        if (this.city != null) {
            oprot.writeFieldBegin(CITY_FIELD);
            oprot.writeString(this.city);
            oprot.writeFieldEnd();
        }
        if (this.region != null) {
            oprot.writeFieldBegin(REGION_FIELD);
            oprot.writeString(this.region);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(LEVEL_FIELD);
        oprot.writeI32(this.level);
        oprot.writeFieldEnd();
        if (this.country != null) {
            oprot.writeFieldBegin(COUNTRY_FIELD);
            oprot.writeString(this.country);
            oprot.writeFieldEnd();
        }
        if (this.zipCode != null) {
            oprot.writeFieldBegin(ZIP_CODE_FIELD);
            oprot.writeString(this.zipCode);
            oprot.writeFieldEnd();
        }
        if (this.notes != null) {
            oprot.writeFieldBegin(NOTES_FIELD);
            oprot.writeString(this.notes);
            oprot.writeFieldEnd();
        }
        if (this.genre != null) {
            oprot.writeFieldBegin(GENRE_FIELD);
            oprot.writeString(this.genre);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(RATING_FIELD);
        oprot.writeI32(this.rating);
        oprot.writeFieldEnd();
        // score follows rating, and both are written without checking their flags 9 and 10.
        oprot.writeFieldBegin(SCORE_FIELD);
        oprot.writeI32(this.score);
        oprot.writeFieldEnd();
        if (this.color != null) {
            oprot.writeFieldBegin(COLOR_FIELD);
            oprot.writeString(this.color);
            oprot.writeFieldEnd();
        }
        if (this.shape != null) {
            oprot.writeFieldBegin(SHAPE_FIELD);
            oprot.writeString(this.shape);
            oprot.writeFieldEnd();
        }
        if (this.size != null) {
            oprot.writeFieldBegin(SIZE_FIELD);
            oprot.writeString(this.size);
            oprot.writeFieldEnd();
        }
        if (this.weight != null) {
            oprot.writeFieldBegin(WEIGHT_FIELD);
            oprot.writeString(this.weight);
            oprot.writeFieldEnd();
        }
        if (this.material != null) {
            oprot.writeFieldBegin(MATERIAL_FIELD);
            oprot.writeString(this.material);
            oprot.writeFieldEnd();
        }
        if (this.finish != null) {
            oprot.writeFieldBegin(FINISH_FIELD);
            oprot.writeString(this.finish);
            oprot.writeFieldEnd();
        }
        if (this.keyword != null) {
            oprot.writeFieldBegin(KEYWORD_FIELD);
            oprot.writeString(this.keyword);
            oprot.writeFieldEnd();
        }
        if (this.subject != null) {
            oprot.writeFieldBegin(SUBJECT_FIELD);
            oprot.writeString(this.subject);
            oprot.writeFieldEnd();
        }
        if (this.topic != null) {
            oprot.writeFieldBegin(TOPIC_FIELD);
            oprot.writeString(this.topic);
            oprot.writeFieldEnd();
        }
        if (this.source != null) {
            oprot.writeFieldBegin(SOURCE_FIELD);
            oprot.writeString(this.source);
            oprot.writeFieldEnd();
        }
        if (this.reference != null) {
            oprot.writeFieldBegin(REFERENCE_FIELD);
            oprot.writeString(this.reference);
            oprot.writeFieldEnd();
        }
        // Type 4 double. Sent as 0.0 when price was never assigned.
        oprot.writeFieldBegin(PRICE_FIELD);
        oprot.writeDouble(this.price);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(WEIGHT_KG_FIELD);
        oprot.writeDouble(this.weightKg);
        oprot.writeFieldEnd();
        if (this.unit != null) {
            oprot.writeFieldBegin(UNIT_FIELD);
            oprot.writeString(this.unit);
            oprot.writeFieldEnd();
        }
        // code's id 150 sits between unit's 147 and quantity's 160, so writing it here keeps the
        // ids ascending.
        if (this.code != null) {
            oprot.writeFieldBegin(CODE_FIELD);
            oprot.writeString(this.code);
            oprot.writeFieldEnd();
        }
        // quantity through shelf (160 to 171) are consecutive i32 fields apart from location. All
        // are written unconditionally.
        oprot.writeFieldBegin(QUANTITY_FIELD);
        oprot.writeI32(this.quantity);
        oprot.writeFieldEnd();
        if (this.location != null) {
            oprot.writeFieldBegin(LOCATION_FIELD);
            oprot.writeString(this.location);
            oprot.writeFieldEnd();
        }
        oprot.writeFieldBegin(MIN_VALUE_FIELD);
        oprot.writeI32(this.minValue);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MAX_VALUE_FIELD);
        oprot.writeI32(this.maxValue);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(STEP_FIELD);
        oprot.writeI32(this.step);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(WIDTH_FIELD);
        oprot.writeI32(this.width);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(HEIGHT_FIELD);
        oprot.writeI32(this.height);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DEPTH_FIELD);
        oprot.writeI32(this.depth);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SLOT_FIELD);
        oprot.writeI32(this.slot);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(BIN_FIELD);
        oprot.writeI32(this.bin);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(LANE_FIELD);
        oprot.writeI32(this.lane);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(SHELF_FIELD);
        oprot.writeI32(this.shelf);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(MODE_FIELD);
        oprot.writeI32(this.mode);
        oprot.writeFieldEnd();
        if (this.series != null) {
            oprot.writeFieldBegin(SERIES_FIELD);
            oprot.writeString(this.series);
            oprot.writeFieldEnd();
        }
        if (this.edition != null) {
            oprot.writeFieldBegin(EDITION_FIELD);
            oprot.writeString(this.edition);
            oprot.writeFieldEnd();
        }
        // tag (190) starts the last block, after edition (182).
        if (this.tag != null) {
            oprot.writeFieldBegin(TAG_FIELD);
            oprot.writeString(this.tag);
            oprot.writeFieldEnd();
        }
        // index is the only field whose presence depends on a flag. It is written, even at 0,
        // exactly when flag 11 is raised.
        if (hasIndex()) {
            oprot.writeFieldBegin(INDEX_FIELD);
            oprot.writeI32(this.index);
            oprot.writeFieldEnd();
        }
        if (this.barcode != null) {
            oprot.writeFieldBegin(BARCODE_FIELD);
            oprot.writeString(this.barcode);
            oprot.writeFieldEnd();
        }
        if (this.sku != null) {
            oprot.writeFieldBegin(SKU_FIELD);
            oprot.writeString(this.sku);
            oprot.writeFieldEnd();
        }
        if (this.model != null) {
            oprot.writeFieldBegin(MODEL_FIELD);
            oprot.writeString(this.model);
            oprot.writeFieldEnd();
        }
        if (this.brand != null) {
            oprot.writeFieldBegin(BRAND_FIELD);
            oprot.writeString(this.brand);
            oprot.writeFieldEnd();
        }
        if (this.category != null) {
            oprot.writeFieldBegin(CATEGORY_FIELD);
            oprot.writeString(this.category);
            oprot.writeFieldEnd();
        }
        // count (200) is the last field, with the highest id.
        oprot.writeFieldBegin(COUNT_FIELD);
        oprot.writeI32(this.count);
        oprot.writeFieldEnd();
        // The stop marker is what ends the field loop in read. It must follow every field and
        // precede writeStructEnd.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * Flag 1 belongs to status. setStatus, fromJson and read raise it, and nothing reads it back.
     */
    public void markStatusSet(boolean bitValue) {
        issetFlags[1] = bitValue;
    }

    /**
     * Gates url in isEqualTo. write and toJson test the field against null directly.
     */
    public boolean hasUrl() {
        return url != null;
    }

    /**
     * Used by isEqualTo alone. The output methods check edition for null directly.
     */
    public boolean hasEdition() {
        return edition != null;
    }

    /**
     * The only setter whose flag changes the output. Raising flag 11 makes index appear in write,
     * toJson and isEqualTo, even when the value is 0.
     */
    public void setIndex(int _index) {
        this.index = _index;
        markIndexSet(true);
    }

    /**
     * A null argument removes description from every output and makes it compare equal only to
     * another null description.
     */
    public void setDescription(java.lang.String _description) {
        this.description = _description;
    }

    /**
     * Flag 6 belongs to startTime. It is raised by setStartTime, fromJson and read.
     */
    public void markStartTimeSet(boolean bitValue) {
        issetFlags[6] = bitValue;
    }

    /**
     * A pure null test. An empty description counts as present.
     */
    public boolean hasDescription() {
        return description != null;
    }

    /**
     * An empty Vector counts as present. isEqualTo therefore treats empty and null items as
     * different.
     */
    public boolean hasItems() {
        return items != null;
    }

    /**
     * Empty body, so every field is optional and any state passes. Called before write, toJson
     * and fromJson, and after read.
     */
    public void validate() {
    }

    /**
     * Raises flag 1. status is written and compared whatever the flag holds.
     */
    public void setStatus(int _status) {
        this.status = _status;
        markStatusSet(true);
    }

    /**
     * Raises flag 0. id is written first in both outputs and compared first in isEqualTo.
     */
    public void setId(long _id) {
        this.id = _id;
        markIdSet(true);
    }

    /**
     * A null name removes it from the output. Otherwise any text, including empty, is written
     * under id 101.
     */
    public void setName(java.lang.String _name) {
        this.name = _name;
    }

    /**
     * Stores the caller's Vector itself, so later changes by the caller appear in the next write.
     * Elements must be Profile2 for write and toJson to succeed.
     */
    public void setItems(java.util.Vector _items) {
        this.items = _items;
    }

    /**
     * Copies values for the keys present in the JSONObject into this instance. Absent keys leave
     * the current values and flags untouched, so reusing an instance keeps the old data for any
     * missing key. Each lookup checks has before opt, so a key that is present always assigns. The
     * numeric opt calls give 0, or NaN for doubles, when the value cannot be read as a number. Any
     * exception inside the try becomes a ProtocolException, and the fields assigned before the
     * failure keep their new values.
     */
    @Override
    public void fromJson(org.json.JSONObject jsonObject)
            throws ProtocolException {

        // Here validate runs before parsing, not after as in read, so the state it sees is the
        // state before this call.
        this.validate();

        try {
            // Raises flag 0 only when the key exists. Otherwise id and its flag keep whatever they
            // held.
            if (jsonObject.has(ID_FIELD.getDecryptedText())) {
                id = jsonObject.optLong(ID_FIELD.getDecryptedText());
                markIdSet(true);
            }
            // If the value under this key is not an array, optJSONArray returns null and the
            // length call throws. The catch turns that into a ProtocolException. When it is an
            // array, a new Vector sized to it replaces any earlier items.
            if (jsonObject.has(ITEMS_FIELD.getDecryptedText())) {
                org.json.JSONArray jarrayitems = jsonObject.optJSONArray(ITEMS_FIELD.getDecryptedText());
                items = new java.util.Vector(jarrayitems.length());
                for (int i = 0; i < jarrayitems.length(); ++i) {
                    // Each element becomes a new Profile2 filled by that class's own fromJson. An
                    // element that is not an object reaches it as null from optJSONObject.
                    Profile2 element_items = new Profile2();
                    element_items.fromJson(jarrayitems.optJSONObject(i));
                    items.addElement(element_items);
                }
            }
            // optString never returns null, so after this assignment hasName is true whenever the
            // key existed, even if its value was empty.
            if (jsonObject.has(NAME_FIELD.getDecryptedText())) {
                name = jsonObject.optString(NAME_FIELD.getDecryptedText());
            }
            if (jsonObject.has(URL_FIELD.getDecryptedText())) {
                url = jsonObject.optString(URL_FIELD.getDecryptedText());
            }
            if (jsonObject.has(TYPE_FIELD.getDecryptedText())) {
                type = jsonObject.optString(TYPE_FIELD.getDecryptedText());
            }
            // Every int key follows this pattern: assign optInt's result, then raise the field's
            // flag.
            if (jsonObject.has(STATUS_FIELD.getDecryptedText())) {
                status = jsonObject.optInt(STATUS_FIELD.getDecryptedText());
                markStatusSet(true);
            }
            if (jsonObject.has(LABEL_FIELD.getDecryptedText())) {
                label = jsonObject.optString(LABEL_FIELD.getDecryptedText());
            }
            if (jsonObject.has(PRIORITY_FIELD.getDecryptedText())) {
                priority = jsonObject.optInt(PRIORITY_FIELD.getDecryptedText());
                markPrioritySet(true);
            }
            if (jsonObject.has(OWNER_FIELD.getDecryptedText())) {
                owner = jsonObject.optString(OWNER_FIELD.getDecryptedText());
            }
            if (jsonObject.has(CREATED_AT_FIELD.getDecryptedText())) {
                createdAt = jsonObject.optLong(CREATED_AT_FIELD.getDecryptedText());
                markCreatedAtSet(true);
            }
            if (jsonObject.has(UPDATED_AT_FIELD.getDecryptedText())) {
                updatedAt = jsonObject.optLong(UPDATED_AT_FIELD.getDecryptedText());
                markUpdatedAtSet(true);
            }
            if (jsonObject.has(SUMMARY_FIELD.getDecryptedText())) {
                summary = jsonObject.optString(SUMMARY_FIELD.getDecryptedText());
            }
            if (jsonObject.has(VERSION_FIELD.getDecryptedText())) {
                version = jsonObject.optInt(VERSION_FIELD.getDecryptedText());
                markVersionSet(true);
            }
            if (jsonObject.has(DESCRIPTION_FIELD.getDecryptedText())) {
                description = jsonObject.optString(DESCRIPTION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(START_TIME_FIELD.getDecryptedText())) {
                startTime = jsonObject.optLong(START_TIME_FIELD.getDecryptedText());
                markStartTimeSet(true);
            }
            if (jsonObject.has(END_TIME_FIELD.getDecryptedText())) {
                endTime = jsonObject.optLong(END_TIME_FIELD.getDecryptedText());
                markEndTimeSet(true);
            }
            if (jsonObject.has(AUTHOR_FIELD.getDecryptedText())) {
                author = jsonObject.optString(AUTHOR_FIELD.getDecryptedText());
            }
            if (jsonObject.has(EMAIL_FIELD.getDecryptedText())) {
                email = jsonObject.optString(EMAIL_FIELD.getDecryptedText());
            }
            if (jsonObject.has(PHONE_FIELD.getDecryptedText())) {
                phone = jsonObject.optString(PHONE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(ADDRESS_FIELD.getDecryptedText())) {
                address = jsonObject.optString(ADDRESS_FIELD.getDecryptedText());
            }
            if (jsonObject.has(CITY_FIELD.getDecryptedText())) {
                city = jsonObject.optString(CITY_FIELD.getDecryptedText());
            }
            if (jsonObject.has(REGION_FIELD.getDecryptedText())) {
                region = jsonObject.optString(REGION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(LEVEL_FIELD.getDecryptedText())) {
                level = jsonObject.optInt(LEVEL_FIELD.getDecryptedText());
                markLevelSet(true);
            }
            if (jsonObject.has(COUNTRY_FIELD.getDecryptedText())) {
                country = jsonObject.optString(COUNTRY_FIELD.getDecryptedText());
            }
            if (jsonObject.has(ZIP_CODE_FIELD.getDecryptedText())) {
                zipCode = jsonObject.optString(ZIP_CODE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(NOTES_FIELD.getDecryptedText())) {
                notes = jsonObject.optString(NOTES_FIELD.getDecryptedText());
            }
            if (jsonObject.has(GENRE_FIELD.getDecryptedText())) {
                genre = jsonObject.optString(GENRE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(RATING_FIELD.getDecryptedText())) {
                rating = jsonObject.optInt(RATING_FIELD.getDecryptedText());
                markRatingSet(true);
            }
            if (jsonObject.has(SCORE_FIELD.getDecryptedText())) {
                score = jsonObject.optInt(SCORE_FIELD.getDecryptedText());
                markScoreSet(true);
            }
            if (jsonObject.has(COLOR_FIELD.getDecryptedText())) {
                color = jsonObject.optString(COLOR_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SHAPE_FIELD.getDecryptedText())) {
                shape = jsonObject.optString(SHAPE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SIZE_FIELD.getDecryptedText())) {
                size = jsonObject.optString(SIZE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(WEIGHT_FIELD.getDecryptedText())) {
                weight = jsonObject.optString(WEIGHT_FIELD.getDecryptedText());
            }
            if (jsonObject.has(MATERIAL_FIELD.getDecryptedText())) {
                material = jsonObject.optString(MATERIAL_FIELD.getDecryptedText());
            }
            if (jsonObject.has(FINISH_FIELD.getDecryptedText())) {
                finish = jsonObject.optString(FINISH_FIELD.getDecryptedText());
            }
            if (jsonObject.has(KEYWORD_FIELD.getDecryptedText())) {
                keyword = jsonObject.optString(KEYWORD_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SUBJECT_FIELD.getDecryptedText())) {
                subject = jsonObject.optString(SUBJECT_FIELD.getDecryptedText());
            }
            if (jsonObject.has(TOPIC_FIELD.getDecryptedText())) {
                topic = jsonObject.optString(TOPIC_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SOURCE_FIELD.getDecryptedText())) {
                source = jsonObject.optString(SOURCE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(REFERENCE_FIELD.getDecryptedText())) {
                reference = jsonObject.optString(REFERENCE_FIELD.getDecryptedText());
            }
            // A non-numeric value makes optDouble return NaN. The price is stored as NaN, and a
            // later toJson then fails when it puts that value.
            if (jsonObject.has(PRICE_FIELD.getDecryptedText())) {
                price = jsonObject.optDouble(PRICE_FIELD.getDecryptedText());
                markPriceSet(true);
            }
            if (jsonObject.has(WEIGHT_KG_FIELD.getDecryptedText())) {
                weightKg = jsonObject.optDouble(WEIGHT_KG_FIELD.getDecryptedText());
                markWeightKgSet(true);
            }
            if (jsonObject.has(UNIT_FIELD.getDecryptedText())) {
                unit = jsonObject.optString(UNIT_FIELD.getDecryptedText());
            }
            // Read between unit and quantity. The position has no effect here, because each key is
            // looked up by name.
            if (jsonObject.has(CODE_FIELD.getDecryptedText())) {
                code = jsonObject.optString(CODE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(QUANTITY_FIELD.getDecryptedText())) {
                quantity = jsonObject.optInt(QUANTITY_FIELD.getDecryptedText());
                markQuantitySet(true);
            }
            if (jsonObject.has(LOCATION_FIELD.getDecryptedText())) {
                location = jsonObject.optString(LOCATION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(MIN_VALUE_FIELD.getDecryptedText())) {
                minValue = jsonObject.optInt(MIN_VALUE_FIELD.getDecryptedText());
                markMinValueSet(true);
            }
            if (jsonObject.has(MAX_VALUE_FIELD.getDecryptedText())) {
                maxValue = jsonObject.optInt(MAX_VALUE_FIELD.getDecryptedText());
                markMaxValueSet(true);
            }
            if (jsonObject.has(STEP_FIELD.getDecryptedText())) {
                step = jsonObject.optInt(STEP_FIELD.getDecryptedText());
                markStepSet(true);
            }
            if (jsonObject.has(WIDTH_FIELD.getDecryptedText())) {
                width = jsonObject.optInt(WIDTH_FIELD.getDecryptedText());
                markWidthSet(true);
            }
            if (jsonObject.has(HEIGHT_FIELD.getDecryptedText())) {
                height = jsonObject.optInt(HEIGHT_FIELD.getDecryptedText());
                markHeightSet(true);
            }
            if (jsonObject.has(DEPTH_FIELD.getDecryptedText())) {
                depth = jsonObject.optInt(DEPTH_FIELD.getDecryptedText());
                markDepthSet(true);
            }
            if (jsonObject.has(SLOT_FIELD.getDecryptedText())) {
                slot = jsonObject.optInt(SLOT_FIELD.getDecryptedText());
                markSlotSet(true);
            }
            if (jsonObject.has(BIN_FIELD.getDecryptedText())) {
                bin = jsonObject.optInt(BIN_FIELD.getDecryptedText());
                markBinSet(true);
            }
            if (jsonObject.has(LANE_FIELD.getDecryptedText())) {
                lane = jsonObject.optInt(LANE_FIELD.getDecryptedText());
                markLaneSet(true);
            }
            if (jsonObject.has(SHELF_FIELD.getDecryptedText())) {
                shelf = jsonObject.optInt(SHELF_FIELD.getDecryptedText());
                markShelfSet(true);
            }
            if (jsonObject.has(MODE_FIELD.getDecryptedText())) {
                mode = jsonObject.optInt(MODE_FIELD.getDecryptedText());
                markModeSet(true);
            }
            if (jsonObject.has(SERIES_FIELD.getDecryptedText())) {
                series = jsonObject.optString(SERIES_FIELD.getDecryptedText());
            }
            if (jsonObject.has(EDITION_FIELD.getDecryptedText())) {
                edition = jsonObject.optString(EDITION_FIELD.getDecryptedText());
            }
            if (jsonObject.has(TAG_FIELD.getDecryptedText())) {
                tag = jsonObject.optString(TAG_FIELD.getDecryptedText());
            }
            // Raises flag 11, so an index that arrived in JSON appears again in later write and
            // toJson output.
            if (jsonObject.has(INDEX_FIELD.getDecryptedText())) {
                index = jsonObject.optInt(INDEX_FIELD.getDecryptedText());
                markIndexSet(true);
            }
            if (jsonObject.has(BARCODE_FIELD.getDecryptedText())) {
                barcode = jsonObject.optString(BARCODE_FIELD.getDecryptedText());
            }
            if (jsonObject.has(SKU_FIELD.getDecryptedText())) {
                sku = jsonObject.optString(SKU_FIELD.getDecryptedText());
            }
            if (jsonObject.has(MODEL_FIELD.getDecryptedText())) {
                model = jsonObject.optString(MODEL_FIELD.getDecryptedText());
            }
            if (jsonObject.has(BRAND_FIELD.getDecryptedText())) {
                brand = jsonObject.optString(BRAND_FIELD.getDecryptedText());
            }
            if (jsonObject.has(CATEGORY_FIELD.getDecryptedText())) {
                category = jsonObject.optString(CATEGORY_FIELD.getDecryptedText());
            }
            // count is the last key checked. Keys in the object that match no descriptor text are
            // ignored.
            if (jsonObject.has(COUNT_FIELD.getDecryptedText())) {
                count = jsonObject.optInt(COUNT_FIELD.getDecryptedText());
                markCountSet(true);
            }
        } catch (Exception exception) {
            // Wraps the failure. Fields assigned before the exception are not rolled back.
            throw new ProtocolException(exception);
        }
    }

    /**
     * Reads fields until the stop marker, choosing each field by its id and then checking its type
     * code. A known id with an unexpected type, and any unknown id, is consumed by
     * ProtocolUtil.skip, so the stream stays aligned. No field is cleared first, so a field absent
     * from the stream keeps its earlier value, and a repeated id overwrites the earlier one.
     */
    @Override
    public void read(Protocol iprot)
            throws ProtocolException {

        // Matches writeStructBegin. The struct end is read only after the stop marker ends the
        // loop.
        iprot.readStructBegin();

        // Field type codes: 0 stop, 4 double, 8 i32, 10 i64, 11 string, 15 list.
        while (true) {
            // Returns a descriptor whose type and id come from the stream, not from the static
            // descriptors above.
            LazyString field = iprot.readFieldBegin();
            // A stop marker ends the loop without a readFieldEnd, matching write, which emits
            // writeFieldStop with no field end.
            if (field.type == 0) {
                break;
            }
            // The field id travels in id. Each case must match the id given to the descriptor
            // above.
            switch (field.id) {
                // Only an i64 is accepted for id 1. Any other type leaves id and flag 0 unchanged.
                case 1:
                    if (field.type == 10) {
                        this.id = iprot.readI64();
                        markIdSet(true);
                    } else {
                        // Skipping consumes the value according to its type code, so the next
                        // readFieldBegin starts at the following field.
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // The list branch has the same type guard, and a non-list value under id 21 is
                // skipped whole.
                case 21:
                    if (field.type == 15) {
                        ListHeader _list_items = iprot.readListBegin();
                        // A new Vector replaces any earlier items, pre-sized from the header
                        // count. A count of 0 still leaves a non-null, empty Vector, which
                        // hasItems treats as present.
                        this.items = new java.util.Vector(
                                _list_items.size);
                        for (int _i_items = 0; _i_items < _list_items.size; ++_i_items) {
                            Profile2 _elem_items;
                            _elem_items = new Profile2();
                            // Each element reads a complete nested struct, including its own stop
                            // marker, before the next element starts.
                            _elem_items.read(iprot);
                            this.items.addElement(_elem_items);
                        }
                        // Closes the list before readFieldEnd, mirroring write's writeListEnd then
                        // writeFieldEnd.
                        iprot.readListEnd();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // String cases assign readString's result directly. A string read from the stream
                // replaces any earlier value.
                case 101:
                    if (field.type == 11) {
                        this.name = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 102:
                    if (field.type == 11) {
                        this.url = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 103:
                    if (field.type == 11) {
                        this.type = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 104:
                    if (field.type == 8) {
                        this.status = iprot.readI32();
                        markStatusSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 105:
                    if (field.type == 11) {
                        this.label = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 106:
                    if (field.type == 8) {
                        this.priority = iprot.readI32();
                        markPrioritySet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 107:
                    if (field.type == 11) {
                        this.owner = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 108:
                    if (field.type == 10) {
                        this.createdAt = iprot.readI64();
                        markCreatedAtSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 109:
                    if (field.type == 10) {
                        this.updatedAt = iprot.readI64();
                        markUpdatedAtSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 110:
                    if (field.type == 11) {
                        this.summary = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // There is no case 111, so a field with that id reaches default and is discarded.
                case 112:
                    if (field.type == 8) {
                        this.version = iprot.readI32();
                        markVersionSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 113:
                    if (field.type == 11) {
                        this.description = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 114:
                    if (field.type == 10) {
                        this.startTime = iprot.readI64();
                        markStartTimeSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 115:
                    if (field.type == 10) {
                        this.endTime = iprot.readI64();
                        markEndTimeSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids 116 to 119 have no case. author resumes at 120.
                case 120:
                    if (field.type == 11) {
                        this.author = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 121:
                    if (field.type == 11) {
                        this.email = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 122:
                    if (field.type == 11) {
                        this.phone = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 123:
                    if (field.type == 11) {
                        this.address = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 124:
                    if (field.type == 11) {
                        this.city = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 125:
                    if (field.type == 11) {
                        this.region = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 126:
                    if (field.type == 8) {
                        this.level = iprot.readI32();
                        markLevelSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 127:
                    if (field.type == 11) {
                        this.country = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 128:
                    if (field.type == 11) {
                        this.zipCode = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 129:
                    if (field.type == 11) {
                        this.notes = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 130:
                    if (field.type == 11) {
                        this.genre = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 131:
                    if (field.type == 8) {
                        this.rating = iprot.readI32();
                        markRatingSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 132:
                    if (field.type == 8) {
                        this.score = iprot.readI32();
                        markScoreSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 133:
                    if (field.type == 11) {
                        this.color = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // No case handles 134. Such a field is skipped, and shape is matched only at 135.
                case 135:
                    if (field.type == 11) {
                        this.shape = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 136:
                    if (field.type == 11) {
                        this.size = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 137:
                    if (field.type == 11) {
                        this.weight = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 138:
                    if (field.type == 11) {
                        this.material = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 139:
                    if (field.type == 11) {
                        this.finish = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 140:
                    if (field.type == 11) {
                        this.keyword = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 141:
                    if (field.type == 11) {
                        this.subject = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 142:
                    if (field.type == 11) {
                        this.topic = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 143:
                    if (field.type == 11) {
                        this.source = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 144:
                    if (field.type == 11) {
                        this.reference = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Only type 4 is read as a double. For example, a price sent as an i32 (type 8) is
                // skipped, and price keeps its previous value.
                case 145:
                    if (field.type == 4) {
                        this.price = iprot.readDouble();
                        markPriceSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 146:
                    if (field.type == 4) {
                        this.weightKg = iprot.readDouble();
                        markWeightKgSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 147:
                    if (field.type == 11) {
                        this.unit = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // code is matched by id 150 wherever it appears in the stream, regardless of the
                // order write used.
                case 150:
                    if (field.type == 11) {
                        this.code = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 160:
                    if (field.type == 8) {
                        this.quantity = iprot.readI32();
                        markQuantitySet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 161:
                    if (field.type == 11) {
                        this.location = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 162:
                    if (field.type == 8) {
                        this.minValue = iprot.readI32();
                        markMinValueSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 163:
                    if (field.type == 8) {
                        this.maxValue = iprot.readI32();
                        markMaxValueSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 164:
                    if (field.type == 8) {
                        this.step = iprot.readI32();
                        markStepSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 165:
                    if (field.type == 8) {
                        this.width = iprot.readI32();
                        markWidthSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 166:
                    if (field.type == 8) {
                        this.height = iprot.readI32();
                        markHeightSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 167:
                    if (field.type == 8) {
                        this.depth = iprot.readI32();
                        markDepthSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 168:
                    if (field.type == 8) {
                        this.slot = iprot.readI32();
                        markSlotSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 169:
                    if (field.type == 8) {
                        this.bin = iprot.readI32();
                        markBinSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 170:
                    if (field.type == 8) {
                        this.lane = iprot.readI32();
                        markLaneSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 171:
                    if (field.type == 8) {
                        this.shelf = iprot.readI32();
                        markShelfSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 180:
                    if (field.type == 8) {
                        this.mode = iprot.readI32();
                        markModeSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 181:
                    if (field.type == 11) {
                        this.series = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 182:
                    if (field.type == 11) {
                        this.edition = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 190:
                    if (field.type == 11) {
                        this.tag = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // index uses an i32 like most numeric fields, but it is the one whose flag is
                // later consulted by hasIndex.
                case 191:
                    if (field.type == 8) {
                        this.index = iprot.readI32();
                        // Raises flag 11, so an index read here is written out again by write.
                        markIndexSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 192:
                    if (field.type == 11) {
                        this.barcode = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 193:
                    if (field.type == 11) {
                        this.sku = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 194:
                    if (field.type == 11) {
                        this.model = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 195:
                    if (field.type == 11) {
                        this.brand = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                case 196:
                    if (field.type == 11) {
                        this.category = iprot.readString();
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // count is the last case. Any higher id falls to default.
                case 200:
                    if (field.type == 8) {
                        this.count = iprot.readI32();
                        markCountSet(true);
                    } else {
                        ProtocolUtil.skip(iprot, field.type);
                    }
                    break;
                // Ids with no case are consumed and dropped. Their data is not kept, so writing
                // this object again will not reproduce them.
                default:
                    ProtocolUtil.skip(iprot, field.type);
                    break;
            }
            // Closes each non-stop field, whether it was read or skipped.
            iprot.readFieldEnd();
        }
        // Reached only after the stop marker, so every field of the struct has been consumed.
        iprot.readStructEnd();

        // Runs on the filled object. With its empty body, it accepts whatever was read.
        validate();
    }

    /**
     * Flag 0 belongs to id. setId, fromJson and read raise it, and no method reads it.
     */
    public void markIdSet(boolean bitValue) {
        issetFlags[0] = bitValue;
    }

    /**
     * Gates name in isEqualTo. The output methods test the field against null themselves.
     */
    public boolean hasName() {
        return name != null;
    }

    /**
     * Compares the fields one at a time and returns false at the first difference. Primitives are
     * compared by value whatever their flags hold. Strings and items use the has tests, so two
     * nulls match, while null against any value, including an empty string, fails. index is
     * compared only when either side has flag 11. The check order differs from the output order:
     * code comes before genre, tag before index, and keyword after category. That order only
     * decides which mismatch is found first.
     */
    public boolean isEqualTo(Metadata that) {
        // A null argument is unequal to everything. equals relies on this branch for its own null
        // case.
        if (that == null) {
            return false;
        }
        // Primitives need no presence check, since both sides always hold some value, 0 by
        // default.
        if (this.id != that.id) {
            return false;
        }
        boolean name_equalis = false;
        // Entered only when at least one side has a name. With neither side having one,
        // name_equalis stays false but is never read, and the check passes.
        if (this.hasName() || that.hasName()) {
            name_equalis = this.hasName() && that.hasName() && this.name.equals(that.name);
            if (!name_equalis) {
                return false;
            }
        }

        boolean url_equalis = false;
        if (this.hasUrl() || that.hasUrl()) {
            url_equalis = this.hasUrl() && that.hasUrl() && this.url.equals(that.url);
            if (!url_equalis) {
                return false;
            }
        }

        boolean type_equalis = false;
        if (this.hasType() || that.hasType()) {
            type_equalis = this.hasType() && that.hasType() && this.type.equals(that.type);
            if (!type_equalis) {
                return false;
            }
        }

        // Compared directly. For example, a status that was never set (0) equals one explicitly
        // set to 0.
        if (this.status != that.status) {
            return false;
        }
        boolean label_equalis = false;
        if (this.hasLabel() || that.hasLabel()) {
            label_equalis = this.hasLabel() && that.hasLabel() && this.label.equals(that.label);
            if (!label_equalis) {
                return false;
            }
        }

        if (this.priority != that.priority) {
            return false;
        }
        boolean owner_equalis = false;
        if (this.hasOwner() || that.hasOwner()) {
            owner_equalis = this.hasOwner() && that.hasOwner() && this.owner.equals(that.owner);
            if (!owner_equalis) {
                return false;
            }
        }

        if (this.createdAt != that.createdAt) {
            return false;
        }
        if (this.updatedAt != that.updatedAt) {
            return false;
        }
        boolean summary_equalis = false;
        if (this.hasSummary() || that.hasSummary()) {
            summary_equalis = this.hasSummary() && that.hasSummary() && this.summary.equals(that.summary);
            if (!summary_equalis) {
                return false;
            }
        }

        if (this.version != that.version) {
            return false;
        }
        boolean description_equalis = false;
        if (this.hasDescription() || that.hasDescription()) {
            description_equalis = this.hasDescription() && that.hasDescription() && this.description.equals(that.description);
            if (!description_equalis) {
                return false;
            }
        }

        if (this.startTime != that.startTime) {
            return false;
        }
        if (this.endTime != that.endTime) {
            return false;
        }
        boolean author_equalis = false;
        if (this.hasAuthor() || that.hasAuthor()) {
            author_equalis = this.hasAuthor() && that.hasAuthor() && this.author.equals(that.author);
            if (!author_equalis) {
                return false;
            }
        }

        boolean email_equalis = false;
        if (this.hasEmail() || that.hasEmail()) {
            email_equalis = this.hasEmail() && that.hasEmail() && this.email.equals(that.email);
            if (!email_equalis) {
                return false;
            }
        }

        boolean phone_equalis = false;
        if (this.hasPhone() || that.hasPhone()) {
            phone_equalis = this.hasPhone() && that.hasPhone() && this.phone.equals(that.phone);
            if (!phone_equalis) {
                return false;
            }
        }

        boolean address_equalis = false;
        if (this.hasAddress() || that.hasAddress()) {
            address_equalis = this.hasAddress() && that.hasAddress() && this.address.equals(that.address);
            if (!address_equalis) {
                return false;
            }
        }

        boolean city_equalis = false;
        if (this.hasCity() || that.hasCity()) {
            city_equalis = this.hasCity() && that.hasCity() && this.city.equals(that.city);
            if (!city_equalis) {
                return false;
            }
        }

        boolean region_equalis = false;
        if (this.hasRegion() || that.hasRegion()) {
            region_equalis = this.hasRegion() && that.hasRegion() && this.region.equals(that.region);
            if (!region_equalis) {
                return false;
            }
        }

        if (this.level != that.level) {
            return false;
        }
        boolean country_equalis = false;
        if (this.hasCountry() || that.hasCountry()) {
            country_equalis = this.hasCountry() && that.hasCountry() && this.country.equals(that.country);
            if (!country_equalis) {
                return false;
            }
        }

        boolean zipCode_equalis = false;
        if (this.hasZipCode() || that.hasZipCode()) {
            zipCode_equalis = this.hasZipCode() && that.hasZipCode() && this.zipCode.equals(that.zipCode);
            if (!zipCode_equalis) {
                return false;
            }
        }

        boolean notes_equalis = false;
        if (this.hasNotes() || that.hasNotes()) {
            notes_equalis = this.hasNotes() && that.hasNotes() && this.notes.equals(that.notes);
            if (!notes_equalis) {
                return false;
            }
        }

        // Checked here, between notes and genre, although both outputs place code after unit.
        boolean code_equalis = false;
        if (this.hasCode() || that.hasCode()) {
            code_equalis = this.hasCode() && that.hasCode() && this.code.equals(that.code);
            if (!code_equalis) {
                return false;
            }
        }

        boolean genre_equalis = false;
        if (this.hasGenre() || that.hasGenre()) {
            genre_equalis = this.hasGenre() && that.hasGenre() && this.genre.equals(that.genre);
            if (!genre_equalis) {
                return false;
            }
        }

        if (this.rating != that.rating) {
            return false;
        }
        if (this.score != that.score) {
            return false;
        }
        boolean color_equalis = false;
        if (this.hasColor() || that.hasColor()) {
            color_equalis = this.hasColor() && that.hasColor() && this.color.equals(that.color);
            if (!color_equalis) {
                return false;
            }
        }

        boolean shape_equalis = false;
        if (this.hasShape() || that.hasShape()) {
            shape_equalis = this.hasShape() && that.hasShape() && this.shape.equals(that.shape);
            if (!shape_equalis) {
                return false;
            }
        }

        boolean size_equalis = false;
        if (this.hasSize() || that.hasSize()) {
            size_equalis = this.hasSize() && that.hasSize() && this.size.equals(that.size);
            if (!size_equalis) {
                return false;
            }
        }

        boolean weight_equalis = false;
        if (this.hasWeight() || that.hasWeight()) {
            weight_equalis = this.hasWeight() && that.hasWeight() && this.weight.equals(that.weight);
            if (!weight_equalis) {
                return false;
            }
        }

        boolean material_equalis = false;
        if (this.hasMaterial() || that.hasMaterial()) {
            material_equalis = this.hasMaterial() && that.hasMaterial() && this.material.equals(that.material);
            if (!material_equalis) {
                return false;
            }
        }

        boolean finish_equalis = false;
        if (this.hasFinish() || that.hasFinish()) {
            finish_equalis = this.hasFinish() && that.hasFinish() && this.finish.equals(that.finish);
            if (!finish_equalis) {
                return false;
            }
        }

        boolean tag_equalis = false;
        if (this.hasTag() || that.hasTag()) {
            tag_equalis = this.hasTag() && that.hasTag() && this.tag.equals(that.tag);
            if (!tag_equalis) {
                return false;
            }
        }

        // For example, if this has flag 11 with index 5 and that has the flag down with index 5,
        // hasIndex differs and the result is false. With both flags down, the stored values are
        // ignored entirely.
        boolean index_equalis = false;
        if (this.hasIndex() || that.hasIndex()) {
            index_equalis = this.hasIndex() && that.hasIndex() && this.index == that.index;
            if (!index_equalis) {
                return false;
            }
        }

        boolean barcode_equalis = false;
        if (this.hasBarcode() || that.hasBarcode()) {
            barcode_equalis = this.hasBarcode() && that.hasBarcode() && this.barcode.equals(that.barcode);
            if (!barcode_equalis) {
                return false;
            }
        }

        boolean sku_equalis = false;
        if (this.hasSku() || that.hasSku()) {
            sku_equalis = this.hasSku() && that.hasSku() && this.sku.equals(that.sku);
            if (!sku_equalis) {
                return false;
            }
        }

        boolean model_equalis = false;
        if (this.hasModel() || that.hasModel()) {
            model_equalis = this.hasModel() && that.hasModel() && this.model.equals(that.model);
            if (!model_equalis) {
                return false;
            }
        }

        boolean brand_equalis = false;
        if (this.hasBrand() || that.hasBrand()) {
            brand_equalis = this.hasBrand() && that.hasBrand() && this.brand.equals(that.brand);
            if (!brand_equalis) {
                return false;
            }
        }

        boolean category_equalis = false;
        if (this.hasCategory() || that.hasCategory()) {
            category_equalis = this.hasCategory() && that.hasCategory() && this.category.equals(that.category);
            if (!category_equalis) {
                return false;
            }
        }

        boolean keyword_equalis = false;
        if (this.hasKeyword() || that.hasKeyword()) {
            keyword_equalis = this.hasKeyword() && that.hasKeyword() && this.keyword.equals(that.keyword);
            if (!keyword_equalis) {
                return false;
            }
        }

        boolean subject_equalis = false;
        if (this.hasSubject() || that.hasSubject()) {
            subject_equalis = this.hasSubject() && that.hasSubject() && this.subject.equals(that.subject);
            if (!subject_equalis) {
                return false;
            }
        }

        boolean topic_equalis = false;
        if (this.hasTopic() || that.hasTopic()) {
            topic_equalis = this.hasTopic() && that.hasTopic() && this.topic.equals(that.topic);
            if (!topic_equalis) {
                return false;
            }
        }

        boolean source_equalis = false;
        if (this.hasSource() || that.hasSource()) {
            source_equalis = this.hasSource() && that.hasSource() && this.source.equals(that.source);
            if (!source_equalis) {
                return false;
            }
        }

        boolean reference_equalis = false;
        if (this.hasReference() || that.hasReference()) {
            reference_equalis = this.hasReference() && that.hasReference() && this.reference.equals(that.reference);
            if (!reference_equalis) {
                return false;
            }
        }

        // A plain != on doubles, so 0.0 and -0.0 compare equal here.
        if (this.price != that.price) {
            return false;
        }
        if (this.weightKg != that.weightKg) {
            return false;
        }
        boolean unit_equalis = false;
        if (this.hasUnit() || that.hasUnit()) {
            unit_equalis = this.hasUnit() && that.hasUnit() && this.unit.equals(that.unit);
            if (!unit_equalis) {
                return false;
            }
        }

        if (this.quantity != that.quantity) {
            return false;
        }
        boolean location_equalis = false;
        if (this.hasLocation() || that.hasLocation()) {
            location_equalis = this.hasLocation() && that.hasLocation() && this.location.equals(that.location);
            if (!location_equalis) {
                return false;
            }
        }

        if (this.minValue != that.minValue) {
            return false;
        }
        if (this.maxValue != that.maxValue) {
            return false;
        }
        if (this.step != that.step) {
            return false;
        }
        if (this.width != that.width) {
            return false;
        }
        if (this.height != that.height) {
            return false;
        }
        if (this.depth != that.depth) {
            return false;
        }
        if (this.slot != that.slot) {
            return false;
        }
        if (this.bin != that.bin) {
            return false;
        }
        if (this.lane != that.lane) {
            return false;
        }
        if (this.shelf != that.shelf) {
            return false;
        }
        if (this.mode != that.mode) {
            return false;
        }
        boolean series_equalis = false;
        if (this.hasSeries() || that.hasSeries()) {
            series_equalis = this.hasSeries() && that.hasSeries() && this.series.equals(that.series);
            if (!series_equalis) {
                return false;
            }
        }

        boolean edition_equalis = false;
        if (this.hasEdition() || that.hasEdition()) {
            edition_equalis = this.hasEdition() && that.hasEdition() && this.edition.equals(that.edition);
            if (!edition_equalis) {
                return false;
            }
        }

        // count is compared before items, which is the last check.
        if (this.count != that.count) {
            return false;
        }
        // Vector.equals compares the sizes and then each pair of elements with equals. Equality of
        // items therefore rests on Profile2's equals.
        boolean items_equalis = false;
        if (this.hasItems() || that.hasItems()) {
            items_equalis = this.hasItems() && that.hasItems() && this.items.equals(that.items);
            if (!items_equalis) {
                return false;
            }
        }


        // Reached only when every check passed, including both-null strings and index flags that
        // are down on both sides.
        return true;

    }

    /**
     * Raises flag 8. level is written under id 126 whatever the flag holds.
     */
    public void setLevel(int _level) {
        this.level = _level;
        markLevelSet(true);
    }

    /**
     * Raises flag 6. startTime is written as an i64 under id 114 whatever the flag holds.
     */
    public void setStartTime(long _startTime) {
        this.startTime = _startTime;
        markStartTimeSet(true);
    }

    /**
     * A null label omits id 105 from write and the key from toJson.
     */
    public void setLabel(java.lang.String _label) {
        this.label = _label;
    }

    /**
     * Flag 3 belongs to createdAt. It is raised by setCreatedAt, fromJson and read.
     */
    public void markCreatedAtSet(boolean bitValue) {
        issetFlags[3] = bitValue;
    }

    /**
     * A pure null test used only by isEqualTo.
     */
    public boolean hasLabel() {
        return label != null;
    }

    /**
     * Raises flag 17. step is always written under id 164.
     */
    public void setStep(int _step) {
        this.step = _step;
        markStepSet(true);
    }

    /**
     * Like the other string setters, this raises no flag. A null address is the only way to leave
     * it out.
     */
    public void setAddress(java.lang.String _address) {
        this.address = _address;
    }

    /**
     * Flag 10 belongs to score. It is raised by setScore, fromJson and read.
     */
    public void markScoreSet(boolean bitValue) {
        issetFlags[10] = bitValue;
    }

    /**
     * An empty address counts as present, so it differs from a null one in isEqualTo.
     */
    public boolean hasAddress() {
        return address != null;
    }

    /**
     * Raises flag 20. depth is always written under id 167.
     */
    public void setDepth(int _depth) {
        this.depth = _depth;
        markDepthSet(true);
    }

    /**
     * A null country omits id 127.
     */
    public void setCountry(java.lang.String _country) {
        this.country = _country;
    }

    /**
     * Flag 13 belongs to weightKg, which within this class is assigned only by fromJson and read,
     * each raising this flag.
     */
    public void markWeightKgSet(boolean bitValue) {
        issetFlags[13] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasCountry() {
        return country != null;
    }

    /**
     * Raises flag 10. score is written and compared whatever the flag holds.
     */
    public void setScore(int _score) {
        this.score = _score;
        markScoreSet(true);
    }

    /**
     * A null summary omits id 110.
     */
    public void setSummary(java.lang.String _summary) {
        this.summary = _summary;
    }

    /**
     * Flag 5 belongs to version. It is raised by setVersion, fromJson and read.
     */
    public void markVersionSet(boolean bitValue) {
        issetFlags[5] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasSummary() {
        return summary != null;
    }

    /**
     * Raises flag 26, the last slot in the 27-entry array. count is written last whatever the flag
     * holds.
     */
    public void setCount(int _count) {
        this.count = _count;
        markCountSet(true);
    }

    /**
     * size is a string (type 11, id 136), not a number. null omits it.
     */
    public void setSize(java.lang.String _size) {
        this.size = _size;
    }

    /**
     * Flag 19 belongs to height. No method reads it.
     */
    public void markHeightSet(boolean bitValue) {
        issetFlags[19] = bitValue;
    }

    /**
     * shape is assigned only by fromJson and read. This test gates its comparison.
     */
    public boolean hasShape() {
        return shape != null;
    }

    /**
     * A null finish omits id 139.
     */
    public void setFinish(java.lang.String _finish) {
        this.finish = _finish;
    }

    /**
     * Flag 20 belongs to depth, raised by setDepth, fromJson and read.
     */
    public void markDepthSet(boolean bitValue) {
        issetFlags[20] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasSize() {
        return size != null;
    }

    /**
     * A null barcode omits id 192.
     */
    public void setBarcode(java.lang.String _barcode) {
        this.barcode = _barcode;
    }

    /**
     * Flag 21 belongs to slot, raised by setSlot, fromJson and read.
     */
    public void markSlotSet(boolean bitValue) {
        issetFlags[21] = bitValue;
    }

    /**
     * Tests the string weight, not the double weightKg. The two travel under different ids and
     * types.
     */
    public boolean hasWeight() {
        return weight != null;
    }

    /**
     * Raises flag 23. lane is always written under id 170.
     */
    public void setLane(int _lane) {
        this.lane = _lane;
        markLaneSet(true);
    }

    /**
     * A null code omits id 150 from write and its key from toJson.
     */
    public void setCode(java.lang.String _code) {
        this.code = _code;
    }

    /**
     * Flag 16 belongs to maxValue, raised by setMaxValue, fromJson and read.
     */
    public void markMaxValueSet(boolean bitValue) {
        issetFlags[16] = bitValue;
    }

    /**
     * A pure null test. isEqualTo checks code between notes and genre.
     */
    public boolean hasCode() {
        return code != null;
    }

    /**
     * Any Metadata, including a subclass since instanceof is used, is compared through isEqualTo.
     * Any other type gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj instanceof Metadata) {
            return isEqualTo((Metadata) obj);
        }
        return false;
    }

    /**
     * A null sku omits id 193.
     */
    public void setSku(java.lang.String _sku) {
        this.sku = _sku;
    }

    /**
     * Flag 22 belongs to bin, raised by setBin, fromJson and read.
     */
    public void markBinSet(boolean bitValue) {
        issetFlags[22] = bitValue;
    }

    /**
     * material is assigned only by fromJson and read. This test gates its comparison.
     */
    public boolean hasMaterial() {
        return material != null;
    }

    /**
     * Raises flag 21. slot is always written under id 168.
     */
    public void setSlot(int _slot) {
        this.slot = _slot;
        markSlotSet(true);
    }

    /**
     * A null zipCode omits id 128.
     */
    public void setZipCode(java.lang.String _zipCode) {
        this.zipCode = _zipCode;
    }

    /**
     * Flag 14 belongs to quantity, raised by setQuantity, fromJson and read.
     */
    public void markQuantitySet(boolean bitValue) {
        issetFlags[14] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasZipCode() {
        return zipCode != null;
    }

    /**
     * A null model omits id 194.
     */
    public void setModel(java.lang.String _model) {
        this.model = _model;
    }

    /**
     * Flag 23 belongs to lane, raised by setLane, fromJson and read.
     */
    public void markLaneSet(boolean bitValue) {
        issetFlags[23] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasFinish() {
        return finish != null;
    }

    /**
     * Every instance hashes to 0. Objects equal under isEqualTo always share a hash code, and
     * changing a field never changes the hash.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Raises flag 15. minValue is always written under id 162.
     */
    public void setMinValue(int _minValue) {
        this.minValue = _minValue;
        markMinValueSet(true);
    }

    /**
     * Raises flag 16. maxValue is always written under id 163.
     */
    public void setMaxValue(int _maxValue) {
        this.maxValue = _maxValue;
        markMaxValueSet(true);
    }

    /**
     * A null email omits id 121.
     */
    public void setEmail(java.lang.String _email) {
        this.email = _email;
    }

    /**
     * Flag 8 belongs to level, raised by setLevel, fromJson and read.
     */
    public void markLevelSet(boolean bitValue) {
        issetFlags[8] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasEmail() {
        return email != null;
    }

    /**
     * Raises flag 14. quantity is always written under id 160.
     */
    public void setQuantity(int _quantity) {
        this.quantity = _quantity;
        markQuantitySet(true);
    }

    /**
     * A null author omits id 120.
     */
    public void setAuthor(java.lang.String _author) {
        this.author = _author;
    }

    /**
     * Flag 7 belongs to endTime, raised by setEndTime, fromJson and read.
     */
    public void markEndTimeSet(boolean bitValue) {
        issetFlags[7] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasAuthor() {
        return author != null;
    }

    /**
     * Raises flag 25. mode is always written under id 180.
     */
    public void setMode(int _mode) {
        this.mode = _mode;
        markModeSet(true);
    }

    /**
     * A null color omits id 133.
     */
    public void setColor(java.lang.String _color) {
        this.color = _color;
    }

    /**
     * Flag 18 belongs to width, raised by setWidth, fromJson and read.
     */
    public void markWidthSet(boolean bitValue) {
        issetFlags[18] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasColor() {
        return color != null;
    }

    /**
     * Raises flag 19. height is always written under id 166.
     */
    public void setHeight(int _height) {
        this.height = _height;
        markHeightSet(true);
    }

    /**
     * A null region omits id 125.
     */
    public void setRegion(java.lang.String _region) {
        this.region = _region;
    }

    /**
     * Flag 12 belongs to price. fromJson and read raise it when they assign price.
     */
    public void markPriceSet(boolean bitValue) {
        issetFlags[12] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasRegion() {
        return region != null;
    }

    /**
     * A null brand omits id 195.
     */
    public void setBrand(java.lang.String _brand) {
        this.brand = _brand;
    }

    /**
     * Flag 24 belongs to shelf, raised by setShelf, fromJson and read.
     */
    public void markShelfSet(boolean bitValue) {
        issetFlags[24] = bitValue;
    }

    /**
     * tag is assigned only by fromJson and read. This test gates its comparison.
     */
    public boolean hasTag() {
        return tag != null;
    }

    /**
     * A null category omits id 196.
     */
    public void setCategory(java.lang.String _category) {
        this.category = _category;
    }

    /**
     * Flag 25 belongs to mode, raised by setMode, fromJson and read.
     */
    public void markModeSet(boolean bitValue) {
        issetFlags[25] = bitValue;
    }

    /**
     * Unlike every other has method, this reads a flag instead of testing for null. index is a
     * primitive, and 0 is a valid stored value.
     */
    public boolean hasIndex() {
        return issetFlags[11];
    }

    /**
     * Raises flag 9. rating is written under id 131 whatever the flag holds.
     */
    public void setRating(int _rating) {
        this.rating = _rating;
        markRatingSet(true);
    }

    /**
     * Raises flag 7. endTime is written as an i64 under id 115 whatever the flag holds.
     */
    public void setEndTime(long _endTime) {
        this.endTime = _endTime;
        markEndTimeSet(true);
    }

    /**
     * A null owner omits id 107.
     */
    public void setOwner(java.lang.String _owner) {
        this.owner = _owner;
    }

    /**
     * Flag 4 belongs to updatedAt, raised by setUpdatedAt, fromJson and read.
     */
    public void markUpdatedAtSet(boolean bitValue) {
        issetFlags[4] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasOwner() {
        return owner != null;
    }

    /**
     * A null keyword omits id 140.
     */
    public void setKeyword(java.lang.String _keyword) {
        this.keyword = _keyword;
    }

    /**
     * Flag 26 belongs to count. It is the highest index, which is why issetFlags has 27 entries.
     */
    public void markCountSet(boolean bitValue) {
        issetFlags[26] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasBarcode() {
        return barcode != null;
    }

    /**
     * A null unit omits id 147.
     */
    public void setUnit(java.lang.String _unit) {
        this.unit = _unit;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasSku() {
        return sku != null;
    }

    /**
     * A null location omits id 161, the one string field among the i32 fields from 160 to 171.
     */
    public void setLocation(java.lang.String _location) {
        this.location = _location;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasModel() {
        return model != null;
    }

    /**
     * A null series omits id 181.
     */
    public void setSeries(java.lang.String _series) {
        this.series = _series;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasBrand() {
        return brand != null;
    }

    /**
     * A null edition omits id 182.
     */
    public void setEdition(java.lang.String _edition) {
        this.edition = _edition;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasCategory() {
        return category != null;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasKeyword() {
        return keyword != null;
    }

    /**
     * subject is assigned only by fromJson and read. This test gates its comparison.
     */
    public boolean hasSubject() {
        return subject != null;
    }

    /**
     * Raises flag 22. bin is always written under id 169.
     */
    public void setBin(int _bin) {
        this.bin = _bin;
        markBinSet(true);
    }

    /**
     * A null notes value omits id 129.
     */
    public void setNotes(java.lang.String _notes) {
        this.notes = _notes;
    }

    /**
     * Flag 15 belongs to minValue, raised by setMinValue, fromJson and read.
     */
    public void markMinValueSet(boolean bitValue) {
        issetFlags[15] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasNotes() {
        return notes != null;
    }

    /**
     * Raises flag 5. version is always written under id 112.
     */
    public void setVersion(int _version) {
        this.version = _version;
        markVersionSet(true);
    }

    /**
     * Raises flag 4. updatedAt is written as an i64 under id 109 whatever the flag holds.
     */
    public void setUpdatedAt(long _updatedAt) {
        this.updatedAt = _updatedAt;
        markUpdatedAtSet(true);
    }

    /**
     * A null type omits id 103.
     */
    public void setType(java.lang.String _type) {
        this.type = _type;
    }

    /**
     * Flag 2 belongs to priority, raised by setPriority, fromJson and read.
     */
    public void markPrioritySet(boolean bitValue) {
        issetFlags[2] = bitValue;
    }

    /**
     * A pure null test used by isEqualTo.
     */
    public boolean hasType() {
        return type != null;
    }

    /**
     * topic is assigned only by fromJson and read. This test gates its comparison.
     */
    public boolean hasTopic() {
        return topic != null;
    }

    /**
     * source is assigned only by fromJson and read. Like the other string tests, an empty value
     * counts as present.
     */
    public boolean hasSource() {
        return source != null;
    }
}

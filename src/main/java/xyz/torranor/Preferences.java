/*
 * Holds one flat record of string, int, long and double fields and converts it three ways: to and
 * from a tagged field stream through Protocol, and to and from a JSONObject. Each field is tied to
 * a static LazyString descriptor, which supplies the wire type code and field id to write and read
 * and the key to toJson and fromJson. A string counts as present when it is non-null. Each numeric
 * field lives in a plain primitive, with a flag in a parallel presence array that the setters,
 * read and fromJson raise. Only the count flag decides whether a value is written, emitted or
 * compared. write and toJson emit fields in one fixed order, while read accepts them in any order
 * by switching on the id, so the writer's order is not part of the reader's contract.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * Serializable record whose fields are each optional or defaulted. The same field list is kept in
 * step across the descriptor table, the fields, isEqualTo, write, read, toJson and fromJson. A
 * field added to one of these and not the others is silently dropped on that path.
 */
public class Preferences implements ProtocolStruct {
  /**
   * Passed to writeStructBegin on every write and shared by all instances; read never consults it,
   * since readStructBegin takes no argument.
   */
  private static final StructDesc structDesc = new StructDesc("");

  /**
   * Each descriptor has three parts. Its second argument is the wire type code, and write and read
   * pair that code with one reader or writer: 11 with strings, 8 with readI32/writeI32, 10 with
   * I64 and 4 with double. Its third argument is the field id, and read switches on that id as
   * fieldMeta.id. getDecryptedText() on the descriptor gives the JSON key.
   */
  public static final LazyString nameDesc = new LazyString("6A5029FCC929372330FB4D80F35A97CA", (byte) 11, (short) 1, CryptoContext.getInstance());
  public static final LazyString aliasDesc = new LazyString("1E7A543E5834E1FFBF83A35981E5315E", (byte) 11, (short) 2, CryptoContext.getInstance());
  public static final LazyString labelDesc = new LazyString("4A9A1D0B8EF9FC027DBD1F2A91A2043F", (byte) 11, (short) 3, CryptoContext.getInstance());
  /**
   * The first descriptor with code 8, so write sends version with writeI32, and read stores it
   * only when the incoming header also carries 8.
   */
  public static final LazyString versionDesc = new LazyString("C88BB1DD88857380943AA9C089455B1F", (byte) 8, (short) 4, CryptoContext.getInstance());
  public static final LazyString noteDesc = new LazyString("BE802514D6938F5BDCCD5F3E48645247", (byte) 11, (short) 5, CryptoContext.getInstance());
  public static final LazyString kindDesc = new LazyString("C704303E61DB828423CA0C71586393EB", (byte) 8, (short) 6, CryptoContext.getInstance());
  public static final LazyString summaryDesc = new LazyString("5D0595E54517F5B26D408A0648DE6492", (byte) 11, (short) 7, CryptoContext.getInstance());
  /**
   * Code 10 pairs with writeI64 and readI64, matching the long field; startTime, createdAt,
   * updatedAt and expiresAt are the only four descriptors with this code.
   */
  public static final LazyString startTimeDesc = new LazyString("C98BAF6CF0601F3F0F8B651E364112D4", (byte) 10, (short) 8, CryptoContext.getInstance());
  public static final LazyString createdAtDesc = new LazyString("80C358BFECDBB9605BEB34EDFA1A7A50", (byte) 10, (short) 9, CryptoContext.getInstance());
  public static final LazyString titleDesc = new LazyString("E7A947E941F329D52CA49A3A0330EB91", (byte) 11, (short) 10, CryptoContext.getInstance());
  /**
   * Field id 11 is skipped in the numbering, so a stream field tagged 11 falls to read's default
   * branch and is discarded.
   */
  public static final LazyString statusDesc = new LazyString("01CF8520E133080F8335D1D4E758DDA3", (byte) 8, (short) 12, CryptoContext.getInstance());
  public static final LazyString descriptionDesc = new LazyString("D3E61D4959D3EAEAF52B34C8BF89155ACE6EC58B5A5C3D7D28BEBB468B15F0E7", (byte) 11, (short) 13, CryptoContext.getInstance());
  public static final LazyString updatedAtDesc = new LazyString("03BCFD5BED479BF6683F20AF7EE7501D", (byte) 10, (short) 14, CryptoContext.getInstance());
  public static final LazyString expiresAtDesc = new LazyString("6D4364DE7D37C8037E77F6A06807A1BF", (byte) 10, (short) 15, CryptoContext.getInstance());
  /**
   * Ids jump from 15 to 20 here; incoming ids 16 to 19 have no case in read and are skipped
   * whatever their type.
   */
  public static final LazyString ownerIdDesc = new LazyString("16EDAF98E2CFAD46FF78759498DF39E7", (byte) 11, (short) 20, CryptoContext.getInstance());
  public static final LazyString emailDesc = new LazyString("D65196231BD4940997AEBDEF0AB3F726", (byte) 11, (short) 21, CryptoContext.getInstance());
  public static final LazyString phoneDesc = new LazyString("0B0A80478E1482DCDDE6469F97253617", (byte) 11, (short) 22, CryptoContext.getInstance());
  public static final LazyString addressDesc = new LazyString("DC46851707FD51196F70984B39FEC146", (byte) 11, (short) 23, CryptoContext.getInstance());
  public static final LazyString cityDesc = new LazyString("ACDE9DDFBAEB3CF7A0E3AC44DE66C5A1", (byte) 11, (short) 24, CryptoContext.getInstance());
  public static final LazyString regionDesc = new LazyString("278FBCF6A027BA5A624289A27ADEC0F7", (byte) 11, (short) 25, CryptoContext.getInstance());
  public static final LazyString rankDesc = new LazyString("19960C61FECCD842A467AF404F591344", (byte) 8, (short) 26, CryptoContext.getInstance());
  public static final LazyString categoryDesc = new LazyString("FA4ACED3D8DAAF594C335EB70D309DCF", (byte) 11, (short) 27, CryptoContext.getInstance());
  public static final LazyString tagDesc = new LazyString("04553D0944EC23A7F445E87C46985ADB", (byte) 11, (short) 28, CryptoContext.getInstance());
  public static final LazyString urlDesc = new LazyString("80B375CCF16090F2E64542DA362AD065", (byte) 11, (short) 29, CryptoContext.getInstance());
  /**
   * Declared between url (29) and code (30) but carries id 50. read does not care where a case
   * sits, and write places imageUrl after zone, so its position in this list has no effect on the
   * wire.
   */
  public static final LazyString imageUrlDesc = new LazyString("8F545B84E84F407BFD8CC5B4DA37988B", (byte) 11, (short) 50, CryptoContext.getInstance());
  public static final LazyString codeDesc = new LazyString("98438674C6DD8DD9C75545AEE1093A44", (byte) 11, (short) 30, CryptoContext.getInstance());
  public static final LazyString levelDesc = new LazyString("797BB790C46E211BD4A1BAB3DD6E07F7", (byte) 8, (short) 31, CryptoContext.getInstance());
  public static final LazyString scoreDesc = new LazyString("D3BF247D68F75BBE4043F620F360881E", (byte) 8, (short) 32, CryptoContext.getInstance());
  public static final LazyString tokenDesc = new LazyString("B944F2C41EB693C71F28DFBD6B026E01", (byte) 11, (short) 33, CryptoContext.getInstance());
  /**
   * Id 34 is unused, so secret follows token (33) at 35; a stream field with id 34 is skipped.
   */
  public static final LazyString secretDesc = new LazyString("59F42CF071E94D29B062CCFD9765A029", (byte) 11, (short) 35, CryptoContext.getInstance());
  public static final LazyString nicknameDesc = new LazyString("45969AC72C36B1C540B2CDD8729E592A", (byte) 11, (short) 36, CryptoContext.getInstance());
  public static final LazyString localeDesc = new LazyString("590A9C767AF78A9B526617E526143AB0", (byte) 11, (short) 37, CryptoContext.getInstance());
  public static final LazyString timezoneDesc = new LazyString("FCF83BF5B3AF8833BE961D4BB2DAF30B", (byte) 11, (short) 38, CryptoContext.getInstance());
  public static final LazyString countryDesc = new LazyString("1D8D1F8EC524F4C5378F46350CFA6835", (byte) 11, (short) 39, CryptoContext.getInstance());
  /**
   * Declared before count (91) even though ids 40 to 75 follow further down; declaration order
   * here differs from both the id order and the order write uses.
   */
  public static final LazyString extraDesc = new LazyString("4A47656067503B1ACCC4B79EE6649CE6", (byte) 11, (short) 90, CryptoContext.getInstance());
  /**
   * Count is the only primitive written conditionally. See hasCount and the matching branches in
   * write and toJson.
   */
  public static final LazyString countDesc = new LazyString("61E88FCF7E2B2580C453A68175FB9B99", (byte) 8, (short) 91, CryptoContext.getInstance());
  public static final LazyString commentDesc = new LazyString("8208315B38E5629F9795372D520B7EA5", (byte) 11, (short) 92, CryptoContext.getInstance());
  public static final LazyString sourceDesc = new LazyString("48AB02BDC5EC9B07761DD768AEA3F083", (byte) 11, (short) 93, CryptoContext.getInstance());
  public static final LazyString targetDesc = new LazyString("7DC8FE90DB325484324C4F3728D8C999", (byte) 11, (short) 94, CryptoContext.getInstance());
  public static final LazyString detailDesc = new LazyString("B490A9BEB624FDAF0616F696ED41349A", (byte) 11, (short) 95, CryptoContext.getInstance());
  public static final LazyString formatDesc = new LazyString("51E15E81C1296BFCB2864E36FD8DEEA5", (byte) 11, (short) 96, CryptoContext.getInstance());
  /**
   * Ids 40 to 47 pick up again after the 90s. Any new descriptor must take an id no other
   * descriptor uses, or read's switch would fail to compile with a duplicate case label.
   */
  public static final LazyString headlineDesc = new LazyString("B9233C712EF42A6C059B9DEE303F3193", (byte) 11, (short) 40, CryptoContext.getInstance());
  public static final LazyString subtitleDesc = new LazyString("BDE010B015ABFDABB3DD83070FE0165D", (byte) 11, (short) 41, CryptoContext.getInstance());
  public static final LazyString prefixDesc = new LazyString("BB688250C37DCAAC31814DF0E9DABF1F", (byte) 11, (short) 42, CryptoContext.getInstance());
  public static final LazyString suffixDesc = new LazyString("81983C7ACC65470EC977CED450AC14AA", (byte) 11, (short) 43, CryptoContext.getInstance());
  public static final LazyString referenceDesc = new LazyString("CFA03A84B4CC043C17A4F8FB779974B4", (byte) 11, (short) 44, CryptoContext.getInstance());
  /**
   * Code 4 pairs with writeDouble and readDouble; latitude and longitude are the only double
   * fields.
   */
  public static final LazyString latitudeDesc = new LazyString("D420DCE2F4E53FA1C988F237795BE642", (byte) 4, (short) 45, CryptoContext.getInstance());
  public static final LazyString longitudeDesc = new LazyString("693BCB59EAA0B29127AD70882A799A13", (byte) 4, (short) 46, CryptoContext.getInstance());
  public static final LazyString zoneDesc = new LazyString("65ADE19D7980FA0B098A8BAB8B12BFEE", (byte) 11, (short) 47, CryptoContext.getInstance());
  /**
   * Ids 48 to 59 are unused apart from 50, so sequence starts the next block at 60.
   */
  public static final LazyString sequenceDesc = new LazyString("72A994C3E827A04A76EE33B499F95F00", (byte) 8, (short) 60, CryptoContext.getInstance());
  public static final LazyString bodyDesc = new LazyString("5B1A3ECA96B86B28EDC5878CF956BF19", (byte) 11, (short) 61, CryptoContext.getInstance());
  public static final LazyString indexDesc = new LazyString("BD64B2BF62FFE7D9301C3B990F178AEC", (byte) 8, (short) 62, CryptoContext.getInstance());
  public static final LazyString widthDesc = new LazyString("C15E41782899715B2BCF934213A80583", (byte) 8, (short) 63, CryptoContext.getInstance());
  public static final LazyString heightDesc = new LazyString("118312E53CFEA86F503E55D29DB65F90", (byte) 8, (short) 64, CryptoContext.getInstance());
  public static final LazyString depthDesc = new LazyString("ADE0F6E1E0AFE293D7D501E3B89B038E", (byte) 8, (short) 65, CryptoContext.getInstance());
  public static final LazyString weightDesc = new LazyString("0BA569E17AE22D4E8A7CCE4B3AF7CF76", (byte) 8, (short) 66, CryptoContext.getInstance());
  public static final LazyString sizeDesc = new LazyString("58915D2210BCE33BAC08CCF57768B313", (byte) 8, (short) 67, CryptoContext.getInstance());
  public static final LazyString lengthDesc = new LazyString("295E8FE7EE321BBF4C91FDCFCFE68F36", (byte) 8, (short) 68, CryptoContext.getInstance());
  public static final LazyString quantityDesc = new LazyString("8126DA3E0D44368817CD2C9E5B010FA9", (byte) 8, (short) 69, CryptoContext.getInstance());
  public static final LazyString amountDesc = new LazyString("CA06E5214BFF4641725809BC8DE89D2E", (byte) 8, (short) 70, CryptoContext.getInstance());
  public static final LazyString modeDesc = new LazyString("C97C63BC4881D30B05DC410895705B50", (byte) 8, (short) 71, CryptoContext.getInstance());
  public static final LazyString fileNameDesc = new LazyString("4B2EF004013A41DBAF82E24CA08E53D9", (byte) 11, (short) 72, CryptoContext.getInstance());
  public static final LazyString pathDesc = new LazyString("DF9EC90C4A580CF9A886F0353B86BF0B", (byte) 11, (short) 73, CryptoContext.getInstance());
  public static final LazyString mimeTypeDesc = new LazyString("0DE107612F378113CB7434CB5B4FA032", (byte) 11, (short) 74, CryptoContext.getInstance());
  public static final LazyString hashDesc = new LazyString("7304D767547BD437AE16A51CC6EDB94B", (byte) 11, (short) 75, CryptoContext.getInstance());
  public static final LazyString priorityDesc = new LazyString("B460B6DFAA96EF88FDF89E9F42D1799E", (byte) 8, (short) 80, CryptoContext.getInstance());
  public static final LazyString ownerDesc = new LazyString("17DA5FC91B899E79A502B0B64377C3B8", (byte) 11, (short) 81, CryptoContext.getInstance());
  public static final LazyString contactDesc = new LazyString("7E51BFA45ED026A4164C0AD8B30CC0BC", (byte) 11, (short) 82, CryptoContext.getInstance());
  /**
   * Highest id in the table; write emits it last, just before the stop marker.
   */
  public static final LazyString totalDesc = new LazyString("05E15E71D744AA304EF5B290159C26D4", (byte) 8, (short) 100, CryptoContext.getInstance());
  
  
  /**
   * A String field counts as present exactly when it is non-null. No separate flag exists for
   * strings, so setting null removes the field from write, toJson and isEqualTo.
   */
  private String name;
  private String alias;
  private String label;
  /**
   * Holds 0 until set or read. write and toJson send it whether or not it was ever assigned, so a
   * fresh instance still puts 0 on the wire.
   */
  private int version;
  private String note;
  private int kind;
  private String summary;
  /**
   * A long, so a value above the int range, such as 5000000000L, survives write and read
   * unchanged; fromJson reads it with optLong, not optInt.
   */
  private long startTime;
  private long createdAt;
  private String title;
  private int status;
  private String description;
  private long updatedAt;
  private long expiresAt;
  private String ownerId;
  private String email;
  private String phone;
  private String address;
  private String city;
  private String region;
  private int rank;
  private String category;
  private String tag;
  private String url;
  private String imageUrl;
  private String code;
  private int level;
  private int score;
  private String token;
  /**
   * Readable only through write and toJson; in this class only read and fromJson store a value
   * here.
   */
  private String secret;
  private String nickname;
  private String locale;
  private String timezone;
  private String country;
  private String headline;
  private String subtitle;
  private String prefix;
  private String suffix;
  private String reference;
  /**
   * Compared in isEqualTo with !=, so 0.0 and -0.0 count as equal, while a NaN value is unequal
   * even to itself.
   */
  private double latitude;
  private double longitude;
  private String zone;
  private int sequence;
  private String body;
  private int index;
  private int width;
  private int height;
  private int depth;
  private int weight;
  private int size;
  private int length;
  private int quantity;
  private int amount;
  private int mode;
  private String fileName;
  private String path;
  private String mimeType;
  private String hash;
  private int priority;
  private String owner;
  private String contact;
  private String extra;
  /**
   * Unlike every other primitive, this value leaves the object only while presence index 10 is
   * true; a non-zero count with a cleared flag is neither written nor emitted.
   */
  private int count;
  private String comment;
  private String source;
  private String target;
  private String detail;
  private String format;
  /**
   * Written unconditionally by write and toJson, like every primitive except count.
   */
  private int total;
  
  // "is set" flags for the primitive fields
  private boolean[] presence = new boolean[26];
  
  
  /**
   * The presence array has 26 slots, indexed 0 to 25 in the order of these mark methods, one for
   * each primitive field. Every setter, read case and fromJson branch for a primitive raises its
   * slot.
   */
  public void markVersionSet(boolean val) { presence[0] = val; }
  public void markKindSet(boolean val) { presence[1] = val; }
  public void markStartTimeSet(boolean val) { presence[2] = val; }
  public void markCreatedAtSet(boolean val) { presence[3] = val; }
  public void markStatusSet(boolean val) { presence[4] = val; }
  public void markUpdatedAtSet(boolean val) { presence[5] = val; }
  public void markExpiresAtSet(boolean val) { presence[6] = val; }
  public void markRankSet(boolean val) { presence[7] = val; }
  public void markLevelSet(boolean val) { presence[8] = val; }
  public void markScoreSet(boolean val) { presence[9] = val; }
  /**
   * Index 10 is the only slot that hasCount reads. Calling this with false hides count from write,
   * toJson and isEqualTo but leaves this.count as it was, so a later markCountSet(true) brings the
   * old value back.
   */
  public void markCountSet(boolean val) { presence[10] = val; }
  public void markLatitudeSet(boolean val) { presence[11] = val; }
  public void markLongitudeSet(boolean val) { presence[12] = val; }
  public void markSequenceSet(boolean val) { presence[13] = val; }
  public void markIndexSet(boolean val) { presence[14] = val; }
  public void markWidthSet(boolean val) { presence[15] = val; }
  public void markHeightSet(boolean val) { presence[16] = val; }
  public void markDepthSet(boolean val) { presence[17] = val; }
  public void markWeightSet(boolean val) { presence[18] = val; }
  public void markSizeSet(boolean val) { presence[19] = val; }
  public void markLengthSet(boolean val) { presence[20] = val; }
  public void markQuantitySet(boolean val) { presence[21] = val; }
  public void markAmountSet(boolean val) { presence[22] = val; }
  public void markModeSet(boolean val) { presence[23] = val; }
  public void markPrioritySet(boolean val) { presence[24] = val; }
  /**
   * Index 25 is the last slot. A new primitive needs the array grown past 26 first, or its mark
   * method would throw ArrayIndexOutOfBoundsException on the first call.
   */
  public void markTotalSet(boolean val) { presence[25] = val; }

  /**
   * Compares field by field and returns false at the first difference. A string must be null on
   * both sides or equal on both sides, count is compared only when a side has its flag set, and
   * every other primitive is compared by value with no regard to its flag. The order of the checks
   * affects only how early a mismatch stops the scan, not the result.
   */
  public boolean isEqualTo (Preferences o) {
    // A null argument is unequal rather than an error; equals relies on this too, though it also
    // checks for null itself.
    if (o == null) { return false; }
    
    // The has* results are cached so that the presence test and the value test below see the same
    // state.
    boolean nameSetThis = this.hasName();
    boolean nameSetOther = o.hasName();
    if (nameSetThis || nameSetOther) {
      // Reached when at least one side is set; if only one is, the objects differ. For example,
      // this.name "a" against o.name null gives false here, before equals is reached.
      if (!(nameSetThis && nameSetOther)) { return false; }
      // Both names are non-null at this point, so equals cannot be called on null; equality is
      // case sensitive, so "A" and "a" differ.
      if (!this.name.equals(o.name)) { return false; }
    }

    boolean aliasSetThis = this.hasAlias();
    boolean aliasSetOther = o.hasAlias();
    if (aliasSetThis || aliasSetOther) {
      if (!(aliasSetThis && aliasSetOther)) { return false; }
      if (!this.alias.equals(o.alias)) { return false; }
    }

    boolean labelSetThis = this.hasLabel();
    boolean labelSetOther = o.hasLabel();
    if (labelSetThis || labelSetOther) {
      if (!(labelSetThis && labelSetOther)) { return false; }
      if (!this.label.equals(o.label)) { return false; }
    }

    // Presence is ignored: a fresh instance with version 0 equals one where setVersion(0) was
    // called, though only the second has its flag raised.
    if (this.version != o.version) { return false; }
    
    boolean noteSetThis = this.hasNote();
    boolean noteSetOther = o.hasNote();
    if (noteSetThis || noteSetOther) {
      if (!(noteSetThis && noteSetOther)) { return false; }
      if (!this.note.equals(o.note)) { return false; }
    }

    if (this.kind != o.kind) { return false; }
    
    boolean summarySetThis = this.hasSummary();
    boolean summarySetOther = o.hasSummary();
    if (summarySetThis || summarySetOther) {
      if (!(summarySetThis && summarySetOther)) { return false; }
      if (!this.summary.equals(o.summary)) { return false; }
    }

    // A plain long comparison; a startTime read from the stream and one set directly compare equal
    // when the numbers match.
    if (this.startTime != o.startTime) { return false; }
    
    if (this.createdAt != o.createdAt) { return false; }
    
    boolean titleSetThis = this.hasTitle();
    boolean titleSetOther = o.hasTitle();
    if (titleSetThis || titleSetOther) {
      if (!(titleSetThis && titleSetOther)) { return false; }
      if (!this.title.equals(o.title)) { return false; }
    }

    if (this.status != o.status) { return false; }
    
    boolean descriptionSetThis = this.hasDescription();
    boolean descriptionSetOther = o.hasDescription();
    if (descriptionSetThis || descriptionSetOther) {
      if (!(descriptionSetThis && descriptionSetOther)) { return false; }
      if (!this.description.equals(o.description)) { return false; }
    }

    if (this.updatedAt != o.updatedAt) { return false; }
    
    if (this.expiresAt != o.expiresAt) { return false; }
    
    boolean ownerIdSetThis = this.hasOwnerId();
    boolean ownerIdSetOther = o.hasOwnerId();
    if (ownerIdSetThis || ownerIdSetOther) {
      if (!(ownerIdSetThis && ownerIdSetOther)) { return false; }
      if (!this.ownerId.equals(o.ownerId)) { return false; }
    }

    boolean emailSetThis = this.hasEmail();
    boolean emailSetOther = o.hasEmail();
    if (emailSetThis || emailSetOther) {
      if (!(emailSetThis && emailSetOther)) { return false; }
      if (!this.email.equals(o.email)) { return false; }
    }

    boolean phoneSetThis = this.hasPhone();
    boolean phoneSetOther = o.hasPhone();
    if (phoneSetThis || phoneSetOther) {
      if (!(phoneSetThis && phoneSetOther)) { return false; }
      if (!this.phone.equals(o.phone)) { return false; }
    }

    boolean addressSetThis = this.hasAddress();
    boolean addressSetOther = o.hasAddress();
    if (addressSetThis || addressSetOther) {
      if (!(addressSetThis && addressSetOther)) { return false; }
      if (!this.address.equals(o.address)) { return false; }
    }

    boolean citySetThis = this.hasCity();
    boolean citySetOther = o.hasCity();
    if (citySetThis || citySetOther) {
      if (!(citySetThis && citySetOther)) { return false; }
      if (!this.city.equals(o.city)) { return false; }
    }

    boolean regionSetThis = this.hasRegion();
    boolean regionSetOther = o.hasRegion();
    if (regionSetThis || regionSetOther) {
      if (!(regionSetThis && regionSetOther)) { return false; }
      if (!this.region.equals(o.region)) { return false; }
    }

    // rank is compared by value only, like version and kind, so two instances that never touched
    // rank are equal on it.
    if (this.rank != o.rank) { return false; }
    
    boolean categorySetThis = this.hasCategory();
    boolean categorySetOther = o.hasCategory();
    if (categorySetThis || categorySetOther) {
      if (!(categorySetThis && categorySetOther)) { return false; }
      if (!this.category.equals(o.category)) { return false; }
    }

    boolean tagSetThis = this.hasTag();
    boolean tagSetOther = o.hasTag();
    if (tagSetThis || tagSetOther) {
      if (!(tagSetThis && tagSetOther)) { return false; }
      if (!this.tag.equals(o.tag)) { return false; }
    }

    boolean urlSetThis = this.hasUrl();
    boolean urlSetOther = o.hasUrl();
    if (urlSetThis || urlSetOther) {
      if (!(urlSetThis && urlSetOther)) { return false; }
      if (!this.url.equals(o.url)) { return false; }
    }

    boolean imageUrlSetThis = this.hasImageUrl();
    boolean imageUrlSetOther = o.hasImageUrl();
    if (imageUrlSetThis || imageUrlSetOther) {
      if (!(imageUrlSetThis && imageUrlSetOther)) { return false; }
      if (!this.imageUrl.equals(o.imageUrl)) { return false; }
    }

    boolean codeSetThis = this.hasCode();
    boolean codeSetOther = o.hasCode();
    if (codeSetThis || codeSetOther) {
      if (!(codeSetThis && codeSetOther)) { return false; }
      if (!this.code.equals(o.code)) { return false; }
    }

    if (this.level != o.level) { return false; }
    
    if (this.score != o.score) { return false; }
    
    boolean tokenSetThis = this.hasToken();
    boolean tokenSetOther = o.hasToken();
    if (tokenSetThis || tokenSetOther) {
      if (!(tokenSetThis && tokenSetOther)) { return false; }
      if (!this.token.equals(o.token)) { return false; }
    }

    boolean secretSetThis = this.hasSecret();
    boolean secretSetOther = o.hasSecret();
    if (secretSetThis || secretSetOther) {
      if (!(secretSetThis && secretSetOther)) { return false; }
      if (!this.secret.equals(o.secret)) { return false; }
    }

    boolean nicknameSetThis = this.hasNickname();
    boolean nicknameSetOther = o.hasNickname();
    if (nicknameSetThis || nicknameSetOther) {
      if (!(nicknameSetThis && nicknameSetOther)) { return false; }
      if (!this.nickname.equals(o.nickname)) { return false; }
    }

    boolean localeSetThis = this.hasLocale();
    boolean localeSetOther = o.hasLocale();
    if (localeSetThis || localeSetOther) {
      if (!(localeSetThis && localeSetOther)) { return false; }
      if (!this.locale.equals(o.locale)) { return false; }
    }

    boolean timezoneSetThis = this.hasTimezone();
    boolean timezoneSetOther = o.hasTimezone();
    if (timezoneSetThis || timezoneSetOther) {
      if (!(timezoneSetThis && timezoneSetOther)) { return false; }
      if (!this.timezone.equals(o.timezone)) { return false; }
    }

    boolean countrySetThis = this.hasCountry();
    boolean countrySetOther = o.hasCountry();
    if (countrySetThis || countrySetOther) {
      if (!(countrySetThis && countrySetOther)) { return false; }
      if (!this.country.equals(o.country)) { return false; }
    }

    boolean extraSetThis = this.hasExtra();
    boolean extraSetOther = o.hasExtra();
    if (extraSetThis || extraSetOther) {
      if (!(extraSetThis && extraSetOther)) { return false; }
      if (!this.extra.equals(o.extra)) { return false; }
    }

    // count follows the string pattern rather than the primitive one, using hasCount in place of a
    // null check.
    boolean countSetThis = this.hasCount();
    boolean countSetOther = o.hasCount();
    if (countSetThis || countSetOther) {
      // One side with setCount(0) and the other fresh gives false here, even though both hold 0.
      if (!(countSetThis && countSetOther)) { return false; }
      // When neither side has the flag, this line is never reached, so count values that differ
      // while hidden do not matter: setCount(5) followed by markCountSet(false) still equals a
      // fresh instance.
      if (this.count != o.count) { return false; }
    }

    boolean commentSetThis = this.hasComment();
    boolean commentSetOther = o.hasComment();
    if (commentSetThis || commentSetOther) {
      if (!(commentSetThis && commentSetOther)) { return false; }
      if (!this.comment.equals(o.comment)) { return false; }
    }

    boolean sourceSetThis = this.hasSource();
    boolean sourceSetOther = o.hasSource();
    if (sourceSetThis || sourceSetOther) {
      if (!(sourceSetThis && sourceSetOther)) { return false; }
      if (!this.source.equals(o.source)) { return false; }
    }

    boolean targetSetThis = this.hasTarget();
    boolean targetSetOther = o.hasTarget();
    if (targetSetThis || targetSetOther) {
      if (!(targetSetThis && targetSetOther)) { return false; }
      if (!this.target.equals(o.target)) { return false; }
    }

    boolean detailSetThis = this.hasDetail();
    boolean detailSetOther = o.hasDetail();
    if (detailSetThis || detailSetOther) {
      if (!(detailSetThis && detailSetOther)) { return false; }
      if (!this.detail.equals(o.detail)) { return false; }
    }

    boolean formatSetThis = this.hasFormat();
    boolean formatSetOther = o.hasFormat();
    if (formatSetThis || formatSetOther) {
      if (!(formatSetThis && formatSetOther)) { return false; }
      if (!this.format.equals(o.format)) { return false; }
    }

    boolean headlineSetThis = this.hasHeadline();
    boolean headlineSetOther = o.hasHeadline();
    if (headlineSetThis || headlineSetOther) {
      if (!(headlineSetThis && headlineSetOther)) { return false; }
      if (!this.headline.equals(o.headline)) { return false; }
    }

    boolean subtitleSetThis = this.hasSubtitle();
    boolean subtitleSetOther = o.hasSubtitle();
    if (subtitleSetThis || subtitleSetOther) {
      if (!(subtitleSetThis && subtitleSetOther)) { return false; }
      if (!this.subtitle.equals(o.subtitle)) { return false; }
    }

    boolean prefixSetThis = this.hasPrefix();
    boolean prefixSetOther = o.hasPrefix();
    if (prefixSetThis || prefixSetOther) {
      if (!(prefixSetThis && prefixSetOther)) { return false; }
      if (!this.prefix.equals(o.prefix)) { return false; }
    }

    boolean suffixSetThis = this.hasSuffix();
    boolean suffixSetOther = o.hasSuffix();
    if (suffixSetThis || suffixSetOther) {
      if (!(suffixSetThis && suffixSetOther)) { return false; }
      if (!this.suffix.equals(o.suffix)) { return false; }
    }

    boolean referenceSetThis = this.hasReference();
    boolean referenceSetOther = o.hasReference();
    if (referenceSetThis || referenceSetOther) {
      if (!(referenceSetThis && referenceSetOther)) { return false; }
      if (!this.reference.equals(o.reference)) { return false; }
    }

    // A NaN latitude, which fromJson can store, makes this test true, so isEqualTo returns false
    // even when o is this.
    if (this.latitude != o.latitude) { return false; }
    
    if (this.longitude != o.longitude) { return false; }
    
    boolean zoneSetThis = this.hasZone();
    boolean zoneSetOther = o.hasZone();
    if (zoneSetThis || zoneSetOther) {
      if (!(zoneSetThis && zoneSetOther)) { return false; }
      if (!this.zone.equals(o.zone)) { return false; }
    }

    if (this.sequence != o.sequence) { return false; }
    
    boolean bodySetThis = this.hasBody();
    boolean bodySetOther = o.hasBody();
    if (bodySetThis || bodySetOther) {
      if (!(bodySetThis && bodySetOther)) { return false; }
      if (!this.body.equals(o.body)) { return false; }
    }

    if (this.index != o.index) { return false; }
    
    if (this.width != o.width) { return false; }
    
    if (this.height != o.height) { return false; }
    
    if (this.depth != o.depth) { return false; }
    
    if (this.weight != o.weight) { return false; }
    
    if (this.size != o.size) { return false; }
    
    if (this.length != o.length) { return false; }
    
    if (this.quantity != o.quantity) { return false; }
    
    if (this.amount != o.amount) { return false; }
    
    // The run from index through mode is compared purely by value, matching write, which sends all
    // of them unconditionally.
    if (this.mode != o.mode) { return false; }
    
    boolean fileNameSetThis = this.hasFileName();
    boolean fileNameSetOther = o.hasFileName();
    if (fileNameSetThis || fileNameSetOther) {
      if (!(fileNameSetThis && fileNameSetOther)) { return false; }
      if (!this.fileName.equals(o.fileName)) { return false; }
    }

    boolean pathSetThis = this.hasPath();
    boolean pathSetOther = o.hasPath();
    if (pathSetThis || pathSetOther) {
      if (!(pathSetThis && pathSetOther)) { return false; }
      if (!this.path.equals(o.path)) { return false; }
    }

    boolean mimeTypeSetThis = this.hasMimeType();
    boolean mimeTypeSetOther = o.hasMimeType();
    if (mimeTypeSetThis || mimeTypeSetOther) {
      if (!(mimeTypeSetThis && mimeTypeSetOther)) { return false; }
      if (!this.mimeType.equals(o.mimeType)) { return false; }
    }

    boolean hashSetThis = this.hasHash();
    boolean hashSetOther = o.hasHash();
    if (hashSetThis || hashSetOther) {
      if (!(hashSetThis && hashSetOther)) { return false; }
      if (!this.hash.equals(o.hash)) { return false; }
    }

    if (this.priority != o.priority) { return false; }
    
    boolean ownerSetThis = this.hasOwner();
    boolean ownerSetOther = o.hasOwner();
    if (ownerSetThis || ownerSetOther) {
      if (!(ownerSetThis && ownerSetOther)) { return false; }
      if (!this.owner.equals(o.owner)) { return false; }
    }

    boolean contactSetThis = this.hasContact();
    boolean contactSetOther = o.hasContact();
    if (contactSetThis || contactSetOther) {
      if (!(contactSetThis && contactSetOther)) { return false; }
      if (!this.contact.equals(o.contact)) { return false; }
    }

    // The last check; total is compared by value like the other unflagged primitives.
    if (this.total != o.total) { return false; }
    
    // Reached only when every field agrees, so two fresh instances compare equal.
    return true;
  }

  /**
   * Pairs with setName. Passing null to the setter makes this false again and removes name from
   * write and toJson.
   */
  public boolean hasName() {
    return this.name != null;
  }
  /**
   * Stores the reference as given; passing an empty string makes name present, and only null
   * removes it.
   */
  public void setName(final String name) {
    this.name = name;
  }
  public boolean hasAlias() {
    return this.alias != null;
  }
  public void setAlias(final String alias) {
    this.alias = alias;
  }
  public boolean hasLabel() {
    return this.label != null;
  }
  public void setLabel(final String label) {
    this.label = label;
  }
  /**
   * Raises presence index 0 even for 0. write, toJson and isEqualTo still treat version the same
   * whether this was called or not.
   */
  public void setVersion(final int version) {
    this.version = version;
    markVersionSet(true);
  }
  public boolean hasNote() {
    return this.note != null;
  }
  public void setNote(final String note) {
    this.note = note;
  }
  public void setKind(final int kind) {
    this.kind = kind;
    markKindSet(true);
  }
  public boolean hasSummary() {
    return this.summary != null;
  }
  public void setSummary(final String summary) {
    this.summary = summary;
  }
  /**
   * The flag it raises is index 2; the long value itself goes out through writeI64 regardless of
   * the flag.
   */
  public void setStartTime(final long startTime) {
    this.startTime = startTime;
    markStartTimeSet(true);
  }
  public void setCreatedAt(final long createdAt) {
    this.createdAt = createdAt;
    markCreatedAtSet(true);
  }
  public boolean hasTitle() {
    return this.title != null;
  }
  public void setTitle(final String title) {
    this.title = title;
  }
  /**
   * Raises index 4. Status is compared in isEqualTo by value alone, so calling this with 0 does
   * not change equality with a fresh instance.
   */
  public void setStatus(final int status) {
    this.status = status;
    markStatusSet(true);
  }
  public boolean hasDescription() {
    return this.description != null;
  }
  public void setDescription(final String description) {
    this.description = description;
  }
  public void setUpdatedAt(final long updatedAt) {
    this.updatedAt = updatedAt;
    markUpdatedAtSet(true);
  }
  public void setExpiresAt(final long expiresAt) {
    this.expiresAt = expiresAt;
    markExpiresAtSet(true);
  }
  public boolean hasOwnerId() {
    return this.ownerId != null;
  }
  public void setOwnerId(final String ownerId) {
    this.ownerId = ownerId;
  }
  public boolean hasEmail() {
    return this.email != null;
  }
  public void setEmail(final String email) {
    this.email = email;
  }
  public boolean hasPhone() {
    return this.phone != null;
  }
  public void setPhone(final String phone) {
    this.phone = phone;
  }
  public boolean hasAddress() {
    return this.address != null;
  }
  public void setAddress(final String address) {
    this.address = address;
  }
  public boolean hasCity() {
    return this.city != null;
  }
  public void setCity(final String city) {
    this.city = city;
  }
  public boolean hasRegion() {
    return this.region != null;
  }
  public void setRegion(final String region) {
    this.region = region;
  }
  /**
   * Raises index 7; rank is then sent with writeI32 as id 26.
   */
  public void setRank(final int rank) {
    this.rank = rank;
    markRankSet(true);
  }
  public boolean hasCategory() {
    return this.category != null;
  }
  public void setCategory(final String category) {
    this.category = category;
  }
  public boolean hasTag() {
    return this.tag != null;
  }
  public void setTag(final String tag) {
    this.tag = tag;
  }
  public boolean hasUrl() {
    return this.url != null;
  }
  public void setUrl(final String url) {
    this.url = url;
  }
  public boolean hasImageUrl() {
    return this.imageUrl != null;
  }
  public void setImageUrl(final String imageUrl) {
    this.imageUrl = imageUrl;
  }
  public boolean hasCode() {
    return this.code != null;
  }
  public void setCode(final String code) {
    this.code = code;
  }
  /**
   * Raises index 8; level goes out as id 31, after code in write's order.
   */
  public void setLevel(final int level) {
    this.level = level;
    markLevelSet(true);
  }
  public void setScore(final int score) {
    this.score = score;
    markScoreSet(true);
  }
  public boolean hasToken() {
    return this.token != null;
  }
  public void setToken(final String token) {
    this.token = token;
  }
  /**
   * Assigned only by read and fromJson within this class; no setter for secret is declared. The
   * same holds for locale, timezone, subtitle, prefix, suffix, reference, mimeType and extra.
   */
  public boolean hasSecret() {
    return this.secret != null;
  }
  public boolean hasNickname() {
    return this.nickname != null;
  }
  /**
   * nickname has a setter, while its neighbours locale and timezone do not.
   */
  public void setNickname(final String nickname) {
    this.nickname = nickname;
  }
  public boolean hasLocale() {
    return this.locale != null;
  }
  public boolean hasTimezone() {
    return this.timezone != null;
  }
  public boolean hasCountry() {
    return this.country != null;
  }
  public void setCountry(final String country) {
    this.country = country;
  }
  public boolean hasHeadline() {
    return this.headline != null;
  }
  public void setHeadline(final String headline) {
    this.headline = headline;
  }
  public boolean hasSubtitle() {
    return this.subtitle != null;
  }
  public boolean hasPrefix() {
    return this.prefix != null;
  }
  public boolean hasSuffix() {
    return this.suffix != null;
  }
  public boolean hasReference() {
    return this.reference != null;
  }
  public boolean hasZone() {
    return this.zone != null;
  }
  public void setZone(final String zone) {
    this.zone = zone;
  }
  /**
   * Raises index 13, the first flag for the block of ints numbered 60 and up.
   */
  public void setSequence(final int sequence) {
    this.sequence = sequence;
    markSequenceSet(true);
  }
  public boolean hasBody() {
    return this.body != null;
  }
  public void setBody(final String body) {
    this.body = body;
  }
  public void setIndex(final int index) {
    this.index = index;
    markIndexSet(true);
  }
  public void setWidth(final int width) {
    this.width = width;
    markWidthSet(true);
  }
  public void setHeight(final int height) {
    this.height = height;
    markHeightSet(true);
  }
  public void setDepth(final int depth) {
    this.depth = depth;
    markDepthSet(true);
  }
  public void setWeight(final int weight) {
    this.weight = weight;
    markWeightSet(true);
  }
  public void setSize(final int size) {
    this.size = size;
    markSizeSet(true);
  }
  public void setLength(final int length) {
    this.length = length;
    markLengthSet(true);
  }
  public void setQuantity(final int quantity) {
    this.quantity = quantity;
    markQuantitySet(true);
  }
  public void setAmount(final int amount) {
    this.amount = amount;
    markAmountSet(true);
  }
  /**
   * Raises index 23; mode is the last int of the block written together in write.
   */
  public void setMode(final int mode) {
    this.mode = mode;
    markModeSet(true);
  }
  public boolean hasFileName() {
    return this.fileName != null;
  }
  public void setFileName(final String fileName) {
    this.fileName = fileName;
  }
  public boolean hasPath() {
    return this.path != null;
  }
  public void setPath(final String path) {
    this.path = path;
  }
  public boolean hasMimeType() {
    return this.mimeType != null;
  }
  public boolean hasHash() {
    return this.hash != null;
  }
  public void setHash(final String hash) {
    this.hash = hash;
  }
  /**
   * Raises index 24, the second-to-last slot; priority is written between hash and owner.
   */
  public void setPriority(final int priority) {
    this.priority = priority;
    markPrioritySet(true);
  }
  public boolean hasOwner() {
    return this.owner != null;
  }
  public void setOwner(final String owner) {
    this.owner = owner;
  }
  public boolean hasContact() {
    return this.contact != null;
  }
  public void setContact(final String contact) {
    this.contact = contact;
  }
  public boolean hasExtra() {
    return this.extra != null;
  }
  /**
   * Reads the flag and not the value, so setCount(0) makes this true while a count left at 0 by a
   * fresh instance gives false.
   */
  public boolean hasCount() {
    return presence[10];
  }
  /**
   * After this call hasCount is true even for count 0, so write and toJson emit the field and
   * isEqualTo compares it.
   */
  public void setCount(final int count) {
    this.count = count;
    markCountSet(true);
  }
  public boolean hasComment() {
    return this.comment != null;
  }
  public void setComment(final String comment) {
    this.comment = comment;
  }
  public boolean hasSource() {
    return this.source != null;
  }
  public void setSource(final String source) {
    this.source = source;
  }
  public boolean hasTarget() {
    return this.target != null;
  }
  public void setTarget(final String target) {
    this.target = target;
  }
  public boolean hasDetail() {
    return this.detail != null;
  }
  public void setDetail(final String detail) {
    this.detail = detail;
  }
  public boolean hasFormat() {
    return this.format != null;
  }
  public void setFormat(final String format) {
    this.format = format;
  }
  /**
   * Raises index 25, the last slot in presence.
   */
  public void setTotal(final int total) {
    this.total = total;
    markTotalSet(true);
  }

  /**
   * Holds no checks. write, read, toJson and fromJson all call it, so any rule added here runs
   * on every path in and out.
   */
  public void validate() {
  }

  /**
   * write sends every primitive except count, each string only when non-null, and count only when
   * hasCount is true. A fresh instance therefore writes 25 fields, each 0 or 0.0, and no strings.
   * Field order follows the body below, not the descriptor ids.
   */
  @Override
  public void write(final Protocol protocol) throws ProtocolException {
    // Runs before writeStructBegin, so anything validate throws leaves the protocol untouched by
    // this call.
    validate();
    
    // Opens the struct; every writeFieldBegin below must fall between this and writeStructEnd.
    protocol.writeStructBegin(Preferences.structDesc);
    
    // A null string is skipped entirely, header included; the reader then keeps whatever name its
    // own object already held.
    if (this.name != null) {
      protocol.writeFieldBegin(Preferences.nameDesc);
      // Each field is copied to a local before writing; the local shadows the field name only
      // inside this block.
      String name = this.name;
      protocol.writeString(name);
      protocol.writeFieldEnd();
    }
    if (this.alias != null) {
      protocol.writeFieldBegin(Preferences.aliasDesc);
      String alias = this.alias;
      protocol.writeString(alias);
      protocol.writeFieldEnd();
    }
    if (this.label != null) {
      protocol.writeFieldBegin(Preferences.labelDesc);
      String label = this.label;
      protocol.writeString(label);
      protocol.writeFieldEnd();
    }
    // No presence check: version is always sent, so a reader always sees id 4 with type 8 from
    // this writer.
    protocol.writeFieldBegin(Preferences.versionDesc);
    int version = this.version;
    protocol.writeI32(version);
    protocol.writeFieldEnd();
    if (this.note != null) {
      protocol.writeFieldBegin(Preferences.noteDesc);
      String note = this.note;
      protocol.writeString(note);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.kindDesc);
    int kind = this.kind;
    protocol.writeI32(kind);
    protocol.writeFieldEnd();
    if (this.summary != null) {
      protocol.writeFieldBegin(Preferences.summaryDesc);
      String summary = this.summary;
      protocol.writeString(summary);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.startTimeDesc);
    long startTime = this.startTime;
    protocol.writeI64(startTime);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.createdAtDesc);
    long createdAt = this.createdAt;
    protocol.writeI64(createdAt);
    protocol.writeFieldEnd();
    if (this.title != null) {
      protocol.writeFieldBegin(Preferences.titleDesc);
      String title = this.title;
      protocol.writeString(title);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.statusDesc);
    int status = this.status;
    protocol.writeI32(status);
    protocol.writeFieldEnd();
    if (this.description != null) {
      protocol.writeFieldBegin(Preferences.descriptionDesc);
      String description = this.description;
      protocol.writeString(description);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.updatedAtDesc);
    long updatedAt = this.updatedAt;
    protocol.writeI64(updatedAt);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.expiresAtDesc);
    long expiresAt = this.expiresAt;
    protocol.writeI64(expiresAt);
    protocol.writeFieldEnd();
    if (this.ownerId != null) {
      protocol.writeFieldBegin(Preferences.ownerIdDesc);
      String ownerId = this.ownerId;
      protocol.writeString(ownerId);
      protocol.writeFieldEnd();
    }
    if (this.email != null) {
      protocol.writeFieldBegin(Preferences.emailDesc);
      String email = this.email;
      protocol.writeString(email);
      protocol.writeFieldEnd();
    }
    if (this.phone != null) {
      protocol.writeFieldBegin(Preferences.phoneDesc);
      String phone = this.phone;
      protocol.writeString(phone);
      protocol.writeFieldEnd();
    }
    if (this.address != null) {
      protocol.writeFieldBegin(Preferences.addressDesc);
      String address = this.address;
      protocol.writeString(address);
      protocol.writeFieldEnd();
    }
    if (this.city != null) {
      protocol.writeFieldBegin(Preferences.cityDesc);
      String city = this.city;
      protocol.writeString(city);
      protocol.writeFieldEnd();
    }
    if (this.region != null) {
      protocol.writeFieldBegin(Preferences.regionDesc);
      String region = this.region;
      protocol.writeString(region);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.rankDesc);
    int rank = this.rank;
    protocol.writeI32(rank);
    protocol.writeFieldEnd();
    if (this.category != null) {
      protocol.writeFieldBegin(Preferences.categoryDesc);
      String category = this.category;
      protocol.writeString(category);
      protocol.writeFieldEnd();
    }
    if (this.tag != null) {
      protocol.writeFieldBegin(Preferences.tagDesc);
      String tag = this.tag;
      protocol.writeString(tag);
      protocol.writeFieldEnd();
    }
    if (this.url != null) {
      protocol.writeFieldBegin(Preferences.urlDesc);
      String url = this.url;
      protocol.writeString(url);
      protocol.writeFieldEnd();
    }
    // code (id 30) is written after url (29), with imageUrl (50) moved further down; readers
    // handle any order.
    if (this.code != null) {
      protocol.writeFieldBegin(Preferences.codeDesc);
      String code = this.code;
      protocol.writeString(code);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.levelDesc);
    int level = this.level;
    protocol.writeI32(level);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.scoreDesc);
    int score = this.score;
    protocol.writeI32(score);
    protocol.writeFieldEnd();
    if (this.token != null) {
      protocol.writeFieldBegin(Preferences.tokenDesc);
      String token = this.token;
      protocol.writeString(token);
      protocol.writeFieldEnd();
    }
    // secret has no setter in this class, so a non-null value here came from read or fromJson.
    if (this.secret != null) {
      protocol.writeFieldBegin(Preferences.secretDesc);
      String secret = this.secret;
      protocol.writeString(secret);
      protocol.writeFieldEnd();
    }
    if (this.nickname != null) {
      protocol.writeFieldBegin(Preferences.nicknameDesc);
      String nickname = this.nickname;
      protocol.writeString(nickname);
      protocol.writeFieldEnd();
    }
    if (this.locale != null) {
      protocol.writeFieldBegin(Preferences.localeDesc);
      String locale = this.locale;
      protocol.writeString(locale);
      protocol.writeFieldEnd();
    }
    if (this.timezone != null) {
      protocol.writeFieldBegin(Preferences.timezoneDesc);
      String timezone = this.timezone;
      protocol.writeString(timezone);
      protocol.writeFieldEnd();
    }
    if (this.country != null) {
      protocol.writeFieldBegin(Preferences.countryDesc);
      String country = this.country;
      protocol.writeString(country);
      protocol.writeFieldEnd();
    }
    if (this.headline != null) {
      protocol.writeFieldBegin(Preferences.headlineDesc);
      String headline = this.headline;
      protocol.writeString(headline);
      protocol.writeFieldEnd();
    }
    if (this.subtitle != null) {
      protocol.writeFieldBegin(Preferences.subtitleDesc);
      String subtitle = this.subtitle;
      protocol.writeString(subtitle);
      protocol.writeFieldEnd();
    }
    if (this.prefix != null) {
      protocol.writeFieldBegin(Preferences.prefixDesc);
      String prefix = this.prefix;
      protocol.writeString(prefix);
      protocol.writeFieldEnd();
    }
    if (this.suffix != null) {
      protocol.writeFieldBegin(Preferences.suffixDesc);
      String suffix = this.suffix;
      protocol.writeString(suffix);
      protocol.writeFieldEnd();
    }
    if (this.reference != null) {
      protocol.writeFieldBegin(Preferences.referenceDesc);
      String reference = this.reference;
      protocol.writeString(reference);
      protocol.writeFieldEnd();
    }
    // writeDouble pairs with descriptor code 4; a NaN latitude is written through this path
    // without complaint, whereas toJson rejects it.
    protocol.writeFieldBegin(Preferences.latitudeDesc);
    double latitude = this.latitude;
    protocol.writeDouble(latitude);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.longitudeDesc);
    double longitude = this.longitude;
    protocol.writeDouble(longitude);
    protocol.writeFieldEnd();
    if (this.zone != null) {
      protocol.writeFieldBegin(Preferences.zoneDesc);
      String zone = this.zone;
      protocol.writeString(zone);
      protocol.writeFieldEnd();
    }
    // imageUrl, id 50, goes out between zone (47) and sequence (60), which keeps the stream near
    // ascending id order despite its declaration position.
    if (this.imageUrl != null) {
      protocol.writeFieldBegin(Preferences.imageUrlDesc);
      String imageUrl = this.imageUrl;
      protocol.writeString(imageUrl);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.sequenceDesc);
    int sequence = this.sequence;
    protocol.writeI32(sequence);
    protocol.writeFieldEnd();
    if (this.body != null) {
      protocol.writeFieldBegin(Preferences.bodyDesc);
      String body = this.body;
      protocol.writeString(body);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.indexDesc);
    int index = this.index;
    protocol.writeI32(index);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.widthDesc);
    int width = this.width;
    protocol.writeI32(width);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.heightDesc);
    int height = this.height;
    protocol.writeI32(height);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.depthDesc);
    int depth = this.depth;
    protocol.writeI32(depth);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.weightDesc);
    int weight = this.weight;
    protocol.writeI32(weight);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.sizeDesc);
    int size = this.size;
    protocol.writeI32(size);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.lengthDesc);
    int length = this.length;
    protocol.writeI32(length);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.quantityDesc);
    int quantity = this.quantity;
    protocol.writeI32(quantity);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.amountDesc);
    int amount = this.amount;
    protocol.writeI32(amount);
    protocol.writeFieldEnd();
    protocol.writeFieldBegin(Preferences.modeDesc);
    int mode = this.mode;
    protocol.writeI32(mode);
    protocol.writeFieldEnd();
    if (this.fileName != null) {
      protocol.writeFieldBegin(Preferences.fileNameDesc);
      String fileName = this.fileName;
      protocol.writeString(fileName);
      protocol.writeFieldEnd();
    }
    if (this.path != null) {
      protocol.writeFieldBegin(Preferences.pathDesc);
      String path = this.path;
      protocol.writeString(path);
      protocol.writeFieldEnd();
    }
    if (this.mimeType != null) {
      protocol.writeFieldBegin(Preferences.mimeTypeDesc);
      String mimeType = this.mimeType;
      protocol.writeString(mimeType);
      protocol.writeFieldEnd();
    }
    if (this.hash != null) {
      protocol.writeFieldBegin(Preferences.hashDesc);
      String hash = this.hash;
      protocol.writeString(hash);
      protocol.writeFieldEnd();
    }
    protocol.writeFieldBegin(Preferences.priorityDesc);
    int priority = this.priority;
    protocol.writeI32(priority);
    protocol.writeFieldEnd();
    if (this.owner != null) {
      protocol.writeFieldBegin(Preferences.ownerDesc);
      String owner = this.owner;
      protocol.writeString(owner);
      protocol.writeFieldEnd();
    }
    if (this.contact != null) {
      protocol.writeFieldBegin(Preferences.contactDesc);
      String contact = this.contact;
      protocol.writeString(contact);
      protocol.writeFieldEnd();
    }
    if (this.extra != null) {
      protocol.writeFieldBegin(Preferences.extraDesc);
      String extra = this.extra;
      protocol.writeString(extra);
      protocol.writeFieldEnd();
    }
    // The only flag test in write: setCount(0) sends id 91 with value 0, while a fresh instance
    // sends no id 91 at all.
    if (hasCount()) {
      protocol.writeFieldBegin(Preferences.countDesc);
      int count = this.count;
      protocol.writeI32(count);
      protocol.writeFieldEnd();
    }
    if (this.comment != null) {
      protocol.writeFieldBegin(Preferences.commentDesc);
      String comment = this.comment;
      protocol.writeString(comment);
      protocol.writeFieldEnd();
    }
    if (this.source != null) {
      protocol.writeFieldBegin(Preferences.sourceDesc);
      String source = this.source;
      protocol.writeString(source);
      protocol.writeFieldEnd();
    }
    if (this.target != null) {
      protocol.writeFieldBegin(Preferences.targetDesc);
      String target = this.target;
      protocol.writeString(target);
      protocol.writeFieldEnd();
    }
    if (this.detail != null) {
      protocol.writeFieldBegin(Preferences.detailDesc);
      String detail = this.detail;
      protocol.writeString(detail);
      protocol.writeFieldEnd();
    }
    if (this.format != null) {
      protocol.writeFieldBegin(Preferences.formatDesc);
      String format = this.format;
      protocol.writeString(format);
      protocol.writeFieldEnd();
    }
    // total is the last data field; it is sent even when it was never set.
    protocol.writeFieldBegin(Preferences.totalDesc);
    int total = this.total;
    protocol.writeI32(total);
    protocol.writeFieldEnd();
    
    // The stop marker is what read's loop watches for with type 0; without it a reader would run
    // on into whatever bytes follow.
    protocol.writeFieldStop();
    // Closes the struct opened by writeStructBegin; the stop marker has to come first.
    protocol.writeStructEnd();
  }

  /**
   * read fills this object from the stream one field at a time until the stop marker. It never
   * clears fields first, so any field absent from the stream keeps its previous value, and reading
   * into a reused object merges the two. A field whose type code does not match its descriptor is
   * skipped rather than rejected.
   */
  @Override
  public void read(final Protocol protocol) throws ProtocolException {
    // Must be paired with readStructEnd after the loop, mirroring write's begin and end calls.
    protocol.readStructBegin();
    
    // Loops once per field header. A stream that repeats an id simply overwrites the earlier
    // value, so the last occurrence wins.
    while (true) {
      // The header carries both the type code (type) and the field id (id), which is why
      // the switch below keys on id.
      LazyString fieldMeta = protocol.readFieldBegin();
      // type 0 marks the end of the struct
      if (fieldMeta.type == 0) {
        break;
      }
      
      // Cases are keyed by id alone; the type check inside each case decides whether the value is
      // stored or discarded.
      switch (fieldMeta.id) {
        case 1: { // name
          // If id 1 arrives with type 8, the int is skipped and name keeps its prior value; no
          // error is raised.
          if (fieldMeta.type == 11) {
            this.name = protocol.readString();
          } else {
            // Skipping still consumes the value's bytes, which keeps the next readFieldBegin
            // aligned with the next header.
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 2: { // alias
          if (fieldMeta.type == 11) {
            this.alias = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 3: { // label
          if (fieldMeta.type == 11) {
            this.label = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 4: { // version
          if (fieldMeta.type == 8) {
            // Any 32-bit value is accepted; the flag is raised just below, after the value has
            // been stored.
            this.version = protocol.readI32();
            // This flag is raised only for a well-typed field; a mistyped version leaves both the
            // value and index 0 untouched.
            markVersionSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 5: { // note
          if (fieldMeta.type == 11) {
            this.note = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 6: { // kind
          if (fieldMeta.type == 8) {
            this.kind = protocol.readI32();
            markKindSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 7: { // summary
          if (fieldMeta.type == 11) {
            this.summary = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 8: { // startTime
          if (fieldMeta.type == 10) {
            this.startTime = protocol.readI64();
            markStartTimeSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 9: { // createdAt
          if (fieldMeta.type == 10) {
            this.createdAt = protocol.readI64();
            markCreatedAtSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 10: { // title
          if (fieldMeta.type == 11) {
            this.title = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        // There is no case 11, so the switch goes straight from title (10) to status (12).
        case 12: { // status
          if (fieldMeta.type == 8) {
            this.status = protocol.readI32();
            markStatusSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 13: { // description
          if (fieldMeta.type == 11) {
            this.description = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 14: { // updatedAt
          if (fieldMeta.type == 10) {
            this.updatedAt = protocol.readI64();
            markUpdatedAtSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 15: { // expiresAt
          if (fieldMeta.type == 10) {
            this.expiresAt = protocol.readI64();
            markExpiresAtSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 20: { // ownerId
          if (fieldMeta.type == 11) {
            this.ownerId = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 21: { // email
          if (fieldMeta.type == 11) {
            this.email = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 22: { // phone
          if (fieldMeta.type == 11) {
            this.phone = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 23: { // address
          if (fieldMeta.type == 11) {
            this.address = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 24: { // city
          if (fieldMeta.type == 11) {
            this.city = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 25: { // region
          if (fieldMeta.type == 11) {
            this.region = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 26: { // rank
          if (fieldMeta.type == 8) {
            this.rank = protocol.readI32();
            markRankSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 27: { // category
          if (fieldMeta.type == 11) {
            this.category = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 28: { // tag
          if (fieldMeta.type == 11) {
            this.tag = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 29: { // url
          if (fieldMeta.type == 11) {
            this.url = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        // Sits between cases 29 and 30 but matches id 50; case order inside a switch has no effect
        // on dispatch.
        case 50: { // imageUrl
          if (fieldMeta.type == 11) {
            this.imageUrl = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 30: { // code
          if (fieldMeta.type == 11) {
            this.code = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 31: { // level
          if (fieldMeta.type == 8) {
            this.level = protocol.readI32();
            markLevelSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 32: { // score
          if (fieldMeta.type == 8) {
            this.score = protocol.readI32();
            markScoreSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 33: { // token
          if (fieldMeta.type == 11) {
            this.token = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        // Read and fromJson are the only places in this class that assign secret.
        case 35: { // secret
          if (fieldMeta.type == 11) {
            this.secret = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 36: { // nickname
          if (fieldMeta.type == 11) {
            this.nickname = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 37: { // locale
          if (fieldMeta.type == 11) {
            this.locale = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 38: { // timezone
          if (fieldMeta.type == 11) {
            this.timezone = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 39: { // country
          if (fieldMeta.type == 11) {
            this.country = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 40: { // headline
          if (fieldMeta.type == 11) {
            this.headline = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 41: { // subtitle
          if (fieldMeta.type == 11) {
            this.subtitle = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 42: { // prefix
          if (fieldMeta.type == 11) {
            this.prefix = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 43: { // suffix
          if (fieldMeta.type == 11) {
            this.suffix = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 44: { // reference
          if (fieldMeta.type == 11) {
            this.reference = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 45: { // latitude
          // Type 4 must match the double descriptor; a latitude sent as an int (8) is skipped and
          // latitude stays as it was.
          if (fieldMeta.type == 4) {
            this.latitude = protocol.readDouble();
            markLatitudeSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 46: { // longitude
          if (fieldMeta.type == 4) {
            this.longitude = protocol.readDouble();
            markLongitudeSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 47: { // zone
          if (fieldMeta.type == 11) {
            this.zone = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 60: { // sequence
          if (fieldMeta.type == 8) {
            this.sequence = protocol.readI32();
            markSequenceSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 61: { // body
          if (fieldMeta.type == 11) {
            this.body = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 62: { // index
          if (fieldMeta.type == 8) {
            this.index = protocol.readI32();
            markIndexSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 63: { // width
          if (fieldMeta.type == 8) {
            this.width = protocol.readI32();
            markWidthSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 64: { // height
          if (fieldMeta.type == 8) {
            this.height = protocol.readI32();
            markHeightSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 65: { // depth
          if (fieldMeta.type == 8) {
            this.depth = protocol.readI32();
            markDepthSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 66: { // weight
          if (fieldMeta.type == 8) {
            this.weight = protocol.readI32();
            markWeightSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 67: { // size
          if (fieldMeta.type == 8) {
            this.size = protocol.readI32();
            markSizeSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 68: { // length
          if (fieldMeta.type == 8) {
            this.length = protocol.readI32();
            markLengthSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 69: { // quantity
          if (fieldMeta.type == 8) {
            this.quantity = protocol.readI32();
            markQuantitySet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 70: { // amount
          if (fieldMeta.type == 8) {
            this.amount = protocol.readI32();
            markAmountSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 71: { // mode
          if (fieldMeta.type == 8) {
            this.mode = protocol.readI32();
            markModeSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 72: { // fileName
          if (fieldMeta.type == 11) {
            this.fileName = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 73: { // path
          if (fieldMeta.type == 11) {
            this.path = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 74: { // mimeType
          if (fieldMeta.type == 11) {
            this.mimeType = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 75: { // hash
          if (fieldMeta.type == 11) {
            this.hash = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 80: { // priority
          if (fieldMeta.type == 8) {
            this.priority = protocol.readI32();
            markPrioritySet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 81: { // owner
          if (fieldMeta.type == 11) {
            this.owner = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 82: { // contact
          if (fieldMeta.type == 11) {
            this.contact = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 90: { // extra
          if (fieldMeta.type == 11) {
            this.extra = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        // After this case, hasCount reports whether count arrived in the stream, which write and
        // toJson then mirror.
        case 91: { // count
          if (fieldMeta.type == 8) {
            // The value replaces count even when the flag was already set; the last id 91 in the
            // stream wins.
            this.count = protocol.readI32();
            markCountSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 92: { // comment
          if (fieldMeta.type == 11) {
            this.comment = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 93: { // source
          if (fieldMeta.type == 11) {
            this.source = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 94: { // target
          if (fieldMeta.type == 11) {
            this.target = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 95: { // detail
          if (fieldMeta.type == 11) {
            this.detail = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        case 96: { // format
          if (fieldMeta.type == 11) {
            this.format = protocol.readString();
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        // total, id 100, is the highest id handled; anything above it reaches default.
        case 100: { // total
          if (fieldMeta.type == 8) {
            this.total = protocol.readI32();
            markTotalSet(true);
          } else {
            ProtocolUtil.skip(protocol, fieldMeta.type);
          }
          break;
        }
        // Unknown ids, such as 11, 34 or 99, are skipped by their declared type, so fields added
        // by a newer writer pass through without breaking the read.
        default: {
          ProtocolUtil.skip(protocol, fieldMeta.type);
        }
      }
      // Called after every field, skipped ones included, so each readFieldBegin has a matching
      // end.
      protocol.readFieldEnd();
    }
    
    // Runs only after the stop marker; a stream that ends early makes a protocol call fail before
    // this point.
    protocol.readStructEnd();
    // Runs after all fields are assigned, so a rule added to validate sees the freshly read state;
    // a failure leaves the object already filled.
    validate();
  }

  /**
   * toJson adds keys to the JSONObject passed in rather than building a new one, so keys already
   * in json are kept unless a field here overwrites them. It uses the same presence rules and
   * field order as write.
   */
  @Override
  public void toJson(JSONObject json) throws ProtocolException {
    // Called before the first put, so a validation failure leaves json unchanged.
    validate();
    
    // Any exception from a put or a getDecryptedText call is caught at the end and rethrown as
    // ProtocolException.
    try {
      if (this.name != null) {
        String obj = this.name;
        // JSONObject.put replaces any value already stored under the same key, so calling toJson
        // twice on one object leaves one entry per field.
        json.put(Preferences.nameDesc.getDecryptedText(), obj);
      }
      if (this.alias != null) {
        String obj = this.alias;
        json.put(Preferences.aliasDesc.getDecryptedText(), obj);
      }
      if (this.label != null) {
        String obj = this.label;
        json.put(Preferences.labelDesc.getDecryptedText(), obj);
      }
      {
        // Unlike read, toJson does not consult presence for version. A never-set version is
        // emitted as 0.
        int obj = this.version;
        json.put(Preferences.versionDesc.getDecryptedText(), obj);
      }
      if (this.note != null) {
        String obj = this.note;
        json.put(Preferences.noteDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.kind;
        json.put(Preferences.kindDesc.getDecryptedText(), obj);
      }
      if (this.summary != null) {
        String obj = this.summary;
        json.put(Preferences.summaryDesc.getDecryptedText(), obj);
      }
      {
        // The long goes in as a JSON number; a value such as 5000000000 is kept in full rather
        // than cut to an int.
        long obj = this.startTime;
        json.put(Preferences.startTimeDesc.getDecryptedText(), obj);
      }
      {
        long obj = this.createdAt;
        json.put(Preferences.createdAtDesc.getDecryptedText(), obj);
      }
      if (this.title != null) {
        String obj = this.title;
        json.put(Preferences.titleDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.status;
        json.put(Preferences.statusDesc.getDecryptedText(), obj);
      }
      if (this.description != null) {
        String obj = this.description;
        json.put(Preferences.descriptionDesc.getDecryptedText(), obj);
      }
      {
        long obj = this.updatedAt;
        json.put(Preferences.updatedAtDesc.getDecryptedText(), obj);
      }
      {
        long obj = this.expiresAt;
        json.put(Preferences.expiresAtDesc.getDecryptedText(), obj);
      }
      if (this.ownerId != null) {
        String obj = this.ownerId;
        json.put(Preferences.ownerIdDesc.getDecryptedText(), obj);
      }
      if (this.email != null) {
        String obj = this.email;
        json.put(Preferences.emailDesc.getDecryptedText(), obj);
      }
      if (this.phone != null) {
        String obj = this.phone;
        json.put(Preferences.phoneDesc.getDecryptedText(), obj);
      }
      if (this.address != null) {
        String obj = this.address;
        json.put(Preferences.addressDesc.getDecryptedText(), obj);
      }
      if (this.city != null) {
        String obj = this.city;
        json.put(Preferences.cityDesc.getDecryptedText(), obj);
      }
      if (this.region != null) {
        String obj = this.region;
        json.put(Preferences.regionDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.rank;
        json.put(Preferences.rankDesc.getDecryptedText(), obj);
      }
      if (this.category != null) {
        String obj = this.category;
        json.put(Preferences.categoryDesc.getDecryptedText(), obj);
      }
      if (this.tag != null) {
        String obj = this.tag;
        json.put(Preferences.tagDesc.getDecryptedText(), obj);
      }
      if (this.url != null) {
        String obj = this.url;
        json.put(Preferences.urlDesc.getDecryptedText(), obj);
      }
      if (this.code != null) {
        String obj = this.code;
        json.put(Preferences.codeDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.level;
        json.put(Preferences.levelDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.score;
        json.put(Preferences.scoreDesc.getDecryptedText(), obj);
      }
      if (this.token != null) {
        String obj = this.token;
        json.put(Preferences.tokenDesc.getDecryptedText(), obj);
      }
      // Emitted under its key whenever non-null, on the same terms as every other string field.
      if (this.secret != null) {
        String obj = this.secret;
        json.put(Preferences.secretDesc.getDecryptedText(), obj);
      }
      if (this.nickname != null) {
        String obj = this.nickname;
        json.put(Preferences.nicknameDesc.getDecryptedText(), obj);
      }
      if (this.locale != null) {
        String obj = this.locale;
        json.put(Preferences.localeDesc.getDecryptedText(), obj);
      }
      if (this.timezone != null) {
        String obj = this.timezone;
        json.put(Preferences.timezoneDesc.getDecryptedText(), obj);
      }
      if (this.country != null) {
        String obj = this.country;
        json.put(Preferences.countryDesc.getDecryptedText(), obj);
      }
      if (this.headline != null) {
        String obj = this.headline;
        json.put(Preferences.headlineDesc.getDecryptedText(), obj);
      }
      if (this.subtitle != null) {
        String obj = this.subtitle;
        json.put(Preferences.subtitleDesc.getDecryptedText(), obj);
      }
      if (this.prefix != null) {
        String obj = this.prefix;
        json.put(Preferences.prefixDesc.getDecryptedText(), obj);
      }
      if (this.suffix != null) {
        String obj = this.suffix;
        json.put(Preferences.suffixDesc.getDecryptedText(), obj);
      }
      if (this.reference != null) {
        String obj = this.reference;
        json.put(Preferences.referenceDesc.getDecryptedText(), obj);
      }
      {
        // JSONObject.put rejects NaN and infinite doubles; the exception ends this method part way
        // through, leaving the keys put before latitude in json.
        double obj = this.latitude;
        json.put(Preferences.latitudeDesc.getDecryptedText(), obj);
      }
      {
        double obj = this.longitude;
        json.put(Preferences.longitudeDesc.getDecryptedText(), obj);
      }
      if (this.zone != null) {
        String obj = this.zone;
        json.put(Preferences.zoneDesc.getDecryptedText(), obj);
      }
      if (this.imageUrl != null) {
        String obj = this.imageUrl;
        json.put(Preferences.imageUrlDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.sequence;
        json.put(Preferences.sequenceDesc.getDecryptedText(), obj);
      }
      if (this.body != null) {
        String obj = this.body;
        json.put(Preferences.bodyDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.index;
        json.put(Preferences.indexDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.width;
        json.put(Preferences.widthDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.height;
        json.put(Preferences.heightDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.depth;
        json.put(Preferences.depthDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.weight;
        json.put(Preferences.weightDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.size;
        json.put(Preferences.sizeDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.length;
        json.put(Preferences.lengthDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.quantity;
        json.put(Preferences.quantityDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.amount;
        json.put(Preferences.amountDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.mode;
        json.put(Preferences.modeDesc.getDecryptedText(), obj);
      }
      if (this.fileName != null) {
        String obj = this.fileName;
        json.put(Preferences.fileNameDesc.getDecryptedText(), obj);
      }
      if (this.path != null) {
        String obj = this.path;
        json.put(Preferences.pathDesc.getDecryptedText(), obj);
      }
      if (this.mimeType != null) {
        String obj = this.mimeType;
        json.put(Preferences.mimeTypeDesc.getDecryptedText(), obj);
      }
      if (this.hash != null) {
        String obj = this.hash;
        json.put(Preferences.hashDesc.getDecryptedText(), obj);
      }
      {
        int obj = this.priority;
        json.put(Preferences.priorityDesc.getDecryptedText(), obj);
      }
      if (this.owner != null) {
        String obj = this.owner;
        json.put(Preferences.ownerDesc.getDecryptedText(), obj);
      }
      if (this.contact != null) {
        String obj = this.contact;
        json.put(Preferences.contactDesc.getDecryptedText(), obj);
      }
      if (this.extra != null) {
        String obj = this.extra;
        json.put(Preferences.extraDesc.getDecryptedText(), obj);
      }
      // Same flag test as in write, so the JSON carries count exactly when a stream written from
      // this object would carry id 91.
      if (hasCount()) {
        int obj = this.count;
        json.put(Preferences.countDesc.getDecryptedText(), obj);
      }
      if (this.comment != null) {
        String obj = this.comment;
        json.put(Preferences.commentDesc.getDecryptedText(), obj);
      }
      if (this.source != null) {
        String obj = this.source;
        json.put(Preferences.sourceDesc.getDecryptedText(), obj);
      }
      if (this.target != null) {
        String obj = this.target;
        json.put(Preferences.targetDesc.getDecryptedText(), obj);
      }
      if (this.detail != null) {
        String obj = this.detail;
        json.put(Preferences.detailDesc.getDecryptedText(), obj);
      }
      if (this.format != null) {
        String obj = this.format;
        json.put(Preferences.formatDesc.getDecryptedText(), obj);
      }
      {
        // Always emitted, so the JSON of a fresh instance still holds total with value 0.
        int obj = this.total;
        json.put(Preferences.totalDesc.getDecryptedText(), obj);
      }
    } catch (Exception e) {
      // The cause is kept inside the ProtocolException, so callers see one exception type from
      // every failure in this method.
      throw new ProtocolException(e);
    }
    
  }

  /**
   * fromJson copies only the keys present in json and leaves every other field as it was. It never
   * sets a string back to null, and each primitive key it finds raises the matching presence flag,
   * as read does.
   */
  @Override
  public void fromJson(JSONObject json) throws ProtocolException {
    // Runs before any field is copied, so validate sees the previous state, unlike read, which
    // validates after assigning.
    validate();
    
    try {
      // has is true even for a key holding JSON null; optString then returns an empty string, so
      // name becomes present with "" rather than staying null.
      if (json.has(Preferences.nameDesc.getDecryptedText())) {
        // optString turns a non-string value into its text; a number 42 under this key is stored
        // as the string "42".
        this.name = json.optString(Preferences.nameDesc.getDecryptedText());
      }
      if (json.has(Preferences.aliasDesc.getDecryptedText())) {
        this.alias = json.optString(Preferences.aliasDesc.getDecryptedText());
      }
      if (json.has(Preferences.labelDesc.getDecryptedText())) {
        this.label = json.optString(Preferences.labelDesc.getDecryptedText());
      }
      if (json.has(Preferences.versionDesc.getDecryptedText())) {
        // optInt falls back to 0 when the value cannot be read as a number, and the flag below is
        // raised all the same.
        this.version = json.optInt(Preferences.versionDesc.getDecryptedText());
        // The flag is raised whenever the key exists, whatever value optInt returned.
        markVersionSet(true);
      }
      if (json.has(Preferences.noteDesc.getDecryptedText())) {
        this.note = json.optString(Preferences.noteDesc.getDecryptedText());
      }
      if (json.has(Preferences.kindDesc.getDecryptedText())) {
        this.kind = json.optInt(Preferences.kindDesc.getDecryptedText());
        markKindSet(true);
      }
      if (json.has(Preferences.summaryDesc.getDecryptedText())) {
        this.summary = json.optString(Preferences.summaryDesc.getDecryptedText());
      }
      if (json.has(Preferences.startTimeDesc.getDecryptedText())) {
        // optLong is used so long values keep full precision; fractional input such as 12.9 is cut
        // to 12.
        this.startTime = json.optLong(Preferences.startTimeDesc.getDecryptedText());
        markStartTimeSet(true);
      }
      if (json.has(Preferences.createdAtDesc.getDecryptedText())) {
        this.createdAt = json.optLong(Preferences.createdAtDesc.getDecryptedText());
        markCreatedAtSet(true);
      }
      if (json.has(Preferences.titleDesc.getDecryptedText())) {
        this.title = json.optString(Preferences.titleDesc.getDecryptedText());
      }
      if (json.has(Preferences.statusDesc.getDecryptedText())) {
        this.status = json.optInt(Preferences.statusDesc.getDecryptedText());
        markStatusSet(true);
      }
      if (json.has(Preferences.descriptionDesc.getDecryptedText())) {
        this.description = json.optString(Preferences.descriptionDesc.getDecryptedText());
      }
      if (json.has(Preferences.updatedAtDesc.getDecryptedText())) {
        this.updatedAt = json.optLong(Preferences.updatedAtDesc.getDecryptedText());
        markUpdatedAtSet(true);
      }
      if (json.has(Preferences.expiresAtDesc.getDecryptedText())) {
        this.expiresAt = json.optLong(Preferences.expiresAtDesc.getDecryptedText());
        markExpiresAtSet(true);
      }
      if (json.has(Preferences.ownerIdDesc.getDecryptedText())) {
        this.ownerId = json.optString(Preferences.ownerIdDesc.getDecryptedText());
      }
      if (json.has(Preferences.emailDesc.getDecryptedText())) {
        this.email = json.optString(Preferences.emailDesc.getDecryptedText());
      }
      if (json.has(Preferences.phoneDesc.getDecryptedText())) {
        this.phone = json.optString(Preferences.phoneDesc.getDecryptedText());
      }
      if (json.has(Preferences.addressDesc.getDecryptedText())) {
        this.address = json.optString(Preferences.addressDesc.getDecryptedText());
      }
      if (json.has(Preferences.cityDesc.getDecryptedText())) {
        this.city = json.optString(Preferences.cityDesc.getDecryptedText());
      }
      if (json.has(Preferences.regionDesc.getDecryptedText())) {
        this.region = json.optString(Preferences.regionDesc.getDecryptedText());
      }
      if (json.has(Preferences.rankDesc.getDecryptedText())) {
        this.rank = json.optInt(Preferences.rankDesc.getDecryptedText());
        markRankSet(true);
      }
      if (json.has(Preferences.categoryDesc.getDecryptedText())) {
        this.category = json.optString(Preferences.categoryDesc.getDecryptedText());
      }
      if (json.has(Preferences.tagDesc.getDecryptedText())) {
        this.tag = json.optString(Preferences.tagDesc.getDecryptedText());
      }
      if (json.has(Preferences.urlDesc.getDecryptedText())) {
        this.url = json.optString(Preferences.urlDesc.getDecryptedText());
      }
      if (json.has(Preferences.codeDesc.getDecryptedText())) {
        this.code = json.optString(Preferences.codeDesc.getDecryptedText());
      }
      if (json.has(Preferences.levelDesc.getDecryptedText())) {
        this.level = json.optInt(Preferences.levelDesc.getDecryptedText());
        markLevelSet(true);
      }
      if (json.has(Preferences.scoreDesc.getDecryptedText())) {
        this.score = json.optInt(Preferences.scoreDesc.getDecryptedText());
        markScoreSet(true);
      }
      if (json.has(Preferences.tokenDesc.getDecryptedText())) {
        this.token = json.optString(Preferences.tokenDesc.getDecryptedText());
      }
      if (json.has(Preferences.secretDesc.getDecryptedText())) {
        // One of the two ways secret gets a value in this class; the other is read.
        this.secret = json.optString(Preferences.secretDesc.getDecryptedText());
      }
      if (json.has(Preferences.nicknameDesc.getDecryptedText())) {
        this.nickname = json.optString(Preferences.nicknameDesc.getDecryptedText());
      }
      if (json.has(Preferences.localeDesc.getDecryptedText())) {
        this.locale = json.optString(Preferences.localeDesc.getDecryptedText());
      }
      if (json.has(Preferences.timezoneDesc.getDecryptedText())) {
        this.timezone = json.optString(Preferences.timezoneDesc.getDecryptedText());
      }
      if (json.has(Preferences.countryDesc.getDecryptedText())) {
        this.country = json.optString(Preferences.countryDesc.getDecryptedText());
      }
      if (json.has(Preferences.headlineDesc.getDecryptedText())) {
        this.headline = json.optString(Preferences.headlineDesc.getDecryptedText());
      }
      if (json.has(Preferences.subtitleDesc.getDecryptedText())) {
        this.subtitle = json.optString(Preferences.subtitleDesc.getDecryptedText());
      }
      if (json.has(Preferences.prefixDesc.getDecryptedText())) {
        this.prefix = json.optString(Preferences.prefixDesc.getDecryptedText());
      }
      if (json.has(Preferences.suffixDesc.getDecryptedText())) {
        this.suffix = json.optString(Preferences.suffixDesc.getDecryptedText());
      }
      if (json.has(Preferences.referenceDesc.getDecryptedText())) {
        this.reference = json.optString(Preferences.referenceDesc.getDecryptedText());
      }
      if (json.has(Preferences.latitudeDesc.getDecryptedText())) {
        // optDouble gives NaN for a value that is not a number. The flag is still set, and
        // toJson would later reject that NaN.
        this.latitude = json.optDouble(Preferences.latitudeDesc.getDecryptedText());
        // Raised after the assignment, so a NaN stored from bad input is flagged like any real
        // number.
        markLatitudeSet(true);
      }
      if (json.has(Preferences.longitudeDesc.getDecryptedText())) {
        // Same handling as latitude: a non-numeric value becomes NaN, and the flag is still
        // raised.
        this.longitude = json.optDouble(Preferences.longitudeDesc.getDecryptedText());
        markLongitudeSet(true);
      }
      if (json.has(Preferences.zoneDesc.getDecryptedText())) {
        this.zone = json.optString(Preferences.zoneDesc.getDecryptedText());
      }
      if (json.has(Preferences.imageUrlDesc.getDecryptedText())) {
        this.imageUrl = json.optString(Preferences.imageUrlDesc.getDecryptedText());
      }
      if (json.has(Preferences.sequenceDesc.getDecryptedText())) {
        this.sequence = json.optInt(Preferences.sequenceDesc.getDecryptedText());
        markSequenceSet(true);
      }
      if (json.has(Preferences.bodyDesc.getDecryptedText())) {
        this.body = json.optString(Preferences.bodyDesc.getDecryptedText());
      }
      if (json.has(Preferences.indexDesc.getDecryptedText())) {
        this.index = json.optInt(Preferences.indexDesc.getDecryptedText());
        markIndexSet(true);
      }
      if (json.has(Preferences.widthDesc.getDecryptedText())) {
        this.width = json.optInt(Preferences.widthDesc.getDecryptedText());
        markWidthSet(true);
      }
      if (json.has(Preferences.heightDesc.getDecryptedText())) {
        this.height = json.optInt(Preferences.heightDesc.getDecryptedText());
        markHeightSet(true);
      }
      if (json.has(Preferences.depthDesc.getDecryptedText())) {
        this.depth = json.optInt(Preferences.depthDesc.getDecryptedText());
        markDepthSet(true);
      }
      if (json.has(Preferences.weightDesc.getDecryptedText())) {
        this.weight = json.optInt(Preferences.weightDesc.getDecryptedText());
        markWeightSet(true);
      }
      if (json.has(Preferences.sizeDesc.getDecryptedText())) {
        this.size = json.optInt(Preferences.sizeDesc.getDecryptedText());
        markSizeSet(true);
      }
      if (json.has(Preferences.lengthDesc.getDecryptedText())) {
        this.length = json.optInt(Preferences.lengthDesc.getDecryptedText());
        markLengthSet(true);
      }
      if (json.has(Preferences.quantityDesc.getDecryptedText())) {
        this.quantity = json.optInt(Preferences.quantityDesc.getDecryptedText());
        markQuantitySet(true);
      }
      if (json.has(Preferences.amountDesc.getDecryptedText())) {
        this.amount = json.optInt(Preferences.amountDesc.getDecryptedText());
        markAmountSet(true);
      }
      if (json.has(Preferences.modeDesc.getDecryptedText())) {
        this.mode = json.optInt(Preferences.modeDesc.getDecryptedText());
        markModeSet(true);
      }
      if (json.has(Preferences.fileNameDesc.getDecryptedText())) {
        this.fileName = json.optString(Preferences.fileNameDesc.getDecryptedText());
      }
      if (json.has(Preferences.pathDesc.getDecryptedText())) {
        this.path = json.optString(Preferences.pathDesc.getDecryptedText());
      }
      if (json.has(Preferences.mimeTypeDesc.getDecryptedText())) {
        this.mimeType = json.optString(Preferences.mimeTypeDesc.getDecryptedText());
      }
      if (json.has(Preferences.hashDesc.getDecryptedText())) {
        this.hash = json.optString(Preferences.hashDesc.getDecryptedText());
      }
      if (json.has(Preferences.priorityDesc.getDecryptedText())) {
        this.priority = json.optInt(Preferences.priorityDesc.getDecryptedText());
        markPrioritySet(true);
      }
      if (json.has(Preferences.ownerDesc.getDecryptedText())) {
        this.owner = json.optString(Preferences.ownerDesc.getDecryptedText());
      }
      if (json.has(Preferences.contactDesc.getDecryptedText())) {
        this.contact = json.optString(Preferences.contactDesc.getDecryptedText());
      }
      if (json.has(Preferences.extraDesc.getDecryptedText())) {
        this.extra = json.optString(Preferences.extraDesc.getDecryptedText());
      }
      // A JSON produced by toJson holds count only when hasCount was true, so a round trip through
      // toJson and fromJson keeps count's presence.
      if (json.has(Preferences.countDesc.getDecryptedText())) {
        this.count = json.optInt(Preferences.countDesc.getDecryptedText());
        markCountSet(true);
      }
      if (json.has(Preferences.commentDesc.getDecryptedText())) {
        this.comment = json.optString(Preferences.commentDesc.getDecryptedText());
      }
      if (json.has(Preferences.sourceDesc.getDecryptedText())) {
        this.source = json.optString(Preferences.sourceDesc.getDecryptedText());
      }
      if (json.has(Preferences.targetDesc.getDecryptedText())) {
        this.target = json.optString(Preferences.targetDesc.getDecryptedText());
      }
      if (json.has(Preferences.detailDesc.getDecryptedText())) {
        this.detail = json.optString(Preferences.detailDesc.getDecryptedText());
      }
      if (json.has(Preferences.formatDesc.getDecryptedText())) {
        this.format = json.optString(Preferences.formatDesc.getDecryptedText());
      }
      if (json.has(Preferences.totalDesc.getDecryptedText())) {
        // The last key checked; total arrives with its flag raised, as in read's case 100.
        this.total = json.optInt(Preferences.totalDesc.getDecryptedText());
        markTotalSet(true);
      }
    } catch (Exception e) {
      // Fields assigned before the failure keep their new values, so a failed fromJson can leave
      // the object partly updated.
      throw new ProtocolException(e);
    }
    
  }

  /**
   * Delegates to isEqualTo for any Preferences, so equals follows the same presence rules; an
   * instance of a subclass also passes the instanceof check.
   */
  @Override
  public boolean equals(Object other) {
    // Kept separate from the instanceof test below, although instanceof on null would already
    // yield false.
    if (other == null) { return false; }
    // The cast cannot fail here; the instanceof test just above guarantees the type.
    if (other instanceof Preferences) {
      return isEqualTo((Preferences) other);
    }
    return false;
  }

  /**
   * Returns the same value for every instance, so equal objects always share a hash code, whatever
   * their fields hold.
   */
  @Override
  public int hashCode() { return 0; }

}

/*
 * Models one book record: twenty-four string fields, each absent when null, and seven int fields,
 * each paired with a static LazyString descriptor that carries a wire type and a field id. read()
 * pulls tagged fields from a Protocol until it meets a stop marker and dispatches each one on its
 * id and type. write() emits the present strings and all seven ints in ascending id order, then
 * the stop marker that read() waits for. fromJson() and toJson() use the same descriptors, keying
 * the JSON by getDecryptedText(). The int setters, read() and fromJson() all mark the matching
 * setFlags slot when they assign an int.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * Holds one book record and converts it between two forms: a tagged binary protocol (read/write)
 * and a JSON object (fromJson/toJson). A string field counts as absent when it is null.
 * The seven int fields always hold a value, and setFlags records whether each one was assigned.
 */
public class BookInfo implements ProtocolStruct {

  /**
   * Only write() uses this descriptor, passing it to writeStructBegin; read() never checks the
   * struct name.
   */
  private static final StructDesc STRUCT_DESC = new StructDesc("");

  /**
   * Each descriptor takes an opaque text, a wire type byte, a field id and the shared
   * CryptoContext. Type 11 is the string type that read() checks before calling readString, and
   * the id is the case label read() dispatches on, here 1.
   */
  public static final LazyString TITLE = new LazyString("6A5029FCC929372330FB4D80F35A97CA", (byte) 11,
      (short) 1, CryptoContext.getInstance());

  /**
   * Passing null makes the path absent again, so hasPath() turns false and write() and toJson()
   * leave it out. Every string setter here works the same way.
   */
  public void setPath(String path) {
    this.path = path;
  }

  /**
   * contentEquals relies on this null test to decide whether both sides carry a path before it
   * compares them.
   */
  public boolean hasPath() {
    return this.path != null;
  }

  /**
   * Id 2. write() emits it second because it always walks the fields in ascending id order.
   */
  public static final LazyString SUBTITLE = new LazyString("1E7A543E5834E1FFBF83A35981E5315E", (byte) 11,
      (short) 2, CryptoContext.getInstance());

  public static final LazyString AUTHOR = new LazyString("4A9A1D0B8EF9FC027DBD1F2A91A2043F", (byte) 11,
      (short) 3, CryptoContext.getInstance());

  /**
   * Type 8 is the int wire type that read() expects for pages. The descriptor is written even when
   * pages was never assigned.
   */
  public static final LazyString PAGES = new LazyString("C88BB1DD88857380943AA9C089455B1F", (byte) 8,
      (short) 4, CryptoContext.getInstance());

  public static final LazyString URL = new LazyString("BE802514D6938F5BDCCD5F3E48645247", (byte) 11,
      (short) 5, CryptoContext.getInstance());

  /**
   * The int version has id 6. write() and toJson() emit it unconditionally, like pages.
   */
  public static final LazyString VERSION = new LazyString("C704303E61DB828423CA0C71586393EB", (byte) 8,
      (short) 6, CryptoContext.getInstance());

  public static final LazyString LANGUAGE = new LazyString("5D0595E54517F5B26D408A0648DE6492", (byte) 11,
      (short) 7, CryptoContext.getInstance());

  /**
   * The ids jump from 7 to 20. read() names each id in its switch, so ids in the gap, such as 10,
   * fall to the default case and are skipped.
   */
  public static final LazyString SUMMARY = new LazyString("16EDAF98E2CFAD46FF78759498DF39E7", (byte) 11,
      (short) 20, CryptoContext.getInstance());

  public static final LazyString PUBLISHER = new LazyString("D65196231BD4940997AEBDEF0AB3F726", (byte) 11,
      (short) 21, CryptoContext.getInstance());

  public static final LazyString ISBN = new LazyString("0B0A80478E1482DCDDE6469F97253617", (byte) 11,
      (short) 22, CryptoContext.getInstance());

  public static final LazyString EDITION = new LazyString("DC46851707FD51196F70984B39FEC146", (byte) 11,
      (short) 23, CryptoContext.getInstance());

  public static final LazyString COVER = new LazyString("ACDE9DDFBAEB3CF7A0E3AC44DE66C5A1", (byte) 11,
      (short) 24, CryptoContext.getInstance());

  public static final LazyString FORMAT = new LazyString("278FBCF6A027BA5A624289A27ADEC0F7", (byte) 11,
      (short) 25, CryptoContext.getInstance());

  /**
   * Rating uses type 8, so a string-typed field 26 in the stream is skipped, not parsed.
   */
  public static final LazyString RATING = new LazyString("19960C61FECCD842A467AF404F591344", (byte) 8,
      (short) 26, CryptoContext.getInstance());

  public static final LazyString NOTES = new LazyString("FA4ACED3D8DAAF594C335EB70D309DCF", (byte) 11,
      (short) 27, CryptoContext.getInstance());

  public static final LazyString SOURCE = new LazyString("04553D0944EC23A7F445E87C46985ADB", (byte) 11,
      (short) 28, CryptoContext.getInstance());

  public static final LazyString CATEGORY = new LazyString("80B375CCF16090F2E64542DA362AD065", (byte) 11,
      (short) 29, CryptoContext.getInstance());

  /**
   * Declared out of id order. write() and toJson() still place it between HASH (47) and
   * STATUS (80).
   */
  public static final LazyString COVER_URL = new LazyString("8F545B84E84F407BFD8CC5B4DA37988B", (byte) 11,
      (short) 50, CryptoContext.getInstance());

  /**
   * Tags has id 30, although it is declared after COVER_URL. Declaration order has no effect on
   * the wire order, which follows the ids.
   */
  public static final LazyString TAGS = new LazyString("98438674C6DD8DD9C75545AEE1093A44", (byte) 11,
      (short) 30, CryptoContext.getInstance());

  /**
   * Width (31) and height (32) are consecutive ints, and write() emits them back to back after
   * tags.
   */
  public static final LazyString WIDTH = new LazyString("797BB790C46E211BD4A1BAB3DD6E07F7", (byte) 8,
      (short) 31, CryptoContext.getInstance());

  public static final LazyString HEIGHT = new LazyString("D3BF247D68F75BBE4043F620F360881E", (byte) 8,
      (short) 32, CryptoContext.getInstance());

  /**
   * Checksum has id 93, although it is declared before KEY, HASH and STATUS. write() puts it after
   * creator (82), so the output still climbs by id.
   */
  public static final LazyString CHECKSUM = new LazyString("48AB02BDC5EC9B07761DD768AEA3F083", (byte) 11,
      (short) 93, CryptoContext.getInstance());

  public static final LazyString PATH = new LazyString("7DC8FE90DB325484324C4F3728D8C999", (byte) 11,
      (short) 94, CryptoContext.getInstance());

  public static final LazyString THUMBNAIL = new LazyString("B490A9BEB624FDAF0616F696ED41349A", (byte) 11,
      (short) 95, CryptoContext.getInstance());

  public static final LazyString PREVIEW = new LazyString("51E15E81C1296BFCB2864E36FD8DEEA5", (byte) 11,
      (short) 96, CryptoContext.getInstance());

  /**
   * Key has id 40, the first field write() emits after height (32).
   */
  public static final LazyString KEY = new LazyString("B9233C712EF42A6C059B9DEE303F3193", (byte) 11,
      (short) 40, CryptoContext.getInstance());

  public static final LazyString HASH = new LazyString("65ADE19D7980FA0B098A8BAB8B12BFEE", (byte) 11,
      (short) 47, CryptoContext.getInstance());

  /**
   * Status (80) is the sixth int and uses setFlags slot 5.
   */
  public static final LazyString STATUS = new LazyString("B460B6DFAA96EF88FDF89E9F42D1799E", (byte) 8,
      (short) 80, CryptoContext.getInstance());

  public static final LazyString OWNER = new LazyString("17DA5FC91B899E79A502B0B64377C3B8", (byte) 11,
      (short) 81, CryptoContext.getInstance());

  public static final LazyString CREATOR = new LazyString("7E51BFA45ED026A4164C0AD8B30CC0BC", (byte) 11,
      (short) 82, CryptoContext.getInstance());

  /**
   * Sort order has id 100, the highest, so it is the last field write() emits before the stop
   * marker.
   */
  public static final LazyString SORT_ORDER = new LazyString("05E15E71D744AA304EF5B290159C26D4", (byte) 8,
      (short) 100, CryptoContext.getInstance());

  /**
   * String fields start as null, so a fresh instance has every string absent and every int at 0
   * with its flag false.
   */
  private String format;
  private String edition;
  private String owner;

  // "assigned" flags for the i32 fields
  private boolean[] setFlags = new boolean[7];
  /**
   * Uses setFlags slot 0. The full slot map is pages 0, version 1, rating 2, width 3, height 4,
   * status 5, sortOrder 6.
   */
  private int pages;
  private String url;

  private String subtitle;
  private String tags;
  private String author;
  private String publisher;
  private int sortOrder;
  private String path;

  /**
   * Assigning also marks slot 6. Setting 0 is therefore recorded as assigned, unlike the untouched
   * default 0, though only setFlags shows the difference.
   */
  public void setSortOrder(int sortOrder) {
    this.sortOrder = sortOrder;
    setSortOrderSet(true);
  }

  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  /**
   * Title is field 1. A null argument clears it, and an empty string still counts as present.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  private String title;
  private String coverUrl;

  /**
   * Pages and its slot 0 flag change together here. read() and fromJson() do the same when they
   * assign pages.
   */
  public void setPages(int pages) {
    this.pages = pages;
    setPagesSet(true);
  }

  public void setAuthor(String author) {
    this.author = author;
  }

  public void setPublisher(String publisher) {
    this.publisher = publisher;
  }

  /**
   * Marks slot 3 along with the value.
   */
  public void setWidth(int width) {
    this.width = width;
    setWidthSet(true);
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  /**
   * Marks slot 5 along with the value.
   */
  public void setStatus(int status) {
    this.status = status;
    setStatusSet(true);
  }

  private int width;

  public void setSummary(String summary) {
    this.summary = summary;
  }

  /**
   * Version is an int with slot 1, compared by plain value in contentEquals.
   */
  private int version;

  private String category;

  private String cover;

  private String summary;

  private String language;

  public void setSource(String source) {
    this.source = source;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  /**
   * Status is an int with slot 5. write() emits it right after coverUrl.
   */
  private int status;

  private String source;

  private String isbn;

  private String preview;

  private String key;

  /**
   * This presence test decides whether write() and toJson() emit key (id 40).
   */
  public boolean hasKey() {
    return this.key != null;
  }

  public void setKey(String key) {
    this.key = key;
  }

  private String hash;

  private String checksum;

  private String thumbnail;

  public void setOwner(String owner) {
    this.owner = owner;
  }

  private String notes;

  public void setNotes(String notes) {
    this.notes = notes;
  }

  private String creator;

  public void setIsbn(String isbn) {
    this.isbn = isbn;
  }

  /**
   * Rating is an int with slot 2. It is compared between format and notes in contentEquals.
   */
  private int rating;

  public void setEdition(String edition) {
    this.edition = edition;
  }

  /**
   * Height is an int with slot 4, written right after width.
   */
  private int height;

  public void setThumbnail(String thumbnail) {
    this.thumbnail = thumbnail;
  }

  public boolean hasThumbnail() {
    return this.thumbnail != null;
  }

  public void setPreview(String preview) {
    this.preview = preview;
  }

  public boolean hasPreview() {
    return this.preview != null;
  }

  public boolean hasHash() {
    return this.hash != null;
  }

  public void setHash(String hash) {
    this.hash = hash;
  }

  public void setChecksum(String checksum) {
    this.checksum = checksum;
  }

  public boolean hasChecksum() {
    return this.checksum != null;
  }

  /**
   * Marks slot 1 along with the value.
   */
  public void setVersion(int version) {
    this.version = version;
    setVersionSet(true);
  }

  /**
   * Compares all 31 fields and stops at the first mismatch. A string field matches when both sides
   * are null or both are equal by String.equals; if only one side has it, the records differ. For
   * example, titles null and null pass, "A" and "A" pass, and "A" against null returns false. Ints
   * are compared by value alone, and setFlags is never consulted.
   */
  public boolean contentEquals(BookInfo book1) {
    if (book1 == null)
      return false;
    // Each string block follows one pattern: skip when both are absent, fail when exactly one is
    // present, otherwise compare the text.
    boolean hastitle2 = this.hasTitle();
    boolean hastitle3 = book1.hasTitle();
    if (hastitle2 || hastitle3) {
      if (!hastitle2)
        return false;
      if (!hastitle3)
        return false;
      if (!this.title.equals(book1.title))
        return false;

    }
    boolean hassubtitle3 = this.hasSubtitle();
    boolean hassubtitle4 = book1.hasSubtitle();
    if (hassubtitle3 || hassubtitle4) {
      if (!hassubtitle3)
        return false;
      if (!hassubtitle4)
        return false;
      if (!this.subtitle.equals(book1.subtitle))
        return false;

    }
    boolean hasauthor2 = this.hasAuthor();
    boolean hasauthor3 = book1.hasAuthor();
    if (hasauthor2 || hasauthor3) {
      if (!hasauthor2)
        return false;
      if (!hasauthor3)
        return false;
      if (!this.author.equals(book1.author))
        return false;

    }
    // An int never assigned (0, flag false) equals one explicitly set to 0 (flag true), because
    // only the values are compared.
    if (this.pages != book1.pages)
      return false;
    boolean hasurl2 = this.hasUrl();
    boolean hasurl3 = book1.hasUrl();
    if (hasurl2 || hasurl3) {
      if (!hasurl2)
        return false;
      if (!hasurl3)
        return false;
      if (!this.url.equals(book1.url))
        return false;

    }
    if (this.version != book1.version)
      return false;
    boolean haslanguage2 = this.hasLanguage();
    boolean haslanguage3 = book1.hasLanguage();
    if (haslanguage2 || haslanguage3) {
      if (!haslanguage2)
        return false;
      if (!haslanguage3)
        return false;
      if (!this.language.equals(book1.language))
        return false;

    }
    boolean hassummary2 = this.hasSummary();
    boolean hassummary3 = book1.hasSummary();
    if (hassummary2 || hassummary3) {
      if (!hassummary2)
        return false;
      if (!hassummary3)
        return false;
      if (!this.summary.equals(book1.summary))
        return false;

    }
    boolean haspublisher2 = this.hasPublisher();
    boolean haspublisher3 = book1.hasPublisher();
    if (haspublisher2 || haspublisher3) {
      if (!haspublisher2)
        return false;
      if (!haspublisher3)
        return false;
      if (!this.publisher.equals(book1.publisher))
        return false;

    }
    boolean hasisbn2 = this.hasIsbn();
    boolean hasisbn3 = book1.hasIsbn();
    if (hasisbn2 || hasisbn3) {
      if (!hasisbn2)
        return false;
      if (!hasisbn3)
        return false;
      if (!this.isbn.equals(book1.isbn))
        return false;

    }
    boolean hasedition2 = this.hasEdition();
    boolean hasedition3 = book1.hasEdition();
    if (hasedition2 || hasedition3) {
      if (!hasedition2)
        return false;
      if (!hasedition3)
        return false;
      if (!this.edition.equals(book1.edition))
        return false;

    }
    boolean hascover2 = this.hasCover();
    boolean hascover3 = book1.hasCover();
    if (hascover2 || hascover3) {
      if (!hascover2)
        return false;
      if (!hascover3)
        return false;
      if (!this.cover.equals(book1.cover))
        return false;

    }
    boolean hasformat2 = this.hasFormat();
    boolean hasformat3 = book1.hasFormat();
    if (hasformat2 || hasformat3) {
      if (!hasformat2)
        return false;
      if (!hasformat3)
        return false;
      if (!this.format.equals(book1.format))
        return false;

    }
    // Rating is compared by value; slot 2 plays no part here.
    if (this.rating != book1.rating)
      return false;
    boolean hasnotes2 = this.hasNotes();
    boolean hasnotes3 = book1.hasNotes();
    if (hasnotes2 || hasnotes3) {
      if (!hasnotes2)
        return false;
      if (!hasnotes3)
        return false;
      if (!this.notes.equals(book1.notes))
        return false;

    }
    boolean hassource2 = this.hasSource();
    boolean hassource3 = book1.hasSource();
    if (hassource2 || hassource3) {
      if (!hassource2)
        return false;
      if (!hassource3)
        return false;
      if (!this.source.equals(book1.source))
        return false;

    }
    boolean hascategory2 = this.hasCategory();
    boolean hascategory3 = book1.hasCategory();
    if (hascategory2 || hascategory3) {
      if (!hascategory2)
        return false;
      if (!hascategory3)
        return false;
      if (!this.category.equals(book1.category))
        return false;

    }
    boolean hascoverUrl2 = this.hasCoverUrl();
    boolean hascoverUrl3 = book1.hasCoverUrl();
    if (hascoverUrl2 || hascoverUrl3) {
      if (!hascoverUrl2)
        return false;
      if (!hascoverUrl3)
        return false;
      if (!this.coverUrl.equals(book1.coverUrl))
        return false;

    }
    boolean hastags2 = this.hasTags();
    boolean hastags3 = book1.hasTags();
    if (hastags2 || hastags3) {
      if (!hastags2)
        return false;
      if (!hastags3)
        return false;
      if (!this.tags.equals(book1.tags))
        return false;

    }
    // Width and height are checked in turn; either differing ends the comparison.
    if (this.width != book1.width)
      return false;
    if (this.height != book1.height)
      return false;
    boolean haschecksum2 = this.hasChecksum();
    boolean haschecksum3 = book1.hasChecksum();
    if (haschecksum2 || haschecksum3) {
      if (!haschecksum2)
        return false;
      if (!haschecksum3)
        return false;
      if (!this.checksum.equals(book1.checksum))
        return false;

    }
    boolean haspath2 = this.hasPath();
    boolean haspath3 = book1.hasPath();
    // Same rule as the other string blocks, written as one chained if/else: a one-sided path
    // fails, and two present paths must be equal.
    if (haspath2 || haspath3) if (!haspath2) return false; else if (!haspath3) return false; else {
      if (!this.path.equals(book1.path))
        return false;
    }
    boolean hasthumbnail2 = this.hasThumbnail();
    boolean hasthumbnail3 = book1.hasThumbnail();
    if (hasthumbnail2 || hasthumbnail3) {
      if (!hasthumbnail2)
        return false;
      if (!hasthumbnail3)
        return false;
      if (!this.thumbnail.equals(book1.thumbnail))
        return false;

    }
    boolean haspreview2 = this.hasPreview();
    boolean haspreview3 = book1.hasPreview();
    if (haspreview2 || haspreview3) {
      if (!haspreview2)
        return false;
      if (!haspreview3)
        return false;
      if (!this.preview.equals(book1.preview))
        return false;

    }
    boolean haskey2 = this.hasKey();
    boolean haskey3 = book1.hasKey();
    if (haskey2 || haskey3) {
      if (!haskey2)
        return false;
      if (!haskey3)
        return false;
      if (!this.key.equals(book1.key))
        return false;

    }
    boolean hashash2 = this.hasHash();
    boolean hashash3 = book1.hasHash();
    if (hashash2 || hashash3) {
      // Same presence-then-equals rule in a compact form.
      if (!hashash2) return false;
      if (!hashash3) return false;
      else if (!this.hash.equals(book1.hash)) return false;
    }
    // Status is compared by value, like the other six ints.
    if (this.status != book1.status)
      return false;
    boolean hasowner2 = this.hasOwner();
    boolean hasowner3 = book1.hasOwner();
    if (hasowner2 || hasowner3) {
      if (!hasowner2)
        return false;
      if (!hasowner3)
        return false;
      if (!this.owner.equals(book1.owner))
        return false;

    }
    boolean hascreator2 = this.hasCreator();
    boolean hascreator3 = book1.hasCreator();
    if (hascreator2 || hascreator3) {
      if (!hascreator2)
        return false;
      if (!hascreator3)
        return false;
      if (!this.creator.equals(book1.creator))
        return false;

    }
    // Returning true here means every string matched by presence and text and every int by value.
    if (this.sortOrder != book1.sortOrder)
      return false;
    return true;
  }

  /**
   * Changes only slot 1; the version value stays as it was.
   */
  public void setVersionSet(boolean b) {
    this.setFlags[1] = b;
  }

  /**
   * Changes only slot 5; status keeps its value and is still emitted by write() and toJson().
   */
  public void setStatusSet(boolean b) {
    this.setFlags[5] = b;
  }

  /**
   * Changes only slot 3; width keeps its value.
   */
  public void setWidthSet(boolean b) {
    this.setFlags[3] = b;
  }

  /**
   * Id 50, emitted between hash and status.
   */
  public void setCoverUrl(String coverUrl) {
    this.coverUrl = coverUrl;
  }

  public void setCreator(String creator) {
    this.creator = creator;
  }

  /**
   * Null test used by contentEquals, write() and toJson() for field 1.
   */
  public boolean hasTitle() {
    return this.title != null;
  }

  public boolean hasSubtitle() {
    return this.subtitle != null;
  }

  public boolean hasAuthor() {
    return this.author != null;
  }

  /**
   * Marks slot 4 along with the value.
   */
  public void setHeight(int height) {
    this.height = height;
    setHeightSet(true);
  }

  public boolean hasUrl() {
    return this.url != null;
  }

  public boolean hasLanguage() {
    return this.language != null;
  }

  public boolean hasSummary() {
    return this.summary != null;
  }

  public boolean hasPublisher() {
    return this.publisher != null;
  }

  public boolean hasIsbn() {
    return this.isbn != null;
  }

  public boolean hasEdition() {
    return this.edition != null;
  }

  public boolean hasCover() {
    return this.cover != null;
  }

  public boolean hasFormat() {
    return this.format != null;
  }

  public boolean hasNotes() {
    return this.notes != null;
  }

  /**
   * Changes only slot 4; height keeps its value.
   */
  public void setHeightSet(boolean b) {
    this.setFlags[4] = b;
  }

  public boolean hasSource() {
    return this.source != null;
  }

  public void setTags(String tags) {
    this.tags = tags;
  }

  /**
   * Clearing the flag does not change pages. write() and toJson() emit pages whether or not
   * the flag is set.
   */
  public void setPagesSet(boolean b) {
    this.setFlags[0] = b;
  }

  public boolean hasCategory() {
    return this.category != null;
  }

  public boolean hasCoverUrl() {
    return this.coverUrl != null;
  }

  public boolean hasTags() {
    return this.tags != null;
  }

  /**
   * Delegates to contentEquals, so two instances are equal when their field values match, whatever
   * their setFlags say. instanceof also admits subclass instances.
   */
  @Override
  public boolean equals(Object obj) {
    if (obj == null)
      return false;
    if (obj instanceof BookInfo) {
      return this.contentEquals((BookInfo) obj);
    }
    return false;
  }

  public boolean hasOwner() {
    return this.owner != null;
  }

  public boolean hasCreator() {
    return this.creator != null;
  }

  /**
   * Every instance hashes to 0. That agrees with equals, since records equal by contentEquals get
   * the same code.
   */
  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Runs at the end of read() and at the start of write(), fromJson() and toJson(), so a check
   * added here would run at those four points. Its current body performs no checks.
   */
  public void validate() {
  }


  /**
   * Fills this instance from the stream without clearing it first. A field absent from the stream,
   * or sent with the wrong type, keeps whatever value it already had.
   */
  @Override
  public void read(Protocol iprot) throws ProtocolException {
    iprot.readStructBegin();
    // Each pass handles one field header, and the loop ends only on the stop marker.
    while (true) {
      LazyString lazy = iprot.readFieldBegin();
      // Type 0 is the stop marker that write() emits through writeFieldStop.
      if (lazy.type == 0) {
        break;
      }
      // Picks the target field by id. The type check inside each case guards the read that
      // follows.
      switch (lazy.id) {
        case 1:
          // A matching id with a different type, such as field 1 arriving as type 8, is skipped
          // whole so the stream stays aligned for the next header.
          if (lazy.type == 11) {
            title = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 2:
          if (lazy.type == 11) {
            subtitle = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 3:
          if (lazy.type == 11) {
            author = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 4:
          if (lazy.type == 8) {
            // The int is stored first and then its slot 0 is marked, the same pairing that
            // setPages uses.
            pages = iprot.readI32();
            setPagesSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 5:
          if (lazy.type == 11) {
            url = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 6:
          if (lazy.type == 8) {
            version = iprot.readI32();
            this.setVersionSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 7:
          if (lazy.type == 11) {
            language = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 20:
          if (lazy.type == 11) {
            summary = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 21:
          if (lazy.type == 11) {
            publisher = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 22:
          if (lazy.type == 11) {
            isbn = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 23:
          if (lazy.type == 11) {
            edition = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 24:
          if (lazy.type == 11) {
            cover = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 25:
          if (lazy.type == 11) {
            format = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 26:
          if (lazy.type == 8) {
            rating = iprot.readI32();
            this.setRatingSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 27:
          if (lazy.type == 11) {
            notes = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 28:
          if (lazy.type == 11) {
            source = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 29:
          if (lazy.type == 11) {
            category = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 30:
          if (lazy.type == 11) {
            tags = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 31:
          if (lazy.type == 8) {
            width = iprot.readI32();
            this.setWidthSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 32:
          if (lazy.type == 8) {
            height = iprot.readI32();
            this.setHeightSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 40:
          if (lazy.type == 11) {
            key = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 47:
          if (lazy.type == 11) {
            hash = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        // Field 50 arrives in whatever order the stream uses; the switch does not depend on the
        // order of fields.
        case 50:
          if (lazy.type == 11) {
            coverUrl = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 80:
          if (lazy.type == 8) {
            status = iprot.readI32();
            this.setStatusSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 81:
          if (lazy.type == 11) {
            owner = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 82:
          if (lazy.type == 11) {
            creator = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 93:
          if (lazy.type == 11) {
            checksum = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 94:
          if (lazy.type == 11) {
            path = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 95:
          if (lazy.type == 11) {
            thumbnail = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 96:
          if (lazy.type == 11) {
            preview = iprot.readString();
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        case 100:
          if (lazy.type == 8) {
            sortOrder = iprot.readI32();
            this.setSortOrderSet(true);
          } else {
            ProtocolUtil.skip(iprot, lazy.type);
          }
          break;
        // Ids with no case, such as 8 or 99, are skipped by type so the next header is read from
        // the right position.
        default:
          ProtocolUtil.skip(iprot, lazy.type);
      }
      // Runs after every field, including skipped ones, to close the header that readFieldBegin
      // opened.
      iprot.readFieldEnd();
    }
    // validate() runs only after the whole struct, including the stop marker, has been consumed.
    iprot.readStructEnd();
    validate();
  }

  public void setSortOrderSet(boolean b) {
    setFlags[6] = b;
  }

  /**
   * Emits fields in ascending id order. Strings appear only when non-null, and the seven ints
   * appear every time. A record with only its title set produces eight fields; reading them into a
   * fresh instance gives contentEquals true and all seven flags set.
   */
  @Override
  public void write(Protocol oprot) throws ProtocolException {
    // validate() runs before anything reaches the protocol, so a failing check would leave the
    // output untouched.
    validate();
    oprot.writeStructBegin(STRUCT_DESC);
    // A null title is left out entirely, and read() then leaves the receiver's title as it was.
    if (this.title != null) {
      oprot.writeFieldBegin(TITLE);
      oprot.writeString(title);
      oprot.writeFieldEnd();
    }
    if (this.subtitle != null) {
      oprot.writeFieldBegin(SUBTITLE);
      oprot.writeString(subtitle);
      oprot.writeFieldEnd();
    }
    if (this.author != null) {
      oprot.writeFieldBegin(AUTHOR);
      oprot.writeString(author);
      oprot.writeFieldEnd();
    }
    // Pages is written whether or not slot 0 is set, so an unassigned 0 goes out as 0.
    oprot.writeFieldBegin(PAGES);
    oprot.writeI32(pages);
    oprot.writeFieldEnd();
    if (this.url != null) {
      oprot.writeFieldBegin(URL);
      oprot.writeString(url);
      oprot.writeFieldEnd();
    }
    oprot.writeFieldBegin(VERSION);
    oprot.writeI32(version);
    oprot.writeFieldEnd();
    if (this.language != null) {
      oprot.writeFieldBegin(LANGUAGE);
      oprot.writeString(language);
      oprot.writeFieldEnd();
    }
    if (this.summary != null) {
      oprot.writeFieldBegin(SUMMARY);
      oprot.writeString(summary);
      oprot.writeFieldEnd();
    }
    if (this.publisher != null) {
      oprot.writeFieldBegin(PUBLISHER);
      oprot.writeString(publisher);
      oprot.writeFieldEnd();
    }
    if (this.isbn != null) {
      oprot.writeFieldBegin(ISBN);
      oprot.writeString(isbn);
      oprot.writeFieldEnd();
    }
    if (this.edition != null) {
      oprot.writeFieldBegin(EDITION);
      oprot.writeString(edition);
      oprot.writeFieldEnd();
    }
    if (this.cover != null) {
      oprot.writeFieldBegin(COVER);
      oprot.writeString(cover);
      oprot.writeFieldEnd();
    }
    if (this.format != null) {
      oprot.writeFieldBegin(FORMAT);
      oprot.writeString(format);
      oprot.writeFieldEnd();
    }
    // Rating goes out unconditionally, between format (25) and notes (27).
    oprot.writeFieldBegin(RATING);
    oprot.writeI32(rating);
    oprot.writeFieldEnd();
    if (this.notes != null) {
      oprot.writeFieldBegin(NOTES);
      oprot.writeString(notes);
      oprot.writeFieldEnd();
    }
    if (this.source != null) {
      oprot.writeFieldBegin(SOURCE);
      oprot.writeString(source);
      oprot.writeFieldEnd();
    }
    if (this.category != null) {
      oprot.writeFieldBegin(CATEGORY);
      oprot.writeString(category);
      oprot.writeFieldEnd();
    }
    if (this.tags != null) {
      oprot.writeFieldBegin(TAGS);
      oprot.writeString(tags);
      oprot.writeFieldEnd();
    }
    // Width and height follow tags (30) as ids 31 and 32, each written unconditionally.
    oprot.writeFieldBegin(WIDTH);
    oprot.writeI32(width);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(HEIGHT);
    oprot.writeI32(height);
    oprot.writeFieldEnd();
    if (this.key != null) {
      oprot.writeFieldBegin(KEY);
      oprot.writeString(key);
      oprot.writeFieldEnd();
    }
    if (this.hash != null) {
      oprot.writeFieldBegin(HASH);
      oprot.writeString(hash);
      oprot.writeFieldEnd();
    }
    if (this.coverUrl != null) {
      oprot.writeFieldBegin(COVER_URL);
      oprot.writeString(coverUrl);
      oprot.writeFieldEnd();
    }
    // Status (80) is written unconditionally, after coverUrl (50).
    oprot.writeFieldBegin(STATUS);
    oprot.writeI32(status);
    oprot.writeFieldEnd();
    if (this.owner != null) {
      oprot.writeFieldBegin(OWNER);
      oprot.writeString(owner);
      oprot.writeFieldEnd();
    }
    if (this.creator != null) {
      oprot.writeFieldBegin(CREATOR);
      oprot.writeString(creator);
      oprot.writeFieldEnd();
    }
    if (this.checksum != null) {
      oprot.writeFieldBegin(CHECKSUM);
      oprot.writeString(checksum);
      oprot.writeFieldEnd();
    }
    if (this.path != null) {
      oprot.writeFieldBegin(PATH);
      oprot.writeString(path);
      oprot.writeFieldEnd();
    }
    if (this.thumbnail != null) {
      oprot.writeFieldBegin(THUMBNAIL);
      oprot.writeString(thumbnail);
      oprot.writeFieldEnd();
    }
    if (this.preview != null) {
      oprot.writeFieldBegin(PREVIEW);
      oprot.writeString(preview);
      oprot.writeFieldEnd();
    }
    // Sort order is the last field, written even when slot 6 is false.
    oprot.writeFieldBegin(SORT_ORDER);
    oprot.writeI32(sortOrder);
    oprot.writeFieldEnd();
    // This stop marker is the type 0 header that ends read()'s loop. Without it a reader would
    // keep parsing past the struct.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  /**
   * Marks slot 2 along with the value.
   */
  public void setRating(int rating) {
    this.rating = rating;
    this.setRatingSet(true);
  }

  /**
   * Changes only slot 2; rating keeps its value and is still emitted.
   */
  public void setRatingSet(boolean b) {
    setFlags[2] = b;
  }

  /**
   * Id 24, a string that is compared in contentEquals after edition.
   */
  public void setCover(String cover) {
    this.cover = cover;
  }

  /**
   * Applies only the keys present in obj; all other fields keep their current values. Each key is
   * the descriptor's getDecryptedText(), the same name toJson uses.
   */
  @Override
  public void fromJson(JSONObject obj) throws ProtocolException {
    // validate() runs before any key is applied.
    validate();
    try {
      // has() guards each read, so a missing key leaves the field as it was. optString returns the
      // stored value's string form, so a number such as 5 becomes "5".
      if (obj.has(TITLE.getDecryptedText())) {
        title = obj.optString(TITLE.getDecryptedText());
      }
      if (obj.has(SUBTITLE.getDecryptedText())) {
        subtitle = obj.optString(SUBTITLE.getDecryptedText());
      }
      if (obj.has(AUTHOR.getDecryptedText())) {
        author = obj.optString(AUTHOR.getDecryptedText());
      }
      // optInt accepts a number or a numeric string, so "12" yields 12, but it gives 0 for a value
      // it cannot convert, such as "x". The flag is marked in either case.
      if (obj.has(PAGES.getDecryptedText())) {
        pages = obj.optInt(PAGES.getDecryptedText());
        setPagesSet(true);
      }
      if (obj.has(URL.getDecryptedText())) {
        url = obj.optString(URL.getDecryptedText());
      }
      if (obj.has(VERSION.getDecryptedText())) {
        version = obj.optInt(VERSION.getDecryptedText());
        this.setVersionSet(true);
      }
      if (obj.has(LANGUAGE.getDecryptedText())) {
        language = obj.optString(LANGUAGE.getDecryptedText());
      }
      if (obj.has(SUMMARY.getDecryptedText())) {
        summary = obj.optString(SUMMARY.getDecryptedText());
      }
      if (obj.has(PUBLISHER.getDecryptedText())) {
        publisher = obj.optString(PUBLISHER.getDecryptedText());
      }
      if (obj.has(ISBN.getDecryptedText())) {
        isbn = obj.optString(ISBN.getDecryptedText());
      }
      if (obj.has(EDITION.getDecryptedText())) {
        edition = obj.optString(EDITION.getDecryptedText());
      }
      if (obj.has(COVER.getDecryptedText())) {
        cover = obj.optString(COVER.getDecryptedText());
      }
      if (obj.has(FORMAT.getDecryptedText())) {
        format = obj.optString(FORMAT.getDecryptedText());
      }
      if (obj.has(RATING.getDecryptedText())) {
        rating = obj.optInt(RATING.getDecryptedText());
        this.setRatingSet(true);
      }
      if (obj.has(NOTES.getDecryptedText())) {
        notes = obj.optString(NOTES.getDecryptedText());
      }
      if (obj.has(SOURCE.getDecryptedText())) {
        source = obj.optString(SOURCE.getDecryptedText());
      }
      if (obj.has(CATEGORY.getDecryptedText())) {
        category = obj.optString(CATEGORY.getDecryptedText());
      }
      if (obj.has(TAGS.getDecryptedText())) {
        tags = obj.optString(TAGS.getDecryptedText());
      }
      if (obj.has(WIDTH.getDecryptedText())) {
        width = obj.optInt(WIDTH.getDecryptedText());
        this.setWidthSet(true);
      }
      if (obj.has(HEIGHT.getDecryptedText())) {
        height = obj.optInt(HEIGHT.getDecryptedText());
        this.setHeightSet(true);
      }
      if (obj.has(KEY.getDecryptedText())) {
        key = obj.optString(KEY.getDecryptedText());
      }
      if (obj.has(HASH.getDecryptedText())) {
        hash = obj.optString(HASH.getDecryptedText());
      }
      // The coverUrl key is the COVER_URL descriptor's text, looked up the same way toJson writes
      // it.
      if (obj.has(COVER_URL.getDecryptedText())) {
        coverUrl = obj.optString(COVER_URL.getDecryptedText());
      }
      if (obj.has(STATUS.getDecryptedText())) {
        status = obj.optInt(STATUS.getDecryptedText());
        this.setStatusSet(true);
      }
      if (obj.has(OWNER.getDecryptedText())) {
        owner = obj.optString(OWNER.getDecryptedText());
      }
      if (obj.has(CREATOR.getDecryptedText())) {
        creator = obj.optString(CREATOR.getDecryptedText());
      }
      if (obj.has(CHECKSUM.getDecryptedText())) {
        checksum = obj.optString(CHECKSUM.getDecryptedText());
      }
      if (obj.has(PATH.getDecryptedText())) {
        path = obj.optString(PATH.getDecryptedText());
      }
      if (obj.has(THUMBNAIL.getDecryptedText())) {
        thumbnail = obj.optString(THUMBNAIL.getDecryptedText());
      }
      if (obj.has(PREVIEW.getDecryptedText())) {
        preview = obj.optString(PREVIEW.getDecryptedText());
      }
      // Sort order is the last key checked; its slot 6 is marked only when the key is present.
      if (obj.has(SORT_ORDER.getDecryptedText())) {
        sortOrder = obj.optInt(SORT_ORDER.getDecryptedText());
        this.setSortOrderSet(true);
      }
    } catch (Exception e) {
      // Any failure, for example from a getDecryptedText call, is wrapped. Fields assigned before
      // the failure stay changed, so the instance can be left partly updated.
      throw new ProtocolException(e);
    }
  }

  /**
   * Writes into the caller's object instead of building a new one. put() replaces any existing key
   * of the same name, while a null string field leaves an existing key in obj untouched.
   */
  @Override
  public void toJson(JSONObject obj) throws ProtocolException {
    // validate() runs before any key is written.
    validate();
    try {
      // A null title adds no key, which mirrors write() skipping the field.
      if (this.title != null) {
        String data = title;
        obj.put(TITLE.getDecryptedText(), data);
      }
      if (this.subtitle != null) {
        String data = subtitle;
        obj.put(SUBTITLE.getDecryptedText(), data);
      }
      if (this.author != null) {
        String data = author;
        obj.put(AUTHOR.getDecryptedText(), data);
      }
      {
        // The int is boxed to Integer before put(). All seven ints are emitted whether or not
        // their flags are set.
        Integer data = pages;
        obj.put(PAGES.getDecryptedText(), data);
      }
      if (this.url != null) {
        String data = url;
        obj.put(URL.getDecryptedText(), data);
      }
      {
        Integer data = version;
        obj.put(VERSION.getDecryptedText(), data);
      }
      if (this.language != null) {
        String data = language;
        obj.put(LANGUAGE.getDecryptedText(), data);
      }
      if (this.summary != null) {
        String data = summary;
        obj.put(SUMMARY.getDecryptedText(), data);
      }
      if (this.publisher != null) {
        String data = publisher;
        obj.put(PUBLISHER.getDecryptedText(), data);
      }
      if (this.isbn != null) {
        String data = isbn;
        obj.put(ISBN.getDecryptedText(), data);
      }
      if (this.edition != null) {
        String data = edition;
        obj.put(EDITION.getDecryptedText(), data);
      }
      if (this.cover != null) {
        String data = cover;
        obj.put(COVER.getDecryptedText(), data);
      }
      if (this.format != null) {
        String data = format;
        obj.put(FORMAT.getDecryptedText(), data);
      }
      {
        Integer data = rating;
        obj.put(RATING.getDecryptedText(), data);
      }
      if (this.notes != null) {
        String data = notes;
        obj.put(NOTES.getDecryptedText(), data);
      }
      if (this.source != null) {
        String data = source;
        obj.put(SOURCE.getDecryptedText(), data);
      }
      if (this.category != null) {
        String data = category;
        obj.put(CATEGORY.getDecryptedText(), data);
      }
      if (this.tags != null) {
        String data = tags;
        obj.put(TAGS.getDecryptedText(), data);
      }
      {
        Integer data = width;
        obj.put(WIDTH.getDecryptedText(), data);
      }
      {
        Integer data = height;
        obj.put(HEIGHT.getDecryptedText(), data);
      }
      if (this.key != null) {
        String data = key;
        obj.put(KEY.getDecryptedText(), data);
      }
      if (this.hash != null) {
        String data = hash;
        obj.put(HASH.getDecryptedText(), data);
      }
      // coverUrl goes out between hash and status, the same position it has in write().
      if (this.coverUrl != null) {
        String data = coverUrl;
        obj.put(COVER_URL.getDecryptedText(), data);
      }
      {
        Integer data = status;
        obj.put(STATUS.getDecryptedText(), data);
      }
      if (this.owner != null) {
        String data = owner;
        obj.put(OWNER.getDecryptedText(), data);
      }
      if (this.creator != null) {
        String data = creator;
        obj.put(CREATOR.getDecryptedText(), data);
      }
      if (this.checksum != null) {
        String data = checksum;
        obj.put(CHECKSUM.getDecryptedText(), data);
      }
      if (this.path != null) {
        String data = path;
        obj.put(PATH.getDecryptedText(), data);
      }
      if (this.thumbnail != null) {
        String data = thumbnail;
        obj.put(THUMBNAIL.getDecryptedText(), data);
      }
      if (this.preview != null) {
        String data = preview;
        obj.put(PREVIEW.getDecryptedText(), data);
      }
      {
        // Sort order is emitted even when slot 6 is false, so an unassigned record still yields a
        // 0 here.
        Integer data = sortOrder;
        obj.put(SORT_ORDER.getDecryptedText(), data);
      }
    } catch (Exception e) {
      // Any failure is wrapped. Keys already put before the failure remain in obj.
      throw new ProtocolException(e);
    }
  }

}

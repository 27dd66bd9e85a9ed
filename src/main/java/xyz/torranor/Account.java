/*
 * Holds one account record, made of three optional strings and a long, and converts it to and from
 * a field-tagged Protocol stream and a JSONObject. Each field has a static LazyString descriptor
 * that carries its type code (11 for strings, 10 for the long) and its numeric id, and the same
 * descriptor supplies the JSON key through getDecryptedText(). write emits a struct header, each
 * non-null string, the long, then a stop marker; read loops over field headers until type 0 and
 * assigns values by id. A string is absent when null, and that rule drives write, toJson and
 * isEqualTo alike, while updatedAt is written and compared on every call.
 */
package xyz.torranor;

import org.json.JSONObject;

public class Account implements ProtocolStruct {
  /**
   * Struct descriptor handed to writeStructBegin, built with an empty name and shared by all
   * instances.
   */
  private static final StructDesc structDesc = new StructDesc("");

  /**
   * Type 11 is the string code that read checks for, and id 1 must equal the matching case label
   * in read's switch; changing either here without changing read breaks round trips.
   */
  public static final LazyString USER_ID_FIELD = new LazyString("5B78CF55BFAA9455A52BC305F847CC27", (byte)11, (short)1, CryptoContext.getInstance());
  private String userId;

  public static final LazyString USER_NAME_FIELD = new LazyString("5517D236CABD49CCA3F16D588D6A192A", (byte)11, (short)2, CryptoContext.getInstance()); 
  private String userName;

  public static final LazyString AVATAR_URL_FIELD = new LazyString("C3FA43847D17B0E0F6A12A416EB98967", (byte)11, (short)3, CryptoContext.getInstance());
  private String avatarUrl;

  /**
   * Type 10 is the 64-bit integer code read expects; the id jumps from 3 to 10, so ids need not be
   * contiguous.
   */
  public static final LazyString UPDATED_AT_FIELD = new LazyString("973AD125C68F9BBE8B44458A515A60DD", (byte)10, (short)10, CryptoContext.getInstance());
  private long updatedAt;


  /**
   * One slot per primitive field: slot 0 records that updatedAt came from read or fromJson, since
   * a long has no null to mark absence; isEqualTo, write and toJson do not consult it.
   */
  private boolean [] issetFlags = new boolean[1];

/* OPTIONAL ID */
public boolean hasUserId() {
  return userId != null;
}


  /* OPTIONAL */
  public boolean hasAvatarUrl() {
    return avatarUrl != null;
  }


  /* OPTIONAL */
  public boolean hasUserName() {
    return userName != null;
  }


  /**
   * Any Account goes to isEqualTo, so equality follows the per-field presence rules there.
   */
  @Override public boolean equals(Object other) {
    if (other == null) return false;
    if (other instanceof Account) {
      return isEqualTo((Account)other);
    } else {
      return false;
    }
  }

  /**
   * One constant for every instance, so objects equal under isEqualTo share a hash.
   */
  @Override public int hashCode() {
    return 0;
  }

  /**
   * Each string is checked in three cases: both null match, exactly one null returns false, and
   * both set fall to String.equals. Example: userId "a" on both sides passes, but userName "x"
   * against null fails.
   */
  public boolean isEqualTo(Account other) {
    if (other == null) return false;

    boolean thisHasUserId = hasUserId();
    boolean otherHasUserId = other.hasUserId();
    if (thisHasUserId || otherHasUserId) {
      if (!thisHasUserId || !otherHasUserId) {
        return false;
      }
      if (!(userId.equals(other.userId))) return false;
    }

    boolean thisHasUserName = hasUserName();
    boolean otherHasUserName = other.hasUserName();
    if (thisHasUserName || otherHasUserName) {
      if (!thisHasUserName || !otherHasUserName) {
        return false;
      }
      if (!(userName.equals(other.userName))) return false;
    }

    boolean thisHasAvatarUrl = hasAvatarUrl();
    boolean otherHasAvatarUrl = other.hasAvatarUrl();
    if (thisHasAvatarUrl || otherHasAvatarUrl) {
      if (!thisHasAvatarUrl || !otherHasAvatarUrl) {
        return false;
      }
      if (!(avatarUrl.equals(other.avatarUrl))) return false;
    }

    // No presence check here, so an unset updatedAt of 0 equals one read as 0.
    if (updatedAt != other.updatedAt) return false;

    return true;
  }

  /**
   * Holds no checks; write, toJson and fromJson call it first and read calls it last, so a check
   * placed here runs at each of those points.
   */
  public void validate() {

  }

  @Override
  public void write(Protocol _prot) throws ProtocolException {
    this.validate();

    _prot.writeStructBegin(structDesc);

    // Null strings are left out of the stream entirely, so a reader sees them as absent rather
    // than empty.
    if (this.userId != null) {
      _prot.writeFieldBegin(USER_ID_FIELD);
      _prot.writeString(this.userId);
      _prot.writeFieldEnd();
    }
    if (this.userName != null) {
      _prot.writeFieldBegin(USER_NAME_FIELD);
      _prot.writeString(this.userName);
      _prot.writeFieldEnd();
    }
    if (this.avatarUrl != null) {
      _prot.writeFieldBegin(AVATAR_URL_FIELD);
      _prot.writeString(this.avatarUrl);
      _prot.writeFieldEnd();
    }
      // Written on every call, 0 included, because the primitive long has no absent state here.
      _prot.writeFieldBegin(UPDATED_AT_FIELD);
      _prot.writeI64(this.updatedAt);
      _prot.writeFieldEnd();
    // The stop marker ends the field list; read leaves its loop on a field header of type 0.
    _prot.writeFieldStop();
    _prot.writeStructEnd();
  }

  @Override
  public void read(Protocol _prot) throws ProtocolException {
    _prot.readStructBegin();

    // Fields may come in any order or not at all; nothing is reset first, so fields not sent keep
    // their current values and a repeated field keeps the last one.
    while (true) {
      LazyString _field = _prot.readFieldBegin();
      // type 0 marks the end of the struct
      if (_field.type == 0) { 
        break;
      }
      // A known id with the wrong type, or any unknown id, goes to ProtocolUtil.skip so reading
      // resumes at the next field header.
      switch (_field.id) {
      case 1:
        if (_field.type == 11) {
          this.userId = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 2:
        if (_field.type == 11) {
          this.userName = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 3:
        if (_field.type == 11) {
          this.avatarUrl = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 10:
        if (_field.type == 10) {
          this.updatedAt = _prot.readI64();
          // Only this path and fromJson raise the flag.
          setUpdatedAtSet(true);
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      default:
        ProtocolUtil.skip(_prot, _field.type);
      }
      // Runs after every field, skipped ones included, pairing each readFieldBegin with an end.
      _prot.readFieldEnd();
    }
    _prot.readStructEnd();

    

    this.validate();
  }

  public void setUpdatedAtSet(boolean val) {
    issetFlags[0] = val;
  }

  @Override
  public void fromJson(JSONObject json) throws ProtocolException {
    this.validate();

    try {
      // Keys come from the descriptors' getDecryptedText(); only keys present in json are
      // assigned, so a missing key leaves the current value, and optString turns a number into its
      // text, e.g. 42 becomes "42".
      if (json.has(USER_ID_FIELD.getDecryptedText())) {
        this.userId = json.optString(USER_ID_FIELD.getDecryptedText());
      }
      if (json.has(USER_NAME_FIELD.getDecryptedText())) {
        this.userName = json.optString(USER_NAME_FIELD.getDecryptedText());
      }
      if (json.has(AVATAR_URL_FIELD.getDecryptedText())) {
        this.avatarUrl = json.optString(AVATAR_URL_FIELD.getDecryptedText());
      }
      if (json.has(UPDATED_AT_FIELD.getDecryptedText())) {
        // optLong yields 0 when the value cannot be read as a number.
        this.updatedAt = json.optLong(UPDATED_AT_FIELD.getDecryptedText());
        setUpdatedAtSet(true);
      }
    } catch (Exception e) {
      // Any runtime failure, such as a null json argument, is rethrown wrapped in
      // ProtocolException.
      throw new ProtocolException(e);
    }
  }

  @Override
  public void toJson(JSONObject json) throws ProtocolException {
    this.validate();
    
    try {
      if (this.userId != null) {
        Object userIdValue = this.userId;
        json.put(USER_ID_FIELD.getDecryptedText(), userIdValue);
      }
      if (this.userName != null) {
        Object userNameValue = this.userName;
        json.put(USER_NAME_FIELD.getDecryptedText(), userNameValue);
      }
      if (this.avatarUrl != null) {
        Object avatarUrlValue = this.avatarUrl;
        json.put(AVATAR_URL_FIELD.getDecryptedText(), avatarUrlValue);
      }
      // Boxed and put on every call, mirroring write.
      Object updatedAtValue = this.updatedAt;
      json.put(UPDATED_AT_FIELD.getDecryptedText(), updatedAtValue);
    } catch (Exception e) {
      throw new ProtocolException(e);
    }
  }
}

/*
 * Holds eleven optional string fields and converts them to and from a field-tagged Protocol stream
 * and a JSONObject. Every field is a string (type 11) under id 1, 2, 3, 4, 10, 12, 13, 15, 17, 18
 * or 20, and a field is present only when non-null. The setters and has-methods act on those same
 * fields, and write, toJson and isEqualTo all follow the null-means-absent rule. read and fromJson
 * overwrite only the fields they find, so one instance can combine values from several inputs.
 */
package xyz.torranor;

import org.json.JSONObject;

public class Profile implements ProtocolStruct {
  /**
   * Struct descriptor handed to writeStructBegin, built with an empty name and shared by all
   * instances.
   */
  private static final StructDesc structDesc = new StructDesc("");

  /**
   * Type 11 is the string code read checks for, and id 1 must equal the matching case label in
   * read's switch; the same descriptor names the JSON key in fromJson and toJson.
   */
  public static final LazyString FIRST_NAME_FIELD = new LazyString("16EDAF98E2CFAD46FF78759498DF39E7", (byte)11, (short)1, CryptoContext.getInstance());
  private String firstName;

  public static final LazyString LAST_NAME_FIELD = new LazyString("D65196231BD4940997AEBDEF0AB3F726", (byte)11, (short)2, CryptoContext.getInstance());
  private String lastName;

  public static final LazyString DISPLAY_NAME_FIELD = new LazyString("ACDE9DDFBAEB3CF7A0E3AC44DE66C5A1", (byte)11, (short)3, CryptoContext.getInstance());
  private String displayName;

  public static final LazyString PHONE_NUMBER_FIELD = new LazyString("9D57A3AB9C2443253176F3F01C921725", (byte)11, (short)4, CryptoContext.getInstance());
  private String phoneNumber;

  /**
   * Ids jump from 4 to 10 here, and 11, 14, 16 and 19 are unused later; read dispatches on these
   * exact numbers, so a new field needs a free id both in a descriptor and in read.
   */
  public static final LazyString STREET_FIELD = new LazyString("1E7A543E5834E1FFBF83A35981E5315E", (byte)11, (short)10, CryptoContext.getInstance());
  private String street;

  public static final LazyString CITY_FIELD = new LazyString("45657D6B1340CED0EC931FB177B6B361", (byte)11, (short)12, CryptoContext.getInstance());
  private String city;

  public static final LazyString REGION_FIELD = new LazyString("3DC308B13A7FDD0EF59EE688D2B5FDB8", (byte)11, (short)13, CryptoContext.getInstance());
  private String region;

  public static final LazyString POSTAL_CODE_FIELD = new LazyString("25720EACE95F038CD04D7D7443240772", (byte)11, (short)15, CryptoContext.getInstance());
  private String postalCode;

  public static final LazyString COUNTRY_FIELD = new LazyString("5B07E222B063BA56E4FAE70C8D031B44", (byte)11, (short)17, CryptoContext.getInstance());
  private String country;

  public static final LazyString COMPANY_FIELD = new LazyString("5B1A3ECA96B86B28EDC5878CF956BF19", (byte)11, (short)18, CryptoContext.getInstance());
  private String company;

  /**
   * Id 20 is the highest in use, closing the set of eleven descriptors, one per string field.
   */
  public static final LazyString WEBSITE_FIELD = new LazyString("05E15E71D744AA304EF5B290159C26D4", (byte)11, (short)20, CryptoContext.getInstance());
  private String website;



  /**
   * Passing null clears the field, after which hasCompany is false and write and toJson omit it.
   */
  public void setCompany(String company) {
    this.company = company;
  }

  /* OPTIONAL */
  public boolean hasCompany() {
    return company != null;
  }


  /**
   * Holds no checks; write, toJson and fromJson call it first and read calls it last, so a check
   * placed here runs at each of those points.
   */
  public void validate() {

  }

  /* OPTIONAL */
  public boolean hasLastName() {
    return lastName != null;
  }


  /* OPTIONAL */
  public void setLastName(String lastName) {
    // Stored as given; an empty string still counts as present, so it is written out and compared.
    this.lastName = lastName;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  /* OPTIONAL */
  public boolean hasRegion() {
    return region != null;
  }


  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

/* OPTIONAL */
public boolean hasFirstName() {
  return firstName != null;
}


  /**
   * Any Profile goes to isEqualTo, so equality follows the per-field presence rules there.
   */
  @Override public boolean equals(Object other) {
    if (other == null) return false;
    if (other instanceof Profile) {
      return isEqualTo((Profile)other);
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
   * Walks the eleven fields in declaration order and returns false at the first mismatch: both
   * null match, one null fails, and both set compare with case-sensitive String.equals. Example:
   * city "Oslo" against "oslo" returns false even when every other field agrees.
   */
  public boolean isEqualTo(Profile other) {
    if (other == null) return false;

    boolean thisHasFirstName = hasFirstName();
    boolean otherHasFirstName = other.hasFirstName();
    if (thisHasFirstName || otherHasFirstName) {
      if (!thisHasFirstName || !otherHasFirstName) {
        return false;
      }
      if (!(firstName.equals(other.firstName))) return false;
    }

    boolean thisHasLastName = hasLastName();
    boolean otherHasLastName = other.hasLastName();
    if (thisHasLastName || otherHasLastName) {
      if (!thisHasLastName || !otherHasLastName) {
        return false;
      }
      if (!(lastName.equals(other.lastName))) return false;
    }

    boolean thisHasDisplayName = hasDisplayName();
    boolean otherHasDisplayName = other.hasDisplayName();
    if (thisHasDisplayName || otherHasDisplayName) {
      if (!thisHasDisplayName || !otherHasDisplayName) {
        return false;
      }
      if (!(displayName.equals(other.displayName))) return false;
    }

    boolean thisHasPhoneNumber = hasPhoneNumber();
    boolean otherHasPhoneNumber = other.hasPhoneNumber();
    if (thisHasPhoneNumber || otherHasPhoneNumber) {
      if (!thisHasPhoneNumber || !otherHasPhoneNumber) {
        return false;
      }
      if (!(phoneNumber.equals(other.phoneNumber))) return false;
    }

    boolean thisHasStreet = hasStreet();
    boolean otherHasStreet = other.hasStreet();
    if (thisHasStreet || otherHasStreet) {
      if (!thisHasStreet || !otherHasStreet) {
        return false;
      }
      if (!(street.equals(other.street))) return false;
    }

    boolean thisHasCity = hasCity();
    boolean otherHasCity = other.hasCity();
    if (thisHasCity || otherHasCity) {
      if (!thisHasCity || !otherHasCity) {
        return false;
      }
      if (!(city.equals(other.city))) return false;
    }

    boolean thisHasRegion = hasRegion();
    boolean otherHasRegion = other.hasRegion();
    if (thisHasRegion || otherHasRegion) {
      if (!thisHasRegion || !otherHasRegion) {
        return false;
      }
      if (!(region.equals(other.region))) return false;
    }

    boolean thisHasPostalCode = hasPostalCode();
    boolean otherHasPostalCode = other.hasPostalCode();
    // Presence is only a null test, so postalCode "" on one side and null on the other do not
    // match.
    if (thisHasPostalCode || otherHasPostalCode) {
      if (!thisHasPostalCode || !otherHasPostalCode) {
        return false;
      }
      if (!(postalCode.equals(other.postalCode))) return false;
    }

    boolean thisHasCountry = hasCountry();
    boolean otherHasCountry = other.hasCountry();
    if (thisHasCountry || otherHasCountry) {
      if (!thisHasCountry || !otherHasCountry) {
        return false;
      }
      if (!(country.equals(other.country))) return false;
    }

    boolean thisHasCompany = hasCompany();
    boolean otherHasCompany = other.hasCompany();
    if (thisHasCompany || otherHasCompany) {
      if (!thisHasCompany || !otherHasCompany) {
        return false;
      }
      if (!(company.equals(other.company))) return false;
    }

    boolean thisHasWebsite = hasWebsite();
    boolean otherHasWebsite = other.hasWebsite();
    if (thisHasWebsite || otherHasWebsite) {
      if (!thisHasWebsite || !otherHasWebsite) {
        return false;
      }
      if (!(website.equals(other.website))) return false;
    }


    return true;
  }

  @Override
  public void write(Protocol _prot) throws ProtocolException {
    this.validate();

    _prot.writeStructBegin(structDesc);

    // Example: with only firstName "Ann" and city "Oslo" set, the stream holds field 1, then field
    // 12, then the stop marker; the other nine fields are not written at all.
    if (this.firstName != null) {
      _prot.writeFieldBegin(FIRST_NAME_FIELD);
      _prot.writeString(this.firstName);
      _prot.writeFieldEnd();
    }
    if (this.lastName != null) {
      _prot.writeFieldBegin(LAST_NAME_FIELD);
      _prot.writeString(this.lastName);
      _prot.writeFieldEnd();
    }
    if (this.displayName != null) {
      _prot.writeFieldBegin(DISPLAY_NAME_FIELD);
      _prot.writeString(this.displayName);
      _prot.writeFieldEnd();
    }
    if (this.phoneNumber != null) {
      _prot.writeFieldBegin(PHONE_NUMBER_FIELD);
      _prot.writeString(this.phoneNumber);
      _prot.writeFieldEnd();
    }
    if (this.street != null) {
      _prot.writeFieldBegin(STREET_FIELD);
      _prot.writeString(this.street);
      _prot.writeFieldEnd();
    }
    if (this.city != null) {
      _prot.writeFieldBegin(CITY_FIELD);
      _prot.writeString(this.city);
      _prot.writeFieldEnd();
    }
    if (this.region != null) {
      _prot.writeFieldBegin(REGION_FIELD);
      _prot.writeString(this.region);
      _prot.writeFieldEnd();
    }
    if (this.postalCode != null) {
      _prot.writeFieldBegin(POSTAL_CODE_FIELD);
      _prot.writeString(this.postalCode);
      _prot.writeFieldEnd();
    }
    if (this.country != null) {
      _prot.writeFieldBegin(COUNTRY_FIELD);
      _prot.writeString(this.country);
      _prot.writeFieldEnd();
    }
    if (this.company != null) {
      _prot.writeFieldBegin(COMPANY_FIELD);
      _prot.writeString(this.company);
      _prot.writeFieldEnd();
    }
    if (this.website != null) {
      _prot.writeFieldBegin(WEBSITE_FIELD);
      _prot.writeString(this.website);
      _prot.writeFieldEnd();
    }
    // The stop marker ends the field list; read leaves its loop on a field header of type 0.
    _prot.writeFieldStop();
    _prot.writeStructEnd();
  }

  @Override
  public void read(Protocol _prot) throws ProtocolException {
    // Fields may come in any order; a field sent twice keeps the last value, and fields not sent
    // keep what they held before, since nothing is reset.
    _prot.readStructBegin();

    while (true) {
      LazyString _field = _prot.readFieldBegin();
      // type 0 marks the end of the struct
      if (_field.type == 0) { 
        break;
      }
      // Each case accepts only type 11; a listed id with another type, and every unlisted id such
      // as 11 or 14, goes to ProtocolUtil.skip so reading resumes at the next field header.
      switch (_field.id) {
      case 1:
        if (_field.type == 11) {
          this.firstName = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 2:
        if (_field.type == 11) {
          this.lastName = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 3:
        if (_field.type == 11) {
          this.displayName = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 4:
        if (_field.type == 11) {
          this.phoneNumber = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 10:
        // Id 10 carries street; ids 5 to 9 have no case and fall to the default skip.
        if (_field.type == 11) {
          this.street = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 12:
        if (_field.type == 11) {
          this.city = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 13:
        if (_field.type == 11) {
          this.region = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 15:
        if (_field.type == 11) {
          this.postalCode = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 17:
        if (_field.type == 11) {
          this.country = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 18:
        if (_field.type == 11) {
          this.company = _prot.readString();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 20:
        if (_field.type == 11) {
          this.website = _prot.readString();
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

    

    // Runs once after the struct end, so a check here sees the fully read object.
    this.validate();
  }

  @Override
  public void fromJson(JSONObject json) throws ProtocolException {
    // Runs before any key is copied, so a check here sees the values held before this call, not
    // the JSON.
    this.validate();

    try {
      // Only keys present in json are copied, so an absent key leaves the field unchanged rather
      // than clearing it; optString gives a number's text form, e.g. 12345 becomes "12345".
      if (json.has(FIRST_NAME_FIELD.getDecryptedText())) {
        this.firstName = json.optString(FIRST_NAME_FIELD.getDecryptedText());
      }
      if (json.has(LAST_NAME_FIELD.getDecryptedText())) {
        this.lastName = json.optString(LAST_NAME_FIELD.getDecryptedText());
      }
      if (json.has(DISPLAY_NAME_FIELD.getDecryptedText())) {
        this.displayName = json.optString(DISPLAY_NAME_FIELD.getDecryptedText());
      }
      if (json.has(PHONE_NUMBER_FIELD.getDecryptedText())) {
        this.phoneNumber = json.optString(PHONE_NUMBER_FIELD.getDecryptedText());
      }
      if (json.has(STREET_FIELD.getDecryptedText())) {
        this.street = json.optString(STREET_FIELD.getDecryptedText());
      }
      if (json.has(CITY_FIELD.getDecryptedText())) {
        this.city = json.optString(CITY_FIELD.getDecryptedText());
      }
      if (json.has(REGION_FIELD.getDecryptedText())) {
        this.region = json.optString(REGION_FIELD.getDecryptedText());
      }
      if (json.has(POSTAL_CODE_FIELD.getDecryptedText())) {
        this.postalCode = json.optString(POSTAL_CODE_FIELD.getDecryptedText());
      }
      if (json.has(COUNTRY_FIELD.getDecryptedText())) {
        this.country = json.optString(COUNTRY_FIELD.getDecryptedText());
      }
      if (json.has(COMPANY_FIELD.getDecryptedText())) {
        this.company = json.optString(COMPANY_FIELD.getDecryptedText());
      }
      if (json.has(WEBSITE_FIELD.getDecryptedText())) {
        this.website = json.optString(WEBSITE_FIELD.getDecryptedText());
      }
    } catch (Exception e) {
      // Any runtime failure, such as a null json argument, is rethrown wrapped in
      // ProtocolException.
      throw new ProtocolException(e);
    }
  }

  /**
   * Like every setter here, the value is stored without trimming or checking, and null makes the
   * field absent.
   */
  public void setWebsite(String website) {
    this.website = website;
  }

  /* OPTIONAL */
  public boolean hasWebsite() {
    return website != null;
  }


  public void setCity(String city) {
    this.city = city;
  }

  /* OPTIONAL */
  public boolean hasCity() {
    return city != null;
  }


  public void setCountry(String country) {
    this.country = country;
  }

  /* OPTIONAL */
  public boolean hasCountry() {
    return country != null;
  }


  public void setPostalCode(String postalCode) {
    this.postalCode = postalCode;
  }

  /* OPTIONAL */
  public boolean hasPostalCode() {
    return postalCode != null;
  }


  public void setStreet(String street) {
    this.street = street;
  }

  /* OPTIONAL */
  public boolean hasStreet() {
    return street != null;
  }


  /**
   * displayName is stored apart from firstName and lastName; nothing here derives one from the
   * others.
   */
  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  /* OPTIONAL */
  public boolean hasDisplayName() {
    return displayName != null;
  }


  @Override
  public void toJson(JSONObject json) throws ProtocolException {
    // Mirrors write: null fields are left out instead of being put as JSON null.
    this.validate();
    
    try {
      // Keys are the same descriptor texts fromJson looks up, so this output read into a fresh
      // Profile gives one that isEqualTo this instance.
      if (this.firstName != null) {
        Object firstNameValue = this.firstName;
        json.put(FIRST_NAME_FIELD.getDecryptedText(), firstNameValue);
      }
      if (this.lastName != null) {
        Object lastNameValue = this.lastName;
        json.put(LAST_NAME_FIELD.getDecryptedText(), lastNameValue);
      }
      if (this.displayName != null) {
        Object displayNameValue = this.displayName;
        json.put(DISPLAY_NAME_FIELD.getDecryptedText(), displayNameValue);
      }
      if (this.phoneNumber != null) {
        Object phoneNumberValue = this.phoneNumber;
        json.put(PHONE_NUMBER_FIELD.getDecryptedText(), phoneNumberValue);
      }
      if (this.street != null) {
        Object streetValue = this.street;
        json.put(STREET_FIELD.getDecryptedText(), streetValue);
      }
      if (this.city != null) {
        Object cityValue = this.city;
        json.put(CITY_FIELD.getDecryptedText(), cityValue);
      }
      if (this.region != null) {
        Object regionValue = this.region;
        json.put(REGION_FIELD.getDecryptedText(), regionValue);
      }
      if (this.postalCode != null) {
        Object postalCodeValue = this.postalCode;
        json.put(POSTAL_CODE_FIELD.getDecryptedText(), postalCodeValue);
      }
      if (this.country != null) {
        Object countryValue = this.country;
        json.put(COUNTRY_FIELD.getDecryptedText(), countryValue);
      }
      if (this.company != null) {
        Object companyValue = this.company;
        json.put(COMPANY_FIELD.getDecryptedText(), companyValue);
      }
      if (this.website != null) {
        Object websiteValue = this.website;
        json.put(WEBSITE_FIELD.getDecryptedText(), websiteValue);
      }
    } catch (Exception e) {
      // Failures from put, such as from a null json argument, are rethrown wrapped in
      // ProtocolException.
      throw new ProtocolException(e);
    }
  }

  /* OPTIONAL */
  public boolean hasPhoneNumber() {
    return phoneNumber != null;
  }


  /* OPTIONAL */
  public void setPhoneNumber(String phoneNumber) {
    // No format check is made on the number; any string, empty included, is kept and counts as
    // present.
    this.phoneNumber = phoneNumber;
  }
}

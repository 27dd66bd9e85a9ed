/*
 * Carries an optional Payload and an optional list of Account records, and serializes both to a
 * field-tagged Protocol stream and to JSON by delegating to each element's own write, read, toJson
 * and fromJson. Field 1 is a nested struct (type 12) and field 10 a list (type 15) whose elements
 * are Account structs. For both fields presence means non-null, which governs output, equality and
 * what read and fromJson replace. The Vector is raw, so every element must be an Account or the
 * casts in write and toJson throw ClassCastException.
 */
package xyz.torranor;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccountBatch implements ProtocolStruct {
  private static final StructDesc structDesc = new StructDesc("");

  /**
   * Type 12 marks a nested struct; read builds a Payload only when id 1 arrives with this type.
   */
  public static final LazyString PROFILE_FIELD = new LazyString("59F98ACCF42EB9DAC9A1D2839F863AE6", (byte)12, (short)1, CryptoContext.getInstance());
  private Payload profile;

  /**
   * Type 15 marks a list; the element type, 12, travels separately in the list header.
   */
  public static final LazyString ACCOUNTS_FIELD = new LazyString("9B6B12342CE7858298282639110ABEE0", (byte)15, (short)10, CryptoContext.getInstance());
  private Vector accounts;



/* OPTIONAL */
public boolean hasAccounts() {
  return accounts != null;
}

/**
 * Stores the caller's Vector itself, so later changes by the caller show through here; null clears
 * the field.
 */
public void setAccounts(Vector accounts) {
  this.accounts = accounts;
}

/* OPTIONAL */
public boolean hasProfile() {
  return profile != null;
}


  /* OPTIONAL */
  public void setProfile(Payload profile) {
    this.profile = profile;
  }


  @Override public boolean equals(Object other) {
    if (other == null) return false;
    if (other instanceof AccountBatch) {
      return isEqualTo((AccountBatch)other);
    } else {
      return false;
    }
  }

  @Override public int hashCode() {
    return 0;
  }

  /**
   * Same presence rules as Account. The profile is compared with Payload.isEqualTo and the lists
   * with Vector.equals, which needs equal sizes and pairwise Account.equals in order, so the same
   * accounts in another order do not match.
   */
  public boolean isEqualTo(AccountBatch other) {
    if (other == null) return false;

    boolean thisHasProfile = hasProfile();
    boolean otherHasProfile = other.hasProfile();
    if (thisHasProfile || otherHasProfile) {
      if (!thisHasProfile || !otherHasProfile) {
        return false;
      }
      if (!(profile.isEqualTo(other.profile))) return false;
    }

    boolean thisHasAccounts = hasAccounts();
    boolean otherHasAccounts = other.hasAccounts();
    if (thisHasAccounts || otherHasAccounts) {
      if (!thisHasAccounts || !otherHasAccounts) {
        return false;
      }
      if (!(accounts.equals(other.accounts))) return false;
    }


    return true;
  }

  public void validate() {

  }

  @Override
  public void write(Protocol _prot) throws ProtocolException {
    this.validate();

    _prot.writeStructBegin(structDesc);

    if (this.profile != null) {
      _prot.writeFieldBegin(PROFILE_FIELD);
      this.profile.write(_prot);
      _prot.writeFieldEnd();
    }
    if (this.accounts != null) {
      _prot.writeFieldBegin(ACCOUNTS_FIELD);
      // list of structs (type 12)
      _prot.writeListBegin(new ListHeader((byte)12, accounts.size()));
      // The header count comes from size() before iterating, so the Vector must not change while
      // writing or the count and the elements written disagree.
      Enumeration iter = accounts.elements();
      while (iter.hasMoreElements()) {
        Account account = (Account)iter.nextElement();
        account.write(_prot);
      }
      _prot.writeListEnd();
      _prot.writeFieldEnd();
    }
    _prot.writeFieldStop();
    _prot.writeStructEnd();
  }

  @Override
  public void read(Protocol _prot) throws ProtocolException {
    _prot.readStructBegin();

    while (true) {
      LazyString _field = _prot.readFieldBegin();
      // type 0 marks the end of the struct
      if (_field.type == 0) { 
        break;
      }
      switch (_field.id) {
      case 1:
        if (_field.type == 12) {
          // A fresh Payload is built on each occurrence, replacing any earlier one.
          this.profile = new Payload();
          this.profile.read(_prot);
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      case 10:
        if (_field.type == 15) {
          ListHeader list = _prot.readListBegin();
          // The header's size sets both the capacity and the loop count, and each pass reads one
          // whole Account struct; a negative size makes the Vector constructor throw
          // IllegalArgumentException.
          this.accounts = new Vector(list.size);
          int i;
          for (i = 0; i < list.size; ++i) {
            Account elem;
            elem = new Account();
            elem.read(_prot);
            accounts.addElement(elem);
          }
          _prot.readListEnd();
        } else { 
          ProtocolUtil.skip(_prot, _field.type);
        }
        break;
      default:
        ProtocolUtil.skip(_prot, _field.type);
      }
      _prot.readFieldEnd();
    }
    _prot.readStructEnd();

    

    this.validate();
  }

  @Override
  public void fromJson(JSONObject json) throws ProtocolException {
    this.validate();

    try {
      if (json.has(PROFILE_FIELD.getDecryptedText())) {
        // A new Payload is created whenever the key exists; if the value is not an object,
        // optJSONObject passes null to Payload.fromJson.
        this.profile = new Payload();
        this.profile.fromJson(json.optJSONObject(PROFILE_FIELD.getDecryptedText()));
      }
      if (json.has(ACCOUNTS_FIELD.getDecryptedText())) {
        // optJSONArray returns null for a non-array value, so length() throws and the catch wraps
        // it; an element that is not an object reaches Account.fromJson as null and fails there,
        // surfacing as a ProtocolException.
        JSONArray jsonArray = json.optJSONArray(ACCOUNTS_FIELD.getDecryptedText());
        this.accounts = new Vector(jsonArray.length());
        for (int idx = 0; idx < jsonArray.length(); ++idx) {
          Account elem;
          elem = new Account();
          elem.fromJson(jsonArray.optJSONObject(idx));
          accounts.addElement(elem);
        }
      }
    } catch (Exception e) {
      throw new ProtocolException(e);
    }
  }

  @Override
  public void toJson(JSONObject json) throws ProtocolException {
    this.validate();
    
    try {
      if (this.profile != null) {
        // Each nested value is filled into its own new JSONObject and then attached, so it appears
        // as an object under its key.
        JSONObject profileValue = new JSONObject();
        this.profile.toJson(profileValue);
        json.put(PROFILE_FIELD.getDecryptedText(), profileValue);
      }
      if (this.accounts != null) {
        // Accounts become a JSON array of objects in Vector order, the order fromJson reads them
        // back in.
        JSONArray jsonArray = new JSONArray();
        Enumeration iter = this.accounts.elements();
        while (iter.hasMoreElements()) {
          Account account = (Account)iter.nextElement();
          JSONObject accountJson = new JSONObject();
          account.toJson(accountJson);
          jsonArray.put(accountJson);
        }
        json.put(ACCOUNTS_FIELD.getDecryptedText(), jsonArray);
      }
    } catch (Exception e) {
      throw new ProtocolException(e);
    }
  }
}

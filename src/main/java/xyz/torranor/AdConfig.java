/*
 * AdConfig holds an ad-placement configuration that moves either through a field-by-field wire
 * protocol, with read and write, or through a JSON object, with fromJson and toJson. Each field
 * has a fixed numeric id and type code, carried by one static LazyString descriptor. read
 * dispatches on the id, write emits fields in ascending id order, and both JSON methods key their
 * entries by the descriptor's text. String fields mark absence with null, while each of the
 * thirteen primitive fields has a slot in presenceFlags that the loaders set when a value arrives.
 * matches and equals compare two instances value by value.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * Instances are mutable and unsynchronized, and read and fromJson overwrite fields in place on the
 * same object.
 */
public class AdConfig implements ProtocolStruct {
	public java.lang.String getMediator() {
		return this.mediator;
	}
	/**
	 * Slot 9 belongs to priority; read and fromJson call this with true whenever a priority value
	 * arrives.
	 */
	public void markPrioritySet(boolean priority) {
		this.presenceFlags[9] = priority;
	}
	/**
	 * Returns 20000 until read or fromJson supplies a value.
	 */
	public long getTimeoutMillis() {
		return this.timeoutMillis;
	}
	public java.lang.String getLocale() {
		return this.locale;
	}
	public void markSequenceSet(boolean sequence) {
		this.presenceFlags[11] = sequence;
	}
	public java.lang.String getPlacement() {
		return this.placement;
	}
	/**
	 * String fields count as present when non-null, so an empty string is still present here, in
	 * toJson and in write.
	 */
	public boolean hasTrackingId() {
		return this.trackingId != null;
	}
	@Override
	public void fromJson(JSONObject obj) throws ProtocolException {
		validate();
		try {
			// has is checked first because optBoolean falls back to false for a missing or
			// non-boolean value. A key holding a non-boolean such as a number still sets enabled
			// to false and marks slot 0.
			if (obj.has(enabledField.getDecryptedText())) {
				this.enabled = obj.optBoolean(enabledField.getDecryptedText());
				markEnabledSet(true);
			}
			if (obj.has(placementField.getDecryptedText())) {
				// optString turns a non-string value into its text, so a JSON number 5 is stored
				// as "5".
				this.placement = obj.optString(placementField.getDecryptedText());
			}
			if (obj.has(clientIdField.getDecryptedText())) {
				this.clientId = obj.optString(clientIdField.getDecryptedText());
			}
			if (obj.has(trackingIdField.getDecryptedText())) {
				this.trackingId = obj.optString(trackingIdField.getDecryptedText());
			}
			if (obj.has(adUnitIdField.getDecryptedText())) {
				this.adUnitId = obj.optString(adUnitIdField.getDecryptedText());
			}
			if (obj.has(mediatorField.getDecryptedText())) {
				this.mediator = obj.optString(mediatorField.getDecryptedText());
			}
			if (obj.has(localeField.getDecryptedText())) {
				this.locale = obj.optString(localeField.getDecryptedText());
			}
			if (obj.has(versionField.getDecryptedText())) {
				// optInt yields 0 for a value that can't be read as a number, so a malformed
				// version still replaces the default of 1 and is marked present.
				this.version = obj.optInt(versionField.getDecryptedText());
				markVersionSet(true);
			}
			if (obj.has(campaignField.getDecryptedText())) {
				this.campaign = obj.optString(campaignField.getDecryptedText());
			}
			if (obj.has(testModeField.getDecryptedText())) {
				this.testMode = obj.optBoolean(testModeField.getDecryptedText());
				markTestModeSet(true);
			}
			if (obj.has(autoRefreshField.getDecryptedText())) {
				this.autoRefresh = obj.optBoolean(autoRefreshField.getDecryptedText());
				markAutoRefreshSet(true);
			}
			if (obj.has(timeoutField.getDecryptedText())) {
				// timeoutMillis, expiryMillis and sequence are the only long fields, and optLong
				// keeps their full 64-bit range.
				this.timeoutMillis = obj.optLong(timeoutField.getDecryptedText());
				markTimeoutSet(true);
			}
			if (obj.has(widthField.getDecryptedText())) {
				this.width = obj.optInt(widthField.getDecryptedText());
				markWidthSet(true);
			}
			if (obj.has(heightField.getDecryptedText())) {
				this.height = obj.optInt(heightField.getDecryptedText());
				markHeightSet(true);
			}
			if (obj.has(keywordsField.getDecryptedText())) {
				this.keywords = obj.optString(keywordsField.getDecryptedText());
			}
			if (obj.has(maxRetriesField.getDecryptedText())) {
				// The same overwrite rule applies here: a non-numeric maxRetries becomes 0 rather
				// than keeping the default of 10.
				this.maxRetries = obj.optInt(maxRetriesField.getDecryptedText());
				markMaxRetriesSet(true);
			}
			if (obj.has(expiryField.getDecryptedText())) {
				this.expiryMillis = obj.optLong(expiryField.getDecryptedText());
				markExpirySet(true);
			}
			if (obj.has(contentUrlField.getDecryptedText())) {
				this.contentUrl = obj.optString(contentUrlField.getDecryptedText());
			}
			if (obj.has(priorityField.getDecryptedText())) {
				this.priority = obj.optInt(priorityField.getDecryptedText());
				markPrioritySet(true);
			}
			if (obj.has(customTargetField.getDecryptedText())) {
				this.customTarget = obj.optString(customTargetField.getDecryptedText());
			}
			if (obj.has(rankField.getDecryptedText())) {
				this.rank = obj.optInt(rankField.getDecryptedText());
				markRankSet(true);
			}
			if (obj.has(sequenceField.getDecryptedText())) {
				this.sequence = obj.optLong(sequenceField.getDecryptedText());
				markSequenceSet(true);
			}
			if (obj.has(batchSizeField.getDecryptedText())) {
				this.batchSize = obj.optInt(batchSizeField.getDecryptedText());
				markBatchSizeSet(true);
			}
			if (obj.has(extraDataField.getDecryptedText())) {
				this.extraData = obj.optString(extraDataField.getDecryptedText());
			}
		} catch (Exception ex) {
			throw new ProtocolException(ex);
		}
	}
	@Override
	public void read(Protocol in) throws ProtocolException {
		LazyString field;
		in.readStructBegin();
		while (true) {
			field = in.readFieldBegin();
			// a field of type 0 marks the end of the struct
			if (field.type == 0) {
				break;
			}
			// The type codes handled are 2 (readBool), 8 (readI32), 10 (readI64) and 11
			// (readString). Ids jump from 11 to 20, from 27 to 30 and from 32 to 40, and any id in
			// those gaps falls through to default.
			switch (field.id) {
			case 1:
				// For example, id 1 arriving with type 8 is skipped: enabled stays true and slot 0
				// stays unset.
				if (field.type == 2) {
					this.enabled = in.readBool();
					markEnabledSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 2:
				if (field.type == 11) {
					this.placement = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 3:
				if (field.type == 11) {
					this.clientId = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 4:
				if (field.type == 11) {
					this.trackingId = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 5:
				if (field.type == 11) {
					this.adUnitId = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 6:
				if (field.type == 11) {
					this.mediator = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 7:
				if (field.type == 11) {
					this.locale = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 8:
				if (field.type == 8) {
					this.version = in.readI32();
					markVersionSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 9:
				if (field.type == 11) {
					this.campaign = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 10:
				if (field.type == 2) {
					this.testMode = in.readBool();
					markTestModeSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 11:
				if (field.type == 2) {
					this.autoRefresh = in.readBool();
					markAutoRefreshSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 20:
				// Id 20 requires type 10. A 32-bit value sent under this id (type 8) is skipped
				// rather than widened, and timeoutMillis keeps 20000.
				if (field.type == 10) {
					this.timeoutMillis = in.readI64();
					markTimeoutSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 21:
				if (field.type == 8) {
					this.width = in.readI32();
					markWidthSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 22:
				if (field.type == 8) {
					this.height = in.readI32();
					markHeightSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 23:
				if (field.type == 11) {
					this.keywords = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 24:
				if (field.type == 8) {
					this.maxRetries = in.readI32();
					markMaxRetriesSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 25:
				if (field.type == 10) {
					this.expiryMillis = in.readI64();
					markExpirySet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 26:
				if (field.type == 11) {
					this.contentUrl = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 27:
				if (field.type == 8) {
					this.priority = in.readI32();
					markPrioritySet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 30:
				if (field.type == 11) {
					this.customTarget = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 31:
				if (field.type == 8) {
					this.rank = in.readI32();
					markRankSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 32:
				if (field.type == 10) {
					this.sequence = in.readI64();
					markSequenceSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 40:
				if (field.type == 8) {
					this.batchSize = in.readI32();
					markBatchSizeSet(true);
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			case 41:
				if (field.type == 11) {
					this.extraData = in.readString();
				} else {
					ProtocolUtil.skip(in, field.type);
				}
				break;
			default:
				ProtocolUtil.skip(in, field.type);
			}
			// Runs for every field, whether matched or skipped, so each readFieldBegin is paired
			// with a readFieldEnd.
			in.readFieldEnd();
		}
		in.readStructEnd();
		validate();
	}
	public void markEnabledSet(boolean enabled) {
		this.presenceFlags[0] = enabled;
	}
	public void markVersionSet(boolean version) {
		this.presenceFlags[1] = version;
	}
	public boolean isEnabled() {
		return enabled;
	}
	/**
	 * Compares all 24 value fields in declaration order and returns false at the first difference.
	 * presenceFlags takes no part in the comparison.
	 */
	public boolean matches(AdConfig other) {
		if (other == null) {
			return false;
		}
		if (this.enabled != other.enabled) {
			return false;
		}
		boolean placementMine = hasPlacement();
		boolean placementOther = other.hasPlacement();
		// String rule used for every string field: both null passes, exactly one null fails, and
		// otherwise String.equals decides, so "" and null differ.
		if (placementMine || placementOther) {
			if (!placementMine || !placementOther) {
				return false;
			}
			if (!this.placement.equals(other.placement)) {
				return false;
			}
		}
		boolean clientIdMine = hasClientId();
		boolean clientIdOther = other.hasClientId();
		if (clientIdMine || clientIdOther) {
			if (!clientIdMine || !clientIdOther) {
				return false;
			}
			if (!this.clientId.equals(other.clientId)) {
				return false;
			}
		}
		boolean trackingIdMine = hasTrackingId();
		boolean trackingIdOther = other.hasTrackingId();
		if (trackingIdMine || trackingIdOther) {
			if (!trackingIdMine || !trackingIdOther) {
				return false;
			}
			if (!this.trackingId.equals(other.trackingId)) {
				return false;
			}
		}
		boolean adUnitIdMine = hasAdUnitId();
		boolean adUnitIdOther = other.hasAdUnitId();
		if (adUnitIdMine || adUnitIdOther) {
			if (!adUnitIdMine || !adUnitIdOther) {
				return false;
			}
			if (!this.adUnitId.equals(other.adUnitId)) {
				return false;
			}
		}
		boolean mediatorMine = hasMediator();
		boolean mediatorOther = other.hasMediator();
		if (mediatorMine || mediatorOther) {
			if (!mediatorMine || !mediatorOther) {
				return false;
			}
			if (!this.mediator.equals(other.mediator)) {
				return false;
			}
		}
		boolean localeMine = hasLocale();
		boolean localeOther = other.hasLocale();
		if (localeMine || localeOther) {
			if (!localeMine || !localeOther) {
				return false;
			}
			if (!this.locale.equals(other.locale)) {
				return false;
			}
		}
		// Primitives compare by value alone. A version of 1 read explicitly matches the default 1,
		// even though only one of the two instances has slot 1 set.
		if (this.version != other.version) {
			return false;
		}
		boolean campaignMine = hasCampaign();
		boolean campaignOther = other.hasCampaign();
		if (campaignMine || campaignOther) {
			if (!campaignMine || !campaignOther) {
				return false;
			}
			if (!this.campaign.equals(other.campaign)) {
				return false;
			}
		}
		if (this.testMode != other.testMode) {
			return false;
		}
		if (this.autoRefresh != other.autoRefresh) {
			return false;
		}
		if (this.timeoutMillis != other.timeoutMillis) {
			return false;
		}
		if (this.width != other.width) {
			return false;
		}
		if (this.height != other.height) {
			return false;
		}
		boolean keywordsMine = hasKeywords();
		boolean keywordsOther = other.hasKeywords();
		if (keywordsMine || keywordsOther) {
			if (!keywordsMine || !keywordsOther) {
				return false;
			}
			if (!this.keywords.equals(other.keywords)) {
				return false;
			}
		}
		if (this.maxRetries != other.maxRetries) {
			return false;
		}
		if (this.expiryMillis != other.expiryMillis) {
			return false;
		}
		boolean contentUrlMine = hasContentUrl();
		boolean contentUrlOther = other.hasContentUrl();
		if (contentUrlMine || contentUrlOther) {
			if (!contentUrlMine || !contentUrlOther) {
				return false;
			}
			if (!this.contentUrl.equals(other.contentUrl)) {
				return false;
			}
		}
		if (this.priority != other.priority) {
			return false;
		}
		boolean customTargetMine = hasCustomTarget();
		boolean customTargetOther = other.hasCustomTarget();
		if (customTargetMine || customTargetOther) {
			if (!customTargetMine || !customTargetOther) {
				return false;
			}
			if (!this.customTarget.equals(other.customTarget)) {
				return false;
			}
		}
		if (this.rank != other.rank) {
			return false;
		}
		if (this.sequence != other.sequence) {
			return false;
		}
		if (this.batchSize != other.batchSize) {
			return false;
		}
		boolean extraDataMine = hasExtraData();
		boolean extraDataOther = other.hasExtraData();
		if (extraDataMine || extraDataOther) {
			if (!extraDataMine || !extraDataOther) {
				return false;
			}
			if (!this.extraData.equals(other.extraData)) {
				return false;
			}
		}
		return true;
	}
	public java.lang.String getClientId() {
		return this.clientId;
	}
	public void markAutoRefreshSet(boolean autoRefresh) {
		this.presenceFlags[3] = autoRefresh;
	}
	public void markRankSet(boolean rank) {
		this.presenceFlags[10] = rank;
	}
	public boolean hasMediator() {
		return this.mediator != null;
	}
	public int getVersion() {
		return this.version;
	}
	public java.lang.String getTrackingId() {
		return this.trackingId;
	}
	public void markWidthSet(boolean width) {
		this.presenceFlags[5] = width;
	}
	public void markHeightSet(boolean height) {
		this.presenceFlags[6] = height;
	}
	public int getHeight() {
		return this.height;
	}
	public java.lang.String getKeywords() {
		return this.keywords;
	}
	public boolean hasKeywords() {
		return this.keywords != null;
	}
	public boolean isTestMode() {
		return this.testMode;
	}
	public int getMaxRetries() {
		return this.maxRetries;
	}
	public java.lang.String getCampaign() {
		return this.campaign;
	}
	public long getExpiryMillis() {
		return this.expiryMillis;
	}
	@Override
	public boolean equals(Object other) {
		if (other == null) {
			return false;
		}
		if (other instanceof AdConfig) {
			return matches((AdConfig) other);
		}
		return false;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	public void markExpirySet(boolean expiry) {
		this.presenceFlags[8] = expiry;
	}
	public boolean hasAdUnitId() {
		return this.adUnitId != null;
	}
	public java.lang.String getAdUnitId() {
		return this.adUnitId;
	}
	public void markMaxRetriesSet(boolean maxRetries) {
		this.presenceFlags[7] = maxRetries;
	}
	public int getWidth() {
		return this.width;
	}
	public void markBatchSizeSet(boolean batchSize) {
		this.presenceFlags[12] = batchSize;
	}
	public boolean hasLocale() {
		return this.locale != null;
	}
	public java.lang.String getContentUrl() {
		return this.contentUrl;
	}
	public boolean hasContentUrl() {
		return this.contentUrl != null;
	}
	public boolean hasClientId() {
		return this.clientId != null;
	}
	public void markTimeoutSet(boolean timeout) {
		this.presenceFlags[4] = timeout;
	}
	public int getPriority() {
		return this.priority;
	}
	public java.lang.String getCustomTarget() {
		return this.customTarget;
	}
	public boolean hasCustomTarget() {
		return this.customTarget != null;
	}
	public int getRank() {
		return this.rank;
	}
	public long getSequence() {
		return this.sequence;
	}
	public int getBatchSize() {
		return this.batchSize;
	}
	public java.lang.String getExtraData() {
		return this.extraData;
	}
	public boolean hasCampaign() {
		return this.campaign != null;
	}
	public void markTestModeSet(boolean testMode) {
		this.presenceFlags[2] = testMode;
	}
	public boolean hasPlacement() {
		return this.placement != null;
	}
	public boolean hasExtraData() {
		return this.extraData != null;
	}
	@Override
	public void toJson(JSONObject obj) throws ProtocolException {
		validate();
		try {
			obj.put(enabledField.getDecryptedText(), enabled);
			// The null guard matters because JSONObject.put with a null value removes the key
			// instead of storing it.
			if (this.placement != null) {
				obj.put(placementField.getDecryptedText(), this.placement);
			}
			if (this.clientId != null) {
				obj.put(clientIdField.getDecryptedText(), this.clientId);
			}
			if (this.trackingId != null) {
				obj.put(trackingIdField.getDecryptedText(), this.trackingId);
			}
			if (this.adUnitId != null) {
				obj.put(adUnitIdField.getDecryptedText(), this.adUnitId);
			}
			if (this.mediator != null) {
				obj.put(mediatorField.getDecryptedText(), this.mediator);
			}
			if (this.locale != null) {
				obj.put(localeField.getDecryptedText(), this.locale);
			}
			obj.put(versionField.getDecryptedText(), version);
			if (this.campaign != null) {
				obj.put(campaignField.getDecryptedText(), this.campaign);
			}
			obj.put(testModeField.getDecryptedText(), testMode);
			obj.put(autoRefreshField.getDecryptedText(), autoRefresh);
			obj.put(timeoutField.getDecryptedText(), timeoutMillis);
			obj.put(widthField.getDecryptedText(), width);
			obj.put(heightField.getDecryptedText(), height);
			if (this.keywords != null) {
				obj.put(keywordsField.getDecryptedText(), this.keywords);
			}
			obj.put(maxRetriesField.getDecryptedText(), maxRetries);
			obj.put(expiryField.getDecryptedText(), expiryMillis);
			if (this.contentUrl != null) {
				obj.put(contentUrlField.getDecryptedText(), this.contentUrl);
			}
			obj.put(priorityField.getDecryptedText(), priority);
			if (this.customTarget != null) {
				obj.put(customTargetField.getDecryptedText(), this.customTarget);
			}
			obj.put(rankField.getDecryptedText(), rank);
			obj.put(sequenceField.getDecryptedText(), sequence);
			obj.put(batchSizeField.getDecryptedText(), batchSize);
			if (this.extraData != null) {
				obj.put(extraDataField.getDecryptedText(), this.extraData);
			}
		} catch (Exception ex) {
			throw new ProtocolException(ex);
		}
	}
	/**
	 * Each descriptor carries the text used as the JSON key, the wire type code and the field id.
	 * write emits the type and id, and they must agree with the matching case in read. Here type 2
	 * and id 1 pair with case 1, which reads enabled as a bool.
	 */
	public static final LazyString enabledField = new LazyString("B1A578AE09A8EF785E72910607800379", (byte) 2, (short) 1, CipherConfig.getInstance());
	public static final LazyString placementField = new LazyString("145B748393E68B86BCA7D41A8A23B025", (byte) 11, (short) 2, CipherConfig.getInstance());
	public static final LazyString clientIdField = new LazyString("24C261BB764B852520FBADE6BA938F7B", (byte) 11, (short) 3, CipherConfig.getInstance());
	public static final LazyString trackingIdField = new LazyString("9CC35CCA2500FF001D2008644758E0E1", (byte) 11, (short) 4, CipherConfig.getInstance());
	public static final LazyString adUnitIdField = new LazyString("FD47CF219B98D66D370105554466B7DE", (byte) 11, (short) 5, CipherConfig.getInstance());
	public static final LazyString mediatorField = new LazyString("B90F1356DC9C7D2DC56AF02EBBDEB492", (byte) 11, (short) 6, CipherConfig.getInstance());
	public static final LazyString localeField = new LazyString("EBE7DFCD53B1D7088A39764720628E8B", (byte) 11, (short) 7, CipherConfig.getInstance());
	public static final LazyString versionField = new LazyString("C9B13AC602AF6AC957BAD3FE99F3CCB0", (byte) 8, (short) 8, CipherConfig.getInstance());
	public static final LazyString campaignField = new LazyString("0A4E4BF9674F7EEA3C48A59F141F4BA6", (byte) 11, (short) 9, CipherConfig.getInstance());
	public static final LazyString testModeField = new LazyString("3EB6F2F0C815C9C8871DB999D53C20EE", (byte) 2, (short) 10, CipherConfig.getInstance());
	public static final LazyString autoRefreshField = new LazyString("FE5B2B94B28BCD5852593B8BC301B323", (byte) 2, (short) 11, CipherConfig.getInstance());
	/**
	 * Type 10 with id 20 pairs with case 20, which reads timeoutMillis through readI64.
	 */
	public static final LazyString timeoutField = new LazyString("99C2E74B2A3BEB5305B8E7F2E67216FD", (byte) 10, (short) 20, CipherConfig.getInstance());
	public static final LazyString widthField = new LazyString("E59AC06D1026F3228ABBCAFF56485807", (byte) 8, (short) 21, CipherConfig.getInstance());
	public static final LazyString heightField = new LazyString("6AE927D84A699B84B650765B76F6C6ABFF87ED8641E83DBCB450F556C47B0BEF", (byte) 8, (short) 22, CipherConfig.getInstance());
	public static final LazyString keywordsField = new LazyString("B1298909A1FEB10A74200CFA34618C73", (byte) 11, (short) 23, CipherConfig.getInstance());
	public static final LazyString maxRetriesField = new LazyString("1E896FB246A9ACC9C8AF77D0E14B8A99", (byte) 8, (short) 24, CipherConfig.getInstance());
	public static final LazyString expiryField = new LazyString("F7E1110887034122CEE833BD4813E385", (byte) 10, (short) 25, CipherConfig.getInstance());
	public static final LazyString contentUrlField = new LazyString("6B0231F09E78C1E8ED2FEE58E7B78559", (byte) 11, (short) 26, CipherConfig.getInstance());
	public static final LazyString priorityField = new LazyString("900E792CB184DA1EF579CB3EE98C0552D2866FCA8A344A8B68E22C50C6CAB08C", (byte) 8, (short) 27, CipherConfig.getInstance());
	public static final LazyString customTargetField = new LazyString("97E2A0D2D366EC82044613033FFD52AA", (byte) 11, (short) 30, CipherConfig.getInstance());
	public static final LazyString rankField = new LazyString("B209E1DCE8144DB442ADA078039B355C14703924A9461031A2624A2E9895B426", (byte) 8, (short) 31, CipherConfig.getInstance());
	public static final LazyString sequenceField = new LazyString("A9EEC78FC9E39B4BFF8A53FB68FAC640", (byte) 10, (short) 32, CipherConfig.getInstance());
	public static final LazyString batchSizeField = new LazyString("DFF35CD2AB25320AA8EF3B539C89273C", (byte) 8, (short) 40, CipherConfig.getInstance());
	public static final LazyString extraDataField = new LazyString("4E4F834ACB8AFF214374162C1A5C9BF9", (byte) 11, (short) 41, CipherConfig.getInstance());
	/**
	 * Passed to writeStructBegin before any field is written.
	 */
	private static final StructDesc structDescriptor = new StructDesc("");

	@Override
	public void write(Protocol out) throws ProtocolException {
		validate();
		out.writeStructBegin(structDescriptor);
		out.writeFieldBegin(enabledField);
		out.writeBool(enabled);
		out.writeFieldEnd();
		if (this.placement != null) {
			out.writeFieldBegin(placementField);
			out.writeString(this.placement);
			out.writeFieldEnd();
		}
		if (this.clientId != null) {
			out.writeFieldBegin(clientIdField);
			out.writeString(this.clientId);
			out.writeFieldEnd();
		}
		if (this.trackingId != null) {
			out.writeFieldBegin(trackingIdField);
			out.writeString(this.trackingId);
			out.writeFieldEnd();
		}
		if (this.adUnitId != null) {
			out.writeFieldBegin(adUnitIdField);
			out.writeString(this.adUnitId);
			out.writeFieldEnd();
		}
		if (this.mediator != null) {
			out.writeFieldBegin(mediatorField);
			out.writeString(this.mediator);
			out.writeFieldEnd();
		}
		if (this.locale != null) {
			out.writeFieldBegin(localeField);
			out.writeString(this.locale);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(versionField);
		out.writeI32(version);
		out.writeFieldEnd();
		if (this.campaign != null) {
			out.writeFieldBegin(campaignField);
			out.writeString(this.campaign);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(testModeField);
		out.writeBool(testMode);
		out.writeFieldEnd();
		out.writeFieldBegin(autoRefreshField);
		out.writeBool(autoRefresh);
		out.writeFieldEnd();
		out.writeFieldBegin(timeoutField);
		out.writeI64(timeoutMillis);
		out.writeFieldEnd();
		out.writeFieldBegin(widthField);
		out.writeI32(width);
		out.writeFieldEnd();
		out.writeFieldBegin(heightField);
		out.writeI32(height);
		out.writeFieldEnd();
		if (this.keywords != null) {
			out.writeFieldBegin(keywordsField);
			out.writeString(this.keywords);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(maxRetriesField);
		out.writeI32(maxRetries);
		out.writeFieldEnd();
		out.writeFieldBegin(expiryField);
		out.writeI64(expiryMillis);
		out.writeFieldEnd();
		if (this.contentUrl != null) {
			out.writeFieldBegin(contentUrlField);
			out.writeString(this.contentUrl);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(priorityField);
		out.writeI32(priority);
		out.writeFieldEnd();
		if (this.customTarget != null) {
			out.writeFieldBegin(customTargetField);
			out.writeString(this.customTarget);
			out.writeFieldEnd();
		}
		out.writeFieldBegin(rankField);
		out.writeI32(rank);
		out.writeFieldEnd();
		out.writeFieldBegin(sequenceField);
		out.writeI64(sequence);
		out.writeFieldEnd();
		out.writeFieldBegin(batchSizeField);
		out.writeI32(batchSize);
		out.writeFieldEnd();
		if (this.extraData != null) {
			out.writeFieldBegin(extraDataField);
			out.writeString(this.extraData);
			out.writeFieldEnd();
		}
		// read's loop treats this marker as type 0 and breaks on it, so leaving it out would let a
		// reader run past the end of the struct.
		out.writeFieldStop();
		out.writeStructEnd();
	}
	/**
	 * Each primitive field has one slot, indexed by its mark method: 0 enabled, 1 version, 2
	 * testMode, 3 autoRefresh, 4 timeoutMillis, 5 width, 6 height, 7 maxRetries, 8 expiryMillis, 9
	 * priority, 10 rank, 11 sequence, 12 batchSize. If a primitive field is added, the length 13
	 * must grow with it, or its mark method throws ArrayIndexOutOfBoundsException.
	 */
	private boolean[] presenceFlags = new boolean[13];
	/**
	 * These defaults hold until read or fromJson supplies a value. Both only assign fields they
	 * actually see, so a sender that omits a field leaves its default in place; for example,
	 * autoRefresh stays true.
	 */
	private boolean enabled = true;
	private java.lang.String placement;
	private java.lang.String clientId;
	private java.lang.String trackingId;
	private java.lang.String adUnitId;
	private java.lang.String mediator;
	private java.lang.String locale;
	private int version = 1;
	private java.lang.String campaign;
	private boolean testMode = false;
	private boolean autoRefresh = true;
	private long timeoutMillis = 20000;
	/**
	 * width, height, expiryMillis, priority, rank and sequence all start at -1, and toJson and
	 * write send that -1 when no value was supplied.
	 */
	private int width = -1;
	private int height = -1;
	private java.lang.String keywords;
	private int maxRetries = 10;
	private long expiryMillis = -1;
	private java.lang.String contentUrl;
	private int priority = -1;
	private java.lang.String customTarget;
	private int rank = -1;
	private long sequence = -1;
	private int batchSize = 1;
	private java.lang.String extraData;

	public void validate() {
	}
	public AdConfig() {
		super();
	}
}

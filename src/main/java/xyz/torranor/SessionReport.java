package xyz.torranor;

import org.json.JSONObject;

/**
 * This is a struct of optional String fields and always-present int and long fields. It is
 * converted both to a JSON object keyed by field name and to a stream of id-tagged fields. The
 * four conversions keep the same field set and the same id order.
 */
public class SessionReport implements ProtocolStruct {

	/**
	 * Each LazyString carries a type code and a field id. The code must match the check in read():
	 * 11 for writeString/readString, 8 for writeI32/readI32, 10 for writeI64/readI64. The id
	 * must equal the case label in read() and the trailing number on the matching value field. If
	 * either is changed on one side only, read() skips the field, and the value written is lost on
	 * the way back. getDecryptedText() supplies the key used in toJson and fromJson.
	 */
	public static final LazyString reason = new LazyString("9B6E08963754D59744076A07153FDA5C", (byte) 11,(short) 61,  CipherConfig.getInstance());
   
    public static final LazyString country = new LazyString("40471B2B973022A37A666F507DF3F45A", (byte) 11, (short) 10,CipherConfig.getInstance());			
	
	public static final LazyString extraC = new LazyString("707B5E8B37D4BFF24F4A19A98CA8233D", (byte) 11,
			(short) 100, CipherConfig.getInstance());

	public static final LazyString extraD = new LazyString("FFFA22DCCC1CABAF85AA54ABB62D582F", (byte) 11,
			(short) 101, CipherConfig.getInstance());

	public static final LazyString extraE = new LazyString("FD47CF219B98D66D370105554466B7DE", (byte) 11,
			(short) 102, CipherConfig.getInstance());

	public static final LazyString extraF = new LazyString("C6C882DFB4A2C28E589B781EAA93F32E", (byte) 11,
			(short) 103, CipherConfig.getInstance());

	/**
	 * The struct name given here is not checked by read(), which calls readStructBegin with no
	 * descriptor.
	 */
	private static final StructDesc desc = new StructDesc("");
	
	private String sessionIdValue;//1

	private String deviceIdValue;//2

	private String appVersionValue;//3

	private int osTypeValue;//4

	private String localeValue;//5

	private int networkTypeValue;//6

	private String carrierValue;//7

	private long startTimeValue;//8

	private long endTimeValue; //9

	private String countryValue;//10

	private int batteryLevelValue;//12

	private String regionValue;//13

	private String cityValue;//24

	private String postalCodeValue;//25

	private int attemptsValue;//26

	private String labelValue;//27

	private String tagValue;//28

	private String noteValue;//29

	private String sourceValue; //30

	private int priorityValue; //31

	private int retryCountValue;//32

	private String modelValue; //40
    public static final LazyString model = new LazyString("FC7BD1CCBC1525D8EB0A116A65390D08", (byte) 11, (short) 40, CipherConfig.getInstance());

    private String manufacturerValue; //47
    public static final LazyString manufacturer = new LazyString("C123614568174EB80B042F5990AB7EA8", (byte) 11, (short) 47, CipherConfig.getInstance());

    private int qualityValue;//60

    private String reasonValue;//61

    private int durationMsValue;//62

    private int sampleCountValue;//63

    private int errorCountValue; //64

    private int signalStrengthValue;//70

    private int pageCountValue;//71

    private int extraCountValue;//80

    private String extraAValue;//81

    private String extraBValue;//82

    private String extraCValue;//100

    private String extraDValue;//101

    private String extraEValue;//102

    private String extraFValue;//103

    public static final LazyString sessionId = new LazyString("CB108AA4A660C094E0550375D5C26666", (byte) 11, (short) 1, CipherConfig.getInstance());

    public static final LazyString deviceId = new LazyString("D992E59A3CC43AD18257D3378D3BEBA3", (byte) 11, (short) 2, CipherConfig.getInstance());

    public static final LazyString appVersion = new LazyString("DC6F8199527D38E7A1F9C4C545EF0451", (byte) 11, (short) 3, CipherConfig.getInstance());

    public static final LazyString osType = new LazyString("0FB4975BE9D02D59C066A834CB04D1CE", (byte) 8, (short) 4, CipherConfig.getInstance());

    public static final LazyString locale = new LazyString("7F7F5919393E974A0D602CF228EF8CB1", (byte) 11, (short) 5, CipherConfig.getInstance());

    public static final LazyString networkType = new LazyString("56B2FA7AC58217BE284F04B425F58D79", (byte) 8, (short) 6, CipherConfig.getInstance());

    public static final LazyString carrier = new LazyString("1DD685CE1DCE0EFD0741894B023A6FC6", (byte) 11, (short) 7, CipherConfig.getInstance());

    public static final LazyString startTime = new LazyString("BEC5CF3DB4628367DBEC7D7A2077629D", (byte) 10, (short) 8, CipherConfig.getInstance());

    public static final LazyString endTime = new LazyString("EBB3E51F47C97CAF5D06D79FDC7644BF", (byte) 10, (short) 9, CipherConfig.getInstance());

    public static final LazyString batteryLevel = new LazyString("229ED39A3AAA5588BC47B14122A9AC7B", (byte) 8, (short) 12,CipherConfig.getInstance());

    //13: FA1A9913577F4BD1A947B775C0B2BEF306B114257D21BDE01967B503A8050952
    public static final LazyString region= new LazyString("FA1A9913577F4BD1A947B775C0B2BEF306B114257D21BDE01967B503A8050952", (byte) 11, (short) 13, CipherConfig.getInstance());

    public static final LazyString city = new LazyString("7E6E649C03B0117559DF21F4FC447391", (byte) 11, (short) 24,CipherConfig.getInstance());

    public static final LazyString postalCode = new LazyString("25652D03C417CAD3472EE49A3828ADC6", (byte) 11, (short) 25,CipherConfig.getInstance());

    public static final LazyString attempts = new LazyString("EE8B9367A6A54F8574B1BE38CA43EE2D", (byte) 8,(short) 26, CipherConfig.getInstance());

    public static final LazyString label = new LazyString("702622A6F5236CE4846519F1573B0619", (byte) 11,(short) 27, CipherConfig.getInstance());

    //28: 2EBDA6B9ADBAA21163F04F94D24584A2
    public static final LazyString tag= new LazyString("2EBDA6B9ADBAA21163F04F94D24584A2", (byte) 11, (short) 28,CipherConfig.getInstance());

    public static final LazyString note = new LazyString("AED2E214BE5C7ADB13C3676A79A6079D", (byte) 11,(short) 29, CipherConfig.getInstance());

    public static final LazyString source = new LazyString("60A064835D1446D42CFE4EA1C9169D3F", (byte) 11,(short) 30, CipherConfig.getInstance());

    public static final LazyString priority = new LazyString("84232E2E4020656FCDD2F81E2B4E6A4E", (byte) 8,(short) 31, CipherConfig.getInstance());
    
    public static final LazyString retryCount= new LazyString("56C2083C71C5596BB0C13113A49DC0C7", (byte) 8,(short) 32,CipherConfig.getInstance());

    public static final LazyString quality = new LazyString("BE8DB7D891FAF369277171A2EDA5E1D0", (byte) 8,(short) 60, CipherConfig.getInstance());

    public static final LazyString durationMs = new LazyString("0745B7829CFCE54A0D2F4533288753C0", (byte) 8,(short) 62, CipherConfig.getInstance());

    public static final LazyString sampleCount = new LazyString("DA6EC55E5CA1B4A1E5D5290D61D0B0C2", (byte) 8,(short) 63, CipherConfig.getInstance());

    public static final LazyString errorCount = new LazyString("247744CE81DA8894175AC4192E5A1CA7", (byte) 8,(short) 64, CipherConfig.getInstance());

    public static final LazyString signalStrength= new LazyString("FB2F577A6E98C9BBDA22DF4BB16D2538", (byte) 8,(short) 70, CipherConfig.getInstance());

    public static final LazyString pageCount = new LazyString("CF4B7AC644CB1CF2785BBBBFD5B3C6EF", (byte) 8,(short) 71, CipherConfig.getInstance());

    public static final LazyString extraCount = new LazyString("6C5EFDF2FA453D8EF5D138B11A7C82B6", (byte) 8,(short) 80, CipherConfig.getInstance());

    public static final LazyString extraA = new LazyString("F2012DCF69488DBEB2F5916148DBC915", (byte) 11,(short) 81, CipherConfig.getInstance());

    public static final LazyString extraB = new LazyString("074C19F6FF81A92D79785C0BFBBCA8DA", (byte) 11,(short) 82, CipherConfig.getInstance());

    public void setSignalStrength(int i) {
        this.signalStrengthValue = i;
        setSignalStrengthSet(true);
    }

    public void setLabel(String str) {
        this.labelValue = str;
    }

    public void setDurationMsSet(boolean isSet) {
        this.fieldSet[9] = isSet;
    }

    public boolean hasLabel() {
        return this.labelValue != null;
    }

    public void setRegionCode(String str) {
        this.extraBValue = str;
    }

    public boolean hasRegionCode() {
        return this.extraBValue != null;
    }

    public void setNote(String str) {
        this.noteValue = str;
    }

    public void setErrorCountSet(boolean isSet) {
        this.fieldSet[11] = isSet;
    }

    public boolean hasNote() {
        return this.noteValue != null;
    }

    public void setNetworkType(int i) {
        this.networkTypeValue = i;
        setNetworkTypeSet(true);
    }

    public void setEndTime(long time) {
        this.endTimeValue = time;
        setEndTimeSet(true);
    }

    public void setDeviceIdValue(String str) {
        this.deviceIdValue = str;
    }

    public void setSessionIdValue(String str) {
        this.sessionIdValue = str;
    }

    @Override
    public void toJson(JSONObject json) throws ProtocolException {
        validate();
        try {
            // Null strings are left out rather than written as JSON null, so fromJson on this
            // output leaves those fields untouched.
            if (this.sessionIdValue != null) {
                json.put(sessionId.getDecryptedText(), this.sessionIdValue);
            }
            if (this.deviceIdValue != null) {
                json.put(deviceId.getDecryptedText(), this.deviceIdValue);
            }
            if (this.appVersionValue != null) {
                json.put(appVersion.getDecryptedText(), this.appVersionValue);
            }
            // As in write(), primitives are always emitted, with 0 when never set. Strings are
            // emitted only when non-null.
            json.put(osType.getDecryptedText(), this.osTypeValue);
            if (this.localeValue != null) {
                json.put(locale.getDecryptedText(), this.localeValue);
            }
            json.put(networkType.getDecryptedText(), this.networkTypeValue);
            if (this.carrierValue != null) {
                json.put(carrier.getDecryptedText(), this.carrierValue);
            }
            json.put(startTime.getDecryptedText(), this.startTimeValue);
            json.put(endTime.getDecryptedText(), this.endTimeValue);
            if (this.countryValue != null) {
                json.put(country.getDecryptedText(), this.countryValue);
            }
            json.put(batteryLevel.getDecryptedText(), this.batteryLevelValue);
            if (this.regionValue != null) {
                json.put(region.getDecryptedText(), this.regionValue);
            }
            if (this.cityValue != null) {
                json.put(city.getDecryptedText(), this.cityValue);
            }
            if (this.postalCodeValue != null) {
                json.put(postalCode.getDecryptedText(), this.postalCodeValue);
            }
            json.put(attempts.getDecryptedText(), this.attemptsValue);
            if (this.labelValue != null) {
                json.put(label.getDecryptedText(), this.labelValue);
            }
            if (this.tagValue != null) {
                json.put(tag.getDecryptedText(), this.tagValue);
            }
            if (this.noteValue != null) {
                json.put(note.getDecryptedText(), this.noteValue);
            }
            if (this.sourceValue != null) {
                json.put(source.getDecryptedText(), this.sourceValue);
            }
            json.put(priority.getDecryptedText(), this.priorityValue);
            json.put(retryCount.getDecryptedText(), this.retryCountValue);
            if (this.modelValue != null) {
                json.put(model.getDecryptedText(), this.modelValue);
            }
            if (this.manufacturerValue != null) {
                json.put(manufacturer.getDecryptedText(), this.manufacturerValue);
            }
            json.put(quality.getDecryptedText(), this.qualityValue);
            if (this.reasonValue != null) {
                json.put(reason.getDecryptedText(), this.reasonValue);
            }
            json.put(durationMs.getDecryptedText(), this.durationMsValue);
            json.put(sampleCount.getDecryptedText(), this.sampleCountValue);
            json.put(errorCount.getDecryptedText(), this.errorCountValue);
            json.put(signalStrength.getDecryptedText(), this.signalStrengthValue);
            json.put(pageCount.getDecryptedText(), this.pageCountValue);
            json.put(extraCount.getDecryptedText(), this.extraCountValue);
            if (this.extraAValue != null) {
                json.put(extraA.getDecryptedText(), this.extraAValue);
            }
            if (this.extraBValue != null) {
                json.put(extraB.getDecryptedText(), this.extraBValue);
            }
            if (this.extraCValue != null) {
                json.put(extraC.getDecryptedText(), this.extraCValue);
            }
            if (this.extraDValue != null) {
                json.put(extraD.getDecryptedText(), this.extraDValue);
            }
            if (this.extraEValue != null) {
                json.put(extraE.getDecryptedText(), this.extraEValue);
            }
            if (this.extraFValue != null) {
                json.put(extraF.getDecryptedText(), this.extraFValue);
            }
        } catch (Exception e) {
            // Any failure, including one from json.put, surfaces as ProtocolException. Keys put
            // before the failure stay in the caller's json object, so it may be left partly
            // filled.
            throw new ProtocolException(e);
        }
    }

    @Override
    public void write(Protocol protocol) throws ProtocolException {
        validate();
        // Fields are written in ascending id order. read() does not depend on that order, but
        // keeping it makes the output stable from run to run.
        protocol.writeStructBegin(desc);
        // An empty string is non-null, so it is written and read back as present.
        if (this.sessionIdValue != null) {
            protocol.writeFieldBegin(sessionId);
            protocol.writeString(this.sessionIdValue);
            protocol.writeFieldEnd();
        }
        if (this.deviceIdValue != null) {
            protocol.writeFieldBegin(deviceId);
            protocol.writeString(this.deviceIdValue);
            protocol.writeFieldEnd();
        }
        if (this.appVersionValue != null) {
            protocol.writeFieldBegin(appVersion);
            protocol.writeString(this.appVersionValue);
            protocol.writeFieldEnd();
        }
        // Primitive fields are always written, whatever their fieldSet flag says. A field never
        // set goes out as 0, and a reader cannot tell it apart from an explicit 0. Only String
        // fields are optional on the wire, and only by being null.
        protocol.writeFieldBegin(osType);
        protocol.writeI32(this.osTypeValue);
        protocol.writeFieldEnd();
        if (this.localeValue != null) {
            protocol.writeFieldBegin(locale);
            protocol.writeString(this.localeValue);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(networkType);
        protocol.writeI32(this.networkTypeValue);
        protocol.writeFieldEnd();
        if (this.carrierValue != null) {
            protocol.writeFieldBegin(carrier);
            protocol.writeString(this.carrierValue);
            protocol.writeFieldEnd();
        }
        // startTime and endTime use the 64-bit form, matching type code 10 in their descriptors
        // and readI64 in read().
        protocol.writeFieldBegin(startTime);
        protocol.writeI64(this.startTimeValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(endTime);
        protocol.writeI64(this.endTimeValue);
        protocol.writeFieldEnd();
        if (this.countryValue != null) {
            protocol.writeFieldBegin(country);
            protocol.writeString(this.countryValue);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(batteryLevel);
        protocol.writeI32(this.batteryLevelValue);
        protocol.writeFieldEnd();
        if (this.regionValue != null) {
            protocol.writeFieldBegin(region);
            protocol.writeString(this.regionValue);
            protocol.writeFieldEnd();
        }
        if (this.cityValue != null) {
            protocol.writeFieldBegin(city);
            protocol.writeString(this.cityValue);
            protocol.writeFieldEnd();
        }
        if (this.postalCodeValue != null) {
            protocol.writeFieldBegin(postalCode);
            protocol.writeString(this.postalCodeValue);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(attempts);
        protocol.writeI32(this.attemptsValue);
        protocol.writeFieldEnd();
        if (this.labelValue != null) {
            protocol.writeFieldBegin(label);
            protocol.writeString(this.labelValue);
            protocol.writeFieldEnd();
        }
        if (this.tagValue != null) {
            protocol.writeFieldBegin(tag);
            protocol.writeString(this.tagValue);
            protocol.writeFieldEnd();
        }
        if (this.noteValue != null) {
            protocol.writeFieldBegin(note);
            protocol.writeString(this.noteValue);
            protocol.writeFieldEnd();
        }
        if (this.sourceValue != null) {
            protocol.writeFieldBegin(source);
            protocol.writeString(this.sourceValue);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(priority);
        protocol.writeI32(this.priorityValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(retryCount);
        protocol.writeI32(this.retryCountValue);
        protocol.writeFieldEnd();
        if (this.modelValue != null) {
            protocol.writeFieldBegin(model);
            protocol.writeString(this.modelValue);
            protocol.writeFieldEnd();
        }
        if (this.manufacturerValue != null) {
            protocol.writeFieldBegin(manufacturer);
            protocol.writeString(this.manufacturerValue);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(quality);
        protocol.writeI32(this.qualityValue);
        protocol.writeFieldEnd();
        if (this.reasonValue != null) {
            protocol.writeFieldBegin(reason);
            protocol.writeString(this.reasonValue);
            protocol.writeFieldEnd();
        }
        protocol.writeFieldBegin(durationMs);
        protocol.writeI32(this.durationMsValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(sampleCount);
        protocol.writeI32(this.sampleCountValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(errorCount);
        protocol.writeI32(this.errorCountValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(signalStrength);
        protocol.writeI32(this.signalStrengthValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(pageCount);
        protocol.writeI32(this.pageCountValue);
        protocol.writeFieldEnd();
        protocol.writeFieldBegin(extraCount);
        protocol.writeI32(this.extraCountValue);
        protocol.writeFieldEnd();
        if (this.extraAValue != null) {
            protocol.writeFieldBegin(extraA);
            protocol.writeString(this.extraAValue);
            protocol.writeFieldEnd();
        }
        if (this.extraBValue != null) {
            protocol.writeFieldBegin(extraB);
            protocol.writeString(this.extraBValue);
            protocol.writeFieldEnd();
        }
        if (this.extraCValue != null) {
            protocol.writeFieldBegin(extraC);
            protocol.writeString(this.extraCValue);
            protocol.writeFieldEnd();
        }
        if (this.extraDValue != null) {
            protocol.writeFieldBegin(extraD);
            protocol.writeString(this.extraDValue);
            protocol.writeFieldEnd();
        }
        if (this.extraEValue != null) {
            protocol.writeFieldBegin(extraE);
            protocol.writeString(this.extraEValue);
            protocol.writeFieldEnd();
        }
        if (this.extraFValue != null) {
            protocol.writeFieldBegin(extraF);
            protocol.writeString(this.extraFValue);
            protocol.writeFieldEnd();
        }
        // The stop field is what read() looks for, as a field of type 0, to end its loop. Without
        // it the reader would go on into whatever follows in the stream.
        protocol.writeFieldStop();
        protocol.writeStructEnd();
    }

    public void setNetworkTypeSet(boolean isSet) {
        this.fieldSet[1] = isSet;
    }

    public boolean hasDeviceId() {
        return this.deviceIdValue != null;
    }

    public void setAttemptCount(int i) {
        this.sampleCountValue = i;
        setSampleCountSet(true);
    }

    public void setRegion(String str) {
        this.regionValue = str;
    }

    public void setPrioritySet(boolean isSet) {
        this.fieldSet[6] = isSet;
    }

    public boolean hasRegion() {
        return this.regionValue != null;
    }

    public void setRetryCountValue(int i) {
        this.retryCountValue = i;
        setRetryCountSet(true);
    }

    public void setStartTime(long time) {
        this.startTimeValue = time;
        setStartTimeSet(true);
    }

    @Override
    public void fromJson(JSONObject json) throws ProtocolException {
        validate();
        try {
            // Only keys that are present are assigned. A missing key leaves the current value and
            // flag untouched, so calling this on a filled object merges into it rather than
            // resetting it.
            if (json.has(sessionId.getDecryptedText())) {
                this.sessionIdValue = json.optString(sessionId.getDecryptedText());
            }
            if (json.has(deviceId.getDecryptedText())) {
                this.deviceIdValue = json.optString(deviceId.getDecryptedText());
            }
            if (json.has(appVersion.getDecryptedText())) {
                this.appVersionValue = json.optString(appVersion.getDecryptedText());
            }
            if (json.has(osType.getDecryptedText())) {
                // The has() check guards this, so optInt sees a present key. A value that cannot
                // be read as a number becomes 0, and the flag is still set.
                this.osTypeValue = json.optInt(osType.getDecryptedText());
                setOsTypeSet(true);
            }
            if (json.has(locale.getDecryptedText())) {
                this.localeValue = json.optString(locale.getDecryptedText());
            }
            if (json.has(networkType.getDecryptedText())) {
                this.networkTypeValue = json.optInt(networkType.getDecryptedText());
                setNetworkTypeSet(true);
            }
            if (json.has(carrier.getDecryptedText())) {
                this.carrierValue = json.optString(carrier.getDecryptedText());
            }
            if (json.has(startTime.getDecryptedText())) {
                this.startTimeValue = json.optLong(startTime.getDecryptedText());
                setStartTimeSet(true);
            }
            if (json.has(endTime.getDecryptedText())) {
                this.endTimeValue = json.optLong(endTime.getDecryptedText());
                setEndTimeSet(true);
            }
            if (json.has(country.getDecryptedText())) {
                this.countryValue = json.optString(country.getDecryptedText());
            }
            if (json.has(batteryLevel.getDecryptedText())) {
                this.batteryLevelValue = json.optInt(batteryLevel.getDecryptedText());
                setBatteryLevelSet(true);
            }
            if (json.has(region.getDecryptedText())) {
                this.regionValue = json.optString(region.getDecryptedText());
            }
            if (json.has(city.getDecryptedText())) {
                this.cityValue = json.optString(city.getDecryptedText());
            }
            if (json.has(postalCode.getDecryptedText())) {
                this.postalCodeValue = json.optString(postalCode.getDecryptedText());
            }
            if (json.has(attempts.getDecryptedText())) {
                this.attemptsValue = json.optInt(attempts.getDecryptedText());
                setAttemptsSet(true);
            }
            if (json.has(label.getDecryptedText())) {
                this.labelValue = json.optString(label.getDecryptedText());
            }
            if (json.has(tag.getDecryptedText())) {
                this.tagValue = json.optString(tag.getDecryptedText());
            }
            if (json.has(note.getDecryptedText())) {
                this.noteValue = json.optString(note.getDecryptedText());
            }
            if (json.has(source.getDecryptedText())) {
                this.sourceValue = json.optString(source.getDecryptedText());
            }
            if (json.has(priority.getDecryptedText())) {
                this.priorityValue = json.optInt(priority.getDecryptedText());
                setPrioritySet(true);
            }
            if (json.has(retryCount.getDecryptedText())) {
                this.retryCountValue = json.optInt(retryCount.getDecryptedText());
                setRetryCountSet(true);
            }
            if (json.has(model.getDecryptedText())) {
                this.modelValue = json.optString(model.getDecryptedText());
            }
            if (json.has(manufacturer.getDecryptedText())) {
                this.manufacturerValue = json.optString(manufacturer.getDecryptedText());
            }
            if (json.has(quality.getDecryptedText())) {
                this.qualityValue = json.optInt(quality.getDecryptedText());
                setQualitySet(true);
            }
            if (json.has(reason.getDecryptedText())) {
                this.reasonValue = json.optString(reason.getDecryptedText());
            }
            if (json.has(durationMs.getDecryptedText())) {
                this.durationMsValue = json.optInt(durationMs.getDecryptedText());
                setDurationMsSet(true);
            }
            if (json.has(sampleCount.getDecryptedText())) {
                this.sampleCountValue = json.optInt(sampleCount.getDecryptedText());
                setSampleCountSet(true);
            }
            if (json.has(errorCount.getDecryptedText())) {
                this.errorCountValue = json.optInt(errorCount.getDecryptedText());
                setErrorCountSet(true);
            }
            if (json.has(signalStrength.getDecryptedText())) {
                this.signalStrengthValue = json.optInt(signalStrength.getDecryptedText());
                setSignalStrengthSet(true);
            }
            if (json.has(pageCount.getDecryptedText())) {
                this.pageCountValue = json.optInt(pageCount.getDecryptedText());
                setPageCountSet(true);
            }
            if (json.has(extraCount.getDecryptedText())) {
                this.extraCountValue = json.optInt(extraCount.getDecryptedText());
                setExtraCountSet(true);
            }
            if (json.has(extraA.getDecryptedText())) {
                this.extraAValue = json.optString(extraA.getDecryptedText());
            }
            if (json.has(extraB.getDecryptedText())) {
                this.extraBValue = json.optString(extraB.getDecryptedText());
            }
            if (json.has(extraC.getDecryptedText())) {
                this.extraCValue = json.optString(extraC.getDecryptedText());
            }
            if (json.has(extraD.getDecryptedText())) {
                this.extraDValue = json.optString(extraD.getDecryptedText());
            }
            if (json.has(extraE.getDecryptedText())) {
                this.extraEValue = json.optString(extraE.getDecryptedText());
            }
            if (json.has(extraF.getDecryptedText())) {
                this.extraFValue = json.optString(extraF.getDecryptedText());
            }
        } catch (Exception e) {
            throw new ProtocolException(e);
        }
    }

    @Override
    public void read(Protocol protocol) throws ProtocolException {
        // The loop ends only on a stop field. Running out of input before that is left to the
        // protocol to report.
        protocol.readStructBegin();
        while (true) {
        	LazyString field = protocol.readFieldBegin();
            // a field of type 0 marks the end of the struct
            if (field.type == (byte) 0) {
                // readStructEnd is called before validate, so the protocol has closed the struct
                // even if validate rejects its contents.
                protocol.readStructEnd();
                // validate runs only once the stop field has been read. If the protocol throws
                // partway through, this object is left with the fields read so far and without the
                // end-of-struct call.
                validate();
                return;
            }

            // Fields are matched by id, not by position, so they may arrive in any order. If an id
            // repeats, the later value overwrites the earlier one. Unknown ids are skipped whole,
            // which keeps the stream aligned on the next field header.
            switch (field.id) {
                case (short) 1:
                    // On a type mismatch the payload is skipped and the field keeps whatever it
                    // held before, including its set flag. A wrongly typed field is dropped
                    // without error.
                    if (field.type== (byte) 11) {
                        this.sessionIdValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol, field.type);
                    }
                	break;
                case (short) 2:
                    if (field.type==(byte) 11) {
                        this.deviceIdValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 3:
                    if (field.type==(byte) 11) {
                        this.appVersionValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 4:
                    if (field.type==(byte) 8) {
                        this.osTypeValue = protocol.readI32();
                        setOsTypeSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 5:
                    if (field.type==(byte) 11) {
                        this.localeValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 6:
                    if (field.type== (byte) 8) {
                        this.networkTypeValue = protocol.readI32();
                        setNetworkTypeSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol, field.type);
                    }
                	break;
                case (short) 7:
                    if (field.type == (byte) 11) {
                        this.carrierValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol, field.type);
                    }
                	break;
                case (short) 8:
                    if (field.type==(byte) 10) {
                        this.startTimeValue = protocol.readI64();
                        setStartTimeSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 9:
                    if (field.type==(byte) 10) {
                        this.endTimeValue = protocol.readI64();
                        setEndTimeSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 10:
                    if (field.type==(byte) 11) {
                        this.countryValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                    break;
                case (short) 12:
                    if (field.type==(byte) 8) {
                        this.batteryLevelValue = protocol.readI32();
                        setBatteryLevelSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                    break;
                case (short) 13:
                    if (field.type==(byte) 11) {
                        this.regionValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 24:
                    if (field.type==(byte) 11) {
                        this.cityValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 25:
                    if (field.type== (byte) 11) {
                        this.postalCodeValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                    break;
                case (short) 26:
                    if (field.type==(byte) 8) {
                        this.attemptsValue = protocol.readI32();
                        setAttemptsSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 27:
                    if (field.type==(byte) 11) {
                        this.labelValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 28:
                    if (field.type==(byte) 11) {
                        this.tagValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 29:
                    if (field.type==(byte) 11) {
                        this.noteValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 30:
                    if (field.type== (byte) 11) {
                        this.sourceValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                    break;
                case (short) 31:
                    if (field.type== (byte) 8) {
                        this.priorityValue = protocol.readI32();
                        setPrioritySet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                break;
                case (short) 32:
                    if (field.type== (byte) 8) {
                        this.retryCountValue = protocol.readI32();
                        setRetryCountSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 40:
                    if (field.type==(byte) 11) {
                        this.modelValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 47:
                    if (field.type==(byte) 11) {
                        this.manufacturerValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 60:
                    if (field.type==(byte) 8) {
                        this.qualityValue = protocol.readI32();
                        setQualitySet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 61:
                    if (field.type== (byte) 11) {
                        this.reasonValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                break;
                case (short) 62:
                    if (field.type==(byte) 8) {
                        this.durationMsValue = protocol.readI32();
                        setDurationMsSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 63:
                    if (field.type==(byte) 8) {
                        this.sampleCountValue = protocol.readI32();
                        setSampleCountSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 64:
                    if (field.type==(byte) 8) {
                        this.errorCountValue = protocol.readI32();
                        setErrorCountSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 70:
                    if (field.type==(byte) 8) {
                        this.signalStrengthValue = protocol.readI32();
                        setSignalStrengthSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                    break;
                case (short) 71:
                    if (field.type==(byte) 8) {
                        this.pageCountValue = protocol.readI32();
                        setPageCountSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                break;
                case (short) 80:
                    if (field.type==(byte) 8) {
                        this.extraCountValue = protocol.readI32();
                        setExtraCountSet(true);
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 81:
                    if (field.type== (byte) 11) {
                        this.extraAValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                    break;
                case (short) 82:
                    if (field.type== (byte) 11) {
                        this.extraBValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                break;
                case (short) 100:
                    if (field.type== (byte) 11) {
                        this.extraCValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                break;
                case (short) 101:
                    if (field.type== (byte) 11) {
                        this.extraDValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol, field.type);
                    }
                    break;
                case (short) 102:
                    if (field.type== (byte) 11) {
                        this.extraEValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                case (short) 103:
                    if (field.type== (byte) 11) {
                        this.extraFValue = protocol.readString();
                    } else {
                    	ProtocolUtil.skip(protocol,field.type);
                    }
                	break;
                default:
                	ProtocolUtil.skip(protocol, field.type);
                    break;
            }
            // readFieldEnd is called for every field, skipped or stored, so the begin and end
            // calls stay paired.
            protocol.readFieldEnd();
        }
    }

    /**
     * This changes only the flag. The value is kept, and write and toJson still emit it.
     */
    public void setOsTypeSet(boolean isSet) {
        this.fieldSet[0] = isSet;
    }

    /**
     * An empty string counts as present here.
     */
    public boolean hasSessionId() {
        return this.sessionIdValue != null;
    }

    /**
     * Strings count as equal when both are null, or both are non-null and equal. One null and one
     * non-null means unequal. Primitives are compared by value alone, and the fieldSet flags are
     * not compared. A field set to 0 therefore equals one never set.
     */
    public boolean isEqualTo(SessionReport mainReportReq) {
        if (mainReportReq == null) {
            return false;
        }
        boolean hasSessionId = hasSessionId();
        boolean hasSessionId2 = mainReportReq.hasSessionId();
        // The first check returns when exactly one side is present, so the equals() call below
        // only runs when both values are non-null.
        if (hasSessionId || hasSessionId2) {
            if (!hasSessionId || !hasSessionId2) {
                return false;
            }
            if (!this.sessionIdValue.equals(mainReportReq.sessionIdValue)) {
                return false;
            }
        }
        boolean hasDeviceId = hasDeviceId();
        boolean hasDeviceId2 = mainReportReq.hasDeviceId();
        if (hasDeviceId || hasDeviceId2) {
            if (!hasDeviceId || !hasDeviceId2) {
                return false;
            }
            if (!this.deviceIdValue.equals(mainReportReq.deviceIdValue)) {
                return false;
            }
        }
        boolean hasAppVersion = hasAppVersion();
        boolean hasAppVersion2 = mainReportReq.hasAppVersion();
        if (hasAppVersion || hasAppVersion2) {
            if (!hasAppVersion || !hasAppVersion2) {
                return false;
            }
            if (!this.appVersionValue.equals(mainReportReq.appVersionValue)) {
                return false;
            }
        }
        if (this.osTypeValue != mainReportReq.osTypeValue) {
            return false;
        }
        boolean hasLocale = hasLocale();
        boolean hasLocale2 = mainReportReq.hasLocale();
        if (hasLocale || hasLocale2) {
            if (!hasLocale || !hasLocale2) {
                return false;
            }
            if (!this.localeValue.equals(mainReportReq.localeValue)) {
                return false;
            }
        }
        if (this.networkTypeValue != mainReportReq.networkTypeValue) {
            return false;
        }
        boolean hasCarrier = hasCarrier();
        boolean hasCarrier2 = mainReportReq.hasCarrier();
        if (hasCarrier || hasCarrier2) {
            if (!hasCarrier || !hasCarrier2) {
                return false;
            }
            if (!this.carrierValue.equals(mainReportReq.carrierValue)) {
                return false;
            }
        }
        if (this.startTimeValue != mainReportReq.startTimeValue) {
            return false;
        }
        if (this.endTimeValue != mainReportReq.endTimeValue) {
            return false;
        }
        boolean hasCountry = hasCountry();
        boolean hasCountry2 = mainReportReq.hasCountry();
        if (hasCountry || hasCountry2) {
            if (!hasCountry || !hasCountry2) {
                return false;
            }
            if (!this.countryValue.equals(mainReportReq.countryValue)) {
                return false;
            }
        }
        if (this.batteryLevelValue != mainReportReq.batteryLevelValue) {
            return false;
        }
        boolean hasRegion = hasRegion();
        boolean hasRegion2 = mainReportReq.hasRegion();
        if (hasRegion || hasRegion2) {
            if (!hasRegion || !hasRegion2) {
                return false;
            }
            if (!this.regionValue.equals(mainReportReq.regionValue)) {
                return false;
            }
        }
        boolean hasCity = hasCity();
        boolean hasCity2 = mainReportReq.hasCity();
        if (hasCity || hasCity2) {
            if (!hasCity || !hasCity2) {
                return false;
            }
            if (!this.cityValue.equals(mainReportReq.cityValue)) {
                return false;
            }
        }
        boolean hasPostalCode = hasPostalCode();
        boolean hasPostalCode2 = mainReportReq.hasPostalCode();
        if (hasPostalCode || hasPostalCode2) {
            if (!hasPostalCode || !hasPostalCode2) {
                return false;
            }
            if (!this.postalCodeValue.equals(mainReportReq.postalCodeValue)) {
                return false;
            }
        }
        if (this.attemptsValue != mainReportReq.attemptsValue) {
            return false;
        }
        boolean hasLabel = hasLabel();
        boolean hasLabel2 = mainReportReq.hasLabel();
        if (hasLabel || hasLabel2) {
            if (!hasLabel || !hasLabel2) {
                return false;
            }
            if (!this.labelValue.equals(mainReportReq.labelValue)) {
                return false;
            }
        }
        boolean hasTag = hasTag();
        boolean hasTag2 = mainReportReq.hasTag();
        if (hasTag || hasTag2) {
            if (!hasTag || !hasTag2) {
                return false;
            }
            if (!this.tagValue.equals(mainReportReq.tagValue)) {
                return false;
            }
        }
        boolean hasNote = hasNote();
        boolean hasNote2 = mainReportReq.hasNote();
        if (hasNote || hasNote2) {
            if (!hasNote || !hasNote2) {
                return false;
            }
            if (!this.noteValue.equals(mainReportReq.noteValue)) {
                return false;
            }
        }
        boolean hasQuality = hasQuality();
        boolean hasQuality2 = mainReportReq.hasQuality();
        if (hasQuality || hasQuality2) {
            if (!hasQuality || !hasQuality2) {
                return false;
            }
            if (!this.sourceValue.equals(mainReportReq.sourceValue)) {
                return false;
            }
        }
        if (this.priorityValue != mainReportReq.priorityValue) {
            return false;
        }
        if (this.retryCountValue != mainReportReq.retryCountValue) {
            return false;
        }
        boolean hasModel = hasModel();
        boolean hasModel2 = mainReportReq.hasModel();
        if (hasModel || hasModel2) {
            if (!hasModel || !hasModel2) {
                return false;
            }
            if (!this.modelValue.equals(mainReportReq.modelValue)) {
                return false;
            }
        }
        boolean hasManufacturer = hasManufacturer();
        boolean hasManufacturer2 = mainReportReq.hasManufacturer();
        if (hasManufacturer || hasManufacturer2) {
            if (!hasManufacturer || !hasManufacturer2) {
                return false;
            }
            if (!this.manufacturerValue.equals(mainReportReq.manufacturerValue)) {
                return false;
            }
        }
        if (this.qualityValue != mainReportReq.qualityValue) {
            return false;
        }
        boolean hasReason = hasReason();
        boolean hasReason2 = mainReportReq.hasReason();
        if (hasReason || hasReason2) {
            if (!hasReason || !hasReason2) {
                return false;
            }
            if (!this.reasonValue.equals(mainReportReq.reasonValue)) {
                return false;
            }
        }
        if (this.durationMsValue != mainReportReq.durationMsValue) {
            return false;
        }
        if (this.sampleCountValue != mainReportReq.sampleCountValue) {
            return false;
        }
        if (this.errorCountValue != mainReportReq.errorCountValue) {
            return false;
        }
        if (this.signalStrengthValue != mainReportReq.signalStrengthValue) {
            return false;
        }
        if (this.pageCountValue != mainReportReq.pageCountValue) {
            return false;
        }
        if (this.extraCountValue != mainReportReq.extraCountValue) {
            return false;
        }
        boolean hasExtraA = hasExtraA();
        boolean hasExtraA2 = mainReportReq.hasExtraA();
        if (hasExtraA || hasExtraA2) {
            if (!hasExtraA || !hasExtraA2) {
                return false;
            }
            if (!this.extraAValue.equals(mainReportReq.extraAValue)) {
                return false;
            }
        }
        boolean hasRegionCode = hasRegionCode();
        boolean hasRegionCode2 = mainReportReq.hasRegionCode();
        if (hasRegionCode || hasRegionCode2) {
            if (!hasRegionCode || !hasRegionCode2) {
                return false;
            }
            if (!this.extraBValue.equals(mainReportReq.extraBValue)) {
                return false;
            }
        }
        boolean hasExtraC = hasExtraC();
        boolean hasExtraC2 = mainReportReq.hasExtraC();
        if (hasExtraC || hasExtraC2) {
            if (!hasExtraC || !hasExtraC2) {
                return false;
            }
            if (!this.extraCValue.equals(mainReportReq.extraCValue)) {
                return false;
            }
        }
        boolean hasExtraD = hasExtraD();
        boolean hasExtraD2 = mainReportReq.hasExtraD();
        if (hasExtraD || hasExtraD2) {
            if (!hasExtraD || !hasExtraD2) {
                return false;
            }
            if (!this.extraDValue.equals(mainReportReq.extraDValue)) {
                return false;
            }
        }
        boolean hasExtraE = hasExtraE();
        boolean hasExtraE2 = mainReportReq.hasExtraE();
        if (hasExtraE || hasExtraE2) {
            if (!hasExtraE || !hasExtraE2) {
                return false;
            }
            if (!this.extraEValue.equals(mainReportReq.extraEValue)) {
                return false;
            }
        }
        boolean hasExtraF = hasExtraF();
        boolean hasExtraF2 = mainReportReq.hasExtraF();
        if (hasExtraF || hasExtraF2) {
            if (!hasExtraF || !hasExtraF2) {
                return false;
            }
            if (!this.extraFValue.equals(mainReportReq.extraFValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Int setters also raise the field's flag. Clearing the flag afterwards leaves the value in
     * place.
     */
    public void setAttempts(int i) {
        this.attemptsValue = i;
        setAttemptsSet(true);
    }

    /**
     * String setters touch no flag. Passing null makes the field absent for writing, for JSON and
     * for isEqualTo.
     */
    public void setLocale(String str) {
        this.localeValue = str;
    }

    public void setEndTimeSet(boolean isSet) {
        this.fieldSet[3] = isSet;
    }

    public boolean hasCarrier() {
        return this.carrierValue != null;
    }

    public void setPageCount(int i) {
        this.pageCountValue = i;
        setPageCountSet(true);
    }

    public void setSource(String str) {
        this.sourceValue = str;
    }

    public void setSampleCountSet(boolean isSet) {
        this.fieldSet[10] = isSet;
    }

    public boolean hasSource() {
        return this.sourceValue != null;
    }

    public void setModel(String str) {
        this.modelValue = str;
    }

    public void setSignalStrengthSet(boolean isSet) {
        this.fieldSet[12] = isSet;
    }

    public boolean hasModel() {
        return this.modelValue != null;
    }

    public void setDurationMs(int i) {
        this.durationMsValue = i;
        setDurationMsSet(true);
    }

    public void setCountry(String str) {
        this.countryValue = str;
    }

    public void setAttemptsSet(boolean isSet) {
        this.fieldSet[5] = isSet;
    }

    public boolean hasCountry() {
        return this.countryValue != null;
    }

    public void setExtraB(String str) {
        this.extraBValue = str;
    }

    public boolean hasExtraB() {
        return this.extraBValue != null;
    }

    public void setExtraC(String str) {
        this.extraCValue = str;
    }

    public boolean hasExtraC() {
        return this.extraCValue != null;
    }

    public void setExtraD(String str) {
        this.extraDValue = str;
    }

    public boolean hasExtraD() {
        return this.extraDValue != null;
    }

    public void setExtraA(String str) {
        this.extraAValue = str;
    }

    public boolean hasExtraA() {
        return this.extraAValue != null;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof is already false for null, so this check only makes the null case explicit.
        if (obj == null) {
            return false;
        }
        // Subclasses of SessionReport pass this check too. The comparison is by field values only.
        if (obj instanceof SessionReport) {
            return isEqualTo((SessionReport) obj);
        }
        return false;
    }

    /**
     * This is called before toJson, write and fromJson, and after read. It currently returns
     * without checking anything, so no field is required.
     */
    public void validate() {
    }

    public void setManufacturer(String str) {
        this.manufacturerValue = str;
    }

    public void setPageCountSet(boolean isSet) {
        this.fieldSet[13] = isSet;
    }

    public boolean hasManufacturer() {
        return this.manufacturerValue != null;
    }

    @Override
    public int hashCode() {
        // A constant hash keeps the hashCode contract for every pair isEqualTo treats as equal,
        // since all instances hash alike.
        return 0;
    }

    public void setErrorCount(int i) {
        this.errorCountValue = i;
        setErrorCountSet(true);
    }

    public void setPostalCode(String str) {
        this.postalCodeValue = str;
    }

    public void setQualitySet(boolean isSet) {
        this.fieldSet[8] = isSet;
    }

    public boolean hasPostalCode() {
        return this.postalCodeValue != null;
    }

    public void setSampleCount(int i) {
        this.sampleCountValue = i;
        setSampleCountSet(true);
    }

    public void setCity(String str) {
        this.cityValue = str;
    }

    public void setRetryCountSet(boolean isSet) {
        this.fieldSet[7] = isSet;
    }

    public boolean hasCity() {
        return this.cityValue != null;
    }

    public void setExtraE(String str) {
        this.extraEValue = str;
    }

    public boolean hasExtraE() {
        return this.extraEValue != null;
    }

    public void setQuality(int i) {
        this.qualityValue = i;
        setQualitySet(true);
    }

    public void setExtraCountSet(boolean isSet) {
        this.fieldSet[14] = isSet;
    }

    public boolean hasQuality() {
        return this.sourceValue != null;
    }

    public void setBatteryLevelSet(boolean isSet) {
        this.fieldSet[4] = isSet;
    }

    public void setPriority(int i) {
        this.priorityValue = i;
        setPrioritySet(true);
    }

    public void setTag(String str) {
        this.tagValue = str;
    }

    public boolean hasTag() {
        return this.tagValue != null;
    }

    public void setReason(String str) {
        this.reasonValue = str;
    }

    public boolean hasReason() {
        return this.reasonValue != null;
    }

    public void setBatteryLevel(int i) {
        this.batteryLevelValue = i;
        setBatteryLevelSet(true);
    }

    public void setAppVersion(String str) {
        this.appVersionValue = str;
    }

    public boolean hasAppVersion() {
        return this.appVersionValue != null;
    }

    public boolean hasExtraF() {
        return this.extraFValue != null;
    }

    public void setStartTimeSet(boolean isSet) {
        this.fieldSet[2] = isSet;
    }

    public boolean hasLocale() {
        return this.localeValue != null;
    }

	/**
	 * One flag per primitive field, by index: 0 osType, 1 networkType, 2 startTime, 3 endTime, 4
	 * batteryLevel, 5 attempts, 6 priority, 7 retryCount, 8 quality, 9 durationMs, 10 sampleCount,
	 * 11 errorCount, 12 signalStrength, 13 pageCount, 14 extraCount. That makes 15 slots. A new
	 * primitive field needs a new index and a larger array, or the Set call throws
	 * ArrayIndexOutOfBoundsException. String fields have no slot, because for them null already
	 * means absent.
	 */
	private boolean[] fieldSet = new boolean[15];

}

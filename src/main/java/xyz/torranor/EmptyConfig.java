/*
 * Struct with no fields, used as the parsed form of LocalNotifier's init config. toJson and
 * fromJson only call the empty validate; write emits an empty struct; read consumes and discards
 * fields until it reaches a header with type 0.
 */
package xyz.torranor;

import org.json.JSONObject;

public class EmptyConfig implements ProtocolStruct {
    private static final StructDesc structDesc = new StructDesc("");


    public void validate() {
    }

    @Override
    public void toJson(final JSONObject object) {
        this.validate();
    }


    @Override
    public void fromJson(final JSONObject object) {
        this.validate();
    }


    @Override
    public void write(final Protocol oprot) throws TransportException {
        this.validate();
        oprot.writeStructBegin(EmptyConfig.structDesc);
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(final Protocol iprot) throws MalformedDataException, TransportException {
        iprot.readStructBegin();
        while (true) {
            final LazyString schemeField = iprot.readFieldBegin();
            if (schemeField.type == 0) {
                break;
            }
            // Every field, whatever its id, goes to ProtocolUtil.skip, so input fields are
            // consumed and ignored.
            switch (schemeField.id) {
                default: {
                    ProtocolUtil.skip(iprot, schemeField.type);
                    break;
                }
            }
            iprot.readFieldEnd();
        }
        iprot.readStructEnd();
        this.validate();
    }

    @Override
    public boolean equals(final Object object) {
        if (object == null) {
            return false;
        }
        if (object instanceof EmptyConfig) {
            return this.isEqualTo((EmptyConfig) object);
        }
        return false;
    }

    /**
     * Any two EmptyConfig instances are equal, which matches the constant hashCode.
     */
    public boolean isEqualTo(final EmptyConfig rhs) {
        if (rhs == null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}

/*
 * SettingsRecord implements all four methods, and in both read and fromJson, fields absent from
 * the input keep their values.
 */
package xyz.torranor;

import org.json.JSONObject;

/**
 * A struct that writes itself to and reads itself from the tagged binary protocol and JSON. A read
 * merges into the instance: fields absent from the input keep their values.
 */
public interface ProtocolStruct {

    void write(Protocol out) throws ProtocolException;

    void read(Protocol in) throws ProtocolException;

    void fromJson(JSONObject json) throws ProtocolException;

    void toJson(JSONObject json) throws ProtocolException;
}

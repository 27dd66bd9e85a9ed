/*
 * Immutable holder for a single name; SettingsRecord passes an empty one.
 */
package xyz.torranor;

/** Names a struct at writeStructBegin. The binary form does not carry the name. */
public class StructDesc {
    public final String name;

    public StructDesc(String name) {
        this.name = name;
    }
}

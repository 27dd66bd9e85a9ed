/*
 * Checked exception thrown by ProtocolStruct methods; it is built from a message or wraps the
 * underlying cause.
 */
package xyz.torranor;

/** A struct could not be written or read, in the binary protocol or in JSON. */
public class ProtocolException extends Exception {

    public ProtocolException(String message) {
        super(message);
    }

    public ProtocolException(Throwable cause) {
        super(cause);
    }
}

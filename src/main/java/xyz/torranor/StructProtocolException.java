/*
 * Subclass of ProtocolException, so it is caught wherever that is, with the same two constructors.
 */
package xyz.torranor;

/** A fault of the protocol itself while a struct is written or read. */
public class StructProtocolException extends ProtocolException {

    public StructProtocolException(String message) {
        super(message);
    }

    public StructProtocolException(Throwable cause) {
        super(cause);
    }
}

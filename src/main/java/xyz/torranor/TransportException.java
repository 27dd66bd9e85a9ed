/*
 * Wraps the I/O cause so callers can catch it as a StructProtocolException.
 */
package xyz.torranor;

/** The byte stream under a protocol failed or ended early. */
public class TransportException extends StructProtocolException {

    public TransportException(Throwable cause) {
        super(cause);
    }
}

/*
 * Adds only a message constructor; a catch of StructProtocolException also catches it.
 */
package xyz.torranor;

/** The bytes read do not form a valid value: an unknown type code or a negative size. */
public class MalformedDataException extends StructProtocolException {

    public MalformedDataException(String message) {
        super(message);
    }
}

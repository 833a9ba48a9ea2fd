/*
 * SSI exception for a bad parameter, carrying a message and an error code.
 */
package welvavex.jssi.interfaces;

public class InvalidParameterException extends SsiException {
    private static final long serialVersionUID = 1L;

    public InvalidParameterException(String message, int errorCode) {
        super(message, errorCode);
    }
}

/*
 * Unchecked exception that keeps an int error code beside its message and optional cause, so
 * callers need not declare it.
 */
package welvavex.jssi.interfaces;

public class SsiException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private final int errorCode;

    public SsiException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public SsiException(String message, int errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}

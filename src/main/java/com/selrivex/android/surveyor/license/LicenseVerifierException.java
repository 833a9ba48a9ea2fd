/*
 * Checked exception that LicenseVerifier.verifyLicense throws through the cause constructor,
 * wrapping crypto-provider and UTF-8 encoding failures so callers handle one type.
 */
package com.selrivex.android.surveyor.license;

/**
 * A general exception for {@link LicenseVerifier}
 */
public class LicenseVerifierException extends Exception {

    public LicenseVerifierException() {
    }

    public LicenseVerifierException(String message, Throwable cause) {
        super(message, cause);
    }

    public LicenseVerifierException(String message) {
        super(message);
    }

    public LicenseVerifierException(Throwable cause) {
        super(cause);
    }
}

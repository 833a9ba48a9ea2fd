package com.selrivex.android.surveyor.license;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.DSAPublicKey;

import org.apache.commons.codec.binary.Base32;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.openssl.PEMReader;

/**
 * Verifies license keys against a DSA public key.
 */
public class LicenseVerifier {
    static {
        // Register Bouncy Castle crypto provider, used for the 'SHA1withDSA' signature
        Security.addProvider(new BouncyCastleProvider());
    }

    private DSAPublicKey publicKey;

    /**
     * Sub-classes can be configured via setters
     */
    protected LicenseVerifier() {
    }

    /**
     * Loads the default public key from the assets folder
     */
    public LicenseVerifier(Context context) throws IOException {
        this(context.getAssets().open("pubkey.pem"));
    }

    /**
     * Instantiates a <code>LicenseVerifier</code> from the given <code>url</code> stream
     *
     * @throws IOException If a problem occurs reading from the stream
     */
    public LicenseVerifier(URL publicKeyUrl) throws IOException {
        this();
        initKeys(publicKeyUrl.openStream());
    }

    /**
     * Instantiates a <code>LicenseVerifier</code> from the given <code>publicKeyStream</code>
     *
     * @throws IOException If a problem occurs reading from the stream
     */
    public LicenseVerifier(InputStream publicKeyStream) throws IOException {
        this();
        initKeys(publicKeyStream);
    }

    /**
     * Initializes the public key from the given <code>keyInputStream</code>
     */
    private void initKeys(InputStream keyInputStream) throws IOException {
        Object key = readKey(keyInputStream);
        if(key instanceof KeyPair) {
            // Get the public key from the key pair
            this.publicKey = (DSAPublicKey) ((KeyPair) key).getPublic();
        } else if(key instanceof DSAPublicKey) {
            this.publicKey = (DSAPublicKey) key;
        } else {
            // Unknown type which is not a public or private key
            throw new IllegalArgumentException(
                    "The supplied key stream didn't contain a public or private key: " + key.getClass());
        }
    }

    /**
     * Reads the key from the given <code>keyInputStream</code>
     *
     * @param keyInputStream The input key stream to read the key from
     * @return The {@link KeyPair public and private key pair} or just a
     * {@link DSAPublicKey} depending on what was in the <code>keyInputStream</code>
     */
    private Object readKey(InputStream keyInputStream) throws IOException {
        PEMReader in = null;
        try {
            in = new PEMReader(new InputStreamReader(new BufferedInputStream(keyInputStream)));
            return in.readObject();
        } finally {
            if(in != null) {
                in.close();
            }
        }
    }

    /**
     * @throws IllegalStateException If a public key has not been set
     */
    public boolean verifyLicense(LicenseData licenseData, String licenseKey)
            throws LicenseVerifierException, IllegalStateException {
        if(!isCanVerifyLicenses()) {
            throw new IllegalStateException(
                    "The LicenseVerifier cannot verify licenses as it was not configured with a public key");
        }

        String licenseDataSting = licenseData.toLicenseStringData();

        /*
         * Restore the letters "O" and "I" that are written as "8" and "9" in the key, and drop the dashes
         */
        licenseKey = licenseKey.replace("8", "O").replace("9", "I").replace("-", "");

        // Pad with '=' to get it into the correct length for base32 decoding
        while(licenseKey.length() % 8 != 0) {// 8 octets per block
            licenseKey += '=';// Padding character for base32 decoding
        }

        Base32 b32 = new Base32();
        byte[] signatureBytes = b32.decode(licenseKey);
        try {
            Signature dsa = Signature.getInstance("SHA1withDSA", "BC");
            dsa.initVerify(publicKey);
            dsa.update(licenseDataSting.getBytes("UTF-8"));
            return dsa.verify(signatureBytes);

        } catch(NoSuchAlgorithmException | NoSuchProviderException | InvalidKeyException | SignatureException | UnsupportedEncodingException e) {
            throw new LicenseVerifierException(e);
        }
    }

    /**
     * @return Whether or not this license verifier has a public key set and can
     * verify licenses
     */
    private boolean isCanVerifyLicenses() {
        return publicKey != null;
    }
}

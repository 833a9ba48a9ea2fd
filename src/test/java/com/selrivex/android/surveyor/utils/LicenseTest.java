package com.selrivex.android.surveyor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.selrivex.android.surveyor.license.LicenseData;
import com.selrivex.android.surveyor.license.LicenseVerifier;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.apache.commons.codec.binary.Base32;
import org.bouncycastle.openssl.PEMWriter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored activation code (S2 offline case): only a code signed for this device passes. */
@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

  @Test
  public void storedCodeIsNotVerifiedWithoutTheAppKeyAndIsDeleted() {
    Context context = RuntimeEnvironment.getApplication();
    assertFalse(License.isAuthCodeVerified(context));
    License.storeLicense(context, "ABCD-EFGH-IJKL");
    // The app ships no pubkey.pem, so no stored code can be verified.
    assertFalse(License.isAuthCodeVerified(context));
    assertTrue(License.deleteLicense(context));
    assertFalse(License.deleteLicense(context));
  }

  @Test
  public void verifierAcceptsOnlyACodeSignedForThisDevice() throws Exception {
    // A throwaway key made by the test, to check the verifier the licence check relies on.
    KeyPairGenerator generator = KeyPairGenerator.getInstance("DSA");
    generator.initialize(1024);
    KeyPair pair = generator.generateKeyPair();
    StringWriter pem = new StringWriter();
    PEMWriter writer = new PEMWriter(pem);
    writer.writeObject(pair.getPublic());
    writer.close();
    LicenseVerifier verifier = new LicenseVerifier(
        new ByteArrayInputStream(pem.toString().getBytes(StandardCharsets.US_ASCII)));

    Signature dsa = Signature.getInstance("SHA1withDSA");
    dsa.initSign(pair.getPrivate());
    dsa.update(new LicenseData("app", "device-1").toLicenseStringData().getBytes(StandardCharsets.UTF_8));
    String code = new Base32().encodeAsString(dsa.sign()).replace("=", "").replace("O", "8").replace("I", "9");

    assertTrue(verifier.verifyLicense(new LicenseData("app", "device-1"), code));
    assertFalse(verifier.verifyLicense(new LicenseData("app", "device-2"), code));
  }
}

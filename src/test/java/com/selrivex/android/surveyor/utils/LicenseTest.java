package com.selrivex.android.surveyor.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored activation code (the offline licence check): without the app's key no code passes. */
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
}

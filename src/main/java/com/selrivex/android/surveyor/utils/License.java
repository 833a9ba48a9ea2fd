package com.selrivex.android.surveyor.utils;

import android.content.Context;

import com.selrivex.android.surveyor.license.LicenseData;
import com.selrivex.android.surveyor.license.LicenseVerifier;
import com.selrivex.android.surveyor.license.LicenseVerifierException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * The activation code the licence server gave this device, kept in the app's files. It counts as
 * verified only when its signature over the package name and the installation id checks out
 * against the public key in the assets; a missing file, key or bad code is not verified.
 */
public final class License {
    private static final String LICENSE_FILE = "LICENSE";

    private License() {
    }

    public static void storeLicense(Context context, String authCode) {
        if (authCode == null) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(getFile(context))) {
            out.write(authCode.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Timber.e(e, "cannot store the licence");
        }
    }

    public static boolean deleteLicense(Context context) {
        File file = getFile(context);
        return file.exists() && file.delete();
    }

    public static boolean isAuthCodeVerified(Context context) {
        File file = getFile(context);
        if (!file.isFile()) {
            return false;
        }
        try {
            String authCode = IOUtils.readSingleLineFile(file).trim();
            if (authCode.isEmpty()) {
                return false;
            }
            LicenseData data = new LicenseData(context.getPackageName(), Installation.getID(context));
            return new LicenseVerifier(context).verifyLicense(data, authCode);
        } catch (IOException | LicenseVerifierException | RuntimeException e) {
            Timber.w(e, "the stored licence is not verified");
            return false;
        }
    }

    private static File getFile(Context context) {
        return new File(context.getFilesDir(), LICENSE_FILE);
    }
}

package com.selrivex.android.surveyor.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * File helpers: extensions, one-line files, the privacy text and the store of imported
 * coordinate transformation model files (.tran / .tran2).
 */
public final class IOUtils {
    private static final String MODELS_DIR = "models";
    private static final String PRIVACY_ASSET = "privacy_policy.md";
    private static final String[] TRAN_EXTENSIONS = {".tran", ".tran2"};

    private IOUtils() {
    }

    /**
     * The extension with its dot, e.g. ".jpg"; "" when the name has none.
     */
    public static String getFileExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    public static String readSingleLineFile(File file) throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            String line = reader.readLine();
            return line == null ? "" : line;
        }
    }

    /**
     * The privacy policy (Markdown) from the assets; "" when it is not there.
     */
    public static String getPrivacyText(Context context) {
        try (InputStream in = context.getAssets().open(PRIVACY_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Timber.w(e, "no privacy text");
            return "";
        }
    }

    /**
     * The folder that keeps the imported model files.
     */
    public static File getTranDir(Context context) {
        return new File(context.getExternalFilesDir(null), MODELS_DIR);
    }

    /**
     * Keeps a copy of a model file under its model name, e.g. "/sd/a.tran2" as "models/NAME.tran2".
     * A copy of the other format under the same name is removed. The stored copy is replaced only
     * once the whole file is copied; false when it could not be, and the old copy stays.
     */
    public static boolean copyTran(Context context, String name, String srcPath) {
        File src = new File(srcPath);
        File dir = getTranDir(context);
        AppUtils.newDirsIfNotExists(context, dir);
        File dest = new File(dir, name + getFileExtension(src));
        File part = new File(dir, dest.getName() + ".part");
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(part)) {
            copy(in, out);
        } catch (IOException e) {
            Timber.e(e, "cannot copy %s", srcPath);
            part.delete();
            return false;
        }
        removeTran(context, name);
        return part.renameTo(dest);
    }

    public static void removeTran(Context context, String name) {
        for (String ext : TRAN_EXTENSIONS) {
            File file = new File(getTranDir(context), name + ext);
            if (file.exists() && !file.delete()) {
                Timber.w("cannot delete %s", file);
            }
        }
    }

    /**
     * The stored file of a model name (.tran2 first), or null when none is stored.
     */
    public static File findTran(Context context, String name) {
        for (int i = TRAN_EXTENSIONS.length - 1; i >= 0; i--) {
            File file = new File(getTranDir(context), name + TRAN_EXTENSIONS[i]);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}

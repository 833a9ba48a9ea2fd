/*
 * Writes and reads zip archives with java.util.zip: a single file, the plain files of one
 * directory, and the .sar package, a zip holding the database as task.db plus an info.json with
 * task id, name and creation time. The reading side extracts one named entry, pulls task_name out
 * of info.json, or unpacks every entry under a directory. The file work in each public method runs
 * inside a catch-all that prints the exception, so failure shows only as a missing or partial
 * output file or, for readSarInfo, an empty string. The methods share no state.
 */
package com.selrivex.android.surveyor.utils;

import android.util.JsonReader;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Utility class to zip or unzip files and folders.
 */

public class ZipUtil {

    private static final String TAG = "ZipUtil";

    /**
     * Compress file to zip.
     */
    public static void zipFile(String source, String zipFilePath) {
        // Copies the source byte by byte into one entry named after the file's base name, so the
        // folders in the source path are not kept; an existing zipFilePath is truncated.
        try {
            File fileSource = new File(source);
            File fileZip = new File(zipFilePath);
            InputStream is = new FileInputStream(fileSource);

            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(fileZip));
            ZipEntry zipEntry = new ZipEntry(fileSource.getName());
            zipOut.putNextEntry(zipEntry);
            int by;
            while ((by = is.read()) != -1) {
                zipOut.write(by);
            }
            is.close();
            zipOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compress database file to zip into .sar extension, together with an info.json entry.
     */
    public static void zipSarFile(String dbFilePath, String sarFilePath, String[] sarInfos) {
        // A database path not ending in .db produces no file and no error.
        if (!dbFilePath.endsWith(".db")) {
            return;
        }
        // Example: "exports/survey" becomes "exports/survey.sar"; "a.sar" is kept as is.
        if (!sarFilePath.endsWith(".sar")) {
            sarFilePath = sarFilePath + ".sar";
        }
        InputStream is = null;
        OutputStream fos = null;
        ZipOutputStream zipOut = null;
        File fileZip = new File(sarFilePath);
        try {
            File fileSource = new File(dbFilePath);
            is = new FileInputStream(fileSource);

            fos = new FileOutputStream(fileZip);
            zipOut = new ZipOutputStream(fos);
            // The entry name is fixed whatever the source file is called, which lets unzipEntry
            // pull it back by the name task.db.
            ZipEntry zipEntry = new ZipEntry("task.db");
            zipOut.putNextEntry(zipEntry);
            byte[] buffer = new byte[4096];
            int by = 0;
            // read returns -1 at end of file, and the > 0 test stops the loop there.
            while ((by = is.read(buffer)) > 0) {
                zipOut.write(buffer, 0, by);
            }

            // sarInfos needs at least three items: id, name and a creation time in decimal text. A
            // non-numeric time throws NumberFormatException here, which lands in the catch and
            // removes the partial archive. Example: {"7","Site A","1700"} gives
            // {"task_id":"7","task_name":"Site A","create_time":1700}.
            String info = "{\"task_id\":\"" + escapeJson(sarInfos[0])
                    + "\",\"task_name\":\"" + escapeJson(sarInfos[1])
                    + "\",\"create_time\":" + Long.valueOf(sarInfos[2]) + "}";
            InputStream ins = new ByteArrayInputStream(info.getBytes());
            ZipEntry infoEntry = new ZipEntry("info.json");
            // putNextEntry closes the task.db entry before info.json starts, so the two entries
            // come out in that order.
            zipOut.putNextEntry(infoEntry);
            int b = 0;
            while ((b = ins.read()) != -1) {
                zipOut.write(b);
            }
            is.close();
            zipOut.close();
        } catch (Exception e) {
            e.printStackTrace();
            closeQuietly(is);
            closeQuietly(zipOut);
            closeQuietly(fos);
            // fos is non-null only once the output file was opened, so the delete removes only a
            // file this call created or truncated.
            if (fos != null) {
                fileZip.delete();
            }
        }
    }

    /**
     * Null-tolerant close for the error path; an IOException from close is printed instead of
     * thrown.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Escape backslashes and quotes so the value can be placed inside a JSON string.
     */
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again: a"b\c becomes a\"b\\c.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Compress the files of a directory to zip; entries are prefixed with the directory name.
     */
    public static void zipMultiFile(String dir, String zipFilePath) {
        // Only files directly inside dir are added; subdirectories are skipped, and a path that is
        // not a directory still yields an empty zip.
        try {
            File file = new File(dir);
            File zip = new File(zipFilePath);
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(zip));
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (File fileSon : files) {
                    if (fileSon.isDirectory()) {
                        continue;
                    }
                    InputStream is = new FileInputStream(fileSon);
                    // Example: dir "/x/photos" holding "a.jpg" gives the entry "photos/a.jpg",
                    // joined with the platform separator.
                    ZipEntry sonEntry = new ZipEntry(file.getName() + File.separator + fileSon
                            .getName());
                    zipOut.putNextEntry(sonEntry);
                    int b = 0;
                    while ((b = is.read()) != -1) {
                        zipOut.write(b);
                    }
                    is.close();
                }
            }
            zipOut.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decompress the zip, pick up the entry by fileEntry name and write it to file.
     */
    public static void unzipEntry(String zipFile, String outPath, String fileEntry) {
        // outPath is overwritten with the entry's bytes; fileEntry must match the stored name
        // exactly, including any directory prefix.
        try {
            File file = new File(zipFile);
            File outFile = new File(outPath);

            ZipFile zis = new ZipFile(file);
            ZipEntry entry = zis.getEntry(fileEntry);
            InputStream is = zis.getInputStream(entry);
            OutputStream os = new FileOutputStream(outFile);
            byte[] buffer = new byte[4096];
            int by = 0;
            while ((by = is.read(buffer)) > 0) {
                os.write(buffer, 0, by);
            }
            is.close();
            os.close();
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read info.json file and get the task name.
     */
    public static String readSarInfo(String filePath) {
        // Stays empty when info.json has no task_name or when any step fails.
        String name = "";
        try {
            File file = new File(filePath);
            ZipFile zip = new ZipFile(file);
            ZipEntry entry = zip.getEntry("info.json");
            InputStream is = zip.getInputStream(entry);
            JsonReader reader = null;
            reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
            reader.beginObject();
            while (reader.hasNext()) {
                String target = reader.nextName();
                // Other keys are skipped whole, so the field order inside info.json does not
                // matter.
                if (target.equals("task_name")) {
                    name = reader.nextString();
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            is.close();
            zip.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Decompress zip to the directory.
     */
    public static void unzipAll(String zipFile, String outDir) {
        try {
            File zip = new File(zipFile);
            // Entries are listed by a ZipInputStream, but their bytes are read through this
            // ZipFile opened on the same archive.
            ZipFile zis = new ZipFile(zip);
            ZipInputStream zin = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;

            while ((entry = zin.getNextEntry()) != null) {
                System.out.println("\u89e3\u538b\u7f29" + entry.getName() + "\u6587\u4ef6");

                // Example for the check below: with outDir "/d/out", the entry "../x" resolves to
                // "/d/x" and is skipped; the added separator also rejects a sibling path such as
                // "/d/outside/f".
                File out = new File(outDir + File.separator + entry.getName());

                // Skip entries that would be written outside the output directory.
                if (!out.getCanonicalPath().startsWith(
                        new File(outDir).getCanonicalPath() + File.separator)) {
                    continue;
                }

                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }

                // Parent folders are created because an entry can appear without a directory entry
                // before it.
                if (!out.getParentFile().exists()) {
                    boolean b = out.getParentFile().mkdirs();
                    Log.d(TAG, "outFile.getParentFile().mkdir(): " + b);
                }

                if (!out.exists()) {
                    boolean c = out.createNewFile();
                    Log.d(TAG, "outFile.createNewFile(): " + c);
                }
                InputStream is = zis.getInputStream(entry);
                // An existing file at the target path is overwritten.
                OutputStream os = new FileOutputStream(out);
                int b = 0;
                while ((b = is.read()) != -1) {
                    os.write(b);
                }
                is.close();
                os.close();
            }
            zin.close();
            zis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

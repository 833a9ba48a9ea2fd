package com.selrivex.android.surveyor.utils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

/**
 * Writes rows of comma-separated values to a UTF-8 file (with a byte order mark, so spreadsheet
 * programs read the Chinese headers). Values are written as given: callers quote what needs it.
 */
public class CSVWriter {
    private static final char SEPARATOR = ',';
    private static final String LINE_END = "\r\n";

    private final BufferedWriter writer;

    public CSVWriter(File file) throws IOException {
        writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, false),
                StandardCharsets.UTF_8));
        writer.write('\uFEFF');
    }

    public void writeNext(String[] row) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < row.length; i++) {
            if (i > 0) {
                line.append(SEPARATOR);
            }
            if (row[i] != null) {
                line.append(row[i]);
            }
        }
        writer.write(line.append(LINE_END).toString());
    }

    public void close() throws IOException {
        writer.flush();
        writer.close();
    }
}

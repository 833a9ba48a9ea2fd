/*
 * Builds a text report in saveFile by copying the asset Handbook-PartA.txt, then one line per row
 * of data, then the asset Handbook-PartC.txt, then a dashed rule and one formatted line per entry
 * of transData. Lines are separated by CRLF, and an existing file is overwritten rather than
 * appended to.
 */
package com.selrivex.android.surveyor.utils.hbresult;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;

public class HandbookWriterA {
    private Context mContext;

    public HandbookWriterA(Context context){
        mContext = context;
    }

    /**
     * Returns false on any IOException, including a missing asset, and leaves whatever was already
     * written in the file; other exceptions escape. transData must be no longer than data, because
     * entry i is labelled from data row i.
     */
    public boolean writeTxt(File saveFile, List<String[]> data, List<double[]> transData) {
        try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(saveFile, false), StandardCharsets.UTF_8);
             BufferedWriter bufferedWriter = new BufferedWriter(outputStreamWriter)) {

            try (InputStream partAIn = mContext.getAssets().open("Handbook-PartA.txt");
                 BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(partAIn, StandardCharsets.UTF_8))) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    bufferedWriter.write(line + "\r\n");
                }
            }

            for (String[] tableLine : data) {
                // Writes the fields with no separator, skips the last field and puts field 8
                // before field 4, so a 10-field row comes out as 0,1,2,3,8,4,5,6,7,8; any row
                // longer than five fields therefore needs at least nine.
                for (int i = 0; i < tableLine.length - 1; i++) {
                    if (i == 4) {
                        bufferedWriter.write(tableLine[8]);
                    }
                    bufferedWriter.write(tableLine[i]);
                }
                bufferedWriter.write("\r\n");
            }

            try (InputStream partCIn = mContext.getAssets().open("Handbook-PartC.txt");
                 BufferedReader partCReader = new BufferedReader(new InputStreamReader(partCIn, StandardCharsets.UTF_8))) {
                String partCLine;
                while ((partCLine = partCReader.readLine()) != null) {
                    bufferedWriter.write(partCLine + "\r\n");
                }
            }
            bufferedWriter.write("\r\n--------------------------------------------------------------------------------------------------------------------");
            for(int i=0; i<transData.size(); i++){
                // Locale.US keeps a dot as the decimal mark; the label is field 0 of the matching
                // data row, trimmed, followed by two values to 8 decimals and one to 3.
                bufferedWriter.write("\r\n" + String.format(Locale.US,"%s %.8f %.8f %.3f",data.get(i)[0].trim(),transData.get(i)[0], transData.get(i)[1], transData.get(i)[2]));
            }
        bufferedWriter.close();
        } catch (IOException ignored) {
            return false;
        }
        return true;
    }
}

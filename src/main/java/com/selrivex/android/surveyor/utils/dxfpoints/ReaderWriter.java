/*
 * Streams one DXF file in a single pass: a header with the version and extents, a layer table with
 * three records per DxfLayer, then a POINT and two TEXT entities per point. Handles come from the
 * static DxfDoc.hexEntityCounter, which both the layer loop and every entity advance.
 */
package com.selrivex.android.surveyor.utils.dxfpoints;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Locale;

import timber.log.Timber;

/**
 * Writes survey points as a DXF drawing: each point is a POINT on its layer, with its name on the
 * layer's "_Point_Number" layer and its height on the "_Point_Height" layer.
 */
public class ReaderWriter {
    /**
     * Text height, in drawing units, given to each name and height label as group code 40.
     */
    private static final double TEXT_HEIGHT = 0.5;

    public ReaderWriter(Context context) {
    }

    public boolean writeDxf(File file, ArrayList<DxfLayer> layers, ArrayList<DxfPoint> points) {
        try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(
                new FileOutputStream(file, false), StandardCharsets.UTF_8))) {
            line(out, "  0\nSECTION\n  2\nHEADER\n  9\n$ACADVER\n  1\nAC1015");
            line(out, DxfDoc.getDxfExtentsString(points));
            line(out, "  0\nENDSEC");

            // Group 70 is the table's record count, three per layer to match the three records
            // written in the loop; e.g. two layers give 6.
            line(out, "  0\nSECTION\n  2\nTABLES\n  0\nTABLE\n  2\nLAYER\n  5\n2\n 70\n" + 3 * layers.size());
            for (DxfLayer layer : layers) {
                line(out, layer.dxfPointLayerString());
                // The counter moves on once per layer record, so handles later taken by nextHandle
                // start past them.
                DxfDoc.hexEntityCounter++;
                line(out, layer.dxfPointNumberLayerString());
                DxfDoc.hexEntityCounter++;
                line(out, layer.dxfPointHeightLayerString());
                DxfDoc.hexEntityCounter++;
            }
            line(out, "  0\nENDTAB\n  0\nENDSEC");

            line(out, "  0\nSECTION\n  2\nENTITIES");
            for (DxfPoint point : points) {
                String layer = point.getLayerName();
                line(out, "  0\nPOINT\n  5\n" + nextHandle() + "\n  8\n" + layer
                        + "\n 10\n" + num(point.getX()) + "\n 20\n" + num(point.getY()) + "\n 30\n" + num(point.getZ()));
                // Both labels sit at the point's own coordinates; the height label shows z with
                // three decimals, e.g. 12.3456 as "12.346".
                line(out, text(companion(layer, "_Point_Number"), point, point.getName()));
                line(out, text(companion(layer, "_Point_Height"), point,
                        String.format(Locale.US, "%.3f", point.getZ())));
            }
            line(out, "  0\nENDSEC\n  0\nEOF");
            // The writer is closed after this line; a failure while closing also lands in the
            // catch and gives false.
            return true;
        } catch (IOException e) {
            Timber.e(e, "cannot write %s", file);
            return false;
        }
    }

    /**
     * Same naming as DxfLayer: "Point" gives "Point_Number", "Roads" gives "Roads_Point_Number".
     */
    private static String companion(String layer, String suffix) {
        return "Point".equals(layer) ? suffix.substring(1) : layer + suffix;
    }

    private static String text(String layer, DxfPoint point, String value) {
        return "  0\nTEXT\n  5\n" + nextHandle() + "\n  8\n" + layer
                + "\n 10\n" + num(point.getX()) + "\n 20\n" + num(point.getY()) + "\n 30\n" + num(point.getZ())
                + "\n 40\n" + num(TEXT_HEIGHT) + "\n  1\n" + value;
    }

    private static String nextHandle() {
        // Returns the current counter in upper-case hex and then advances it, e.g. 26 gives "1A"
        // and leaves 27.
        return Integer.toHexString(DxfDoc.hexEntityCounter++).toUpperCase(Locale.US);
    }

    private static String num(double value) {
        // Locale.US keeps a dot as the decimal separator, so a comma-decimal locale cannot turn
        // 1.5 into "1,5000".
        return String.format(Locale.US, "%.4f", value);
    }

    private static void line(BufferedWriter out, String text) throws IOException {
        out.write(text);
        out.write("\n");
    }
}

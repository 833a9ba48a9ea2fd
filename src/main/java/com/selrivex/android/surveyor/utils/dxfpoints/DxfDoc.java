/*
 * Computes the bounding box of a list of points and formats it as the $EXTMIN and $EXTMAX header
 * variables of a DXF file, widened by a fixed margin. It also holds the handle counter that the
 * layer records read.
 */
package com.selrivex.android.surveyor.utils.dxfpoints;

import java.util.ArrayList;

public class DxfDoc {

    /**
     * DxfLayer reads this value and prints it in hex as each layer record's handle, so 0x50
     * appears as "50".
     */
    static int hexEntityCounter = 0x50;

    /**
     * Seeds the bounds from the first point, so an empty list throws IndexOutOfBoundsException.
     * For example, x values 2 and 5 give an EXTMIN x of 0.5 and an EXTMAX x of 6.5 after the
     * margin.
     */
    public static String getDxfExtentsString(ArrayList<DxfPoint> points) {

        double minX, minY, maxX, maxY;
        minX = points.get(0).getX();
        minY = points.get(0).getY();
        maxX = points.get(0).getX();
        maxY = points.get(0).getY();
        for (DxfPoint point : points) {
            if (point.getX() < minX) minX = point.getX();
            if (point.getY() < minY) minY = point.getY();
            if (point.getX() > maxX) maxX = point.getX();
            if (point.getY() > maxY) maxY = point.getY();
        }

        return "  9\n" +
                "$EXTMIN\n" +
                " 10\n" +
                (minX - EXTENTS_MARGIN) + "\n" +
                " 20\n" +
                (minY - EXTENTS_MARGIN) + "\n" +
                " 30\n" +
                "0\n" +
                "  9\n" +
                "$EXTMAX\n" +
                " 10\n" +
                (maxX + EXTENTS_MARGIN) + "\n" +
                " 20\n" +
                (maxY + EXTENTS_MARGIN) + "\n" +
                " 30\n" +
                "0";
    }

    private static final double EXTENTS_MARGIN = 1.5;
}

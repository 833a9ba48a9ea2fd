/*
 * Produces DXF LAYER table record text for the layer name given at construction and for two
 * companion layers that hold point numbers and point heights. All three records share one
 * group-code layout and differ in name and colour. Each record takes its group 5 handle from the
 * current value of DxfDoc.hexEntityCounter, and none of these methods change that value.
 */
package com.selrivex.android.surveyor.utils.dxfpoints;

public class DxfLayer {

    private String layerName;

    public DxfLayer(String layerName) {
        this.layerName = layerName;
    }

    /**
     * Records are returned without a trailing newline, so the caller has to separate them. Group
     * 62 is the colour index, group 6 the linetype and group 370 the lineweight.
     */
    String dxfPointLayerString() {
        return "  0\n" +
                "LAYER\n" +
                "  5\n" +
                Integer.toHexString(DxfDoc.hexEntityCounter) + "\n" +
                "330\n" +
                "2\n" +
                "100\n" +
                "AcDbSymbolTableRecord\n" +
                "100\n" +
                "AcDbLayerTableRecord\n" +
                "  2\n" +
                layerName + "\n" +
                " 70\n" +
                "    0\n" +
                " 62\n" +
                "    7\n" +
                "  6\n" +
                "CONTINUOUS\n" +
                "370\n" +
                "   -3\n" +
                "390\n" +
                "F";
    }

    String dxfPointNumberLayerString() {
        String pointNumberLayerName;

        // The default layer "Point" maps to "Point_Number" rather than "Point_Point_Number". Any
        // other name gets a suffix, so "Road" becomes "Road_Point_Number". A null name takes the
        // suffix branch and yields "null_Point_Number".
        if ("Point".equals(layerName)) pointNumberLayerName = "Point_Number";
        else pointNumberLayerName = layerName + "_Point_Number";

        return "  0\n" +
                "LAYER\n" +
                "  5\n" +
                Integer.toHexString(DxfDoc.hexEntityCounter) + "\n" +
                "330\n" +
                "2\n" +
                "100\n" +
                "AcDbSymbolTableRecord\n" +
                "100\n" +
                "AcDbLayerTableRecord\n" +
                "  2\n" +
                pointNumberLayerName + "\n" +
                " 70\n" +
                "    0\n" +
                " 62\n" +
                "    3\n" +
                "  6\n" +
                "CONTINUOUS\n" +
                "370\n" +
                "   -3\n" +
                "390\n" +
                "F";
    }

    String dxfPointHeightLayerString() {
        String pointHeightLayerName;

        // This uses the same naming rule with a _Point_Height suffix. Unlike the other two
        // records, it also writes group 420, a true-colour value, after colour index 16.
        if ("Point".equals(layerName)) pointHeightLayerName = "Point_Height";
        else pointHeightLayerName = layerName + "_Point_Height";

        return "  0\n" +
                "LAYER\n" +
                "  5\n" +
                Integer.toHexString(DxfDoc.hexEntityCounter) + "\n" +
                "330\n" +
                "2\n" +
                "100\n" +
                "AcDbSymbolTableRecord\n" +
                "100\n" +
                "AcDbLayerTableRecord\n" +
                "  2\n" +
                pointHeightLayerName + "\n" +
                " 70\n" +
                "    0\n" +
                " 62\n" +
                "   16\n" +
                "420\n" +
                "8388608\n" +
                "  6\n" +
                "CONTINUOUS\n" +
                "370\n" +
                "   -3\n" +
                "390\n" +
                "F";
    }

}

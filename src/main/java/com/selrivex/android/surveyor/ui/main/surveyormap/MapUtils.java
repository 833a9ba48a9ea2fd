package com.selrivex.android.surveyor.ui.main.surveyormap;

import com.selrivex.android.surveyor.convert.Converter;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.surveymath.AngleDist;
import com.selrivex.surveymath.COOR_BLH;
import com.selrivex.surveymath.COOR_xyh;

import mil.nga.geopackage.BoundingBox;

/**
 * Map helpers for GeoPackage queries.
 */
public class MapUtils {

    /**
     * Brings a longitude/latitude box into the GeoPackage's own coordinates: with a Gauss converter
     * both corners are projected (x north, y east become the box's y and x); any other converter
     * leaves the box as it is.
     */
    public static BoundingBox transformBoundingBox(Converter converter, BoundingBox boundingBox) {
        if (!(converter instanceof GaussCoordConverter)) {
            return boundingBox;
        }
        GaussCoordConverter gauss = (GaussCoordConverter) converter;
        COOR_xyh sw = gauss.blh(blh(boundingBox.getMinLatitude(), boundingBox.getMinLongitude())).convert();
        COOR_xyh ne = gauss.blh(blh(boundingBox.getMaxLatitude(), boundingBox.getMaxLongitude())).convert();
        return new BoundingBox(Math.min(sw.y, ne.y), Math.min(sw.x, ne.x),
                Math.max(sw.y, ne.y), Math.max(sw.x, ne.x));
    }

    private static COOR_BLH blh(double latitude, double longitude) {
        COOR_BLH blh = new COOR_BLH();
        blh.B = AngleDist.DEGToDMS(latitude);
        blh.L = AngleDist.DEGToDMS(longitude);
        blh.H = 0;
        return blh;
    }
}

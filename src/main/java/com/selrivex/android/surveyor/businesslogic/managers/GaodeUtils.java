/*
 * Computes the area of a polygon given as longitude/latitude points. Each edge is projected onto a
 * flat metre grid scaled by the cosine of latitude, the shoelace terms are summed, and the result
 * is returned in square kilometres.
 */
package com.selrivex.android.surveyor.businesslogic.managers;

import java.math.BigDecimal;
import java.util.List;

public class GaodeUtils {

    /*每度对应的米数*/
    private final static double METERS_PER_DEGREE = 111319.49079327357;
    /*角度转弧度*/
    private final static double PI_180 = 0.017453292519943295;

    /**
     * Walks consecutive point pairs, then the closing edge from last to first, so the ring need
     * not repeat its first point. Halving the absolute sum makes clockwise and counter-clockwise
     * input give the same value.
     */
    public static BigDecimal getArea(List<Poi> pois) {

        double area = 0;
        // Fewer than three points cannot enclose any area, so the result is zero.
        if (pois.size() < 3) return new BigDecimal(0);

        for (int i = 0; i < pois.size() - 1; i++) {
            Poi p1 = pois.get(i);
            Poi p2 = pois.get(i + 1);
            area += ring_area_helper(p1.lat, p1.lng, p2.lat, p2.lng);
        }
        Poi last = pois.get(pois.size() - 1);
        Poi first = pois.get(0);
        area += ring_area_helper(last.lat, last.lng, first.lat, first.lng);
        area = Math.abs(area) * 0.5;

        // 平方米 to 平方公里
        return new BigDecimal(area).divide(new BigDecimal(1000000), BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 将两点投影到平面（米）后计算鞋带公式的一项
     */
    private static double ring_area_helper(Double lat1, Double lon1, Double lat2, Double lon2) {
        // Returns one shoelace term x1*y2 - x2*y1, where x is longitude in metres shrunk by the
        // cosine of latitude and y is latitude in metres.
        double x1 = lon1 * METERS_PER_DEGREE * Math.cos(lat1 * PI_180);
        double y1 = lat1 * METERS_PER_DEGREE;
        double x2 = lon2 * METERS_PER_DEGREE * Math.cos(lat2 * PI_180);
        return x1 * lat2 * METERS_PER_DEGREE - x2 * y1;
    }



    public static class Poi {
        private Double lat;
        private Double lng;

        /**
         * Longitude comes first in the arguments, even though the fields are declared latitude
         * first.
         */
        public Poi(Double lng, Double lat) {
            this.lat = lat;
            this.lng = lng;
        }
    }
    
}

package com.selrivex.android.surveyor.convert;

/**
 * How the coordinates of a data set (a DXF, a GeoPackage, the survey output) relate to latitude and
 * longitude.
 */
public interface Converter {
}

package com.selrivex.android.surveyor.convert;

/**
 * A coordinate converter that a GeoPackage or a DXF file is read with; callers tell the kinds
 * apart by type (GaussCoordConverter projects, NoNeedConverter leaves coordinates as they are).
 */
public interface Converter {
}

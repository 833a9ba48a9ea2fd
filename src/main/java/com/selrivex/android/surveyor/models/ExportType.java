package com.selrivex.android.surveyor.models;

/**
 * A enum that represents the supported file formats.
 */
public enum ExportType {
    CSV, TASK, DXF, HB1, HB2
}

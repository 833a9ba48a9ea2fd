package com.selrivex.android.surveyor.convert;

/**
 * The coordinates need no conversion (Gauss coordinates switched off, or already geographic).
 */
public class NoNeedConverter implements Converter {
    public NoNeedConverter() {
    }
}

/*
 * Minimal position contract that exposes only a timestamp as a long, implemented here by
 * AndroidPosition and IgnorePosition.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public interface IPosition {
    long getTime();
}

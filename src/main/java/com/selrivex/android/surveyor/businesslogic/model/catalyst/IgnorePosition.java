/*
 * Position with no data whose getTime always returns 0.
 */
package com.selrivex.android.surveyor.businesslogic.model.catalyst;

public class IgnorePosition implements IPosition {
    @Override
    public long getTime() {
        return 0;
    }
}

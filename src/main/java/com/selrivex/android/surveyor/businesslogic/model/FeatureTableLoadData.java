/*
 * Pairs a Type tag with a list of strings, so one object can carry column names, data, a primary
 * key, browser state or CRS values, with the tag saying how to read the list.
 */
package com.selrivex.android.surveyor.businesslogic.model;

import java.util.List;

public class FeatureTableLoadData {
    public enum Type {
        ColumnNames,
        ColumnNamesNoCheck,
        DataSelectedColumn,
        DataIfChecked,
        PrimaryKey,
        BrowserState,

        GeographicCrs,
        ProjectedCrs
    }

    public final Type type;
    public final List<String> data;

    public FeatureTableLoadData(Type type, List<String> data) {
        this.type = type;
        this.data = data;
    }
}

package com.selrivex.android.surveyor.dao;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

/**
 * A row of the layers table of a task database.
 */
@DbTable("layers")
public class Layer {

    @DbField("layer_name")
    public String layerName;

    public Layer() {
    }

    public String getLayerName() {
        return layerName;
    }
}

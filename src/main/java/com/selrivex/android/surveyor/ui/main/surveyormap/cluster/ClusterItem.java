package com.selrivex.android.surveyor.ui.main.surveyormap.cluster;

import com.amap.api.maps.model.LatLng;

/**
 * An item that ClusterOverlay groups with its neighbours on the map.
 */
public interface ClusterItem {
    LatLng getPosition();
}

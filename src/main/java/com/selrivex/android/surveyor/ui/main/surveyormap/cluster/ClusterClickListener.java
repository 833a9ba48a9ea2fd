package com.selrivex.android.surveyor.ui.main.surveyormap.cluster;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Clicks on the map's markers once ClusterOverlay has taken the marker click listener: cluster
 * markers come with their items, any other marker is relayed.
 */
public interface ClusterClickListener {
    void onClusterClick(Marker marker, List<ClusterItem> clusterItems);

    void onMarkerClickRelay(Marker marker);
}

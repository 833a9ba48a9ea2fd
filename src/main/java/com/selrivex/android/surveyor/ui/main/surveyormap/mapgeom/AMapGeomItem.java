/*
 * Pairs a map position with a long id so the item can be clustered through ClusterItem, which
 * reads getPosition.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap.mapgeom;

import com.amap.api.maps.model.LatLng;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterItem;

public class AMapGeomItem implements ClusterItem {

  private LatLng latLng;
  private long id;

  public AMapGeomItem(LatLng latLng, long id) {
    this.latLng = latLng;
    this.id = id;
  }

  @Override
  public LatLng getPosition() {
    return latLng;
  }

  public long getId() {
    return id;
  }
}

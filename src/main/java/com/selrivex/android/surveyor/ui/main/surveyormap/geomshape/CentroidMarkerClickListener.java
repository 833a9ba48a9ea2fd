package com.selrivex.android.surveyor.ui.main.surveyormap.geomshape;

/**
 * Callback for a tap on a centroid marker; it receives that marker's geom gid.
 */
public interface CentroidMarkerClickListener {

  /**
   * @param gid geom gid under the clicked centroid marker
   */
  void onCentroidMarkerClick(long gid);
}

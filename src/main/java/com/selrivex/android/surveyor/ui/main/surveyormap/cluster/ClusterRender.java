package com.selrivex.android.surveyor.ui.main.surveyormap.cluster;

import android.graphics.drawable.Drawable;

/**
 * Gives the background of a cluster marker holding the given number of items.
 */
public interface ClusterRender {
    Drawable getDrawAble(int clusterNum);
}

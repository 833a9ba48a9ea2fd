/*
 * Groups a fixed copy of the items into clusters by screen distance and shows one AMap marker for
 * each cluster. Grouping runs on the main thread through one posted task: the constructor posts
 * it, onCameraChangeFinish replaces any pending run with a new one, and each run removes the
 * previous markers before it builds new ones. Each marker carries its Cluster as its object, which
 * is how onMarkerClick tells cluster markers from the map's other markers. After onDestroy the
 * task no longer runs and the cluster markers are gone.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap.cluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups items that lie within clusterSize screen pixels of each other into one marker showing
 * their number, and regroups them whenever the camera has moved. It takes over the map's marker
 * click listener: a cluster marker goes to ClusterClickListener.onClusterClick with its items,
 * every other marker to onMarkerClickRelay.
 */
public class ClusterOverlay implements AMap.OnMarkerClickListener {

    private final AMap mAMap;
    private final List<ClusterItem> mClusterItems;
    private final int mClusterSize;
    private final Context mContext;
    /**
     * Clusters of the last grouping, each holding its marker. removeMarkers empties this list
     * before each regrouping and on destroy.
     */
    private final List<Cluster> mClusters = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One Runnable instance, so removeCallbacks can drop a grouping that has been posted but has
     * not yet run.
     */
    private final Runnable mAssignTask = this::assignClusters;
    private ClusterRender mClusterRender;
    private ClusterClickListener mClusterClickListener;
    private boolean mIsDestroyed;

    public ClusterOverlay(AMap aMap, List<ClusterItem> clusterItems, int clusterSize, Context context) {
        mAMap = aMap;
        // Copied, so later changes to the caller's list do not reach the overlay; a null list
        // gives an overlay with no items.
        mClusterItems = clusterItems == null ? new ArrayList<>() : new ArrayList<>(clusterItems);
        mClusterSize = clusterSize;
        mContext = context;
        // Replaces any marker click listener set on the map before, so every marker click on this
        // map now passes through onMarkerClick.
        mAMap.setOnMarkerClickListener(this);
        // Grouped once the caller has set the renderer and the listener
        mHandler.post(mAssignTask);
    }

    public void setClusterRenderer(ClusterRender render) {
        mClusterRender = render;
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        mClusterClickListener = listener;
    }

    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Drops a pending grouping first, so a burst of camera changes yields one regrouping. The
        // camera position itself is not used, because the projection is read when the task runs.
        mHandler.removeCallbacks(mAssignTask);
        mHandler.post(mAssignTask);
    }

    public void onDestroy() {
        // From now on any grouping that still runs returns at once, and clicks on remaining
        // cluster markers are relayed instead.
        mIsDestroyed = true;
        mHandler.removeCallbacks(mAssignTask);
        removeMarkers();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With no listener every click is consumed and nothing else happens.
        if (mClusterClickListener == null) {
            return true;
        }
        // After destroy even cluster markers are relayed. Returning true consumes each click, so
        // the map does not run its own default handling.
        if (!mIsDestroyed && marker.getObject() instanceof Cluster) {
            mClusterClickListener.onClusterClick(marker, ((Cluster) marker.getObject()).items);
        } else {
            mClusterClickListener.onMarkerClickRelay(marker);
        }
        return true;
    }

    private void assignClusters() {
        if (mIsDestroyed) {
            return;
        }
        removeMarkers();
        Projection projection = mAMap.getProjection();
        // Greedy, in list order: an item joins the first cluster whose first item lies closer than
        // mClusterSize pixels on screen, otherwise it starts a new cluster. With clusterSize 100
        // and a cluster at (0,0), an item at (30,40), distance 50, joins it, but one at (60,80),
        // distance exactly 100, starts a new cluster.
        for (ClusterItem item : mClusterItems) {
            Point point = projection.toScreenLocation(item.getPosition());
            Cluster target = null;
            for (Cluster cluster : mClusters) {
                double dx = point.x - cluster.screenPoint.x;
                double dy = point.y - cluster.screenPoint.y;
                if (Math.sqrt(dx * dx + dy * dy) < mClusterSize) {
                    target = cluster;
                    break;
                }
            }
            if (target == null) {
                // The cluster's map position stays at its first item's position, not at the mean
                // of its items.
                target = new Cluster(item.getPosition(), point);
                mClusters.add(target);
            }
            target.items.add(item);
        }
        for (Cluster cluster : mClusters) {
            MarkerOptions options = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .infoWindowEnable(false)
                    .icon(BitmapDescriptorFactory.fromView(clusterView(cluster.items.size())))
                    .position(cluster.center);
            cluster.marker = mAMap.addMarker(options);
            // Lets onMarkerClick recover the cluster and its items from the clicked marker.
            cluster.marker.setObject(cluster);
        }
    }

    private TextView clusterView(int num) {
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        // A single item gets no number, only the background.
        if (num > 1) {
            textView.setText(String.valueOf(num));
        }
        if (mClusterRender != null) {
            Drawable background = mClusterRender.getDrawAble(num);
            if (background != null) {
                textView.setBackground(background);
                // The minimum size is the drawable's own size, capped at mClusterSize.
                textView.setMinWidth(Math.min(background.getIntrinsicWidth(), mClusterSize));
                textView.setMinHeight(Math.min(background.getIntrinsicHeight(), mClusterSize));
            }
        }
        return textView;
    }

    private void removeMarkers() {
        for (Cluster cluster : mClusters) {
            if (cluster.marker != null) {
                cluster.marker.remove();
            }
        }
        mClusters.clear();
    }

    private static final class Cluster {
        final LatLng center;
        /**
         * Screen pixel of the first item at grouping time; the distance test measures every later
         * item against this point.
         */
        final Point screenPoint;
        final List<ClusterItem> items = new ArrayList<>();
        Marker marker;

        Cluster(LatLng center, Point screenPoint) {
            this.center = center;
            this.screenPoint = screenPoint;
        }
    }
}

/*
 * Shows a map screen that draws GeoPackage and DXF geometries, clusters, a survey track, the
 * user's location, a stake-out target and area-calculation points, and turns the user's gestures
 * on them into events for an MVI presenter. The map SDK listeners, the buttons and the dialogs
 * push values into PublishSubject relays, and the presenter subscribes to them through the intent
 * getters. The presenter then sends view states back through render, which changes the overlays,
 * the camera, the dialogs and the buttons. Camera position, centre offset and the first-run flag
 * live in fields that are saved to the instance Bundle or to preferences and restored in onCreate.
 * The host activity must implement Callbacks; it receives the zoom view, pipe types, permission
 * and location-settings requests, and stake-out coordinates.
 */
package com.selrivex.android.surveyor.ui.main.surveyormap;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetBuilder;
import com.github.rubensousa.bottomsheetbuilder.BottomSheetMenuDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hannesdorfmann.mosby3.mvi.MviFragment;
import com.mapzen.android.lost.api.Status;
import com.selrivex.android.surveyor.R;
import com.selrivex.android.surveyor.businesslogic.interactor.surveyormap.SurveyorMapViewState;
import com.selrivex.android.surveyor.businesslogic.model.GeomCentroid;
import com.selrivex.android.surveyor.businesslogic.model.MapActionData;
import com.selrivex.android.surveyor.businesslogic.model.MapClickQuery;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GeomCoord;
import com.selrivex.android.surveyor.ui.main.pipeinfo.PipeTypeItem;
import com.selrivex.android.surveyor.ui.main.surveyormap.areacalc.AreaCalcOverlay;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterClickListener;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterItem;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterOverlay;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterRender;
import com.selrivex.android.surveyor.ui.main.surveyormap.geomshape.GeomShapeOverlay;
import com.selrivex.android.surveyor.ui.main.surveyormap.mapgeom.AMapGeomItem;
import com.selrivex.android.surveyor.ui.main.views.MapModeDialogFragment;
import com.selrivex.android.surveyor.ui.main.views.ZoomView;
import com.selrivex.android.surveyor.utils.AppUtils;
import com.selrivex.android.surveyor.utils.PermissionUtil;
import com.selrivex.android.surveyor.utils.SurveyorPreferences;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A fragment which uses the AMap SDK to drive a map view. User interactions arrive through
 * <code>AMap.XXXListeners</code> callbacks and are forwarded to the presenter through
 * <code>PublishSubject</code> relays exposed as intent <code>Observable</code>s, while view
 * states are drawn in <code>render(SurveyorMapViewState)</code>.
 *
 * @see SurveyorMapPresenter
 * @see SurveyorMapView
 * @see SurveyorMapViewState
 */
public class SurveyorMapFragment extends MviFragment<SurveyorMapView, SurveyorMapPresenter>
        implements SurveyorMapView, AMap.OnCameraChangeListener,
        AMap.OnMapClickListener, AMap.OnMapLongClickListener, ClusterClickListener, ClusterRender,
        AMap.OnMarkerClickListener {

    /**
     * Bundle key for the camera position written in onSaveInstanceState and read back in onCreate;
     * CameraPosition is Parcelable, so it can be stored as a whole.
     */
    private static final String BUNDLE_CAMERA_POSITION = "AMAP_CAMERA_POSITION";

    /**
     * Bundle key for mOffsetY, so that a recreated fragment keeps using the shifted zoom pivot and
     * post-move scroll that setMapCenterOffset set up.
     */
    private static final String BUNDLE_OFFSET_Y = "MAP_CENTER_POINT_OFFSET_Y";

    private FloatingActionButton mMyLocationFab;

    private FloatingActionButton mClearFab;

    private LinearLayout mLoadingLayout;

    private MapView mMapView;

    private CameraPosition mCameraPosition;

    private ZoomView mZoomView;

    private AMap mAMap;

    // Marker which stands for user location
    private Marker mMyLocationMarker;

    /**
     * Read from preferences in onCreate; while true, the first location fix moves the camera to
     * the user, and then the flag is cleared and saved so later launches skip that move.
     */
    private boolean mIsFirstRun;

    /**
     * Two-point line from the user's converted position to mStickOutMarker; renderLocationReceived
     * removes it and draws it again on every fix while a stake-out marker exists.
     */
    private Polyline mStickOutIndicatorLine;

    /**
     * Current stake-out target; non-null means renderLocationReceived also draws the indicator
     * line.
     */
    private Marker mStickOutMarker;

    /**
     * Gate for emitAreaCalcPoint; map taps and cross-marker taps become area-calculation points
     * only while it is true.
     */
    private boolean isAreaCalcModeOn = false;

    private boolean mIsLocationPermissionGranted;

    /**
     * Vertical pixel distance by which the visible map centre sits above the screen centre; 0
     * means no shift, and the zoom buttons and moveToNewLocation then use the plain SDK calls.
     */
    private int mOffsetY;

    private MaterialDialog mGeomInfoDialog;

    /**
     * Name of the GeoPackage whose clusters are on the map; it stays null until render handles
     * NoGpkgSelected, and GeomCluster states are ignored while it is null.
     */
    private String mCurrentGpkg;

    /**
     * Host activity cast in onAttach; it is set to null in onDetach, so callbacks made after
     * detaching would dereference null.
     */
    private Callbacks mCallbacks;

    private Animation fab_open, fab_close;

    private Context mContext;

    private GeomShapeOverlay mGeomShapeOverlay;

    private ClusterOverlay mClusterOverlay;

    private AreaCalcOverlay mAreaCalcOverlay;

    /**
     * Cache of cluster background drawables keyed 1 to 4 by size bucket, so that each circle
     * bitmap is built at most once per fragment.
     */
    private final SparseArray<Drawable> mBackDrawAbles = new SparseArray<>();

    /**
     * Survey track markers in the order they were added; they are kept so clearSurveyPointTrack
     * can remove them all.
     */
    private final List<Marker> mGnssTrackMarkers = new ArrayList<>();

    /**
     * Converts raw receiver coordinates to the map's coordinate system before any of them are
     * placed as markers, lines or camera targets.
     */
    @Inject
    CoordinateConverter mAMapConverter;

    /**
     * Handed to Mosby through createPresenter, so the injected instance is the one bound to this
     * view.
     */
    @Inject
    SurveyorMapPresenter mPresenter;

    /**
     * Relays which bridge map listener callbacks and other view events to the presenter,
     * exposed through the intent getters below.
     */
    // region PublishSubject

    private final PublishSubject<Long> mGeomCentroidRelay = PublishSubject.create();

    /**
     * Fed by onClusterClick when a single-item cluster's geometry is already drawn, carrying its
     * id and position.
     */
    private final PublishSubject<GeomCentroid> mGeomDrewCentroidRelay = PublishSubject.create();

    /**
     * Fed by render for GeoPackage point geometries and by bottom-sheet item 0; since it is a
     * PublishSubject, values pushed before the presenter subscribes are lost.
     */
    private final PublishSubject<Long> mViewPropGeomIdRelay = PublishSubject.create();

    /**
     * Fed by controlShowGeomOnMap when only the camera has to fit a geometry.
     */
    private final PublishSubject<Long> mFitCameraGeomIdRelay = PublishSubject.create();

    /**
     * Fed only by the dismiss listener of mGeomInfoDialog.
     */
    private final PublishSubject<MapClickQuery> mClickQueryRelay = PublishSubject.create();

    /**
     * Fed with the overlay's list of drawn ids after a clear, a draw or a single removal, so the
     * presenter can track which geometries are on the map.
     */
    private final PublishSubject<List<Long>> mDrewListRelay = PublishSubject.create();

    /**
     * Fed by emitAreaCalcPoint with each area-calculation point.
     */
    private final PublishSubject<MapActionData> mMapActionRelay = PublishSubject.create();

    /**
     * Fed with true each time area-calculation mode is switched off.
     */
    private final PublishSubject<Boolean> mExitEditModeRelay = PublishSubject.create();

    // endregion

    /**
     * Required empty public constructor
     */
    public SurveyorMapFragment() {
    }

    /**
     * Use this factory method to create a new instance of this fragment.
     *
     * @return A new instance of fragment SurveyorMapFragment.
     */
    public static SurveyorMapFragment newInstance() {
        return new SurveyorMapFragment();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that mPresenter and mAMapConverter are set
        // before Mosby asks createPresenter for the presenter.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        mContext = context;
        // Throws ClassCastException if the host does not implement Callbacks, so a misconfigured
        // host fails at attach time and not at the first callback.
        mCallbacks = (Callbacks) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses the activity, which is available here because onAttach has already run.
        mIsFirstRun = SurveyorPreferences.getMapIsFirstLoad(getActivity());

        // Restore camera state from the saved instance, otherwise from preferences
        if (savedInstanceState != null) {
            mCameraPosition = savedInstanceState.getParcelable(BUNDLE_CAMERA_POSITION);
            // Without a saved state mOffsetY stays at its default of 0, and the camera comes from
            // preferences without any offset.
            mOffsetY = savedInstanceState.getInt(BUNDLE_OFFSET_Y);
        } else {
            // Rebuilds the camera from the three preference strings saved in onDestroy.
            mCameraPosition = retrieveCameraPositionFromSP();
        }

        // mCallbacks is the same object as the attached context, so casting it back to Context is
        // enough to load the animations.
        fab_open = AnimationUtils.loadAnimation((Context) mCallbacks, R.anim.fab_open_scale_one);
        fab_close = AnimationUtils.loadAnimation((Context) mCallbacks, R.anim.fab_close_scale_one);

        // Dialog reused to show geom info; its content is updated before each show.
        mGeomInfoDialog = new MaterialDialog.Builder(mContext)
                .positiveText(R.string.ok)
                .onPositive((dialog, which) -> {
                })
                .dismissListener(dialog -> mClickQueryRelay.onNext(new MapClickQuery(null, -1L))).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_amap, container, false);

        mMyLocationFab = view.findViewById(R.id.fab_my_location);
        // This first listener only checks the permission; render replaces it once a
        // LocationSettingsStatus state arrives.
        mMyLocationFab.setOnClickListener(fab -> checkLocationPermission());

        FloatingActionButton mapModeFab = view.findViewById(R.id.fab_layer);
        mapModeFab.setOnClickListener(fab-> showMapModeDialog());

        mClearFab = view.findViewById(R.id.fab_clear);
        mClearFab.setOnClickListener(fab -> clearGpkgCover());
        // The FAB starts hidden, and shouldShowClearFab treats its clickable flag as its
        // visibility state.
        mClearFab.setClickable(false);

        mMapView = view.findViewById(R.id.map);

        // The MapView must receive onCreate before initMapView calls getMap.
        mMapView.onCreate(savedInstanceState);
        initMapView();
        if (mCameraPosition != null) {
            // Animates to the restored or stored camera; when nothing was restored, the map keeps
            // the SDK's default view.
            mAMap.animateCamera(CameraUpdateFactory.newCameraPosition(mCameraPosition));
        } else {
            Timber.d("mCameraPosition == null");
        }

        // Looked up after the map is set up; render depends on it, so states must not be rendered
        // before onCreateView returns.
        mLoadingLayout = view.findViewById(R.id.map_data_loading);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mClusterOverlay != null) {
            // Lets the cluster overlay release its own resources before the map view is destroyed.
            mClusterOverlay.onDestroy();
        }

        // Persist camera position for the next launch
        saveCameraPositionInSP(mAMap.getCameraPosition());
        // Runs after the camera is saved, because getCameraPosition still needs a live map.
        mMapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
        // Stores the live camera rather than mCameraPosition, so pans and zooms since creation
        // survive recreation.
        outState.putParcelable(BUNDLE_CAMERA_POSITION, mAMap.getCameraPosition());
        outState.putInt(BUNDLE_OFFSET_Y, mOffsetY);
    }

    /**
     * Shows or hides the clear FAB with an animation, using its clickable flag as the current
     * state; the early returns keep a repeated request from replaying the same animation.
     */
    private void shouldShowClearFab(boolean shouldShow) {
        if (shouldShow) {
            if (mClearFab.isClickable()) {
                return;
            }
            mClearFab.setClickable(true);
            mClearFab.startAnimation(fab_open);
        } else {
            if (!mClearFab.isClickable()) {
                return;
            }
            mClearFab.setClickable(false);
            mClearFab.startAnimation(fab_close);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Keeps the ZoomView indicator in step with the current zoom and the map's zoom limits.
        mZoomView.setZoomBitmap(cameraPosition.zoom, mAMap.getMaxZoomLevel(), mAMap.getMinZoomLevel());
        if (mClusterOverlay != null) {
            // Lets the cluster overlay recompute its clusters for the new camera.
            mClusterOverlay.onCameraChangeFinish(cameraPosition);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    /**
     * Initialize {@link MapView} properties.
     */
    private void initMapView() {
        // getMap and setUpMap run once per fragment instance, so listeners and GeomShapeOverlay
        // are not registered twice, while a new ZoomView is built each time the view is created.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            setUpMap();
        }

        initZoomView();
    }

    private void initZoomView() {
        mZoomView = new ZoomView(getActivity(), new ZoomView.OnZoomViewClickListener() {
            @Override
            public void onZoomInClick() {
                // Stops at the maximum zoom so no empty animation is started.
                if (mAMap.getCameraPosition().zoom >= mAMap.getMaxZoomLevel()) {
                    return;
                }
                if (mOffsetY == 0) {
                    mAMap.animateCamera(CameraUpdateFactory.zoomIn());
                } else {
                    // Zooms by half a level around the shifted centre; with a 1080x1920 screen and
                    // mOffsetY 300, the pivot is (540, 660).
                    mAMap.animateCamera(CameraUpdateFactory.zoomBy(0.5f, getCenterPoint(mOffsetY)));
                }
            }

            @Override
            public void onZoomOutClick() {
                // Stops at the minimum zoom so no empty animation is started.
                if (mAMap.getCameraPosition().zoom <= mAMap.getMinZoomLevel()) {
                    return;
                }
                if (mOffsetY == 0) {
                    mAMap.animateCamera(CameraUpdateFactory.zoomOut());
                } else {
                    mAMap.animateCamera(CameraUpdateFactory.zoomBy(-0.5f, getCenterPoint(mOffsetY)));
                }
            }
        });
        // The host activity decides where the zoom controls appear.
        mCallbacks.initZoomControllerView(mZoomView);
    }

    /**
     * Applies only the change in offset, so calls are cumulative and correct: going from 0 to 300
     * scrolls 300 px, and then going to 100 scrolls −200 px.
     */
    public void setMapCenterOffset(int offsetY) {
        // Scroll the map vertically by the change of the center offset
        float deltaPixel = offsetY - mOffsetY;
        mAMap.animateCamera(CameraUpdateFactory.scrollBy(0, deltaPixel));
        mOffsetY = offsetY;
    }

    private Point getCenterPoint(int heightOffset) {
        // Uses the full display size, not the map view's size, so the pivot assumes the map fills
        // the screen.
        int x_center = getResources().getDisplayMetrics().widthPixels / 2;
        // Example: heightPixels 1920 and heightOffset 300 give y = 960 − 300 = 660.
        int y_center = getResources().getDisplayMetrics().heightPixels / 2 - heightOffset;
        return new Point(x_center, y_center);
    }

    private void setUpMap() {
        UiSettings mapUiSettings = mAMap.getUiSettings();
        mapUiSettings.setScaleControlsEnabled(true);
        // Rotation gestures and the built-in zoom buttons are off; the ZoomView from
        // initZoomControllerView takes the buttons' place.
        mapUiSettings.setRotateGesturesEnabled(false);
        mapUiSettings.setZoomControlsEnabled(false);

        // The plain click listener is not set here; setAreaCalcModeIsOn adds and removes it.
        mAMap.setOnCameraChangeListener(this);
        mAMap.setOnMapLongClickListener(this);
        mAMap.setOnMarkerClickListener(this);

        // Built once with the map; render and the clear and remove actions all draw through this
        // one overlay.
        mGeomShapeOverlay = new GeomShapeOverlay(mContext, mAMap);
    }

    private void checkLocationPermission() {
        // The result is kept in a field because the location FAB listeners set in render read it
        // right after calling this method.
        mIsLocationPermissionGranted = PermissionUtil
                .checkPermission((AppCompatActivity) getActivity(),
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        PermissionUtil.LOCATION_PERMISSION_REQUEST_CODE);
        if (!mIsLocationPermissionGranted) {
            mCallbacks.onLackLocationPermission();
        }
    }

    private void saveCameraPositionInSP(CameraPosition cameraPosition) {
        // Stored as strings; retrieveCameraPositionFromSP parses them back with the same number
        // formats.
        SurveyorPreferences.setCameraPositionLat(getActivity(), Double.toString(cameraPosition.target.latitude));
        SurveyorPreferences.setCameraPositionLng(getActivity(), Double.toString(cameraPosition.target.longitude));
        SurveyorPreferences.setCameraPositionZoom(getActivity(), Double.toString(cameraPosition.zoom));
    }

    private CameraPosition retrieveCameraPositionFromSP() {
        // Double.parseDouble and Float.parseFloat throw NumberFormatException if a stored value is
        // not numeric.
        double lat = Double.parseDouble(SurveyorPreferences.getCameraPositionLat(getActivity()));
        double lng = Double.parseDouble(SurveyorPreferences.getCameraPositionLng(getActivity()));
        float zoom = Float.parseFloat(SurveyorPreferences.getCameraPositionZoom(getActivity()));
        return CameraPosition.fromLatLngZoom(new LatLng(lat, lng), zoom);
    }

    /**
     * Move the camera to a new position at the given zoom level. When the map center has a
     * vertical offset, the offset is applied again after the move has finished.
     *
     * @param latLng LatLng value.
     * @param zoom Zoom level.
     */
    private void moveToNewLocation(LatLng latLng, float zoom) {
        // With no offset a single animation is enough; otherwise the target first lands at the
        // screen centre and is then scrolled up to the offset centre.
        if (mOffsetY == 0) {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
        } else {
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom),
                    new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Reads mOffsetY when the animation ends, so an offset change made during the
                    // move is honoured; a cancelled move runs onCancel, which does nothing, and
                    // the target then stays at the screen centre.
                    mAMap.animateCamera(CameraUpdateFactory.scrollBy(0, mOffsetY));
                }

                @Override
                public void onCancel() {
                }
            });

        }
    }

    private void startThirdAppRoute(String destination, LatLng latlng) {
        try {
            // Launches the route view only when the navigation app with that package name is
            // installed; otherwise it shows a short toast.
            if (AppUtils.checkAppInstalled(mContext, "com.autonavi.minimap")) {
                // The route URI carries the destination's latitude, longitude and display name,
                // together with fixed parameters.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://route?sourceApplication=" + "Surveyor" +
                        "&dlat=" + latlng.latitude + "&dlon=" + latlng.longitude + "&dname=" + destination + "&dev=0" +
                        "&t=2"));
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                startActivity(intent);
            } else {
                Toast.makeText(getActivity(), "没有安装高德地图客户端，请先下载该地图应用", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // Any failure to launch, including a missing activity for the intent, is printed and
            // swallowed, so the map stays usable.
            e.printStackTrace();
        }
    }

    // Emit indices of Geoms drew originally in GeomShapeOverlay
    private void clearGpkgCover() {
        // The overlay returns the ids of the geometries it still keeps after clearing, and the
        // presenter receives that list.
        List<Long> drewList = mGeomShapeOverlay.clearGpkgCover();
        mDrewListRelay.onNext(drewList);
    }

    public void onClearDxfCover() {
        // Clears DXF drawings only; GeoPackage drawings and the presenter's drawn list are left as
        // they are.
        mGeomShapeOverlay.clearDxfCover();
    }

    /**
     * Show map style chooser dialog fragment.
     */
    private void showMapModeDialog() {
        // The dialog receives the current map type so it can show the active style.
        MapModeDialogFragment mapModeDialogFragment = MapModeDialogFragment.newInstance(mAMap.getMapType());
        mapModeDialogFragment.setOnItemClickListener(new MapModeDialogFragment.OnItemClickListener() {
            @Override
            public void onNormalItemClicked() {
                mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
            }

            @Override
            public void onSatelliteItemClick() {
                mAMap.setMapType(AMap.MAP_TYPE_SATELLITE);
            }

            @Override
            public void onNightItemClick() {
                mAMap.setMapType(AMap.MAP_TYPE_NIGHT);
            }
        });
        // Shown through the host activity's fragment manager, so the dialog belongs to the
        // activity and not to this fragment.
        mapModeDialogFragment.show(((AppCompatActivity) mCallbacks).getSupportFragmentManager(), "MapModeDialog");
    }

    public void showSurveyPointTrack(List<double[]> gnssDataList) {
        // One options object is reused for every point; only its position changes before each
        // addMarker call.
        MarkerOptions gnssPointsOptions = new MarkerOptions()
                .infoWindowEnable(false)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(drawCrossWire()));
        int idx = 0;
        for (double[] lonLatHgt : gnssDataList) {
            // Element 0 is used as latitude and element 1 as longitude; any further elements are
            // ignored.
            LatLng latLng = new LatLng(lonLatHgt[0], lonLatHgt[1]);
            // Raw receiver coordinates must be converted before they line up with the map's base
            // layer.
            LatLng finalLatLng = mAMapConverter.coord(latLng).convert();
            Marker trackMarker = mAMap.addMarker(gnssPointsOptions.position(finalLatLng));
            // Tagging each marker with its list index as an IdPoint makes onMarkerClick treat a
            // tap on it as an area-calculation point.
            trackMarker.setObject(new MarkerType.IdPoint(idx));
            mGnssTrackMarkers.add(trackMarker);
            idx++;
        }
    }

    public void clearSurveyPointTrack() {
        // Removes every track marker from the map and then empties the list, so a later
        // showSurveyPointTrack starts again from index 0.
        for (Marker marker : mGnssTrackMarkers) {
            marker.remove();
        }
        mGnssTrackMarkers.clear();
    }

    public void pinStickOutPointOnMap(double[] xyh) {
        MarkerOptions stickOutMarkerOptions = new MarkerOptions()
                .infoWindowEnable(false)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.stick_out_aim));
        // Raw target coordinates are converted the same way as track points; element 0 is latitude
        // and element 1 is longitude.
        LatLng latLng = mAMapConverter.coord(new LatLng(xyh[0], xyh[1])).convert();
        mStickOutMarker = mAMap.addMarker(stickOutMarkerOptions.position(latLng));
        // Centres on the target and keeps the current zoom.
        moveToNewLocation(latLng, mAMap.getCameraPosition().zoom);
    }

    /**
     * Takes a position that is already in map coordinates, such as an existing marker's position,
     * so no conversion is done here.
     */
    private void pinStickOutPointOnMap(LatLng latLng) {
        MarkerOptions stickOutMarkerOptions = new MarkerOptions()
                .infoWindowEnable(false)
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.stick_out_aim));
        mStickOutMarker = mAMap.addMarker(stickOutMarkerOptions.position(latLng));
        moveToNewLocation(latLng, mAMap.getCameraPosition().zoom);
    }

    public void setAreaCalcModeIsOn(boolean isAreaCalcModeOn) {
        // The flag is set before the listener changes so that a tap arriving in between is already
        // gated the right way.
        this.isAreaCalcModeOn = isAreaCalcModeOn;
        if (isAreaCalcModeOn) {
            // Instantiate area calculation overlay to draw related geoms
            // when user switches to the mode.
            if (mAreaCalcOverlay == null) {
                // Created on the first entry and reused afterwards, so points drawn in an earlier
                // session are kept by the same overlay.
                mAreaCalcOverlay = new AreaCalcOverlay(mContext, mAMap);
            }
            Timber.d("mAMap.setOnMapClickListener(this);");
            // Plain map taps reach onMapClick only while the mode is on.
            mAMap.setOnMapClickListener(this);
        } else {
            // Tells the presenter to end editing, and removes the tap listener so ordinary taps do
            // nothing.
            mExitEditModeRelay.onNext(true);
            mAMap.setOnMapClickListener(null);
        }
    }

    /**
     * Emit actions to interactor for drawing geom shape on map, unless either of the following
     * is true:
     * 1. User wants to see the geom's attributes
     * 2. Geom has been drew on the map.
     *
     * In these cases only the camera is fitted to the geom.
     *
     * @param geomId Id of the geometry user want to see.
     * @param toViewProps Define if user want to see geom's attributes.
     */
    public void controlShowGeomOnMap(long geomId, boolean toViewProps) {
        // Example: a geometry already drawn, or a request to view its properties, only fits the
        // camera; an undrawn geometry asks the presenter to load and draw it.
        if (toViewProps || mGeomShapeOverlay.isDrew(geomId)) {
            mFitCameraGeomIdRelay.onNext(geomId);
        } else {
            mGeomCentroidRelay.onNext(geomId);
        }
    }

    public void exitStickOutMode() {
        // Both the marker and the field are cleared, so renderLocationReceived stops drawing the
        // indicator line.
        if (mStickOutMarker != null) {
            mStickOutMarker.remove();
            mStickOutMarker = null;
        }
        if (mStickOutIndicatorLine != null) {
            // Takes the line off the map; the next fix only draws a new one if a new stake-out
            // marker has been set.
            mStickOutIndicatorLine.remove();
        }
    }

    /**
     * OnMapClickListener method
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Registered only in area mode, and emitAreaCalcPoint checks the flag again.
        emitAreaCalcPoint(latLng);
    }

    /**
     * Emit the point to the presenter for calculating the area of the polygon constructed
     * from a sequence of LatLng points, and mark it on the map.
     * @param latLng Point's location.
     */
    private void emitAreaCalcPoint(LatLng latLng) {
        // mAreaCalcOverlay is non-null whenever the flag is true, because setAreaCalcModeIsOn
        // creates it before turning the mode on.
        if (isAreaCalcModeOn) {
            // Sends the point to the presenter first; the local marker is only the visual echo of
            // that point.
            mMapActionRelay.onNext(new MapActionData(latLng));
            mAreaCalcOverlay.addMarker(latLng);
        }
    }

    /**
     * OnMapLongClickListener method
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        // Add a marker on the map to mark long click position
        Marker marker = mAMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(300))
                .position(latLng));

        // Then show a bottom panel to ask user if he wants to navigate to that position
        String coord = latLng.latitude + "," + latLng.longitude;

        // The "lat,lng" text is both the sheet title and the destination name passed to
        // startThirdAppRoute.
        BottomSheetMenuDialog dialog = new BottomSheetBuilder(getActivity(),
                R.style.AppTheme_BottomSheetDialog)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .addTitleItem(coord)

                .addItem(0, getString(R.string.navigation), R.drawable.ic_navigation_24dp)
                .expandOnStart(true)
                .createDialog();

        // Set listener on clicking bottom sheet item
        dialog.setBottomSheetItemClickListener((item) -> {
            // Item id 0 is the only item added, the navigation entry.
            if (item.getItemId() == 0) {
                // Navigate to amap navigation panel
                startThirdAppRoute(coord, latLng);
            }
            // Every item click removes the temporary pin, whether or not a route was launched.
            marker.remove();
        });

        // Set listener on cancel clicked due to other reasons
        dialog.setOnCancelListener((dialog1) -> marker.remove());

        // Show created dialog
        dialog.show();
    }

    /**
     * ClusterClickListener method
     *
     * Listener for clicking on single ClusterItem or Cluster with many items inside.
     * For a single item its centroid is emitted, otherwise the camera fits all items.
     */
    @Override
    public void onClusterClick(Marker marker, List<ClusterItem> clusterItems) {
        // A single item needs different handling from a group: it either selects the drawn
        // geometry or asks for it to be loaded.
        if (clusterItems.size() == 1) {
            // Assumes every cluster item is an AMapGeomItem; any other ClusterItem would throw
            // ClassCastException here.
            AMapGeomItem geomItem = (AMapGeomItem) clusterItems.get(0);
            long id = geomItem.getId();
            LatLng geomPoint = geomItem.getPosition();
            // GeomCentroid takes longitude before latitude, the reverse of LatLng.
            GeomCentroid geomCentroid = new GeomCentroid(id, geomPoint.longitude, geomPoint.latitude);
            // Drawn geometries go to the drawn-centroid intent; undrawn ones send only their id so
            // the presenter can load and draw them.
            if (mGeomShapeOverlay.isDrew(geomItem.getId())) {
                mGeomDrewCentroidRelay.onNext(geomCentroid);
            } else {
                mGeomCentroidRelay.onNext(id);
            }
        } else {
            // Move to the fit place where contains all the points in the cluster
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (ClusterItem clusterItem : clusterItems) {
                builder.include(clusterItem.getPosition());
            }
            LatLngBounds latLngBounds = builder.build();
            // Fits all item positions with 100 px of padding on each side, which zooms in enough
            // for the cluster to split apart.
            mAMap.animateCamera(CameraUpdateFactory
                    .newLatLngBounds(latLngBounds, 100));
        }
    }

    /**
     * Receives marker taps passed on from the cluster overlay and sends them through the same
     * handler as direct SDK taps; the boolean result is not needed here.
     */
    @Override
    public void onMarkerClickRelay(Marker marker) {
        // Forward to the marker click handler
        onMarkerClick(marker);
    }
    /**
     * @link AMap.OnMarkerClickListener.onMarkerClick
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Taps on the user-location marker are swallowed without any action.
        if (marker.equals(mMyLocationMarker)) {
            Timber.d("onMarkerClickRelay() -> my location marker click");
            return true;
        }

        // Emit action to middle stream when user select a cross icon to create an area calculation task
        if (marker.getObject() instanceof MarkerType.IdPoint) {
            // Track cross markers add their own position as an area point, so a survey point can
            // be used as an exact polygon vertex; outside area mode nothing happens.
            emitAreaCalcPoint(marker.getPosition());
        } else if (marker.getObject() instanceof MarkerType.SpacePoint) {
            // DXF point markers open the point action sheet; -2 marks the DXF case in
            // showBottomSheet.
            showBottomSheet(((MarkerType.SpacePoint) marker.getObject()).getEntityHandle(), -2, marker);
        }
        // Returning true always marks the tap as handled, which suppresses the SDK's default
        // marker behaviour for every marker.
        return true;
    }

    /**
     * Marker background drawable.
     */
    @Override
    public Drawable getDrawAble(int clusterNum) {
        // Bitmaps are 2 × radius on each side, so every cluster circle is 160 dp square.
        int radius = AppUtils.dip2px(mContext, 80);
        Drawable drawable;
        // Buckets: 1 uses the resource drawable, 2–4 uses cache key 2, 5–9 uses key 3, and 10 or
        // more uses key 4; for example 7 maps to key 3, and 0 or a negative count falls into the
        // key 2 bucket.
        if (clusterNum == 1) {
            drawable = mBackDrawAbles.get(1);
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(mContext,
                        R.drawable.defaultcluster);
                mBackDrawAbles.put(1, drawable);
            }
        } else if (clusterNum < 5){
            drawable = mBackDrawAbles.get(2);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(159, 210, 154, 6)));
                mBackDrawAbles.put(2, drawable);
            }
        } else if (clusterNum < 10) {
            drawable = mBackDrawAbles.get(3);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(199, 217, 114, 0)));
                mBackDrawAbles.put(3, drawable);
            }
        } else {
            drawable = mBackDrawAbles.get(4);
            if (drawable == null) {
                drawable = new BitmapDrawable(null, drawCircle(radius,
                        Color.argb(235, 215, 66, 2)));
                mBackDrawAbles.put(4, drawable);
            }
        }
        return drawable;
    }

    /**
     * Create a filled circle of the given color to stand for a cluster marker.
     */
    private Bitmap drawCircle(int radius, int color) {
        // ARGB_8888 keeps the alpha of the semi-transparent cluster colours.
        Bitmap bitmap = Bitmap.createBitmap(radius * 2, radius * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF oval3 = new RectF(0, 0, radius * 2, radius * 2);
        Paint paint = new Paint();
        paint.setColor(color);
        // A full 360° sweep with useCenter set fills the whole oval, which here is the full
        // circle.
        canvas.drawArc(oval3, 0, 360, true, paint);

        return bitmap;
    }

    private Bitmap drawCrossWire() {
        // One dp in pixels; at density 3 the stroke is 3 px.
        int stroke = AppUtils.dip2px(mContext, 1);
        // The side is eight strokes, for example 24 px at density 3, so the cross scales with
        // screen density.
        int side = stroke * 4 * 2;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.BLACK);
        // A horizontal and a vertical line through side / 2, which is 12 at side 24; with anchor
        // 0.5, 0.5 the crossing point sits on the coordinate.
        canvas.drawLines(new float[]{
                0, side / 2,
                side, side / 2,
                side / 2, 0,
                side / 2, side}, paint);
        return bitmap;
    }

    @Override
    public SurveyorMapPresenter createPresenter() {
        // Returns the injected presenter, so Dagger controls its dependencies.
        return mPresenter;
    }

    @Override
    public void render(SurveyorMapViewState vs) {
        // The loading layer is shown for Loading and hidden for any other state; the visibility
        // check avoids setting GONE twice.
        if (vs instanceof SurveyorMapViewState.Loading) {
            mLoadingLayout.setVisibility(View.VISIBLE);
        } else if (mLoadingLayout.getVisibility() != View.GONE) {
            mLoadingLayout.setVisibility(View.GONE);
        }

        // Render features after loading view dismiss
        if (vs instanceof SurveyorMapViewState.NoGpkgSelected) {
            // Removes the clusters and clears drawn GeoPackage shapes, which also sends the
            // remaining ids to the presenter.
            if (mClusterOverlay != null) mClusterOverlay.onDestroy();
            clearGpkgCover();
            // Setting a non-null name here is what later lets GeomCluster states build an overlay.
            mCurrentGpkg = "";
        } else if (vs instanceof SurveyorMapViewState.GeomCluster) {
            SurveyorMapViewState.GeomCluster vsGeomCluster = (SurveyorMapViewState.GeomCluster) vs;
            // Build a new cluster only when another gpkg has been selected
            if (mCurrentGpkg != null && !vsGeomCluster.getGpkgName().equals(mCurrentGpkg)) {
                if (mClusterOverlay != null) {
                    mClusterOverlay.onDestroy();
                }
                List<ClusterItem> clusterItems = vsGeomCluster.getGeomList();
                mClusterOverlay = new ClusterOverlay(mAMap, clusterItems,
                        AppUtils.dip2px(mContext, 80),
                        mContext);
                mClusterOverlay.setClusterRenderer(SurveyorMapFragment.this);
                mClusterOverlay.setOnClusterClickListener(SurveyorMapFragment.this);
                // A single item is centred at the current zoom; several items are fitted with 100
                // px padding; an empty list leaves the camera where it is.
                if (clusterItems.size() == 1) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLng(
                            clusterItems.get(0).getPosition()));
                } else if (clusterItems.size() > 1) {
                    mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(
                            vsGeomCluster.getLatLngBounds(), 100));
                }
                // Recorded after the build, so the next state with this name hits the early
                // return.
                mCurrentGpkg = vsGeomCluster.getGpkgName();
            } else {
                // The same gpkg is already clustered, or no gpkg state has been rendered yet
                return;
            }
        }

        if (vs instanceof SurveyorMapViewState.AMapGeomCoord) {
            SurveyorMapViewState.AMapGeomCoord vsAMapGeomCoord = (SurveyorMapViewState.AMapGeomCoord) vs;
            List<LatLng> geomPoints = vsAMapGeomCoord.getLatLngList();

            // An empty coordinate list draws nothing and leaves the camera where it is.
            if (geomPoints.isEmpty()) {
                return;
            }
            GeomCoord.Type geomType = vsAMapGeomCoord.getType();

            // GeoPackage geom: a point shows its properties, polygons and polylines are drawn.
            if (vsAMapGeomCoord instanceof SurveyorMapViewState.AMapGpkgGeomCoord) {
                SurveyorMapViewState.AMapGpkgGeomCoord vsAMapGpkgGeomCoord =
                        (SurveyorMapViewState.AMapGpkgGeomCoord) vsAMapGeomCoord;

                // A GeoPackage point is not drawn; its id is sent to view properties, and the
                // early return skips the camera fit.
                if (geomType == GeomCoord.Type.Point) {
                    mViewPropGeomIdRelay.onNext(vsAMapGpkgGeomCoord.getId());
                    return;
                }
                if (geomType == GeomCoord.Type.Polygon) {
                    // Each geometry is wrapped as a one-ring list; the ids the overlay returns go
                    // to the presenter so it knows what is drawn.
                    mDrewListRelay.onNext(mGeomShapeOverlay.drawPolygon(vsAMapGpkgGeomCoord.getId(),
                            Collections.singletonList(geomPoints)));
                } else if (geomType == GeomCoord.Type.Polyline) {
                    mDrewListRelay.onNext(mGeomShapeOverlay.drawPolyline(vsAMapGpkgGeomCoord.getId(),
                            Collections.singletonList(geomPoints)));
                }
            }
            // Business logic family for drawing DXF geom on map.
            else if (vsAMapGeomCoord instanceof SurveyorMapViewState.AMapDxfGeomCoord){
                Timber.d("vs instanceof SurveyorMapViewState.AMapDxfGeomCoord");

                SurveyorMapViewState.AMapDxfGeomCoord vsAMapDxfGeomCoord =
                        (SurveyorMapViewState.AMapDxfGeomCoord) vsAMapGeomCoord;
                // DXF shapes are drawn straight from the state, and no drawn-id list is sent.
                mGeomShapeOverlay.drawDxfFeature(geomPoints, vsAMapDxfGeomCoord.getSpacePoint(),
                        vsAMapDxfGeomCoord.getEntityHandleDecimal());
            } else if (vsAMapGeomCoord instanceof SurveyorMapViewState.AMapDxfGeomCoordV2){
                Timber.d("vs instanceof SurveyorMapViewState.AMapDxfGeomCoordCV2");

                SurveyorMapViewState.AMapDxfGeomCoordV2 vsAMapDxfGeomCoordV2 =
                        (SurveyorMapViewState.AMapDxfGeomCoordV2) vsAMapGeomCoord;
                mGeomShapeOverlay.drawDxfFeatureV2(geomPoints, vsAMapDxfGeomCoordV2.getLayer(),
                        vsAMapDxfGeomCoordV2.getColor());
            }

            // Find boundary point of all points to fit camera to current map view
            LatLngBounds.Builder builder = LatLngBounds.builder();
            for (LatLng item : geomPoints) {
                builder.include(item);
            }
            LatLngBounds firstPolygonBound = builder.build();
            // Every drawn case ends by fitting the camera to all points of this geometry with 100
            // px padding.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(firstPolygonBound, 100));
        }

        // Provide a list of dxf layers information for pipeinfo fragment in order to
        // load layer in a spinner.
        if (vs instanceof SurveyorMapViewState.DxfLayersColor) {
            Timber.d("vs instanceof SurveyorMapViewState.DxfLayersColor");
            // Layer colours go to the host activity, which passes them on for the pipe-type
            // spinner.
            mCallbacks.onGetPipeTypeItems(((SurveyorMapViewState.DxfLayersColor) vs).getTypeItems());
        }

        // Show query result unless the dialog is already showing
        if (vs instanceof SurveyorMapViewState.PropertiesQuery
                && !mGeomInfoDialog.isShowing()) {
            // The shared dialog's content is replaced before each show; a query that arrives while
            // it is open is dropped.
            mGeomInfoDialog.setContent(((SurveyorMapViewState.PropertiesQuery) vs).getQueryInfo());
            mGeomInfoDialog.show();
        }

        if (vs instanceof SurveyorMapViewState.ClearFabVisible) {
            boolean isVisible = ((SurveyorMapViewState.ClearFabVisible) vs).isVisible();
            // Passes the requested visibility to the guarded animation helper.
            shouldShowClearFab(isVisible);
        }

        if (vs instanceof SurveyorMapViewState.GeomBottomSheet) {
            SurveyorMapViewState.GeomBottomSheet vsGeomBottomSheet =
                    (SurveyorMapViewState.GeomBottomSheet) vs;
            // A null marker means the sheet is for a GeoPackage geometry; the stake-out and
            // coordinate items need the marker that only the DXF path supplies.
            showBottomSheet(vsGeomBottomSheet.getTitle(), vsGeomBottomSheet.getGeomId(), null);
        }

        if (vs instanceof SurveyorMapViewState.NewCamera) {
            SurveyorMapViewState.NewCamera vsNewCamera = (SurveyorMapViewState.NewCamera) vs;
            // The state carries a complete camera update built by the presenter.
            mAMap.animateCamera(vsNewCamera.getCameraUpdate());
        }

        if (vs instanceof SurveyorMapViewState.AreaCalcPolygonNodes) {
            List<LatLng> polygonNodes = ((SurveyorMapViewState.AreaCalcPolygonNodes) vs).getNodes();
            if (mAreaCalcOverlay != null) {
                // A null overlay means area mode was never entered, so nodes arriving then are
                // ignored.
                mAreaCalcOverlay.drawPolygon(polygonNodes);
            }
        }

        if (vs instanceof SurveyorMapViewState.UndoPreAreaCalcAction) {
            if (mAreaCalcOverlay != null) {
                // Removes the overlay's last marker to mirror an undo in the presenter.
                mAreaCalcOverlay.removePreviousMarker();
            }
        }

        if (vs instanceof SurveyorMapViewState.UpdateLocation) {
            Location location = ((SurveyorMapViewState.UpdateLocation) vs).getLocation();
            // Converts the fix and moves the location marker and stake-out line.
            renderLocationReceived(location);
        }

        if (vs instanceof SurveyorMapViewState.LocationSettingsStatus) {
            Status status = ((SurveyorMapViewState.LocationSettingsStatus) vs).getStatus();
            // Location works: the marker is shown again, and both FAB listeners are replaced so
            // they move the camera to the user.
            if (status.getStatusCode() == Status.SUCCESS) {
                // Show the user location marker again
                if (mMyLocationMarker != null) {
                    mMyLocationMarker.setVisible(true);
                }

                mMyLocationFab.setImageResource(R.drawable.ic_my_location_black_24dp);
                mMyLocationFab.setOnClickListener(fab -> {
                    checkLocationPermission();
                    // Permission is checked again on every tap, because it can be revoked after
                    // the settings check.
                    if (mIsLocationPermissionGranted) {
                        if (mMyLocationMarker != null && mMyLocationMarker.getPosition() != null) {
                            moveToNewLocation(mMyLocationMarker.getPosition(),
                                    mAMap.getCameraPosition().zoom);
                        }
                    }
                });
                // Long click moves to the user location at a fixed zoom level
                mMyLocationFab.setOnLongClickListener(fab -> {
                    checkLocationPermission();
                    if (mIsLocationPermissionGranted) {
                        if (mMyLocationMarker != null && mMyLocationMarker.getPosition() != null) {
                            // A long press always lands at zoom 16, while a short tap keeps the
                            // current zoom.
                            moveToNewLocation(mMyLocationMarker.getPosition(), 16f);
                        }
                    }
                    // Returning true consumes the long press, so the short-tap listener does not
                    // also fire.
                    return true;
                });
            } else if (status.getStatusCode() == Status.RESOLUTION_REQUIRED) {
                // Hide the user location marker while location settings need a change
                if (mMyLocationMarker != null) {
                    // The marker is hidden but kept, so its last position returns when settings
                    // succeed again.
                    mMyLocationMarker.setVisible(false);
                }
                mMyLocationFab.setImageResource(R.drawable.ic_gps_off_24dp);
                // A tap asks the host to resolve the location settings with the received status;
                // other status codes leave the FAB as it is.
                mMyLocationFab.setOnClickListener(fab -> mCallbacks.redirectLocationSettings(status));
                // Removes the long-press move, which is not available while location settings need
                // a change.
                mMyLocationFab.setOnLongClickListener(null);
            }
        }
    }

    /**
     * Show a panel with action options for a geometry, or for a DXF point marker.
     *
     * @param title Display text on the top.
     * @param geomId Geometry's Id in SQLite, -2 for DXF format.
     * @param marker Marker user clicks.
     */
    private void showBottomSheet(String title, long geomId, Marker marker) {
        // Item ids decide the action: 0–2 are geometry actions and 3–4 are DXF point actions.
        BottomSheetBuilder materialBuilder = new BottomSheetBuilder(getActivity(),
                R.style.AppTheme_BottomSheetDialog)
                .setMode(BottomSheetBuilder.MODE_LIST)
                .addTitleItem(title);
        // -2 is the marker value set by onMarkerClick for DXF points.
        if (geomId == -2) {
            materialBuilder
                    .addItem(3, R.string.side_menu_3, R.drawable.ic_stakeout_gray_24dp)
                    .addItem(4, R.string.view_coordinates, R.drawable.ic_info_gray_24dp);
        } else {
            materialBuilder
                    .addItem(0, R.string.view_properties, R.drawable.ic_info_gray_24dp)
                    .addItem(1, R.string.copy_field_value, R.drawable.ic_content_copy_gray_24dp)
                    .addItem(2, R.string.remove_from_map, R.drawable.ic_cancel_gray_24dp);
        }
        BottomSheetMenuDialog sheetMenuDialog = materialBuilder
                .expandOnStart(true)
                .createDialog();

        sheetMenuDialog.setBottomSheetItemClickListener((item) -> {
            if (item.getItemId() == 0) {
                mViewPropGeomIdRelay.onNext(geomId);
            } else if (item.getItemId() == 1) {
                ClipboardManager cmb = (ClipboardManager) mContext.
                        getSystemService(Context.CLIPBOARD_SERVICE);
                if (cmb == null) return;
                // Copies the text after the first ": " in the title; for example "Name: Pipe A"
                // gives "Pipe A", and a title without ": " gives indexOf −1 + 2 = 1, which drops
                // only the first character.
                cmb.setPrimaryClip(ClipData.newPlainText("GPKG field value",
                        title.substring(title.indexOf(": ") + 2)));
                Toast.makeText(mContext, R.string.toast_copied,
                        Toast.LENGTH_SHORT).show();
            } else if (item.getItemId() == 2) {
                // A null result means the overlay changed nothing, so no list is sent.
                List<Long> drewList = mGeomShapeOverlay.removeSingleGeomShape(geomId);
                if (drewList != null) {
                    mDrewListRelay.onNext(drewList);
                }
            } else if (item.getItemId() == 3) {
                Timber.d("stakeout dxf node...");
                // Removes any previous stake-out marker and line first, so only one target and one
                // line exist, and then hands the point's raw coordinates to the host panel.
                if (marker.getObject() instanceof MarkerType.SpacePoint) {
                    exitStickOutMode();
                    pinStickOutPointOnMap(marker.getPosition());
                    MarkerType.SpacePoint spacePoint = (MarkerType.SpacePoint) marker.getObject();
                    mCallbacks.onStickOutForPanel(spacePoint.getXyh());
                }
            } else if (item.getItemId() == 4) {
                // Reuses the shared info dialog only when it is closed, so a properties result
                // already showing is not overwritten.
                if (!mGeomInfoDialog.isShowing() && marker.getObject() instanceof MarkerType.SpacePoint) {
                    MarkerType.SpacePoint spacePoint = (MarkerType.SpacePoint) marker.getObject();
                    StringBuilder coordBuilder = new StringBuilder();
                    // Index 1 is shown as the north coordinate, index 0 as east and index 2 as
                    // altitude.
                    coordBuilder.append(getString(R.string.north_coor)).append(": ").append(spacePoint.getXyh()[1])
                            .append("\n").append(getString(R.string.east_coor)).append(": ")
                            .append(spacePoint.getXyh()[0]).append("\n")
                            .append(getString(R.string.altitude)).append(": ").append(spacePoint.getXyh()[2]);
                    mGeomInfoDialog.setContent(coordBuilder);
                    mGeomInfoDialog.show();
                }
            }
        });
        sheetMenuDialog.show();
    }

    private void renderLocationReceived(Location location) {
        // The platform Location reports raw coordinates, which the next step converts.
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        // Gaode map uses location information offset from raw WGS84 coordinate, an additional step
        // must be applied for conversion.
        LatLng finalLatLng = mAMapConverter.coord(latlng).convert();
        // Then update the location marker
        updateMyLocationMarkerPosition(finalLatLng);
        // Moves to the user only on the very first fix after install; clearing and saving the flag
        // keeps later launches at the camera saved by onDestroy.
        if (mIsFirstRun) {
            moveToNewLocation(finalLatLng, 16);
            mIsFirstRun = false;
            SurveyorPreferences.setMapIsFirstLoad(getActivity(), mIsFirstRun);
        }

        if (mStickOutMarker != null) {
            // Create or update indicator polyline
            if (mStickOutIndicatorLine != null) {
                // The old line is removed before the new one is added, so exactly one indicator
                // line exists.
                mStickOutIndicatorLine.remove();
            }
            List<LatLng> pointList = new ArrayList<>();
            pointList.add(finalLatLng);
            pointList.add(mStickOutMarker.getPosition());

            // The line runs from the converted user position to the target, so its length shows
            // the remaining distance as the user moves.
            mStickOutIndicatorLine = mAMap.addPolyline(new PolylineOptions()
                    .addAll(pointList)
                    .width(10)
                    .color(Color.argb(255, 0, 202, 132)));
        }
    }

    private void updateMyLocationMarkerPosition(LatLng latLng) {
        // The marker is created once on the first fix and moved afterwards, so there is never a
        // second location marker.
        if (mMyLocationMarker == null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .infoWindowEnable(false)
                    .position(latLng);
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            // Density below 3 uses one dot drawable and density 3 or more uses the other, so the
            // dot keeps a similar size on screen.
            if (metrics.density < 3) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.btfy_go_blue_dot));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.new_blue_dot));
            }
            mMyLocationMarker = mAMap.addMarker(markerOptions);
        } else {
            mMyLocationMarker.setPosition(latLng);
        }
    }

    @Override
    public Observable<Boolean> loadGpkgGeomIntent() {
        // Emits a single true when the presenter binds, which triggers the initial GeoPackage load
        // once per binding.
        return Observable.just(true);
    }

    @Override
    public Observable<Long> clickGeomCenterMarkerIntent() {
        // Emits ids of geometries that need loading, from controlShowGeomOnMap and onClusterClick.
        return mGeomCentroidRelay;
    }

    @Override
    public Observable<GeomCentroid> clickGeomDrewCenterMarkerIntent() {
        return mGeomDrewCentroidRelay;
    }

    @Override
    public Observable<Long> viewPropertiesIntent() {
        return mViewPropGeomIdRelay;
    }

    @Override
    public Observable<Long> fitCameraIntent() {
        return mFitCameraGeomIdRelay;
    }

    @Override
    public Observable<MapClickQuery> queryMapClickIntent() {
        return mClickQueryRelay;
    }

    @Override
    public Observable<List<Long>> listenDrewGeomListIntent() {
        return mDrewListRelay;
    }

    @Override
    public Observable<Boolean> controlClearFabIntent() {
        // Like the other Observable.just(true) intents, this emits one value when the presenter
        // binds and never again; later updates come from the presenter's own streams.
        return Observable.just(true);
    }

    @Override
    public Observable<MapActionData> listenMapActionIntent() {
        return mMapActionRelay;
    }

    @Override
    public Observable<Boolean> updateAreaCalcPolygonIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> updateAreaCalcNodesIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> exitEditModeIntent() {
        // Emits only when setAreaCalcModeIsOn turns the mode off.
        return mExitEditModeRelay;
    }

    @Override
    public Observable<Boolean> listenLostPositionIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> listenLocationSettingsStatusIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> listenCatalystPositionIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> transferDxfFeaturesIntent() {
        return Observable.just(true);
    }

    @Override
    public Observable<Boolean> transferDxfLayersIntent() {
        return Observable.just(true);
    }

    /**
     * This interface must be implemented by activities that contain this fragment to allow an
     * interaction in this fragment to be communicated to the activity and potentially other
     * fragments contained in that activity.
     */
    public interface Callbacks {

        /**
         * Called when a location FAB tap finds the fine-location permission missing.
         */
        void onLackLocationPermission();

        /**
         * Hand the zoom view to the host activity.
         * @param zoomView ZoomView instance to initialize
         */
        void initZoomControllerView(ZoomView zoomView);

        /**
         * Receives the DXF layer types taken from a DxfLayersColor state.
         */
        void onGetPipeTypeItems(List<PipeTypeItem> pipeTypeItems);

        /**
         * Receives the location-settings status so the activity can start resolving it.
         */
        void redirectLocationSettings(Status status);

        /**
         * Receives the raw coordinates of a DXF point chosen for stake-out.
         */
        void onStickOutForPanel(double[] xyh);
    }
}

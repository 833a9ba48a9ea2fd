/*
 * Turns data from several reactive sources into SurveyorMapViewState values for the survey map
 * screen. DXF layer colours and features from DxfParsed, the selected GeoPackage and its row
 * queries via GpkgTarget, and area-calculation nodes from AreaCalcAction are each mapped to a view
 * state. Geometry is projected to latitude and longitude when a GaussCoordConverter applies, then
 * passed through the AMap CoordinateConverter before reaching the map, with file and parsing work
 * on the io or computation schedulers. Position streams from LostInteractor and CatalystInteractor
 * are exposed as IPosition, and reduceLocation folds them into one location, preferring a recent
 * Catalyst fix.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveyormap;

import android.graphics.Color;
import android.location.Location;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.mapzen.android.lost.api.Status;
import com.selrivex.android.surveyor.businesslogic.catalyst.CatalystInteractor;
import com.selrivex.android.surveyor.businesslogic.catalyst.LostInteractor;
import com.selrivex.android.surveyor.businesslogic.interactor.AreaCalcAction;
import com.selrivex.android.surveyor.businesslogic.interactor.DxfParsed;
import com.selrivex.android.surveyor.businesslogic.interactor.GpkgTarget;
import com.selrivex.android.surveyor.businesslogic.managers.GeoPackageDaoHelper;
import com.selrivex.android.surveyor.businesslogic.model.GeomCentroid;
import com.selrivex.android.surveyor.businesslogic.model.MapActionData;
import com.selrivex.android.surveyor.businesslogic.model.MapClickQuery;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.AndroidPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.CatalystPosition;
import com.selrivex.android.surveyor.businesslogic.model.catalyst.IPosition;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GeomCoord;
import com.selrivex.android.surveyor.businesslogic.model.response.Features;
import com.selrivex.android.surveyor.convert.GaussCoordConverter;
import com.selrivex.android.surveyor.convert.NoNeedConverter;
import com.selrivex.android.surveyor.ui.main.pipeinfo.PipeTypeItem;
import com.selrivex.android.surveyor.ui.main.surveyormap.MapUtils;
import com.selrivex.android.surveyor.ui.main.surveyormap.MarkerType;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterItem;
import com.selrivex.android.surveyor.utils.AppUtils;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import mil.nga.geopackage.GeoPackage;
import mil.nga.geopackage.GeoPackageManager;
import mil.nga.sf.Point;

import timber.log.Timber;

/**
 * Holds no mutable state of its own: each stream reads the current GeoPackage name, converters,
 * parsing type or column index from GpkgTarget or DxfParsed when it runs, so results follow
 * whatever those hold at that moment.
 */
public class SurveyorMapInteractor {

    private final GeoPackageManager geoPackageManager;
    private final GpkgTarget target;
    private final AreaCalcAction areaCalcAction;
    /**
     * Last step for every latitude and longitude sent to the map; this class never sets its source
     * type, it only calls coord(...).convert().
     */
    private final CoordinateConverter aMapConverter;
    private final LostInteractor lostInteractor;
    private final CatalystInteractor catalystInteractor;
    private final DxfParsed dxfParsed;

    @Inject
    SurveyorMapInteractor(GeoPackageManager geoPackageManager,
                          GpkgTarget target,
                          AreaCalcAction areaCalcAction,
                          CoordinateConverter converter,
                          LostInteractor lostInteractor,
                          CatalystInteractor catalystInteractor,
                          DxfParsed dxfParsed) {
        this.geoPackageManager = geoPackageManager;
        this.target = target;
        this.areaCalcAction = areaCalcAction;
        this.lostInteractor = lostInteractor;
        this.catalystInteractor = catalystInteractor;
        this.aMapConverter = converter;
        this.dxfParsed = dxfParsed;
    }

    /**
     * Emits a DxfLayersColor list when the layer-to-colour map changes, skipping repeats and empty
     * maps. Color.parseColor throws IllegalArgumentException for an unrecognised string, which
     * ends the stream with an error; "#FF0000" becomes opaque red. List order follows the map's
     * iteration order.
     */
    public Observable<SurveyorMapViewState> mapDxfLyrColor() {
        return dxfParsed.dxfLyrColorObservable()
                .distinctUntilChanged()
                .observeOn(Schedulers.computation())
                .filter((Map<String, String> map) -> !map.isEmpty())
                .map((Map<String, String> map) -> {
                    List<PipeTypeItem> list = new ArrayList<>();
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        String type = entry.getKey();
                        String strColor = entry.getValue();

                        list.add(new PipeTypeItem(type, Color.parseColor(strColor)));
                    }

                    return new SurveyorMapViewState.DxfLayersColor(list);
                });
    }

    /**
     * A feature with null geometry yields DoNothing. Otherwise the parser's ParsingType, read per
     * feature rather than once at subscription, picks the V2 builder or the original one.
     */
    public Observable<SurveyorMapViewState> mapDxfFeatures() {
        return dxfParsed.dxfFeaturesObservable()
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .map((Features.Feature feature) -> {
                    if (feature.geometry == null) {
                        Timber.d("This is a new initial Object, so skip this Observable");
                        return new SurveyorMapViewState.DoNothing();
                    }

                    if (dxfParsed.getParsingType() == DxfParsed.ParsingType.V2) {
                        return getAMapDxfGeomCoordV2(feature);
                    }

                    return getAMapDxfGeomCoord(feature);
                });
    }

    /**
     * Builds map points plus named raw points for each vertex. The converter is checked on every
     * pass: if it is a NoNeedConverter or null the loop breaks, so the lists keep only vertices
     * already converted, which is none when that holds from the start.
     */
    private SurveyorMapViewState.AMapDxfGeomCoord getAMapDxfGeomCoord(Features.Feature feature) {
        List<LatLng> lstLatLng = new ArrayList<>();
        List<MarkerType.SpacePoint> lstPoint = new ArrayList<>();

        int index = 1;
        double[][] coordinates = feature.geometry.coordinates;
        for (double[] coordinate : coordinates) {
            if (dxfParsed.getConverter() instanceof NoNeedConverter) {
                Timber.w("dxfParsed.getConverter() instanceof NoNeedConverter");
                Timber.w("The index of feature: %s", index);
                break;
            }

            if (dxfParsed.getConverter() == null) {
                Timber.w("dxfParsed.getConverter() == null");
                Timber.w("The index of feature: %s", index);
                break;
            }

            // Once the two checks pass, the converter must be a GaussCoordConverter for this cast.
            // The second coordinate element goes in before the first, the same Y-then-X order used
            // for GeoPackage points below, and latLng[0] is used as latitude.
            double[] latLng = AppUtils.getLatLngFromGaussCoord((GaussCoordConverter) dxfParsed.getConverter(),
                    coordinate[1], coordinate[0], 0);

            LatLng aMapLatLng = aMapConverter.coord(new LatLng(latLng[0], latLng[1])).convert();
            lstLatLng.add(aMapLatLng);

            // The name is the entity handle, a hyphen and the 1-based vertex index, so handle 2F's
            // third vertex is "2F-3". The raw planar pair is kept with height 0.0.
            String pointName = feature.properties.entityHandle + "-" + index;
            double[] spaceCoordinate = new double[]{coordinate[0], coordinate[1], 0.0};
            lstPoint.add(new MarkerType.SpacePoint(pointName, spaceCoordinate));

            index++;
        }

        return new SurveyorMapViewState.AMapDxfGeomCoord(lstLatLng, lstPoint, feature.properties.entityHandle);
    }

    /**
     * Same per-vertex projection and the same early stop, but with no point names; the result
     * carries the feature's layer and style instead of its entity handle, and the logged index is
     * always 1.
     */
    private SurveyorMapViewState.AMapDxfGeomCoordV2 getAMapDxfGeomCoordV2(Features.Feature feature) {
        List<LatLng> lstLatLng = new ArrayList<>();

        for (double[] coordinate : feature.geometry.coordinates) {
            if (dxfParsed.getConverter() instanceof NoNeedConverter) {
                Timber.w("dxfParsed.getConverter() instanceof NoNeedConverter");
                Timber.w("The index of feature: %s", 1);
                break;
            }

            if (dxfParsed.getConverter() == null) {
                Timber.w("dxfParsed.getConverter() == null");
                Timber.w("The index of feature: %s", 1);
                break;
            }

            double[] latLng = AppUtils.getLatLngFromGaussCoord((GaussCoordConverter) dxfParsed.getConverter(),
                    coordinate[1], coordinate[0], 0);

            LatLng aMapLatLng = aMapConverter.coord(new LatLng(latLng[0], latLng[1])).convert();

            lstLatLng.add(aMapLatLng);
        }

        return new SurveyorMapViewState.AMapDxfGeomCoordV2(lstLatLng, feature.properties.layer, feature.style);
    }

    /**
     * Loads every geometry of a GeoPackage as cluster items. distinctUntilChanged keeps a
     * re-emitted identical name from opening and reading the file again, and an empty name yields
     * NoGpkgSelected without opening anything.
     */
    public Observable<SurveyorMapViewState> loadGeometry() {
        return target.gpkgNameObservable()
                .distinctUntilChanged()
                .observeOn(Schedulers.io())
                .map((String gpkgName) -> {
                    if (gpkgName.isEmpty()) return new SurveyorMapViewState.NoGpkgSelected();

                    List<ClusterItem> lstClusterItem = GeoPackageDaoHelper.getAllAMapGeom(geoPackageManager.open(gpkgName),
                            target.getConverter(), aMapConverter);
                    return new SurveyorMapViewState.GeomCluster(lstClusterItem, gpkgName);
                });
    }

    /**
     * startWith emits Loading first even when the filter drops the id. An id below -1 or an empty
     * GeoPackage name gives only Loading, -1 gives Loading then DoNothing, and any other id gives
     * Loading then the row's converted coordinates.
     */
    public Observable<SurveyorMapViewState> loadGeomCoord(long rowId) {
        return Observable.just(rowId)
                .doOnNext((Long id) -> Timber.d("Observable.just(%s)", id))
                .doOnNext((Long id) -> Timber.d("target.getGpkgName() = %s", target.getGpkgName()))
                .filter((Long id) -> id > -2 && !target.getGpkgName().isEmpty())
                .observeOn(Schedulers.io())
                .map((Long id) -> {
                    if (id != -1) {
                        List<LatLng> lstLatLng = new ArrayList<>();
                        GeomCoord geomCoord = GeoPackageDaoHelper.queryRowGeometryCoordinate(geoPackageManager.open(target.getGpkgName()), id);

                        for (Point point : geomCoord.getPoints()) {
                            double[] latLng;
                            // Without a Gauss converter, Y is used as latitude and X as longitude:
                            // X 121.5, Y 31.2 becomes (31.2, 121.5) before the AMap conversion.
                            if (target.getConverter() instanceof GaussCoordConverter) {
                                latLng = AppUtils.getLatLngFromGaussCoord((GaussCoordConverter) target.getConverter(),
                                        point.getY(), point.getX(), 0);
                            } else {
                                latLng = new double[]{point.getY(), point.getX()};
                            }
                            LatLng aMapLatLng = aMapConverter.coord(new LatLng(latLng[0], latLng[1])).convert();
                            lstLatLng.add(aMapLatLng);
                        }

                        return new SurveyorMapViewState.AMapGpkgGeomCoord(lstLatLng, geomCoord.getType(), id);
                    } else {
                        return new SurveyorMapViewState.DoNothing();
                    }
                })
                .startWith(new SurveyorMapViewState.Loading());
    }

    /**
     * The title comes from the column currently selected in GpkgTarget. concat emits
     * GeomBottomSheet and then DoNothing, so the last state seen is DoNothing; the next queries
     * follow the same pattern.
     */
    public Observable<SurveyorMapViewState> retrieveTitleForGeom(GeomCentroid geom) {
        return Observable.concat(
                Observable.just(geom.getId())
                        .observeOn(Schedulers.io())
                        .map((Long id) -> {
                            String title = GeoPackageDaoHelper.queryTitleById(geoPackageManager.open(target.getGpkgName()), id, target.getCurrentSelectedColIndex());
                            return new SurveyorMapViewState.GeomBottomSheet(id, title);
                        }),
                Observable.just(new SurveyorMapViewState.DoNothing())
        );
    }

    /**
     * Any exception from opening or querying the file is not caught here and reaches the
     * subscriber as an error.
     */
    public Observable<SurveyorMapViewState> retrieveProperties(long rowId) {
        return Observable.concat(
                Observable.just(rowId)
                        .observeOn(Schedulers.io())
                        .map((Long id) -> {
                            String properties = GeoPackageDaoHelper.queryRowInfoById(geoPackageManager.open(target.getGpkgName()), id);
                            return new SurveyorMapViewState.PropertiesQuery(properties);
                        }),
                Observable.just(new SurveyorMapViewState.DoNothing())
        );
    }

    /**
     * With no bounding box stored, the camera centres on the geometry's centroid. Otherwise it
     * fits the box after converting both corners, and DoNothing trails as above.
     */
    public Observable<SurveyorMapViewState> queryGeomBounds(long rowId) {
        return Observable.concat(
                Observable.just(rowId)
                        .observeOn(Schedulers.io())
                        .map((Long id) -> {
                            GeoPackage geoPackage = geoPackageManager.open(target.getGpkgName());
                            double[] bounds = GeoPackageDaoHelper.queryBoundingBoxById(geoPackage, id);
                            if (bounds == null) {
                                LatLng latLng = GeoPackageDaoHelper.getCentroidAMapLatLng(geoPackage, id, target.getConverter(), aMapConverter);
                                return new SurveyorMapViewState.NewCamera(latLng);
                            } else {
                                // Bounds are read as [minX, minY, maxX, maxY] with X as longitude,
                                // or projected first when the target uses a GaussCoordConverter.
                                // For example, {121.4, 31.2, 121.5, 31.3} gives a southwest corner
                                // of (31.2, 121.4).
                                double[] sw = new double[]{bounds[1], bounds[0]};
                                double[] ne = new double[]{bounds[3], bounds[2]};
                                // A Gauss target replaces both unprojected corners, again passing
                                // Y before X.
                                if (target.getConverter() instanceof GaussCoordConverter) {
                                    sw = AppUtils.getLatLngFromGaussCoord((GaussCoordConverter) target.getConverter(),
                                            bounds[1], bounds[0], 0);
                                    ne = AppUtils.getLatLngFromGaussCoord((GaussCoordConverter) target.getConverter(),
                                            bounds[3], bounds[2], 0);
                                }
                                LatLng southwest = aMapConverter.coord(new LatLng(sw[0], sw[1])).convert();
                                LatLng northeast = aMapConverter.coord(new LatLng(ne[0], ne[1])).convert();
                                return new SurveyorMapViewState.NewCamera(southwest, northeast);
                            }
                        }),
                Observable.just(new SurveyorMapViewState.DoNothing())
        );
    }

    /**
     * Id -1 returns DoNothing without opening a file. Otherwise the tap box is moved into the
     * GeoPackage's coordinates, and properties come back only when the row intersects it.
     * onErrorReturn turns any failure in this inner chain into DoNothing, so a bad query does not
     * end the stream.
     */
    public Observable<SurveyorMapViewState> queryMapClick(MapClickQuery mapClickQuery) {
        return Observable.concat(
                Observable.just(mapClickQuery.getQueryId())
                        .observeOn(Schedulers.io())
                        .map((Long id) -> {
                            if (id == -1) return new SurveyorMapViewState.DoNothing();

                            GeoPackage geoPackage = geoPackageManager.open(target.getGpkgName());
                            String properties = GeoPackageDaoHelper.queryRowInfoIfIntersects(geoPackage,
                                    MapUtils.transformBoundingBox(target.getConverter(), mapClickQuery.getBoundingBox()),
                                    mapClickQuery.getQueryId());
                            if (properties != null) return new SurveyorMapViewState.PropertiesQuery(properties);

                            return new SurveyorMapViewState.DoNothing();
                        })
                        .onErrorReturn((error) -> new SurveyorMapViewState.DoNothing()),
                Observable.just(new SurveyorMapViewState.DoNothing())
        );
    }

    public Completable setDrewList(List<Long> drewList) {
        return target.setDrewIds(drewList);
    }

    /**
     * Visible is true while at least one drawn id is stored and false for an empty list.
     */
    public Observable<SurveyorMapViewState> setClearFabVisible() {
        return target.drewIdsObservable()
                .map((List<Long> list) -> {
                    boolean visible = !list.isEmpty();
                    return new SurveyorMapViewState.ClearFabVisible(visible);
                });
    }

    public Completable addNodeForAreaCalc(MapActionData actionData) {
        return areaCalcAction.addNode(actionData);
    }

    /**
     * Rebuilds the whole polygon on each emission in node order; an empty node list gives an empty
     * polygon.
     */
    public Observable<SurveyorMapViewState> areaCalcPolygonNodes() {
        return areaCalcAction.nodes()
                .map((List<MapActionData> list) -> {
                    List<LatLng> polygonNodes = new ArrayList<>();
                    for (MapActionData data : list) {
                        polygonNodes.add(data.getLatLng());
                    }
                    return new SurveyorMapViewState.AreaCalcPolygonNodes(polygonNodes);
                });
    }

    /**
     * Every isUndo value, true or false, becomes UndoPreAreaCalcAction because the Boolean is not
     * inspected. DoNothing follows only after isUndo completes.
     */
    public Observable<SurveyorMapViewState> undoAddPreNode() {
        return Observable.concat(
                areaCalcAction.isUndo()
                        .map((Boolean undo) -> new SurveyorMapViewState.UndoPreAreaCalcAction()),
                Observable.just(new SurveyorMapViewState.DoNothing())
        );
    }

    public Completable clear() {
        return areaCalcAction.clearNodes();
    }

    public Observable<SurveyorMapViewState> observeLocationSettingsStatus() {
        return lostInteractor.getLocationSettingsStatusObservable()
                .doOnNext((Status status) -> {
                    Timber.d("location settings status changed: %s", status.getStatusMessage());
                })
                .map((Status status) -> new SurveyorMapViewState.LocationSettingsStatus(status));
    }

    /**
     * Wraps each Android Location so both sources share the IPosition type that reduceLocation
     * expects.
     */
    public Observable<IPosition> observeLostPosition() {
        return lostInteractor.getLocationObservable()
                .map((Location location) -> new AndroidPosition(location));
    }

    public Observable<IPosition> observeCatalystPosition() {
        return catalystInteractor.getCatalystPositionObservable()
                .map((IPosition position) -> position);
    }

    /**
     * previous and its location must be non-null, since the branches dereference them. A position
     * of any type other than Catalyst or Android leaves the previous location unchanged.
     */
    public SurveyorMapViewState.UpdateLocation reduceLocation(SurveyorMapViewState.UpdateLocation previous,
                                                              IPosition iPosition) {
        Location previousLocation = previous.getLocation();
        if (iPosition instanceof CatalystPosition) {
            // Use the Catalyst position as the result location.
            CatalystPosition result = (CatalystPosition) iPosition;
            // The copy keeps fields not overwritten below, such as speed and bearing, from the
            // previous location.
            final Location location = new Location(previousLocation);
            location.setLatitude(result.getLatitude());
            location.setLongitude(result.getLongitude());
            location.setAltitude(result.getHeight());
            location.setAccuracy((float) result.getHorizontalAccuracy());
            location.setTime(result.getTime());
            location.setProvider("catalyst");
            return new SurveyorMapViewState.UpdateLocation(location);
        }

        if (iPosition instanceof AndroidPosition) {
            Location lost = ((AndroidPosition) iPosition).getLocation();
            // Keep a recent Catalyst fix in preference to the Android location.
            if ("catalyst".equals(previous.getLocation().getProvider()) &&
                    iPosition.getTime() - previous.getLocation().getTime() < 2000) {
                // Within the window, the Android location supplies its other fields, but position,
                // height, accuracy, time and provider come from the Catalyst fix. With a Catalyst
                // fix at 10000 and an Android fix at 11500, the gap of 1500 keeps the Catalyst
                // position; at 12500 the gap of 2500 uses the Android location. A negative gap
                // also passes.
                Location result = new Location(lost);
                result.setLatitude(previousLocation.getLatitude());
                result.setLongitude(previousLocation.getLongitude());
                result.setAltitude(previousLocation.getAltitude());
                result.setAccuracy(previousLocation.getAccuracy());
                result.setTime(previousLocation.getTime());
                result.setProvider("catalyst");
                return new SurveyorMapViewState.UpdateLocation(result);
            } else {
                return new SurveyorMapViewState.UpdateLocation(lost);
            }
        }

        return new SurveyorMapViewState.UpdateLocation(previousLocation);
    }

}

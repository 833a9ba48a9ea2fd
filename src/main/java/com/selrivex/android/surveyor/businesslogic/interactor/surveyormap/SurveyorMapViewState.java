/*
 * Describes every update the map screen can be told to render, as small classes that all implement
 * one marker interface, so a consumer picks its action by testing the concrete class. Classes with
 * no fields act as bare signals; the rest carry data such as a location, cluster items, a camera
 * move, geometry coordinates or a location-settings status. All fields are final and set once in
 * the constructor, and lists are kept as passed rather than copied, so a caller that changes its
 * list afterwards changes the state too. Several constructors have no access modifier, so only
 * code in this package can create those states.
 */
package com.selrivex.android.surveyor.businesslogic.interactor.surveyormap;

import android.location.Location;

import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.mapzen.android.lost.api.Status;
import com.selrivex.android.surveyor.businesslogic.model.gpkg.GeomCoord;
import com.selrivex.android.surveyor.ui.main.pipeinfo.PipeTypeItem;
import com.selrivex.android.surveyor.ui.main.surveyormap.MarkerType;
import com.selrivex.android.surveyor.ui.main.surveyormap.cluster.ClusterItem;

import java.util.ArrayList;
import java.util.List;

import mil.nga.geopackage.BoundingBox;
import mil.nga.sf.GeometryCollection;
import mil.nga.sf.Point;

public interface SurveyorMapViewState {
    /**
     * Loading, DoNothing and NoGpkgSelected carry no data; the class itself is the whole message.
     */
    final class Loading implements SurveyorMapViewState {
    }

    final class DoNothing implements SurveyorMapViewState {
    }

    final class NoGpkgSelected implements SurveyorMapViewState {
    }

    final class UpdateLocation implements SurveyorMapViewState {
        private final Location location;
        public UpdateLocation(Location location) {
            this.location = location;
        }
        public Location getLocation() {
            return location;
        }
    }

    /**
     * Bundles the cluster items and the given name with bounds that enclose every item, so the
     * screen can draw the items and fit the camera without another pass over the list.
     */
    final class GeomCluster implements SurveyorMapViewState {
        private final List<ClusterItem> geomList;
        private final String gpkgName;
        private final LatLngBounds latLngBounds;

        GeomCluster(List<ClusterItem> geomList, String gpkgName) {
            this.geomList = geomList;
            this.gpkgName = gpkgName;

            // The bounds are computed once here. Each item's position becomes a simple-features
            // point, the collection's envelope gives the minimum and maximum of each axis, and
            // those corners become a southwest and northeast pair.
            List<Point> points = new ArrayList<>();
            for (ClusterItem item : geomList) {
                // Point takes x then y, so longitude goes first. The bounding box's latitude
                // getters later read the y axis, which keeps the axes matched.
                points.add(new Point(item.getPosition().longitude, item.getPosition().latitude));
            }
            GeometryCollection<Point> geometryCollection = new GeometryCollection<>(points);
            BoundingBox boundingBox = new BoundingBox(geometryCollection.getEnvelope());
            // Example: items at latitude 30, longitude 120 and at latitude 31.5, longitude 119
            // give southwest (30, 119) and northeast (31.5, 120).
            latLngBounds = new LatLngBounds(
                    new LatLng(boundingBox.getMinLatitude(), boundingBox.getMinLongitude()),
                    new LatLng(boundingBox.getMaxLatitude(), boundingBox.getMaxLongitude())
            );
        }

        public List<ClusterItem> getGeomList() {
            return geomList;
        }

        public String getGpkgName() {
            return gpkgName;
        }

        public LatLngBounds getLatLngBounds() {
            return latLngBounds;
        }
    }

    final class NewCamera implements SurveyorMapViewState {
        private final CameraUpdate cameraUpdate;

        /**
         * Builds a camera update that fits the box spanned by sw and ne, keeping a padding of 100
         * between the box and the map edges.
         */
        NewCamera(LatLng sw, LatLng ne) {
            this.cameraUpdate =
                    CameraUpdateFactory.newLatLngBounds(new LatLngBounds(sw, ne), 100);
        }

        /**
         * Centers on one target at the fixed zoom level 16 instead of fitting bounds. The update
         * is built here, so the consumer only has to apply it.
         */
        NewCamera(LatLng target) {
            this.cameraUpdate = CameraUpdateFactory.newLatLngZoom(target, 16);
        }

        public CameraUpdate getCameraUpdate() {
            return cameraUpdate;
        }
    }

    final class GeomBottomSheet implements SurveyorMapViewState {
        private final long geomId;
        private final String title;

        GeomBottomSheet(long geomId, String title) {
            this.geomId = geomId;
            this.title = title;
        }

        public long getGeomId() {
            return geomId;
        }

        public String getTitle() {
            return title;
        }
    }

    final class PropertiesQuery implements SurveyorMapViewState {
        private final String queryInfo;

        PropertiesQuery(String queryInfo) {
            this.queryInfo = queryInfo;
        }

        public String getQueryInfo() {
            return queryInfo;
        }
    }

    final class DxfLayersColor implements SurveyorMapViewState {
        private final List<PipeTypeItem> layersColor;

        public DxfLayersColor(List<PipeTypeItem> layersColor) {
            this.layersColor = layersColor;
        }

        public List<PipeTypeItem> getTypeItems() {
            return layersColor;
        }
    }

    /**
     * Shared base for states that draw a run of map coordinates. It holds the node list and the
     * geometry type, and each subclass adds what identifies its source feature. Because it is
     * abstract, it is never sent on its own.
     */
    abstract class AMapGeomCoord implements SurveyorMapViewState {
        private final List<LatLng> latLngList;
        private final GeomCoord.Type type;

        AMapGeomCoord(List<LatLng> nodes, GeomCoord.Type type) {
            this.latLngList = nodes;
            this.type = type;
        }

        public List<LatLng> getLatLngList() {
            return latLngList;
        }

        public GeomCoord.Type getType() {
            return type;
        }
    }

    final class AMapGpkgGeomCoord extends AMapGeomCoord {
        /**
         * Numeric id supplied by the caller alongside the shared nodes and type.
         */
        private final long id;

        public AMapGpkgGeomCoord(List<LatLng> nodes, GeomCoord.Type type, long id) {
            super(nodes, type);
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }

    final class AMapDxfGeomCoord extends AMapGeomCoord {
        private final List<MarkerType.SpacePoint> spacePoint;
        private final long entityHandleDecimal;

        public AMapDxfGeomCoord(List<LatLng> nodes, List<MarkerType.SpacePoint> spacePoint, String entityHandle) {
            // DXF geometry is always drawn as a polyline, so the type is fixed here rather than
            // taken from the caller.
            super(nodes, GeomCoord.Type.Polyline);
            this.spacePoint = spacePoint;
            // The handle is read as base-16 text, so "1F" becomes 31 and "A0" becomes 160. A
            // handle that is not hexadecimal, or a null handle, makes the constructor throw
            // NumberFormatException.
            this.entityHandleDecimal = Long.parseLong(entityHandle, 16);
        }

        public List<MarkerType.SpacePoint> getSpacePoint() {
            return spacePoint;
        }

        public long getEntityHandleDecimal() {
            return entityHandleDecimal;
        }
    }

    final class AMapDxfGeomCoordV2 extends AMapGeomCoord {
        private final String layer;
        private final String color;

        public AMapDxfGeomCoordV2(List<LatLng> nodes, String layer, String color) {
            // As in AMapDxfGeomCoord, the type is fixed to polyline.
            super(nodes, GeomCoord.Type.Polyline);
            this.layer = layer;

            // Keeps only the seven characters at indexes 6 through 12 of the given text. A color
            // string shorter than 13 characters throws StringIndexOutOfBoundsException, and a null
            // one throws NullPointerException.
            this.color = color.substring(6, 13);
        }

        public String getLayer() {
            return layer;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Carries no data; the class alone is the message.
     */
    final class UndoPreAreaCalcAction implements SurveyorMapViewState {

    }

    final class ClearFabVisible implements SurveyorMapViewState {
        private final boolean visible;

        ClearFabVisible(boolean visible) {
            this.visible = visible;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    final class AreaCalcPolygonNodes implements SurveyorMapViewState {
        private final List<LatLng> nodes;

        /**
         * The nodes are stored in the order given, and that order is the order the screen receives
         * them in.
         */
        AreaCalcPolygonNodes(List<LatLng> nodes) {
            this.nodes = nodes;
        }

        public List<LatLng> getNodes() {
            return nodes;
        }
    }

    final class LocationSettingsStatus implements SurveyorMapViewState {
        private final Status status;

        LocationSettingsStatus(Status status) {
            this.status = status;
        }

        public Status getStatus() {
            return status;
        }
    }
}

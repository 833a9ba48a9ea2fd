/*
 * Models one surveyed point as a row of the points table and as an Android Parcelable, so the same
 * object can be stored through its @DbField columns and passed between components in a Parcel.
 * Most values, including coordinates and accuracies, are kept as strings; only the measurement
 * count and the start and end times are boxed numbers and may be null. The constructors range from
 * empty to fully filled, and only the full one gives remarks, buried depth, layer and model
 * starting values. writeToParcel and CREATOR walk the fields in one fixed order, which both sides
 * must keep identical.
 */
package com.selrivex.android.surveyor.dao;

import android.os.Parcel;
import android.os.Parcelable;

import com.selrivex.android.surveyor.database.annotation.DbField;
import com.selrivex.android.surveyor.database.annotation.DbTable;

@DbTable("points")
public class Point implements Parcelable {

    @DbField("name")
    public String pointName;
    @DbField("type")
    public String pointType;
    @DbField("solution")
    public String solutionType;
    @DbField("latitude")
    public String latitude;
    @DbField("longitude")
    public String longitude;
    @DbField("height")
    public String height;
    /**
     * The field name says northing but the column is local_x, and localEasting maps to local_y, so
     * SQL against this table must use the x/y column names.
     */
    @DbField("local_x")
    public String localNorthing;
    @DbField("local_y")
    public String localEasting;
    @DbField("local_h")
    public String localElevation;
    @DbField("h_accuracy")
    public String horizontalAccuracy;
    @DbField("v_accuracy")
    public String verticalAccuracy;
    @DbField("ha_tolerance")
    public String haTolerance;
    @DbField("va_tolerance")
    public String vaTolerance;
    /**
     * Stored in the frequency column; SQL has to use that name, not the field name.
     */
    @DbField("frequency")
    public Integer numberOfMeasurements;
    /**
     * Boxed Long, so a start or end time can be absent; the Parcel code below carries that null
     * through.
     */
    @DbField("start_time")
    public Long startTime;
    @DbField("end_time")
    public Long endTime;
    @DbField("reduced_antenna_height")
    public String reducedAntennaHeight;
    @DbField("remarks")
    public String remarks;
    @DbField("buried_depth")
    public String buriedDepth;
    @DbField("layer")
    public String layer;
    /**
     * Stored in the model_coord_convert column, whose name differs from the field's.
     */
    @DbField("model_coord_convert")
    public String model;

    public Point() {
    }

    /**
     * Stores pointType.name(), so the type is kept as that name string; all other fields stay
     * null.
     */
    public Point(PointType pointType) {
        this.pointType = pointType.name();
    }

    public Point(String pointName) {
        this.pointName = pointName;
    }

    /**
     * Sets the name, latitude, longitude and height only; type, accuracies, counts and times stay
     * null.
     */
    public Point(String pointName, String latitude, String longitude, String height) {
        this.pointName = pointName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
    }

    /**
     * Adds the local coordinates to the previous form; the remaining fields, including the three
     * boxed numbers, stay null.
     */
    public Point(String pointName, String latitude, String longitude, String height,
                 String localNorthing, String localEasting, String localElevation) {
        this.pointName = pointName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        this.localNorthing = localNorthing;
        this.localEasting = localEasting;
        this.localElevation = localElevation;
    }

    /**
     * The parameters northing, easting and elevation fill localNorthing, localEasting and
     * localElevation, which the table stores as local_x, local_y and local_h.
     */
    public Point(String pointName, String pointType, String solutionType, String latitude,
                 String longitude, String height, String northing, String easting,
                 String elevation, String horizontalAccuracy, String verticalAccuracy,
                 String haTolerance, String vaTolerance, Integer numberOfMeasurements,
                 Long startTime, Long endTime, String reducedAntennaHeight) {
        this.pointName = pointName;
        this.pointType = pointType;
        this.solutionType = solutionType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.height = height;
        this.localNorthing = northing;
        this.localEasting = easting;
        this.localElevation = elevation;
        this.horizontalAccuracy = horizontalAccuracy;
        this.verticalAccuracy = verticalAccuracy;
        this.haTolerance = haTolerance;
        this.vaTolerance = vaTolerance;
        this.numberOfMeasurements = numberOfMeasurements;
        this.startTime = startTime;
        this.endTime = endTime;
        this.reducedAntennaHeight = reducedAntennaHeight;
        // Only this constructor fills remarks, buriedDepth, layer and model; the other
        // constructors leave them null. remarks starts as the text [], buriedDepth as 0 and layer
        // as Point.
        this.remarks = "[]";
        this.buriedDepth = "0";
        this.layer = "Point";
        this.model = "";
    }

    public String getPointName() {
        return pointName;
    }

    public void setPointName(String pointName) {
        this.pointName = pointName;
    }

    public String getPointType() {
        return pointType;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public String getSolutionType() {
        return solutionType;
    }

    public void setSolutionType(String solutionType) {
        this.solutionType = solutionType;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLocalNorthing() {
        return localNorthing;
    }

    public void setLocalNorthing(String localNorthing) {
        this.localNorthing = localNorthing;
    }

    public String getLocalEasting() {
        return localEasting;
    }

    public void setLocalEasting(String localEasting) {
        this.localEasting = localEasting;
    }

    public String getLocalElevation() {
        return localElevation;
    }

    public void setLocalElevation(String localElevation) {
        this.localElevation = localElevation;
    }

    public String getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public void setHorizontalAccuracy(String horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public String getVerticalAccuracy() {
        return verticalAccuracy;
    }

    public void setVerticalAccuracy(String verticalAccuracy) {
        this.verticalAccuracy = verticalAccuracy;
    }

    public String getHaTolerance() {
        return haTolerance;
    }

    public void setHaTolerance(String haTolerance) {
        this.haTolerance = haTolerance;
    }

    public String getVaTolerance() {
        return vaTolerance;
    }

    public void setVaTolerance(String vaTolerance) {
        this.vaTolerance = vaTolerance;
    }

    public Integer getNumberOfMeasurements() {
        return numberOfMeasurements;
    }

    public void setNumberOfMeasurements(Integer numberOfMeasurements) {
        this.numberOfMeasurements = numberOfMeasurements;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getReducedAntennaHeight() {
        return reducedAntennaHeight;
    }

    public void setReducedAntennaHeight(String reducedAntennaHeight) {
        this.reducedAntennaHeight = reducedAntennaHeight;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBuriedDepth() {
        return buriedDepth;
    }

    public void setBuriedDepth(String buriedDepth) {
        this.buriedDepth = buriedDepth;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Rebuilds a Point by reading values in exactly the order writeToParcel wrote them: thirteen
     * strings, then three boxed values, then five strings. A read out of step would put each later
     * value into the wrong field, or fail on the casts of the boxed values.
     */
    public static final Parcelable.Creator<Point> CREATOR = new Creator<Point>() {
        @Override
        public Point createFromParcel(Parcel parcel) {
            // Starting from the no-arg constructor means every field's value comes only from the
            // parcel.
            Point point = new Point();
            point.pointName = parcel.readString();
            point.pointType = parcel.readString();
            point.solutionType = parcel.readString();
            point.latitude = parcel.readString();
            point.longitude = parcel.readString();
            point.height = parcel.readString();
            point.localNorthing = parcel.readString();
            point.localEasting = parcel.readString();
            point.localElevation = parcel.readString();
            point.horizontalAccuracy = parcel.readString();
            point.verticalAccuracy = parcel.readString();
            point.haTolerance = parcel.readString();
            point.vaTolerance = parcel.readString();
            // readValue returns boxed values, so these three fields read back as null when null
            // was written.
            point.numberOfMeasurements = (Integer) parcel.readValue(Integer.class.getClassLoader());
            point.startTime = (Long) parcel.readValue(Long.class.getClassLoader());
            point.endTime = (Long) parcel.readValue(Long.class.getClassLoader());
            point.reducedAntennaHeight = parcel.readString();
            point.remarks = parcel.readString();
            point.buriedDepth = parcel.readString();
            point.layer = parcel.readString();
            point.model = parcel.readString();
            return point;
        }

        // Required by Parcelable.Creator to allocate arrays of Points; the elements start null.
        @Override
        public Point[] newArray(int i) {
            return new Point[i];
        }
    };

    /**
     * Returns 0 because the object holds no file descriptors, only strings and boxed numbers.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in a fixed order that createFromParcel reads back. Adding a field means
     * inserting a write here and a read at the same position in createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(pointName);
        parcel.writeString(pointType);
        parcel.writeString(solutionType);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeString(height);
        parcel.writeString(localNorthing);
        parcel.writeString(localEasting);
        parcel.writeString(localElevation);
        parcel.writeString(horizontalAccuracy);
        parcel.writeString(verticalAccuracy);
        parcel.writeString(haTolerance);
        parcel.writeString(vaTolerance);
        // writeValue accepts null for numberOfMeasurements, startTime and endTime. Points built by
        // the shorter constructors leave all three null.
        parcel.writeValue(numberOfMeasurements);
        parcel.writeValue(startTime);
        parcel.writeValue(endTime);
        // The order resumes with strings here; these five must stay in step with the five
        // readString calls that follow the boxed values in createFromParcel.
        parcel.writeString(reducedAntennaHeight);
        parcel.writeString(remarks);
        parcel.writeString(buriedDepth);
        parcel.writeString(layer);
        parcel.writeString(model);
    }
}

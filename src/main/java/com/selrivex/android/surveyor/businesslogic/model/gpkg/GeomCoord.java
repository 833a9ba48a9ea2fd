package com.selrivex.android.surveyor.businesslogic.model.gpkg;

import java.util.List;

import mil.nga.sf.Point;

/**
 * The vertices of one feature geometry and the kind of shape they make.
 */
public class GeomCoord {
    public enum Type {Point, Polyline, Polygon}

    private final List<Point> points;
    private final Type type;

    public GeomCoord(List<Point> points, Type type) {
        this.points = points;
        this.type = type;
    }

    public List<Point> getPoints() {
        return points;
    }

    public Type getType() {
        return type;
    }
}

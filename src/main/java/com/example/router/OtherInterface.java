package com.example.router;

import android.app.Activity;

/**
 * Host callbacks of the map-drawing module. getLocationPoint and getProjection refresh the GPS point
 * and the projection held by ApplicationFun; the draw hooks paint host entities under and over the
 * module's own. The host sets an implementation through AppJointUtil_gsMap.setMyOtherInterface.
 */
public interface OtherInterface {
    void getLocationPoint();

    void getProjection();

    String getProjectName();

    void drawOtherEntitiesInStart();

    void drawOtherEntitiesInEnd();

    void openMarkDistanceActivity(Activity activity, double distance);

    void selectPolygonEdgeTakePicture(Activity activity, long entityId, int edgeIndex);
}

/*
 * Holds app-wide shared state in one static instance: the Application, the map view, the
 * projection and two GNSS points. init stores the Application and sets GsMapModuleUtil.SDPATH to
 * the external storage root, so getApplication returns null until init has run. The projection and
 * both points start as fresh objects, so their getters never return null before a setter runs.
 * mapView stays null until setMapView is called.
 */
package com.jalmebex.XiangCunHui;

import android.app.Application;
import android.os.Environment;

import com.jalmebex.XiangCunHui.DrawView.MapView;
import com.jalmebex.XiangCunHui.GPS.CEpoint;
import com.jalmebex.XiangCunHui.GPS.Projection;

public class ApplicationFun {
    public static ApplicationFun instance = new ApplicationFun();
    public Application application;
    public MapView mapView;
    public Projection projection = new Projection();
    public CEpoint gpsPoint = new CEpoint();
    public CEpoint mobileGnssPoint = new CEpoint();
    /**
     * Always returns the same instance.
     */
    public static ApplicationFun getInstance() {
        return instance;
    }

    /**
     * 获取应用的 Application
     */
    public Application getApplication() {
        return application;
    }
    public Projection getProjection() {
        return projection;
    }
    public void setProjection(Projection projection) {
        this.projection = projection;
    }
    public CEpoint getMobileGnssPoint() {
        return mobileGnssPoint;
    }
    public void setMobileGnssPoint(CEpoint mobileGnssPoint) {
        this.mobileGnssPoint = mobileGnssPoint;
    }
    public CEpoint getGPSpoint() {
        return gpsPoint;
    }
    /**
     * Replaces the shared reference rather than copying values, so later changes to the passed
     * object show through getGPSpoint.
     */
    public void setGPSpoint(CEpoint gpSpoint) {
        this.gpsPoint = gpSpoint;
    }
    public MapView getMapView() {
        return mapView;
    }
    public void setMapView(MapView mapview) {
        this.mapView = mapview;
    }
    public void init(Application application) {
        this.application = application;
        // Uses the device's primary external storage directory as the base path for map module
        // files.
        GsMapModuleUtil.SDPATH= Environment.getExternalStorageDirectory().getPath();
    }

}

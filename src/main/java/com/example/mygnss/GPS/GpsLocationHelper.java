/*
 * Connects to the Android location service and passes what it reports to the rest of the app. The
 * constructor gets the LocationManager, picks an enabled provider matching createCriteria, and
 * registers nmeaListener. Each raw NMEA sentence then goes through forwardNmeaSentence, which
 * turns it into bytes and posts it to CThread.sentenceHandler as message 2. When locationListener
 * receives fixes, it writes latitude and longitude in radians into the static currentPoint and
 * marks the shared point as a single-point solution. stopUpdates detaches the listeners and sets
 * locationManager to null, so registerNmeaListener must not be called on the same helper
 * afterwards.
 */
package com.example.mygnss.GPS;

import android.content.Context;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.location.OnNmeaMessageListener;
import android.os.Bundle;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

public final class GpsLocationHelper {
    /**
     * Static, so every helper instance and any other reader see the same latest fix; B and L hold
     * radians, not degrees.
     */
    public static GnssPoint currentPoint = new GnssPoint();//当前的位置信息

    // 定义系统服务的地理位置管理器
    public LocationManager locationManager;
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Degrees to radians: a latitude of 30.0 becomes 30 × π/180 ≈ 0.5236.
            currentPoint.B = location.getLatitude() * Math.PI / 180;
            currentPoint.L = location.getLongitude() * Math.PI / 180;
            // Every fix received here sets the shared state to the single-point label, with no
            // check of the fix's accuracy or source.
            GnssPointHolder.sharedPoint.state = NMEA.Solutions.单点解.toString();
        }
        @Override
        public void onProviderDisabled(String provider) {}

        @Override
        public void onProviderEnabled(String provider) {
            locationManager.getLastKnownLocation(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // 位置状态发生改变
            // provider: 位置提供器
            // status：状态类型
            // Bundle：位置状态发生改变时系统传递的额外的一些信息
            switch (status) {
                //GPS状态为可见时，包含正在搜索
                case LocationProvider.AVAILABLE:
                    Log.i("GpsActivity", "当前GPS状态为可见状态");
                    break;
                //当前GPS不在服务区内
                case LocationProvider.OUT_OF_SERVICE:
                    Log.i("GpsActivity", "当前GPS状态为服务区外状态");
                    GnssPoint point = new GnssPoint();
                    break;
                //GPS 暂停服务
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                    Log.i("GpsActivity", "当前GPS状态为暂停服务状态");
                    point = new GnssPoint();
                    break;
            }
        }
    };

    public OnNmeaMessageListener nmeaListener = new OnNmeaMessageListener() {
        @Override
        public void onNmeaMessage(String nmea, long timestamp) {
            // 这里的nmea参数即为获取到的NMEA定位语句
            forwardNmeaSentence(GpsLocationHelper.this, nmea);
            Log.d("NMEA", nmea);
        }
    };

    // 把NMEA语句的字节交给CThread的Handler处理
    public static void forwardNmeaSentence(GpsLocationHelper helper, String nmea) {
        // NMEA text is ASCII, so each character becomes one byte whichever default charset
        // getBytes uses.
        InputStream recordInData = new ByteArrayInputStream(nmea.getBytes());
        byte[] buffentry = new byte[1024];
        try {
            // One read copies at most 1024 bytes, so a longer sentence is cut at 1024 and size is
            // the number actually copied. An empty sentence makes read return -1, which is then
            // sent as the size.
            int size = recordInData.read(buffentry);
            // CThread.sentenceHandler must already exist before the first sentence arrives.
            CThread.sentenceHandler.obtainMessage(2, size, -1, buffentry).sendToTarget();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public GpsStatus.Listener gpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    // 获取当前的GPS状态
                    try {
                        GpsStatus status = locationManager.getGpsStatus(null);
                        // 获取最大使用卫星数
                        int maxSatellites = status.getMaxSatellites();
                        // 创建一个迭代器保存所有卫星
                        Iterator<GpsSatellite> iters = status.getSatellites()
                                .iterator();
                        int count = 0;
                        while (iters.hasNext() && count <= maxSatellites) {
                            GpsSatellite gpsSatellite = iters.next();
                            count++;
                        }
                    } catch (Exception e) {}
                    break;
            }
        }
    };

    /**
     * Any failure is printed and swallowed, for example a SecurityException when location
     * permission is missing. locationManager may then be null, or the NMEA listener may not be
     * registered.
     */
    public GpsLocationHelper(Context mContext) {
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            // enabledOnly=true limits the choice to providers that are switched on; the result is
            // null when none match, which the next line guards against.
            String provider = locationManager.getBestProvider(createCriteria(), true);
            // 根据位置提供器获取当前最新位置
            Location location = provider != null ? locationManager.getLastKnownLocation(provider) : null;
            registerNmeaListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * getBestProvider ranks providers against these settings: fine accuracy, speed and bearing
     * required, altitude not needed, no cost and low power.
     */
    public final Criteria createCriteria() {
        Criteria crit = new Criteria();
        // 设置位置提供器的精度信息
        crit.setAccuracy(Criteria.ACCURACY_FINE); // 高精度
        // 是否要求速度信息
        crit.setSpeedRequired(true);
        // 是否允许付费提供器
        crit.setCostAllowed(false);
        // 是否需要提供方位信息
        crit.setBearingRequired(true);
        // 是否需要提供海拔信息
        crit.setAltitudeRequired(false);
        // 设置对电源的使用需求
        crit.setPowerRequirement(Criteria.POWER_LOW);
        return crit;
    }

    /**
     * Needs a non-null locationManager, so it works only before stopUpdates; from then on each
     * NMEA sentence the receiver emits reaches nmeaListener.
     */
    public final void registerNmeaListener() {
        // 注册NMEA监听
        locationManager.addNmeaListener(nmeaListener);
    }

    public final void stopUpdates() {
        try{
            // After the first call locationManager is null, so a repeated call does nothing;
            // exceptions thrown during removal are ignored.
            if (locationManager != null) {
                locationManager.removeUpdates(locationListener);
                locationManager.removeGpsStatusListener(gpsStatusListener);
                locationManager.removeNmeaListener(nmeaListener);
                locationManager = null;
            }
        }catch (Exception e) {

        }
    }
}

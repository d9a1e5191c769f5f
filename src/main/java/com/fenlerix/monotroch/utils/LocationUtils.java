package com.fenlerix.monotroch.utils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;

public class LocationUtils {

    /**
     * 百度坐标系==》火星GCJ-02坐标系<br/>
     * * 将 BD-09 坐标转换成 GCJ-02 坐标
     */
    public static LatLng BD2GCJ(LatLng gg) {
        // It removes Baidu's fixed 0.0065/0.006 offset, then undoes the small polar radius and
        // angle terms. This inverse is approximate, so a GCJ2BD round trip does not return exactly
        // the input.
        double x = gg.longitude - 0.0065, y = gg.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // LatLng takes latitude first.
        return new LatLng(gg_lat, gg_lng);
    }

    /**
     * 火星GCJ-02坐标系==》百度坐标系
     * * 将 GCJ-02 坐标转换成 BD-09 坐标
     */
    public static LatLng GCJ2BD(LatLng gg) {
        double x = gg.longitude, y = gg.latitude;
        // It perturbs radius and angle slightly by position, then adds the fixed offset. The order
        // must mirror BD2GCJ.
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * Math.PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * Math.PI);
        double bd_lng = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        return new LatLng(bd_lat, bd_lng);
    }

    /**
     * Whether the SDK found a position: a GPS, network, offline or cached fix. Other types are
     * failed fixes whose coordinates mean nothing.
     */
    public static boolean isFix(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }
}

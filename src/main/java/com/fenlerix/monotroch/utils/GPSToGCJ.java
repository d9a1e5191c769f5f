/*
 * Shifts WGS-84 longitude and latitude into the GCJ-02 system. Points outside a fixed
 * longitude-latitude rectangle are returned unchanged. Inside it, transformLat and transformLon
 * build offsets from polynomial and sine terms around 105°E 35°N. These offsets are scaled from
 * distance to degrees by the local ellipsoid radii and added to the input.
 */
package com.fenlerix.monotroch.utils;

public class GPSToGCJ {

    /**
     * The ellipsoid's semi-major axis in metres and its squared eccentricity, used only to turn
     * offsets into degrees.
     */
    static double semiMajorAxis = 6378245.0;
    static double eccentricitySquared = 0.00669342162296594323;
    static double pi = 3.14159265358979324;


    // 地球座标Wgs84转火星座标GCJ_02
    public static double[] transformWGS84ToGCJ(double wgLon, double wgLat) {
        // The result holds longitude at index 0 and latitude at index 1, the reverse of
        // outOfChina's argument order.
        double[] result = new double[2];
        double mgLat;
        double mgLon;
        if (outOfChina(wgLat, wgLon)) {
            mgLat = wgLat;
            mgLon = wgLon;
        } else {

            double dLat = transformLat(wgLon - 105.0, wgLat - 35.0);
            double dLon = transformLon(wgLon - 105.0, wgLat - 35.0);
            double radLat = wgLat / 180.0 * pi;
            double magic = Math.sin(radLat);
            magic = 1 - eccentricitySquared * magic * magic;
            double sqrtMagic = Math.sqrt(magic);
            // magic*sqrtMagic is (1 - e² sin² lat)^1.5, so this divisor is the meridian radius of
            // curvature times pi/180; the longitude step uses the prime-vertical radius times
            // cos(lat) instead.
            dLat = (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySquared)) / (magic * sqrtMagic) * pi);
            dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * Math.cos(radLat) * pi);
            mgLat = wgLat + dLat;
            mgLon = wgLon + dLon;
        }
        result[0] = mgLon;
        result[1] = mgLat;
        return result;
    }


    /**
     * The caller has already shifted the coordinates, so wgLon and wgLat here are offsets from 105
     * and 35 degrees.
     */
    static double transformLat(double wgLon, double wgLat) {
        double ret = -100.0 + 2.0 * wgLon + 3.0 * wgLat + 0.2 * wgLat * wgLat + 0.1 * wgLon * wgLat + 0.2 * Math.sqrt(Math.abs(wgLon));
        ret += (20.0 * Math.sin(6.0 * wgLon * pi) + 20.0 * Math.sin(2.0 * wgLon * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(wgLat * pi) + 40.0 * Math.sin(wgLat / 3.0 * pi)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(wgLat / 12.0 * pi) + 320 * Math.sin(wgLat * pi / 30.0)) * 2.0 / 3.0;
        return ret;
    }


    static double transformLon(double wgLon, double wgLat) {
        double ret = 300.0 + wgLon + 2.0 * wgLat + 0.1 * wgLon * wgLon + 0.1 * wgLon * wgLat + 0.1 * Math.sqrt(Math.abs(wgLon));
        ret += (20.0 * Math.sin(6.0 * wgLon * pi) + 20.0 * Math.sin(2.0 * wgLon * pi)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(wgLon * pi) + 40.0 * Math.sin(wgLon / 3.0 * pi)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(wgLon / 12.0 * pi) + 300 * Math.sin(wgLon / 30.0 * pi)) * 2.0 / 3.0;
        return ret;
    }


    /**
     * This is only a rectangle test, so for example longitude 0 or latitude 60 counts as outside
     * and is left untouched.
     */
    static boolean outOfChina(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347)
            return true;
        if (lat < 0.8293 || lat > 55.8271)
            return true;
        return false;
    }


}

// Stand-in for the Baidu location SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.location;

/**
 * One position fix. The address fields are null when no address was asked for or none was
 * found.
 */
public class BDLocation {
    /** Result types of getLocType; the other values are failed fixes. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    int locType;
    double latitude;
    double longitude;
    double altitude;
    String addrStr;
    String province;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }
}

// Stand-in for the Baidu map SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.mapapi;

/**
 * Coordinate system of the map's LatLng values.
 */
public enum CoordType {
    BD09LL
}

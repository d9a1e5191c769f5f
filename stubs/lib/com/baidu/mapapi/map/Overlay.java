// Stand-in for the Baidu map SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * Something drawn on the map.
 */
public abstract class Overlay {
    BaiduMap map;

    /** Takes the overlay off the map it was added to. */
    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}

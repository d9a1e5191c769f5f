// Stand-in for the Baidu map SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.mapapi.map;

/**
 * Describes an overlay; BaiduMap.addOverlay turns it into one.
 */
public abstract class OverlayOptions {
    abstract Overlay getOverlay();
}

// Stand-in for the Baidu location SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.location;

/**
 * Receives fixes on the main thread.
 */
public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}

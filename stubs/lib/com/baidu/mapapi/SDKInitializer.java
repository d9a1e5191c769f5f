// Stand-in for the Baidu map SDK (not served by any reachable registry): only the members this app calls.
package com.baidu.mapapi;

import android.content.Context;

/**
 * Records the user's privacy consent.
 */
public class SDKInitializer {
    private static boolean agreePrivacy;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static boolean isAgreePrivacy() {
        return agreePrivacy;
    }

    /** The stand-in has no map engine to start. */
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}

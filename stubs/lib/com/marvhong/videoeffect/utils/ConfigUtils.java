// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect.utils;

import com.marvhong.videoeffect.helper.MagicFilterType;

/**
 * Holds the chosen filter type for the process.
 */
public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();
    private MagicFilterType magicFilterType = MagicFilterType.NONE;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public void setMagicFilterType(MagicFilterType type) {
        magicFilterType = type;
    }

    public MagicFilterType getMagicFilterType() {
        return magicFilterType;
    }
}

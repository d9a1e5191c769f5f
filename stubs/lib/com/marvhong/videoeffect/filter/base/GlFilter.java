// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect.filter.base;

import com.marvhong.videoeffect.helper.MagicFilterType;

/**
 * A video filter, named by its type; the stand-in has no shader to run it.
 */
public class GlFilter {
    private final MagicFilterType type;

    public GlFilter(MagicFilterType type) {
        this.type = type;
    }

    public MagicFilterType getType() {
        return type;
    }
}

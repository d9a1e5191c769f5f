// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect.filter.base;

import com.marvhong.videoeffect.helper.MagicFilterType;

/**
 * A video filter; the stand-in has no shader to run it.
 */
public class GlFilter {
    public GlFilter(MagicFilterType type) {
    }
}

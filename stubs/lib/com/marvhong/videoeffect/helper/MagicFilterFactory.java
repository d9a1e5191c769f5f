// Stand-in for the VideoEffect GL filter library (not served by any reachable registry): only the members this app calls.
package com.marvhong.videoeffect.helper;

import com.fenlerix.monotroch.R;
import com.marvhong.videoeffect.filter.base.GlFilter;
import com.marvhong.videoeffect.utils.ConfigUtils;

/**
 * Names, thumbnails and filters for the filter types. The library's resources are merged into the
 * app's, so the names are the app's strings video_filter_<type in lower case>; every type shares
 * the placeholder thumbnail.
 */
public class MagicFilterFactory {

    /** The filter for the type chosen in ConfigUtils. */
    public static GlFilter getFilter() {
        return new GlFilter(ConfigUtils.getInstance().getMagicFilterType());
    }

    public static int filterType2Thumb(MagicFilterType type) {
        return R.mipmap.placeholder_icon;
    }

    public static int filterType2Name(MagicFilterType type) {
        switch (type) {
            case INVERT:
                return R.string.video_filter_invert;
            case SEPIA:
                return R.string.video_filter_sepia;
            case BLACKANDWHITE:
                return R.string.video_filter_blackandwhite;
            case TEMPERATURE:
                return R.string.video_filter_temperature;
            case OVERLAY:
                return R.string.video_filter_overlay;
            case BARRELBLUR:
                return R.string.video_filter_barrelblur;
            case POSTERIZE:
                return R.string.video_filter_posterize;
            case CONTRAST:
                return R.string.video_filter_contrast;
            case GAMMA:
                return R.string.video_filter_gamma;
            case HUE:
                return R.string.video_filter_hue;
            case CROSSPROCESS:
                return R.string.video_filter_crossprocess;
            case GRAYSCALE:
                return R.string.video_filter_grayscale;
            case CGACOLORSPACE:
                return R.string.video_filter_cgacolorspace;
            default:
                return R.string.video_filter_none;
        }
    }
}

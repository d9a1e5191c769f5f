package com.fenlerix.monotroch.camera;

import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

/**
 * One entry of the photo filter list: shown name, thumbnail and the filter it applies.
 */
public class Filter_Effect_Info {

    private final String name;
    private final int iconId;
    private final ImageFilterTools.FilterType filterType;

    public Filter_Effect_Info(String name, int iconId, ImageFilterTools.FilterType filterType) {
        this.name = name;
        this.iconId = iconId;
        this.filterType = filterType;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public ImageFilterTools.FilterType getFilterType() {
        return filterType;
    }
}

package com.fenlerix.monotroch.bean;

import android.graphics.Bitmap;

/**
 * A picked picture or video, or the add tile (urlType 0, empty url).
 */
public class PicBean {
    public String url;
    /** 0 add tile, 1 picked media. */
    public int urlType;
    /** 0 image, 1 video. */
    public int fileType;
    private Bitmap bitmap;

    public PicBean(String url, int urlType, int fileType) {
        this.url = url;
        this.urlType = urlType;
        this.fileType = fileType;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}

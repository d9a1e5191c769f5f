package com.fenlerix.monotroch.view;

import android.media.MediaMetadataRetriever;

/**
 * Reads facts about a local video file.
 */
public class ExtractVideoInfoUtil {

    private final MediaMetadataRetriever retriever = new MediaMetadataRetriever();

    private final String videoLength;

    public ExtractVideoInfoUtil(String path) {
        try {
            retriever.setDataSource(path);
            videoLength = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // nothing further to free
            }
        }
    }

    /**
     * Duration in milliseconds as a decimal string.
     */
    public String getVideoLength() {
        return videoLength;
    }
}

package com.fenlerix.monotroch.mediaprojection.interfaces;

import java.io.File;

/**
 * Result of one screen recording; override what is needed.
 */
public abstract class MediaRecorderCallback {

    /**
     * @param file the finished mp4
     */
    public void onSuccess(File file) {
    }

    public void onFail() {
    }
}

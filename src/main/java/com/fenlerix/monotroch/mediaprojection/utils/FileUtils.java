package com.fenlerix.monotroch.mediaprojection.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Where recordings go and how they are named.
 */
public class FileUtils {

    /**
     * Movies folder in the app's cache: external cache when there is one, internal otherwise. It
     * may not exist yet.
     */
    public static File getCacheMovieDir(Context context) {
        File cache = context.getExternalCacheDir();
        if (cache == null) {
            cache = context.getCacheDir();
        }
        return new File(cache, Environment.DIRECTORY_MOVIES);
    }

    /**
     * prefix_yyyyMMdd_HHmmss from the current time.
     */
    public static String getDateName(String prefix) {
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
    }
}

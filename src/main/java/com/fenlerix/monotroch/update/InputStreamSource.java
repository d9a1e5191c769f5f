package com.fenlerix.monotroch.update;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the downloaded firmware file for YModemUtil.
 */
public class InputStreamSource {

    public InputStream getStream(Context context, String path) throws IOException {
        return new FileInputStream(path);
    }
}

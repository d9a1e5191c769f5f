package com.fenlerix.monotroch.video.cache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Video cache: getProxyUrl gives the local copy of a video once it is complete; until then it
 * gives the original URL and stores the video in the background, one download at a time.
 */
public class ProxyVideoCacheManager {

    private static ProxyVideoCacheManager instance;

    private final File cacheDir;
    private final Set<String> loading = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ProxyVideoCacheManager(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ProxyVideoCacheManager getProxy(Context context) {
        if (instance == null) {
            instance = new ProxyVideoCacheManager(new File(context.getApplicationContext().getCacheDir(), "video-cache"));
        }
        return instance;
    }

    public String getProxyUrl(final String url) {
        final File file = new File(cacheDir, fileName(url));
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        if (url.startsWith("http") && loading.add(url)) {
            executor.execute(() -> {
                download(url, file);
                loading.remove(url);
            });
        }
        return url;
    }

    private void download(String url, File file) {
        cacheDir.mkdirs();
        File part = new File(cacheDir, file.getName() + ".download");
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(15_000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
        } catch (Exception e) {
            Log.e("ProxyVideoCacheManager", "download " + url, e);
        } finally {
            part.delete();
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * MD5 of the URL, keeping the URL's file extension.
     */
    private static String fileName(String url) {
        String ext = "";
        String path = url.split("\\?")[0];
        int dot = path.lastIndexOf('.');
        if (dot > path.lastIndexOf('/') && path.length() - dot <= 5) {
            ext = path.substring(dot);
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb + ext;
        } catch (Exception e) {
            return Integer.toHexString(url.hashCode()) + ext;
        }
    }
}

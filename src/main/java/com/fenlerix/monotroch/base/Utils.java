package com.fenlerix.monotroch.base;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.fenlerix.monotroch.base.baseapp.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Static helpers shared by the screens: units, frame bytes, files, media, device and input.
 */
public class Utils {

    /** Longest video, in milliseconds, that can be published. */
    private static final long MAX_VIDEO_MILLIS = 60 * 1000;
    private static long lastClickTime;
    private static long lastBlinkTime;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Unsigned 16-bit value of two frame bytes; high is the high byte. 0..65535.
     */
    public static int getShort(byte low, byte high) {
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }

    /**
     * The same two bytes as getShort, read as a signed 16-bit value.
     */
    public static short getShort2(byte low, byte high) {
        return (short) getShort(low, high);
    }

    /**
     * v1 / v2 rounded half up to scale decimals. Both are decimal strings.
     */
    public static double div(String v1, String v2, int scale) {
        return new BigDecimal(v1).divide(new BigDecimal(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * v1 * v2 rounded half up to two decimals.
     */
    public static double mul(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2)))
                .setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * Seconds as "1h2m3s", "2m3s" or "3s".
     */
    public static String formatDateTime(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return h + "h" + m + "m" + s + "s";
        }
        if (m > 0) {
            return m + "m" + s + "s";
        }
        return s + "s";
    }

    public static boolean checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The newest last-known fix of the GPS and network providers, or null without one or without
     * permission.
     */
    public static Location getGpsInfo(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best;
    }

    /**
     * First address line for the point, or null when the geocoder has none. Blocks, so call it off
     * the main thread.
     */
    public static String getAddress(Context context, double latitude, double longitude) {
        try {
            List<Address> list = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
            if (list != null && !list.isEmpty()) {
                return list.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String dir(String name) {
        Context context = BaseApplication.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** Directory for compressed images. */
    public static String getImagesPath() {
        return dir("images");
    }

    /** Directory for screen captures. */
    public static String getApkPath() {
        return dir("capture");
    }

    /** Directory for edited videos. */
    public static String getVideoPath() {
        return dir(Environment.DIRECTORY_MOVIES);
    }

    /** Directory for saved pictures. */
    public static String getSaveDirectory(Context context) {
        return dir(Environment.DIRECTORY_PICTURES);
    }

    /**
     * A new empty JPEG file for the camera to write to, or null if it cannot be created.
     */
    public static File createImageFile(Context context) {
        try {
            File file = new File(getSaveDirectory(context), "IMG_" + System.currentTimeMillis() + ".jpg");
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Asks the media scanner to add the picture to the gallery.
     */
    public static void galleryAddPic(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * Writes the bitmap as a JPEG (quality 80) into the images directory, or returns null (and
     * leaves no file) if it cannot be written.
     */
    public static File compressImage(Bitmap bitmap) {
        File file = new File(getImagesPath(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) {
                throw new IOException("JPEG not written: " + file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        return file;
    }

    private static String videoMeta(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.extractMetadata(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * True when the video is no longer than MAX_VIDEO_MILLIS.
     */
    public static boolean getLengthVideo(String path) {
        String duration = videoMeta(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
        return !TextUtils.isEmpty(duration) && Long.parseLong(duration) <= MAX_VIDEO_MILLIS;
    }

    public static int getVideoWidth(String path) {
        String s = videoMeta(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
    }

    public static int getVideoHeight(String path) {
        String s = videoMeta(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
    }

    /**
     * The first frame of the video, or null.
     */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getScreenW(Context context) {
        return metrics(context).widthPixels;
    }

    /**
     * Screen height divided by width.
     */
    public static double getScreenProportion(Context context) {
        DisplayMetrics dm = metrics(context);
        return (double) Math.max(dm.heightPixels, dm.widthPixels) / Math.min(dm.heightPixels, dm.widthPixels);
    }

    /** Height of the topic popup: half the screen. */
    public static int getHeightTheme(Context context) {
        return metrics(context).heightPixels / 2;
    }

    /** Height of the comment popup: two thirds of the screen. */
    public static int getheightP(Context context) {
        return metrics(context).heightPixels * 2 / 3;
    }

    public static String getString(int resId) {
        return BaseApplication.getAppContext().getString(resId);
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Blocks spaces and line breaks, and limits the length when maxLength is above 0.
     */
    public static void setEditTextInputSpace(EditText editText, int maxLength) {
        InputFilter noSpace = (source, start, end, dest, dstart, dend) -> {
            String s = source.subSequence(start, end).toString();
            if (s.contains(" ") || s.contains("\n")) {
                return s.replace(" ", "").replace("\n", "");
            }
            return null;
        };
        if (maxLength > 0) {
            editText.setFilters(new InputFilter[]{noSpace, new InputFilter.LengthFilter(maxLength)});
        } else {
            editText.setFilters(new InputFilter[]{noSpace});
        }
    }

    public static void hintSoftInputFormWindow(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * True for a click within 1 s of the last accepted one; such clicks are to be ignored.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * True at most once every 500 ms; paces the alarm blink.
     */
    public static boolean isFastClickT() {
        long now = System.currentTimeMillis();
        if (now - lastBlinkTime >= 500) {
            lastBlinkTime = now;
            return true;
        }
        return false;
    }

    public static boolean isMIUI() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * Window brightness: 0 dims the screen, any other value sets it to full.
     */
    public static void setBrightness(Activity activity, int type) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.screenBrightness = type == 0 ? 0.05f : 1.0f;
            activity.getWindow().setAttributes(lp);
        });
    }

    /**
     * Starts a repeating vibration and returns the vibrator so the caller can cancel it.
     */
    public static Vibrator setVibrator(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 500, 500};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, 0));
        } else {
            vibrator.vibrate(pattern, 0);
        }
        return vibrator;
    }

    /**
     * Masks an address for display: "ab****@mail.com". Text without "@" keeps its first 3 and last
     * 2 characters.
     */
    public static String settingemail(String email) {
        if (TextUtils.isEmpty(email)) {
            return "";
        }
        int at = email.indexOf('@');
        if (at > 0) {
            return email.substring(0, Math.min(2, at)) + "****" + email.substring(at);
        }
        if (email.length() > 5) {
            return email.substring(0, 3) + "****" + email.substring(email.length() - 2);
        }
        return email;
    }

    /**
     * The Wi-Fi IPv4 address, or null when not on Wi-Fi.
     */
    public static String getLocalip(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return null;
        }
        int ip = wm.getConnectionInfo().getIpAddress();
        if (ip == 0) {
            return null;
        }
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >> 24 & 0xFF);
    }

    /**
     * The first non-loopback IPv4 address of any interface, or null.
     */
    public static String getHostIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

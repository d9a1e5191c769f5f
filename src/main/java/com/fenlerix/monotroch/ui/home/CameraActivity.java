/*
 * Camera screen that shows a live preview through a filter engine and takes the photo. initView
 * formats ride figures from the intent extras into a watermark overlay, in metric or imperial
 * units, and builds the engine. The shutter saves the photo to a timestamped path and opens
 * PictureActivity with that path, plus a bitmap of the overlay when the watermark is on. The
 * isWatermark flag links the two: the top-bar toggle sets it and the shutter handler reads it. The
 * click handlers use the engine, so they depend on initView having run.
 */
package com.fenlerix.monotroch.ui.home;

import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.seu.magicfilter.MagicEngine;
import com.seu.magicfilter.widget.MagicCameraView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.EasySP;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.mediaprojection.utils.FileUtils;
import com.fenlerix.monotroch.ui.trajectory.ImageUtils;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

public class CameraActivity extends BaseActivity {

    @BindView(R.id.glsurfaceview_camera)
    MagicCameraView glsurfaceviewCamera;
    @BindView(R.id.btn_camera_switch)
    ImageView btnCameraSwitch;
    @BindView(R.id.btn_camera_shutter)
    ImageView btnCameraShutter;
    /**
     * Built at the end of initView from the camera view. Both button handlers call it, so neither
     * may run before initView.
     */
    private MagicEngine magicEngine;
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tv_watermark_add)
    TextView tvWatermarkAdd;
    @BindView(R.id.tv_watermark_mile)
    TextView tvWatermarkMile;
    @BindView(R.id.tv_watermark_max)
    TextView tvWatermarkMax;
    @BindView(R.id.tv_watermark_aver)
    TextView tvWatermarkAver;
    @BindView(R.id.linear_watermark)
    LinearLayout linearWatermark;
    /**
     * Starts false, so the overlay is hidden and not captured until the user turns it on. The
     * shutter handler reads it to decide whether the overlay bitmap goes along with the photo.
     */
    private boolean isWatermark = false;
    /**
     * Read once from EasySP in initView. 1 selects ft, miles and mph, and any other value keeps m,
     * km and km/h.
     */
    private int Unit_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // An empty title, white text, and a transparent bar and divider leave the camera preview
        // visible behind the top bar.
        topBar.setTitle("").setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        ///返回按钮
        //动态加载按钮的方式
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(view -> finish());

        // A right-hand text button, 120dp wide, toggles the watermark. Its label always names the
        // action the next tap will do.
        final Button button = topBar.addRightTextButton(getString(R.string.add_watermark), R.color.white);
        button.setMaxLines(1);
        button.setWidth(Utils.dip2px(this, 120));
        button.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        button.setTextColor(ContextCompat.getColor(this, R.color.white));
        button.setOnClickListener(view -> {
            if (isWatermark) {
                isWatermark = false;
                button.setText(getString(R.string.add_watermark));
                linearWatermark.setVisibility(View.GONE);
            } else {
                isWatermark = true;
                button.setText(getString(R.string.remove_watermark));
                linearWatermark.setVisibility(View.VISIBLE);
            }
        });
        EasySP instance = EasySP.init(this);

        Unit_type = instance.getInt("Unit_type");


        // Missing extras fall back to 0 for the two ints and to null for the two strings. A null
        // city leaves the address text empty.
        int maxSpeed = getIntent().getIntExtra("maxSpeed", 0);
        int mileageInt = getIntent().getIntExtra("mileageInt", 0);

        String averageInt = getIntent().getStringExtra("averageInt");
        String cityStr = getIntent().getStringExtra("cityStr");
        String mileage;
        // mileageInt is in metres. Below 1000 it is shown whole in m, or ×3.28 in ft. From 1000 up
        // it is divided by 1000 to two decimals, e.g. 2345 becomes "2.35km", and in imperial mode
        // that rounded km value ×0.62137 is shown in miles. The km text uses the default locale,
        // so the decimal separator may be a comma.
        if (mileageInt < 1000) {
            if (Unit_type == 1) {// 英里
                mileage = Utils.mul(mileageInt, 3.28) + "ft";
            } else {
                mileage = mileageInt + "m";
            }
        } else {
            if (Unit_type == 1) {// 英里
                // Locale.US forces a dot separator so parseDouble can read the rounded text back.
                // For example, 2345 m becomes "2.35", then 2.35 × 0.62137 miles.
                mileage = Utils.mul(Double.parseDouble(String.format(Locale.US, "%.2f", mileageInt / 1000.000)), 0.62137) + "mile";
            } else {
                mileage = String.format("%.2f", mileageInt / 1000.000) + "km";
            }
        }

        // The speeds arrive in km/h; in imperial mode they are ×0.62137 and shown in mph.
        String maxSpeedStr = "";
        if (Unit_type == 1) {// 英里
            // For example, maxSpeed 30 becomes the product of 30 and 0.62137, about 18.64,
            // followed by mph. In metric it stays "30km/h".
            maxSpeedStr = Utils.mul(maxSpeed, 0.62137) + "mph";
        } else {
            maxSpeedStr = maxSpeed + "km/h";
        }
        // A missing or empty average becomes "0", so the imperial branch has a number to parse and
        // the metric label reads 0km/h.
        if (TextUtils.isEmpty(averageInt)) {
            averageInt = "0";
        }
        String averSpeedStr;
        if (Unit_type == 1) {// 英里
            // A comma decimal separator is turned into a dot first, because parseDouble accepts
            // only the dot; for example, "12,5" is read as 12.5. Other non-numeric text still
            // throws NumberFormatException here.
            averSpeedStr = Utils.mul(Double.parseDouble(averageInt.replace(',', '.')), 0.62137) + "mph";
        } else {
            averSpeedStr = averageInt + "km/h";
        }


        tvWatermarkMile.setText(getString(R.string.tra_mileage) + ":" + mileage);
        tvWatermarkMax.setText(getString(R.string.home_m_speed) + ":" + maxSpeedStr);
        tvWatermarkAver.setText(getString(R.string.home_speed) + ":" + averSpeedStr);
        tvWatermarkAdd.setText(cityStr);
        // Built last, after every label is set; until this runs, onClick has no engine to call.
        magicEngine = new MagicEngine.Builder()
                .build(glsurfaceviewCamera);

    }

    @OnClick({R.id.btn_camera_switch, R.id.btn_camera_shutter})
    public void onClick(View view) {
        // Both buttons share this handler, which dispatches by view id.
        switch (view.getId()) {
            case R.id.btn_camera_switch:
                magicEngine.switchCamera();
                break;
            case R.id.btn_camera_shutter:
                // The photo is written to the path from getSaveDirectory, and the callback's
                // string s is passed on as "result". The follow-up runs through runOnUiThread
                // because it renders the watermark layout to a bitmap and starts an activity.
                magicEngine.savePicture(new File(getSaveDirectory()), s -> runOnUiThread(() -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("result", s);
                    if (isWatermark) {
                        // The bitmap is taken at shutter time from the overlay as currently shown,
                        // and only while the watermark is on. Otherwise PictureActivity gets no
                        // "Bitmap" entry.
                        bundle.putParcelable("Bitmap", ImageUtils.createViewBitmap(linearWatermark));
                    }
                    startActivity(PictureActivity.class, bundle);
                    // Closing the camera after starting the picture screen means going back from
                    // there does not return here.
                    finish();
                }));
                break;
        }
    }

    /**
     * Maps the EXIF orientation of the image at path to a rotation of 0, 90, 180 or 270 degrees.
     * An undefined orientation yields 90 only when Utils.isMIUI() is true. Normal or flipped
     * orientations, and a file that throws IOException, yield 0.
     */
    private static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("TAG", "readPictureDegree: =======orientation========" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_UNDEFINED:
                    if (Utils.isMIUI()) {
                        degree = 90;
                    }
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * With external storage mounted, returns a new file path under DCIM/Camera named by the
     * current time in milliseconds. Otherwise it returns a file path named the same way in the
     * app's cache movie directory, creating the directory if absent.
     */
    public String getSaveDirectory() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" +
                    File.separator + System.currentTimeMillis() + ".jpeg";
        } else {
            File cacheMovieDir = FileUtils.getCacheMovieDir(this);
            cacheMovieDir.mkdirs();
            return new File(cacheMovieDir, System.currentTimeMillis() + ".jpeg").getPath();
        }
    }
}

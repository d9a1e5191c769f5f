/*
 * Shows an image in a GPU-rendered preview and lets the user apply a filter from a horizontal list
 * or adjust saturation, brightness or contrast with a slider in a bottom sheet. The top bar's
 * right button saves the rendered preview and then opens a share chooser. initView reads an image
 * path and an optional watermark bitmap from the launching intent. With a watermark, LoadImageTask
 * decodes the path off the main thread and composites the watermark before handing the bitmap to
 * effectMain; without one, the path goes to effectMain directly. Filter taps, slider moves and
 * saving all act on effectMain, the one preview that every part of the screen shares.
 */
package com.fenlerix.monotroch.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.muzhi.camerasdk.library.filter.GPUImageFilter;
import com.muzhi.camerasdk.library.filter.GPUImageView;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;
import com.muzhi.camerasdk.library.utils.PhotoEnhance;
import com.muzhi.camerasdk.library.utils.PhotoUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.adapter.FilterAdapter;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.base.base.BaseActivity;
import com.fenlerix.monotroch.camera.FilterUtils;
import com.fenlerix.monotroch.camera.Filter_Effect_Info;
import com.fenlerix.monotroch.ui.trajectory.ImageUtils;

import java.util.ArrayList;

public class PictureActivity extends BaseActivity {
    /**
     * These view fields are assigned by PictureActivity_ViewBinding and set back to null when it
     * unbinds, so they are usable only between those two points.
     */
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.effect_main)
    GPUImageView effectMain;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.relative_end)
    RelativeLayout relativeEnd;
    @BindView(R.id.radio_filter)
    RadioButton radioFilter;
    @BindView(R.id.radio_adjust)
    RadioButton radioAdjust;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.linear_light)
    LinearLayout linearLight;
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.tv_contrast)
    TextView tvContrast;
    @BindView(R.id.tv_saturation)
    TextView tvSaturation;
    /**
     * Reassigned in initView with the list from FilterUtils, and that list is what the filter
     * adapter shows.
     */
    private ArrayList<Filter_Effect_Info> effect_list = new ArrayList<>();
    /**
     * Optional watermark taken from the intent under the "Bitmap" key; whether it is null decides
     * which of the two image-loading paths initView takes.
     */
    private Bitmap bitmapWater;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture;
    }

    @Override
    public void initView() {
        topBar.setTitle("").setTextColor(ContextCompat.getColor(this, R.color.white));
        topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        topBar.updateBottomDivider(0, 0, 0, R.color.app_color_transparent);
        topBar.addLeftImageButton(R.mipmap.arr_left, R.mipmap.arr_left)
                .setOnClickListener(view -> finish());
        Button button = topBar.addRightTextButton(getString(R.string.icon_complete), R.color.white);
        button.setMaxLines(1);

        button.setWidth(Utils.dip2px(this, 120));
        button.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        button.setTextColor(ContextCompat.getColor(this, R.color.white));
        // Saves into the directory from Utils.getSaveDirectory under a name made of the current
        // time in milliseconds plus ".jpeg"; sharing starts only from the save callback, once a
        // Uri is available.
        button.setOnClickListener(view -> {
            String path = Utils.getSaveDirectory(this);
            effectMain.saveToPictures(path, System.currentTimeMillis() + ".jpeg", uri -> {
                shareImage(uri);
            });
        });
        // The "result" extra carries the image path used by both loading branches below.
        String image = getIntent().getStringExtra("result");
        bitmapWater = (Bitmap) getIntent().getParcelableExtra("Bitmap");
        Log.e("TAG", "initView: >>>>>>>>>>>>>>>" + image);

        // The watermark branch decodes the path itself so it can draw onto the bitmap; the plain
        // branch lets the preview load the path.
        if (bitmapWater != null) {
            new LoadImageTask(image).execute();
        } else {
            effectMain.setImage(image);
        }

        effect_list = FilterUtils.getEffectList();
        FilterAdapter mFilterAdapter = new FilterAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(mFilterAdapter);
        mFilterAdapter.addData(effect_list);
        // On a tap the adapter marks the position, a GPUImage filter is built from the item's
        // filter type and set on the preview, and requestRender asks for a redraw so the change
        // shows at once.
        mFilterAdapter.setOnItemListener(new FilterAdapter.onItemListener() {
            @Override
            public void onItemClick(Filter_Effect_Info effect_info, int position) {
                mFilterAdapter.setSelectItem(position);
                GPUImageFilter filter = ImageFilterTools.createFilterForType(PictureActivity.this,
                        effect_info.getFilterType());
                effectMain.setFilter(filter);
                effectMain.requestRender();
            }
        });
        // Checked before the listener below is attached, so this initial state does not run the
        // listener and visibility comes from the layout.
        radioFilter.setChecked(true);

        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only one of the filter list and the adjustment row is visible at a time; any
                // other id leaves both unchanged.
                switch (checkedId) {
                    case R.id.radio_filter:
                        linearLight.setVisibility(View.GONE);
                        recyclerview.setVisibility(View.VISIBLE);
                        break;
                    case R.id.radio_adjust:
                        linearLight.setVisibility(View.VISIBLE);
                        recyclerview.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Bitmap decoding runs in doInBackground on a worker thread, while onPostExecute runs on the
     * main thread where the preview can be updated.
     */
    private class LoadImageTask extends AsyncTask<Void, Void, Bitmap> {
        private String mPath;

        public LoadImageTask(String path) {
            mPath = path;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            return PhotoUtils.getBitmap(mPath);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed decode leaves the preview without an image.
            if (bitmap == null) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // The watermark is placed by ImageUtils using the 120 and 105 arguments, and the
            // composited bitmap replaces the preview image.
            Bitmap resultBimap = ImageUtils.createWaterMaskLeftBottom(PictureActivity.this,
                    bitmap,
                    bitmapWater, 120, 105);
            effectMain.setImage(resultBimap);
        }
    }

    /**
     * Type 0 edits saturation, 1 brightness and 2 contrast, and enhance copies the same code for
     * handleImage. It wraps the preview's current bitmap in a PhotoEnhance and starts the slider
     * at that setting's current value. For any other type, value and enhance stay 0 and the slider
     * changes no setting.
     */
    private void showSimpleBottomSheetList(int type) {
        Bitmap currentBitMap = effectMain.getCurrentBitMap();
        PhotoEnhance mPhotoEnhance = new PhotoEnhance(currentBitMap);
        int value = 0;
        int enhance = 0;
        if (type == 0) {
            value = (int) mPhotoEnhance.getSaturation();
            enhance = 0;
        } else if (type == 1) {
            value = (int) mPhotoEnhance.getBrightness();
            enhance = 1;
        } else if (type == 2) {
            value = (int) mPhotoEnhance.getContrast();
            enhance = 2;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.light_layout, null);
        ImageButton ibtn_ok = view.findViewById(R.id.ibtn_ok);
        ImageButton ibtn_delete = view.findViewById(R.id.ibtn_delete);
        SeekBar seek_def = view.findViewById(R.id.seekbar_def);
        // The seek bar is offset by 100 so that a zero adjustment sits in the middle
        seek_def.setProgress(value + 100);


        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        builder.setGravityCenter(true)
                .addContentFooterView(view)
                .setAllowDrag(true)
                .setNeedRightMark(true);

        final QMUIBottomSheet qmuiBottomSheet = builder.build();
        // Errors while showing the sheet are only printed, so the screen stays usable.
        if (qmuiBottomSheet != null) {
            try {
                qmuiBottomSheet.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Both buttons only close the sheet. Each slider move has already been pushed to the
        // preview, so neither button undoes or applies anything further.
        ibtn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (qmuiBottomSheet != null) {
                        qmuiBottomSheet.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        ibtn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (qmuiBottomSheet != null) {
                    qmuiBottomSheet.dismiss();
                }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // An effectively final copy is needed because the anonymous listener below reads it.
        int finalEnhance = enhance;
        seek_def.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (type == 0) {
                    mPhotoEnhance.setSaturation(progress - 100);
                } else if (type == 1) {
                    mPhotoEnhance.setBrightness(progress - 100);
                } else if (type == 2) {
                    mPhotoEnhance.setContrast(progress - 100);
                }
                Bitmap bitmap = mPhotoEnhance.handleImage(finalEnhance);
                effectMain.setImage(bitmap);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Maps each label to its type code: light to 1, contrast to 2 and saturation to 0.
     */
    @OnClick({R.id.tv_light, R.id.tv_contrast, R.id.tv_saturation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_light:
                showSimpleBottomSheetList(1);
                break;
            case R.id.tv_contrast:
                showSimpleBottomSheetList(2);
                break;
            case R.id.tv_saturation:
                showSimpleBottomSheetList(0);
                break;
        }
    }

    public void shareImage(Uri uri) {
        Intent textIntent = new Intent();
        textIntent.setAction(Intent.ACTION_SEND);
        textIntent.putExtra(Intent.EXTRA_STREAM, uri);
        textIntent.setType("image/*");
        startActivity(Intent.createChooser(textIntent, "share"));
    }
}

package com.fenlerix.monotroch.base.commonutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.fenlerix.monotroch.R;

/**
 * Downloads a picture and saves it to the gallery, then toasts the result.
 */
public class DonwloadSaveImg {

    public static void donwloadImg(Context context, String url) {
        final Context appContext = context.getApplicationContext();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            String saved = null;
            try {
                Bitmap bitmap = Glide.with(appContext).asBitmap().load(url).submit().get();
                saved = MediaStore.Images.Media.insertImage(appContext.getContentResolver(), bitmap,
                        String.valueOf(System.currentTimeMillis()), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            final boolean ok = saved != null;
            handler.post(() -> ToastUitl.showShort(ok ? R.string.pop_save_mess_su : R.string.pop_save_mess_fil));
        }).start();
    }
}

package com.galletec.zingbusproduction.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;

/**
 * execute(srcPath, destDir, flag, maxSide): decodes the image scaled so its long side is at most
 * maxSide px and writes it as a JPEG into destDir (empty: the source's own app folder). The file
 * reaches the listener on the main thread; nothing is delivered when the image can't be read.
 */
public class ImageCompression extends AsyncTask<String, Void, File> {

    public interface SampledImageAsyncResp {
        void onSampledImageAsyncPostExecute(File file);
    }

    private final SampledImageAsyncResp listener;

    public ImageCompression(SampledImageAsyncResp listener) {
        this.listener = listener;
    }

    @Override
    protected File doInBackground(String... params) {
        try {
            File src = new File(params[0]);
            int maxSide = Integer.parseInt(params[3]);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(src.getPath(), options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            if (longSide <= 0) return null;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (longSide / (options.inSampleSize * 2) >= maxSide) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(src.getPath(), options);
            if (bitmap == null) return null;
            float scale = Math.min(1f, maxSide / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            File dir = TextUtils.isEmpty(params[1]) ? src.getParentFile() : new File(params[1]);
            File out = new File(dir, "compressed_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            }
            return out;
        } catch (Exception e) {
            Log.e("ImageCompression", "doInBackground: " + e.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null && listener != null) {
            listener.onSampledImageAsyncPostExecute(file);
        }
    }
}

// Stand-in for Android-Image-Cropper (no registry serves it): only the members Utility and JobsBottomSheetFragment call.
package com.theartofdev.edmodo.cropper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-Image-Cropper's CropImage (not served by any registry): the camera intents
 * of an image chooser, each writing its photo to one capture file, and the picked image's Uri.
 */
public final class CropImage {

    private CropImage() {
    }

    public static List<Intent> getCameraIntents(Context context, PackageManager packageManager) {
        List<Intent> intents = new ArrayList<>();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        for (ResolveInfo info : packageManager.queryIntentActivities(capture, 0)) {
            Intent intent = new Intent(capture);
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            intent.setPackage(info.activityInfo.packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri(context));
            intents.add(intent);
        }
        return intents;
    }

    /** The gallery's Uri, or the capture file when the result came from the camera. */
    public static Uri getPickImageResultUri(Context context, Intent data) {
        boolean camera = data == null || data.getData() == null
                || MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction());
        return camera ? captureUri(context) : data.getData();
    }

    private static Uri captureUri(Context context) {
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        return Uri.fromFile(new File(dir, "pickImageResult.jpeg"));
    }
}

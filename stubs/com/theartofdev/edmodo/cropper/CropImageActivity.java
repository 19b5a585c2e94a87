/*
 * Stand-in of the image cropper library com.theartofdev.edmodo:android-image-cropper
 * (CropImageActivity), which no registry here serves. The library shows a crop window; this
 * stand-in has no window: it takes the largest centred area of the source image that has the
 * requested aspect ratio (the whole image when the ratio is not fixed), writes it as a PNG into
 * the cache and returns it as the library does: RESULT_OK with a CropImage.ActivityResult under
 * "CROP_IMAGE_EXTRA_RESULT", or result code 204 with the error.
 * Intent: "CROP_IMAGE_EXTRA_BUNDLE" holding "CROP_IMAGE_EXTRA_SOURCE" (Uri) and
 * "CROP_IMAGE_EXTRA_OPTIONS" (CropImageOptions).
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        Uri source = bundle != null ? (Uri) bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE") : null;
        CropImageOptions options = bundle != null ? (CropImageOptions) bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS") : null;
        if (options == null) {
            options = new CropImageOptions();
        }
        Intent data = new Intent();
        try {
            if (source == null) {
                throw new IllegalArgumentException("no source image");
            }
            Bitmap bitmap;
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap == null) {
                throw new IllegalArgumentException("cannot decode " + source);
            }
            Bitmap cropped = crop(bitmap, options);
            File dir = new File(getCacheDir(), "cropped");
            dir.mkdirs();
            File out = new File(dir, "cropped.png");
            try (FileOutputStream os = new FileOutputStream(out)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(source, Uri.fromFile(out), null));
            setResult(RESULT_OK, data);
        } catch (Exception e) {
            data.putExtra("CROP_IMAGE_EXTRA_RESULT", new CropImage.ActivityResult(source, null, e));
            setResult(CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, data);
        }
        finish();
    }

    /** The largest centred area with the options' aspect ratio, or the whole image. */
    static Bitmap crop(Bitmap bitmap, CropImageOptions options) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (!options.fixAspectRatio) {
            return bitmap;
        }
        int cw = w;
        int ch = (int) ((long) w * options.aspectRatioY / options.aspectRatioX);
        if (ch > h) {
            ch = h;
            cw = (int) ((long) h * options.aspectRatioX / options.aspectRatioY);
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
    }
}

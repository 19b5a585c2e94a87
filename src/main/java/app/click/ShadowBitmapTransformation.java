/*
 * Produces a drop-shadow version of an image for Glide: transform builds a blurred, single-color
 * silhouette of the source and draws the unchanged source over it. The blur runs through
 * RenderScript's ScriptIntrinsicBlur in blur, which limits the radius to 25. Larger radii are
 * approximated by blurring a downscaled copy at that limit and scaling it back up. shadowX
 * supplies the blur radius, shadowY the offset distance and shadowColor the tint, and
 * updateDiskCacheKey feeds these values into Glide's cache-key digest.
 */
package app.click;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.ArrayList;

import kotlin.math.MathKt;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import kotlin.text.Charsets;

public final class ShadowBitmapTransformation
extends BitmapTransformation {
    /**
     * A fixed identifier digested first, so that this transformation's cache entries are keyed
     * apart from those of other transformations.
     */
    public final byte[] keyBytes;
    /**
     * ScriptIntrinsicBlur accepts radii only up to 25, so transform never passes blur a larger
     * radius.
     */
    public final float maxRadius;
    public Context mContext;
    public float shadowX;
    public float shadowY;
    public int shadowColor;

    public ShadowBitmapTransformation(Context context) {
        byte[] bytes = "com.evdator.ebook.glide.ShadowBitmapTransformation".getBytes(Charsets.UTF_8);
        this.keyBytes = bytes;
        this.maxRadius = 25.0f;
        this.mContext = context;
        this.shadowX = 0.0f;
        this.shadowY = 0.0f;
        this.shadowColor = Color.argb(128, 0, 0, 0);
    }

    /**
     * Blurs the source into the target through a RenderScript context that is created and
     * destroyed within the call. Source and target may be the same bitmap, because the pixels are
     * copied into an allocation before the blur and copied out after it.
     */
    public final void blur(Bitmap bitmap, Bitmap bitmap2, float f10) {
        Context context = this.mContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        RenderScript renderScript = RenderScript.create(context);
        // 1 is Allocation.USAGE_SCRIPT
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_NONE, 1);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setRadius(f10);
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(bitmap2);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        renderScript.destroy();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        ArrayList arrayList = new ArrayList();
        byte[] arrby = this.keyBytes;
        arrayList.add(arrby);
        arrby = ByteBuffer.allocate(4).putFloat(this.shadowX).array();
        arrayList.add(arrby);
        arrby = ByteBuffer.allocate(4).putFloat(this.shadowY).array();
        arrayList.add(arrby);
        arrby = ByteBuffer.allocate(4).putFloat(0.0f).array();
        arrayList.add(arrby);
        arrby = ByteBuffer.allocate(4).putInt(this.shadowColor).array();
        arrayList.add(arrby);
        arrby = ByteBuffer.allocate(64).putLong(System.currentTimeMillis()).array();
        arrayList.add(arrby);
        int n10 = arrayList.size();
        for (int i = 0; i < n10; i++) {
            messageDigest.update((byte[])arrayList.get(i));
        }
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap bitmap, int n10, int n11) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap shadow = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        float f10 = this.shadowY;
        double angle = 0.0;
        // With the angle fixed at 0, cos is 1 and sin is 0, so the shadow shifts right by shadowY
        // and not at all vertically; a shadowY of 6 gives an offset of (6, -0).
        float f11 = f10 * (float)Math.cos(Math.toRadians(angle));
        float f12 = -(this.shadowY * (float)Math.sin(Math.toRadians(angle)));
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // SRC_IN keeps each pixel's alpha but replaces its color with shadowColor, turning the
        // blurred copy into a tinted silhouette.
        paint.setColorFilter(new PorterDuffColorFilter(this.shadowColor, PorterDuff.Mode.SRC_IN));
        float radius = this.shadowX;
        float f13 = this.maxRadius;
        if (radius <= f13) {
            this.blur(bitmap, shadow, radius);
            Canvas canvas = new Canvas(result);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(shadow, f11, f12, paint);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        } else {
            // radii above the blur limit are emulated by blurring a downscaled copy
            float f16 = f13 / radius;
            int width = MathKt.roundToInt(bitmap.getWidth() * f16);
            int scaledWidth = 1 >= width ? 1 : width;
            int height = MathKt.roundToInt(bitmap.getHeight() * f16);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, 1 >= height ? 1 : height, true);
            this.blur(scaled, scaled, this.maxRadius);
            Canvas canvas = new Canvas(result);
            shadow = Bitmap.createScaledBitmap(scaled, bitmap.getWidth(), bitmap.getHeight(), true);
            canvas.drawColor(0, PorterDuff.Mode.CLEAR);
            canvas.drawBitmap(shadow, f11, f12, paint);
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
        // Frees the intermediate shadow pixels; the returned result is a separate bitmap.
        shadow.recycle();
        return result;
    }
}

/*
 * Glide target that requests the resource at 30 by 30 and puts it into the held ImageView once it
 * loads.
 */
package bookreport;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import kotlin.jvm.internal.Intrinsics;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ImageViewTarget extends SimpleTarget {
    public final ImageView imageView;

    @Override
    public void onResourceReady(Object resource, Transition transition) {
        // Throws ClassCastException if the load produced anything other than a Drawable.
        Drawable drawable = (Drawable) resource;
        Intrinsics.checkNotNullParameter(drawable, "resource");
        this.imageView.setImageDrawable(drawable);
    }

    public ImageViewTarget(ImageView imageView) {
        super(30, 30);
        this.imageView = imageView;
    }
}

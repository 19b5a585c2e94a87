package bookreport;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Puts the loaded Drawable straight into imageView. A resource of any other type fails the cast.
 */
public final class ImageViewTarget extends e6.e_2 {
    public final ImageView imageView;

    @Override
    public void g(Object resource, f6.d_2 transition) {
        Drawable drawable = (Drawable) resource;
        r5.c_2.h(drawable, "resource");
        this.imageView.setImageDrawable(drawable);
    }

    public ImageViewTarget(ImageView imageView) {
        super(30, 30);
        this.imageView = imageView;
    }
}

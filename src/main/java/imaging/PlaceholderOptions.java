package imaging;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evdator.ebook.R;

/**
 * Glide options of the covers loaded outside the lists (the reading-note screen): the no-image
 * picture while loading and on failure, and no disk cache, so a changed cover shows at once.
 */
public final class PlaceholderOptions {
    public static final RequestOptions DEFAULT = new RequestOptions()
            .placeholder(R.drawable.img_no_image)
            .error(R.drawable.img_no_image)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    private PlaceholderOptions() {
    }
}

/*
 * Shows each collected image full-page and handles taps on it through one gesture detector per
 * holder. Each holder tracks its own zoom state. The state is reset on every bind and every
 * recycle, so a reused view starts at normal size and the pager is not left locked.
 */
package slider;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanbevia.runaengine.data.BDBePubImgItem;

import java.io.File;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Pages of the collected-image slider, one image each. A double tap zooms the image in (twice its
 * size) or back out; while it is zoomed, inputLock hears true (the pager stops swiping) and false
 * again once it is back. A single tap calls onTap (the hidden controls come back).
 */
public final class SliderAdapter extends ListAdapter<BDBePubImgItem, SliderAdapter.ImageHolder> {
    /**
     * Zoomed images are scaled by this on both axes; unzoomed they are at 1.
     */
    private static final float ZOOM = 2f;

    public final Function1<? super Boolean, ?> inputLock;
    public final Function0<?> onTap;

    public SliderAdapter(Function1<? super Boolean, ?> inputLock, Function0<?> onTap) {
        super(new DiffUtil.ItemCallback<BDBePubImgItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull BDBePubImgItem oldItem, @NonNull BDBePubImgItem newItem) {
                // Items match only when they are the same object, so a new list built from equal
                // paths counts as all new items.
                return oldItem == newItem;
            }

            @Override
            public boolean areContentsTheSame(@NonNull BDBePubImgItem oldItem, @NonNull BDBePubImgItem newItem) {
                // Contents match when the paths are equal, with two null paths counting as equal.
                return oldItem.path == null ? newItem.path == null : oldItem.path.equals(newItem.path);
            }
        });
        this.inputLock = inputLock;
        this.onTap = onTap;
    }

    @NonNull
    @Override
    public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @Override
    public void onViewRecycled(@NonNull ImageHolder holder) {
        // A recycled holder leaves zoom, so a page scrolled away while zoomed still unlocks the
        // pager.
        holder.zoom(false);
    }

    public final class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        private boolean zoomed;

        ImageHolder(ImageView image) {
            super(image);
            this.image = image;
            final GestureDetector detector = new GestureDetector(image.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event keeps the rest of the gesture coming; without it no
                    // tap or double tap would be seen.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // This fires only when no second tap followed, so a double tap zooms without
                    // also calling onTap.
                    onTap.invoke();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    zoom(!zoomed);
                    return true;
                }
            });
            image.setOnTouchListener((view, event) -> detector.onTouchEvent(event));
        }

        void bind(BDBePubImgItem item) {
            // Resetting the zoom first makes a reused holder start at scale 1.
            zoom(false);
            if (item.path != null) {
                Glide.with(image).load(new File(item.path)).into(image);
            } else {
                // A null path clears the image, so the previous item's picture does not stay.
                image.setImageDrawable(null);
            }
        }

        void zoom(boolean in) {
            // Asking for the current state does nothing, so inputLock hears only real changes; for
            // example, zoom(false) on an unzoomed page sends nothing.
            if (zoomed == in) {
                return;
            }
            zoomed = in;
            image.setScaleX(in ? ZOOM : 1f);
            image.setScaleY(in ? ZOOM : 1f);
            inputLock.invoke(in);
        }
    }
}

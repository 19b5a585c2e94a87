/*
 * Turns a list of ComicTocItem rows into a grid of page thumbnails. ListAdapter compares each
 * submitted list with the old one through DIFF. Each bind reads the page's image from the
 * thumbnail files the view model holds at that moment, so that file list and the items must use
 * the same page indexes. Taps go through an ActionClickListener2 made for the bound holder.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdator.ebook.R;

import java.io.File;
import java.util.List;

import app.bookedit.listener.ActionClickListener2;
import app.callback.ComicViewerViewModel;
import imaging.PlaceholderOptions;
import kotlin.jvm.functions.Function1;
import tocmodel.ComicTocItem;

/**
 * The comic contents grid: one thumbnail per page (the page's image file), the page shown marked.
 * A tap hands the page index to onItemClick.
 */
public final class ComicTocThumbAdapter extends ListAdapter<ComicTocItem, ComicTocThumbAdapter.ThumbViewHolder> {

    /**
     * Rows are matched by page index. When a new list still holds page 5, that page keeps its row
     * and is rebound only if equals reports different contents; it is not removed and added again.
     */
    private static final DiffUtil.ItemCallback<ComicTocItem> DIFF = new DiffUtil.ItemCallback<ComicTocItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull ComicTocItem oldItem, @NonNull ComicTocItem newItem) {
            return oldItem.index == newItem.index;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ComicTocItem oldItem, @NonNull ComicTocItem newItem) {
            return oldItem.equals(newItem);
        }
    };

    public final ComicViewerViewModel viewModel;
    public final Function1 onItemClick;

    public ComicTocThumbAdapter(ComicViewerViewModel viewModel, Function1 onItemClick) {
        super(DIFF);
        this.viewModel = viewModel;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ThumbViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.comic_toc_thumb_item, parent, false);
        return new ThumbViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbViewHolder holder, int position) {
        ComicTocItem item = getItem(position);
        // The file list is read at bind time, not kept from construction. An index past its end,
        // such as index 12 with 10 files, gives a null file, and Glide then has no image to load
        // for that row.
        List<File> files = viewModel.getComicInfo().getMSortThumbFileList();
        File file = item.index < files.size() ? files.get(item.index) : null;
        Glide.with(holder.thumbImage).load(file).apply(PlaceholderOptions.DEFAULT).into(holder.thumbImage);
        // The index is zero-based, so index 0 is shown as page 1.
        holder.pageText.setText(String.valueOf(item.index + 1));
        // Both states are set because holders are recycled: a holder last used for the current
        // page would otherwise keep its mark. GONE also frees the space the mark takes.
        holder.currentMark.setVisibility(item.isCurrent ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new ActionClickListener2(this, holder, 2));
    }

    /** A thumbnail row: the image, the page number and the mark of the page shown. */
    public static final class ThumbViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbImage;
        public final TextView pageText;
        public final View currentMark;

        public ThumbViewHolder(View view) {
            super(view);
            thumbImage = view.findViewById(R.id.iv_thumb);
            pageText = view.findViewById(R.id.tv_thumb_page);
            currentMark = view.findViewById(R.id.v_thumb_current);
        }
    }
}

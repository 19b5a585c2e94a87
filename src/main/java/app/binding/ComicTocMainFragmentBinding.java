/*
 * Holds the views of the comic contents screen, each looked up once by id from an already inflated
 * root. These are the close button and toolbar title, the book's cover, title, author and
 * publisher, the thumbnail grid with its empty text, and a scroll control view. No field is an
 * alias of another.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.custom_view.ScrollControlView;

/**
 * Plain binding of comic_toc_main_fragment (the comic contents: the book's cover and names above
 * the thumbnail grid, with its scroll buttons).
 */
public class ComicTocMainFragmentBinding extends PlainBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final TextView tvToolbarTitle;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvPublisher;
    @NonNull
    public final RecyclerView rvThumbnails;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ScrollControlView scrollControlView;

    public ComicTocMainFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnClose = root.findViewById(R.id.btn_close);
        this.tvToolbarTitle = root.findViewById(R.id.tv_toolbar_title);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvAuthor = root.findViewById(R.id.tv_author);
        this.tvPublisher = root.findViewById(R.id.tv_publisher);
        this.rvThumbnails = root.findViewById(R.id.rv_thumbnails);
        this.emptyView = root.findViewById(R.id.empty_view);
        // The generic findViewById result is cast to the field's type on assignment, so the view
        // under scroll_control_view must be a ScrollControlView.
        this.scrollControlView = root.findViewById(R.id.scroll_control_view);
        setRootTag(root);
    }
}

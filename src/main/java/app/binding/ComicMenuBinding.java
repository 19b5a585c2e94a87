package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

/**
 * Plain binding of comic_menu (the comic viewer's menu bar). The page-history button is read as
 * indexButton by the fragment and as listButton by the observer that enables it; both name the same
 * view.
 */
public class ComicMenuBinding extends PlainBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton indexButton;
    @NonNull
    public final ImageButton listButton;
    @NonNull
    public final ImageButton inverseButton;
    @NonNull
    public final ImageButton scrollButton;
    @NonNull
    public final ImageButton tocButton;
    @NonNull
    public final ImageButton annotationButton;
    @NonNull
    public final ImageButton styleButton;
    @NonNull
    public final ImageButton settingButton;

    /** Bookmarks the page shown, or takes its bookmark away (selected while the page has one). */
    @NonNull
    public final ImageButton bookmarkButton;

    public ComicMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.closeButton = root.findViewById(R.id.ib_comic_close);
        this.indexButton = root.findViewById(R.id.ib_comic_index);
        this.listButton = this.indexButton;
        this.inverseButton = root.findViewById(R.id.ib_comic_inverse);
        this.scrollButton = root.findViewById(R.id.ib_comic_scroll);
        this.tocButton = root.findViewById(R.id.ib_comic_toc);
        this.annotationButton = root.findViewById(R.id.ib_comic_annotation);
        this.styleButton = root.findViewById(R.id.ib_comic_style);
        this.settingButton = root.findViewById(R.id.ib_comic_setting);
        this.bookmarkButton = root.findViewById(R.id.ib_comic_bookmark);
        setRootTag(root);
    }

    /** The binding of view, a root of the comic_menu layout: the one already made for it, or a new one. */
    @NonNull
    public static ComicMenuBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ComicMenuBinding) {
            return (ComicMenuBinding) existing;
        }
        return new ComicMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

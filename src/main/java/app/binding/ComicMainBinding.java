package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.lanbevia.bdbComicEngine.BDBImageView;

import app.callback.ComicViewerViewModel;

/**
 * Plain binding of comic_main_fragment (the comic page view, the scroll-mode list and the menu),
 * with the view model and fragment variables. The page view is read as pageView by the fragment and
 * as comicImageView by its listeners, and the menu as toolbar and as menu; each pair names the same
 * view or binding.
 */
public class ComicMainBinding extends PlainBinding {
    @NonNull
    public final FrameLayout pageLayer;
    @NonNull
    public final BDBImageView pageView;
    @NonNull
    public final BDBImageView comicImageView;
    /** The page view under the name the zoom observer reads (taldatro.LiveDataObserver). */
    @NonNull
    public final BDBImageView imageView;
    @NonNull
    public final ImageView animationImageView;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final ListView listView;
    @NonNull
    public final ComicMenuBinding toolbar;
    @NonNull
    public final ComicMenuBinding menu;
    @NonNull
    public final FrameLayout loadingLayout;

    @Nullable
    public ComicViewerViewModel viewModel;
    @Nullable
    public ComicMainFragment fragment;

    public ComicMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.pageLayer = root.findViewById(R.id.page_layer);
        this.pageView = root.findViewById(R.id.comic_image_view);
        this.comicImageView = this.pageView;
        this.imageView = this.pageView;
        this.animationImageView = root.findViewById(R.id.animation_image_view);
        this.overlay = root.findViewById(R.id.overlay);
        this.listView = root.findViewById(R.id.list_view);
        this.toolbar = ComicMenuBinding.bind(root.findViewById(R.id.comic_menu));
        this.menu = this.toolbar;
        this.loadingLayout = root.findViewById(R.id.fl_loading);
        setRootTag(root);
    }

    public void setViewModel(@Nullable ComicViewerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setFragment(@Nullable ComicMainFragment fragment) {
        this.fragment = fragment;
    }
}

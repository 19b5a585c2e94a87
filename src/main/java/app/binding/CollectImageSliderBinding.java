/*
 * Wraps the root of the collected-image slider screen and looks up its pager, empty text, controls
 * frame, two menu bars, four action buttons and page strip once, in the constructor, so callers
 * read them as final fields. The pager is stored under two names as one object. inflate builds the
 * view tree itself and hands it to the constructor with a null binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evdator.ebook.R;

/**
 * Plain binding of fragment_collect_image_slider (the collected images one by one, with a top menu
 * of back, share, save and settings, and a bottom strip of page thumbnails). The pager is read as
 * viewPager and as imagePager; controlsLayout holds both menus.
 */
public class CollectImageSliderBinding extends PlainBinding {
    /** The generated bindings' init marker; nothing here depends on it. */
    public static final int INIT_MARKER = 0;

    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final ViewPager2 imagePager;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final View controlsLayout;
    @NonNull
    public final View topMenu;
    @NonNull
    public final View bottomMenu;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final ImageView shareButton;
    @NonNull
    public final ImageView saveButton;
    @NonNull
    public final ImageView settingsButton;
    @NonNull
    public final RecyclerView pageList;

    public CollectImageSliderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.viewPager = root.findViewById(R.id.vp_collect_image);
        // This is an alias, not a second lookup: both fields point at the one pager, so an adapter
        // or callback set through either name applies to the other.
        this.imagePager = this.viewPager;
        this.emptyView = root.findViewById(R.id.tv_collect_image_empty);
        this.controlsLayout = root.findViewById(R.id.fl_collect_image_controls);
        this.topMenu = root.findViewById(R.id.ll_collect_image_top);
        this.bottomMenu = root.findViewById(R.id.ll_collect_image_bottom);
        this.backButton = root.findViewById(R.id.iv_collect_image_back);
        this.shareButton = root.findViewById(R.id.iv_collect_image_share);
        this.saveButton = root.findViewById(R.id.iv_collect_image_save);
        this.settingsButton = root.findViewById(R.id.iv_collect_image_settings);
        this.pageList = root.findViewById(R.id.rv_collect_image_pages);
        setRootTag(root);
    }

    @NonNull
    public static CollectImageSliderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent fixed at false, so parent, when given, only supplies layout
        // parameters for the root; attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_collect_image_slider, parent, false);
        // A true flag with a null parent leaves the root unattached rather than failing, and the
        // binding is still returned.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // Each call makes a new binding for the new tree and never looks up an existing one.
        return new CollectImageSliderBinding(null, root);
    }
}

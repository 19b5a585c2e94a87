/*
 * Holds the views of the home screen's layout. The constructor looks each view up once by id under
 * the root and wraps the three included layouts in their own bindings. It then tags the root, so
 * bind can later return this same instance. inflate goes through DataBindingUtil, which creates
 * the binding registered for activity_home.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.evdator.ebook.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_home, the home screen (app.home.MainHomeActivity).
 */
public class ActivityHomeBinding extends PlainBinding {
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView primaryButton;
    @NonNull
    public final ImageView secondaryButton;
    @NonNull
    public final TabLayout tabHome;
    @NonNull
    public final ViewPager vpHome;
    /** The same pager as vpHome, under the name the tab listener uses. */
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final LayoutReaderHeaderBinding layoutHeader;
    @NonNull
    public final LayoutMarqueeBinding layoutMarquee;
    @NonNull
    public final LayoutNetworkBinding layoutNetwork;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.logoImage = root.findViewById(R.id.logo_image);
        this.primaryButton = root.findViewById(R.id.primary_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        this.tabHome = root.findViewById(R.id.tab_home);
        this.vpHome = root.findViewById(R.id.vp_home);
        // There is no second lookup: both fields hold the same ViewPager, so an adapter or
        // listener set through one is seen through the other.
        this.viewPager = this.vpHome;
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        // Each include is found by its include id, whose view is the root of the included layout.
        // That root is handed to the child binding.
        this.layoutHeader = new LayoutReaderHeaderBinding(bindingComponent, root.findViewById(R.id.layout_header));
        this.layoutMarquee = new LayoutMarqueeBinding(bindingComponent, root.findViewById(R.id.layout_marquee));
        this.layoutNetwork = new LayoutNetworkBinding(bindingComponent, root.findViewById(R.id.layout_network));
        // Tags the root with this binding. DataBindingUtil.getBinding reads that tag in bind;
        // without it, each bind would build a new binding and look every view up again.
        setRootTag(root);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_home, parent, attachToParent);
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater cannot build the root's layout parameters from its
        // layout_ attributes.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_home layout: the one already made for it, or a new one. */
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // A root tagged with a binding of another class falls through and gets a new binding,
        // whose constructor tags the root again.
        if (existing instanceof ActivityHomeBinding) {
            return (ActivityHomeBinding) existing;
        }
        return new ActivityHomeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

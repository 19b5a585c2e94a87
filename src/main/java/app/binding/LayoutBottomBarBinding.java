package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_bottom_bar (the main screens' bottom bar) where a screen includes it:
 * each item of the bar; EvdatorActivity.initCommonViews wires their clicks.
 */
public class LayoutBottomBarBinding extends PlainBinding {
    @NonNull
    public final View btnHome;
    @NonNull
    public final View btnLibrary;
    @NonNull
    public final View btnLounge;
    @NonNull
    public final View btnSetting;

    public LayoutBottomBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnHome = root.findViewById(R.id.fl_bottom_home);
        this.btnLibrary = root.findViewById(R.id.fl_bottom_library);
        this.btnLounge = root.findViewById(R.id.fl_bottom_lounge);
        this.btnSetting = root.findViewById(R.id.fl_bottom_set);
        setRootTag(root);
    }
}

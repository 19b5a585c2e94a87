package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of background_white_toolbar_back (a white toolbar with a back button and a title),
 * included by activity_open_license. ToolbarLoginBinding maps them.
 */
public abstract class ToolbarBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ConstraintLayout toolbarLayout;
    @NonNull
    public final TextView tvTitle;

    protected ToolbarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnBack,
            ConstraintLayout toolbarLayout,
            TextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.toolbarLayout = toolbarLayout;
        this.tvTitle = tvTitle;
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

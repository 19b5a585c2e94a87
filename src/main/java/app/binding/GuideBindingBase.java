package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of dialog_guide (the coach-mark dialog, GuideDialogFragment): the guide image. GuideBinding maps it.
 */
public abstract class GuideBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView guideImage;

    protected GuideBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView guideImage) {
        super(bindingComponent, root, localFieldCount);
        this.guideImage = guideImage;
    }
    
    /** Inflates dialog_guide and binds it (through the app's binder mapper). */
    @NonNull
    public static GuideBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.dialog_guide, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binding of layout_recommend_footer, the footer under the paged recommend groups. */
public class LayoutRecommendFooterBinding extends PlainBinding {
    public LayoutRecommendFooterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

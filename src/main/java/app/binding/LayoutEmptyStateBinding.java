/*
 * Holds the message and hint TextViews of an empty-list layout; HomeRecommendBinding builds it on
 * its empty_state view with the parent binding's component.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.evdator.ebook.R;

/**
 * Binding of layout_empty_state (a list's empty message and hint), included in
 * home_recommend_fragment.
 */
public class LayoutEmptyStateBinding extends PlainBinding {
    @NonNull
    public final TextView emptyMessage;
    @NonNull
    public final TextView emptyHint;

    /**
     * There is no inflate or bind, so the constructor on an existing view is the only way to make
     * one here.
     */
    public LayoutEmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.emptyMessage = root.findViewById(R.id.empty_message);
        this.emptyHint = root.findViewById(R.id.empty_hint);
    }
}

package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of epub_search_webview_fragment (the web look-up of the EPUB search): the empty state
 * (area, icon, text) shown while offline, and the web view. EmptySearchBinding maps them.
 */
public abstract class EmptySearchBindingBase extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout emptySearch;
    @NonNull
    public final ImageView ivNoData;
    @NonNull
    public final WebView webview;
    @NonNull
    public final TextView tvEmpty;

    protected EmptySearchBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                     ConstraintLayout emptySearch, ImageView ivNoData, WebView webview,
                                     TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.emptySearch = emptySearch;
        this.ivNoData = ivNoData;
        this.webview = webview;
        this.tvEmpty = tvEmpty;
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

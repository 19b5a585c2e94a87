/*
 * Holds the lounge search bar's three views, found by id under root: the EditText for the query,
 * the clear button and the search button. inflate creates the view tree from this layout through
 * DataBindingUtil, which returns the binding for it. SearchBindingBase holds one of these as
 * includeToolbar.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.evdator.ebook.R;

/**
 * Binding of rounge_read_common_searchbar (the reading lounge's search bar): the search text,
 * its clear button and the search button.
 */
public class RoungeReadCommonSearchbarBinding extends PlainBinding {
    @NonNull
    public final android.widget.EditText etSearch;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivSearch;

    public RoungeReadCommonSearchbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The query field is an EditText, so callers read and clear the search text through it.
        this.etSearch = root.findViewById(R.id.et_lounge_search);
        this.ivClear = root.findViewById(R.id.iv_lounge_search_clear);
        this.ivSearch = root.findViewById(R.id.iv_lounge_search);
        setRootTag(root);
    }

    @NonNull
    public static RoungeReadCommonSearchbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.rounge_read_common_searchbar, parent, attachToParent);
    }
}

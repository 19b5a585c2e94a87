/*
 * Keeps the fragment's search state in step with the search field. On each text change, it stores
 * the text in searchText, shows the clear icon only for non-empty text, and filters the list
 * again. The other two TextWatcher callbacks do nothing.
 */
package app.lounge;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import app.binding.ListFragmentBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final LoungeDiscussionFragment owner;

    public SearchTextWatcher(LoungeDiscussionFragment loungeDiscussionFragment) {
        this.owner = loungeDiscussionFragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // charSequence is used without a null check; a null value throws NullPointerException
        // here.
        this.owner.searchText = charSequence.toString();
        int length = this.owner.searchText.length();
        int visibility = 0;
        ImageView ivClear;
        // Both branches fetch the same ivClear and differ only in visibility: 0 (VISIBLE) for any
        // text, 8 (GONE) for empty text.
        if (length > 0) {
            ListFragmentBinding binding = this.owner.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ivClear = binding.searchBar.ivClear;
        } else {
            ListFragmentBinding binding = this.owner.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ivClear = binding.searchBar.ivClear;
            visibility = 8;
        }
        ivClear.setVisibility(visibility);
        LoungeDiscussionFragment owner = this.owner;
        // Filtering runs on every change, including when the text becomes empty.
        owner.filterList(owner.searchText);
    }
}

/*
 * Watches the report fragment's search field. Each text change stores the text as the fragment's
 * searchKeyword, shows the clear button only when the keyword is non-empty, and calls searchBooks
 * with it. The before and after callbacks only null-check their argument.
 */
package app.lounge;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import app.binding.LoungeBookReportBinding;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher2 implements TextWatcher {
    public final LoungeBookReportFragment host;

    public SearchTextWatcher2(LoungeBookReportFragment host) {
        this.host = host;
    }

    @Override
    public void afterTextChanged(Editable c) {
        Intrinsics.checkNotNullParameter(c, "c");
    }

    @Override
    public void beforeTextChanged(CharSequence c, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(c, "c");
    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(c, "c");
        LoungeBookReportFragment host1 = host;
        String text = c.toString();
        Objects.requireNonNull(host1);
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        // The keyword is written before the length test and the search, so both of them read the
        // new text.
        host1.searchKeyword = text;
        // Example: deleting the last character gives length 0, so hide becomes true and the clear
        // button goes GONE. searchBooks still runs, with the empty string.
        boolean hasText = host.searchKeyword.length() > 0;
        boolean hide = false;
        ImageView view2;
        LoungeBookReportBinding binding;
        if (hasText) {
            binding = host.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            view2 = binding.searchBar.clearButton;
        } else {
            binding = host.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            view2 = binding.searchBar.clearButton;
            hide = true;
        }

        view2.setVisibility(hide ? View.GONE : View.VISIBLE);
        LoungeBookReportFragment fragment = host;
        // A search starts on every text change, not only when Enter is pressed.
        fragment.searchBooks(fragment.searchKeyword);
    }
}

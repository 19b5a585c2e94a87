/*
 * Reacts to each edit of the purchase search field. It stores the trimmed text as pendingQuery and
 * shows the clear button while the raw text is non-empty. While the field has focus it re-filters
 * the history view model. When pendingQuery differs from the last query, it switches the screen
 * back to history or empty.
 */
package app.search;

import android.text.Editable;
import android.text.TextWatcher;

import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

import app.binding.PurchaseSearchBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
  public final PurchaseSearchActivity activity;

  @Override
  public void afterTextChanged(Editable editable) {
    // Only a null check; all the work happens in onTextChanged.
    Intrinsics.checkNotNullParameter(editable, "c");
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    Intrinsics.checkNotNullParameter(charSequence, "c");
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    Intrinsics.checkNotNullParameter(charSequence, "c");
    // Set first because the focus branch and the comparison below both read it.
    this.activity.pendingQuery = StringsKt.trim(charSequence.toString()).toString();
    PurchaseSearchBinding purchaseSearchBinding = this.activity.binding;
    if (purchaseSearchBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // This uses the raw length, so "   " shows the clear button even though pendingQuery is "".
    purchaseSearchBinding.btnClear.setVisibility(charSequence.toString().length() > 0 ? 0 : 8);
    // History is re-filtered only while the field has focus.
    if (this.activity.searchFocused) {
      SearchHistoryData searchHistoryData = this.activity.viewModel;
      if (searchHistoryData == null) {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
      }
      String str = this.activity.pendingQuery;
      Intrinsics.checkNotNullParameter(str, "text");
      searchHistoryData.searchText = str;
      searchHistoryData.refresh();
    }
    // areEqual is null-safe; when the text still matches the current query, the shown results
    // stay.
    if (Intrinsics.areEqual(this.activity.query, this.activity.pendingQuery)) {
      return;
    }
    this.activity.showHistoryOrEmpty();
  }

  public SearchTextWatcher(PurchaseSearchActivity purchaseSearchActivity) {
    this.activity = purchaseSearchActivity;
  }
}

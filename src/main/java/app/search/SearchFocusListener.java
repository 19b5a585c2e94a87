/*
 * Mirrors the search field's focus into searchFocused, which SearchTextWatcher checks before
 * refreshing the history filter.
 */
package app.search;

import android.view.View;

import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

public final class SearchFocusListener implements View.OnFocusChangeListener {
  public final PurchaseSearchActivity activity;

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    this.activity.searchFocused = hasFocus;
  }

  public SearchFocusListener(PurchaseSearchActivity purchaseSearchActivity) {
    this.activity = purchaseSearchActivity;
  }
}

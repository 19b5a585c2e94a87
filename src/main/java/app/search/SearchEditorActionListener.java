/*
 * Runs the activity's search with the field's trimmed text when the keyboard's search action
 * fires.
 */
package app.search;

import android.view.KeyEvent;
import android.widget.TextView;

import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity;

import kotlin.text.StringsKt;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
  public final PurchaseSearchActivity activity;

  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
    boolean handled;
    // 3 is the IME search action
    if (actionId == 3) {
      // Trimming drops outer spaces, so "  cats " searches for "cats".
      this.activity.search(StringsKt.trim(textView.getText().toString()).toString());
      // Returning true consumes the action; any other action returns false and falls through to
      // default handling.
      handled = true;
    } else {
      handled = false;
    }
    return handled;
  }

  public SearchEditorActionListener(PurchaseSearchActivity purchaseSearchActivity) {
    this.activity = purchaseSearchActivity;
  }
}

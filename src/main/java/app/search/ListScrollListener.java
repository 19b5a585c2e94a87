/*
 * Shows the activity's back-to-top button only while the view's vertical scroll is past 100
 * pixels.
 */
package app.search;

import android.view.View;

import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import databinding.SearchListBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ListScrollListener implements View.OnScrollChangeListener {
  public final SearchListActivity activity;

  @Override
  public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
    SearchListBinding searchListBinding = this.activity.binding;
    // Before the activity sets binding, a scroll throws UninitializedPropertyAccessException.
    if (searchListBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // 0 is VISIBLE and 8 is GONE: a scrollY of 101 shows the button, and 100 hides it.
    searchListBinding.btnTop.setVisibility(scrollY > 100 ? 0 : 8);
  }

  public ListScrollListener(SearchListActivity searchListActivity) {
    this.activity = searchListActivity;
  }
}

/*
 * Maps the checked sort button to a numeric sort type on the activity, then asks the activity to
 * restyle its sort buttons from that value.
 */
package app.bookedit.listener;

import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SortRadioListener implements RadioGroup.OnCheckedChangeListener {

  public final BookEditActivity activity;

  public SortRadioListener(BookEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    BookEditActivity activity = this.activity;

    Intrinsics.checkNotNullParameter(activity, "this$0");

    // Codes: recent 0, older 1, title 2, author 3. An unknown id keeps the previous sortType,
    // which is still passed on below. ApplyClickListener saves these same codes under its sort
    // type keys.
    switch (checkedId) {
      case R.id.cb_recent:
        activity.sortType = 0;
        break;
      case R.id.cb_older:
        activity.sortType = 1;
        break;
      case R.id.cb_title:
        activity.sortType = 2;
        break;
      case R.id.cb_author:
        activity.sortType = 3;
        break;
    }

    activity.updateFilterButtons(activity.sortType);
  }
}

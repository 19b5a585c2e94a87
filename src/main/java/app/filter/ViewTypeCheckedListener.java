/*
 * Maps a list or image radio choice to a view-mode code and posts it to the reading (mode 0) or
 * download (mode 1) view model; other modes change nothing.
 */
package app.filter;

import android.widget.RadioGroup;

import app.download.DownloadBookViewModel;
import com.evdator.ebook.R;
import ui.purchase.reading.ReadBookBaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ViewTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {

  public final int mode;
  public final ReadFilterFragment owner;

  public ViewTypeCheckedListener(final int mode, final ReadFilterFragment owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int mode = this.mode;
    ReadFilterFragment owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");

    // List gives 1 and image 2, the codes LiveDataObserver kind 0 reads back to recheck the
    // buttons; any other id gives 0.
    final int viewType;
    switch(checkedId) {
      case R.id.cb_list:
        viewType = 1;
        break;
      case R.id.cb_img:
        viewType = 2;
        break;
      default:
        viewType = 0;
    }

    switch(mode) {
      case 0:
        ReadBookBaseViewModel readViewModel = owner.readVM;
        if (readViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("readVM");
          throw null;
        }
        // Both branches use postValue, so observers see the new mode on a later main-thread pass,
        // not during this callback.
        readViewModel.readingViewType.postValue(viewType);
        break;
      case 1:
        DownloadBookViewModel downloadViewModel = owner.downVM;
        if (downloadViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("downVM");
          throw null;
        }
        downloadViewModel.viewModeData.postValue(viewType);
        break;
    }
  }
}

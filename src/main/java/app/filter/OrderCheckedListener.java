/*
 * Maps a sort radio choice to an int code and stores it as the sort type in the reading (mode 0)
 * or download (mode 1) view model; other modes change nothing.
 */
package app.filter;

import android.widget.RadioGroup;

import app.download.DownloadBookViewModel;
import com.evdator.ebook.R;
import ui.purchase.reading.ReadBookBaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class OrderCheckedListener implements RadioGroup.OnCheckedChangeListener {

  public final int mode;
  public final ReadFilterFragment owner;

  public OrderCheckedListener(final int mode, final ReadFilterFragment owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int mode = this.mode;
    ReadFilterFragment owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");

    // Codes: title 2, older 1, author 3; any other id, including a cleared group's -1, gives 0.
    final int sortType;
    switch(checkedId) {
      case R.id.cb_title:
        sortType = 2;
        break;
      case R.id.cb_older:
        sortType = 1;
        break;
      case R.id.cb_author:
        sortType = 3;
        break;
      default:
        sortType = 0;
    }

    switch(mode) {
      case 0:
        ReadBookBaseViewModel readViewModel = owner.readVM;
        if (readViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("readVM");
          throw null;
        }
        // The reading list updates synchronously with setValue, while the download list uses
        // postValue, which lands on a later main-thread pass.
        readViewModel.sortType.setValue(sortType);
        break;
      case 1:
        DownloadBookViewModel downloadViewModel = owner.downVM;
        if (downloadViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("downVM");
          throw null;
        }
        downloadViewModel.sortTypeData.postValue(sortType);
        break;
    }
  }
}

/*
 * Turns a content-format radio choice into a type string and stores it in one of two view models
 * chosen by mode: 0 writes the reading list's fileType, 1 writes the download list's fileTypeData,
 * and any other mode changes nothing.
 */
package app.filter;

import android.widget.RadioGroup;

import app.download.DownloadBookViewModel;
import com.evdator.ebook.R;
import ui.purchase.reading.ReadBookBaseViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class ContentsTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {


  public final int mode;
  public final ReadFilterFragment owner;

  public ContentsTypeCheckedListener(final int mode, final ReadFilterFragment owner) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    int mode = this.mode;
    ReadFilterFragment owner = this.owner;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    String selType;
    switch(checkedId) {
      case R.id.cb_epub:
        selType = "EPUB";
        break;
      case R.id.cb_audio:
        selType = "AUDIO";
        break;
      case R.id.cb_comic:
        selType = "COMIC";
        break;
      case R.id.cb_pdf:
        selType = "PDF";
        break;
      // Any other id, such as -1 when the group is cleared, yields an empty string.
      default:
        selType = "";
    }

    switch(mode) {
      case 0:
        ReadBookBaseViewModel readViewModel = owner.readVM;
        if (readViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("readVM");
          throw null;
        }
        // setValue updates at once and must run on the main thread, where RadioGroup callbacks
        // run; the download branch posts instead.
        readViewModel.fileType.setValue(selType);
        break;
      case 1:
        DownloadBookViewModel downloadViewModel = owner.downVM;
        if (downloadViewModel == null) {
          Intrinsics.throwUninitializedPropertyAccessException("downVM");
          throw null;
        }
        downloadViewModel.fileTypeData.postValue(selType);
        break;
    }

  }
}

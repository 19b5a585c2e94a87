/*
 * Keeps the activity's file type filter and the look of the filter buttons in step with a radio
 * group. Each check change maps the chosen button id to a file type string stored on the activity.
 * It then clears the selected state of all five buttons and paints them white in night mode or
 * black otherwise. Finally it marks only the button matching the stored file type and gives it the
 * theme's main color.
 */
package app.bookedit.listener;

import android.widget.RadioGroup;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.binding.ActivityBookEditBinding;
import compat.ColorCompat;
import kotlin.jvm.internal.Intrinsics;
import app.util.ThemeUtils;

public final class FilterRadioListener implements RadioGroup.OnCheckedChangeListener {

  public final BookEditActivity activity;

  public FilterRadioListener(BookEditActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(RadioGroup group, int checkedId) {
    BookEditActivity activity = this.activity;

    Intrinsics.checkNotNullParameter(activity, "this$0");

    // An id outside the five known buttons leaves fileType as it was, so the highlight below still
    // follows the previous choice.
    switch (checkedId) {
      case R.id.cb_all:
        activity.fileType = "";
        break;
      case R.id.cb_epub:
        activity.fileType = "EPUB";
        break;
      case R.id.cb_pdf:
        activity.fileType = "PDF";
        break;
      case R.id.cb_comic:
        activity.fileType = "COMIC";
        break;
      case R.id.cb_audio:
        activity.fileType = "AUDIO";
        break;
    }

    // The buttons are restyled from the stored value, not from checkedId. This keeps the display
    // matching the fileType that ApplyClickListener saves to preferences.
    String fileType = activity.fileType;
    ActivityBookEditBinding _res = activity.binding;
    // A null binding means the views are not set up; the helper throws, so the throw null is never
    // reached.
    if (_res == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // Reset all radio buttons to unselected state
    _res.filterLayout.cbAll.setSelected(false);
    _res.filterLayout.cbEpub.setSelected(false);
    _res.filterLayout.cbPdf.setSelected(false);
    _res.filterLayout.cbComic.setSelected(false);
    _res.filterLayout.cbAudio.setSelected(false);

    // Every button first gets the neutral color for the current mode, so only the one selected
    // below ends up with the accent color.
    if (ThemeUtils.isNightMode()) {
      _res.filterLayout.cbAll.setTextColor(ColorCompat.getColor(activity, R.color.white));
      _res.filterLayout.cbEpub.setTextColor(ColorCompat.getColor(activity, R.color.white));
      _res.filterLayout.cbPdf.setTextColor(ColorCompat.getColor(activity, R.color.white));
      _res.filterLayout.cbComic.setTextColor(ColorCompat.getColor(activity, R.color.white));
      _res.filterLayout.cbAudio.setTextColor(ColorCompat.getColor(activity, R.color.white));
    } else {
      _res.filterLayout.cbAll.setTextColor(ColorCompat.getColor(activity, R.color.black));
      _res.filterLayout.cbEpub.setTextColor(ColorCompat.getColor(activity, R.color.black));
      _res.filterLayout.cbPdf.setTextColor(ColorCompat.getColor(activity, R.color.black));
      _res.filterLayout.cbComic.setTextColor(ColorCompat.getColor(activity, R.color.black));
      _res.filterLayout.cbAudio.setTextColor(ColorCompat.getColor(activity, R.color.black));
    }

    // A switch on a String throws NullPointerException when the value is null. The empty string
    // selects the All button, and any other value leaves every button unselected in the neutral
    // color.
    switch (fileType) {
      case "EPUB":
        _res.filterLayout.cbEpub.setSelected(true);
        _res.filterLayout.cbEpub.setTextColor(ThemeUtils.getMainColorInt());
        break;
      case "PDF":
        _res.filterLayout.cbPdf.setSelected(true);
        _res.filterLayout.cbPdf.setTextColor(ThemeUtils.getMainColorInt());
        break;
      case "COMIC":
        _res.filterLayout.cbComic.setSelected(true);
        _res.filterLayout.cbComic.setTextColor(ThemeUtils.getMainColorInt());
        break;
      case "AUDIO":
        _res.filterLayout.cbAudio.setSelected(true);
        _res.filterLayout.cbAudio.setTextColor(ThemeUtils.getMainColorInt());
        break;
      case "":
        _res.filterLayout.cbAll.setSelected(true);
        _res.filterLayout.cbAll.setTextColor(ThemeUtils.getMainColorInt());
        break;
    }
  }
}

/*
 * Applies or clears choices on the book edit screen according to a type code fixed at
 * construction. Type 0 hides the filter panel and derives a view type from the activity's
 * viewMode. It then saves the view type, view mode, sort type and, where used, the file type under
 * preference keys picked by whether the screen shows downloads, a series or the reading list, and
 * finally calls applyViewMode. Any other type resets the selection count and deselects every
 * adapter item.
 */
package app.bookedit.listener;

import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.binding.ActivityBookEditBinding;
import app.data.Prefs;
import kotlin.jvm.internal.Intrinsics;

public final class ApplyClickListener implements View.OnClickListener {
    public final int type;
    public final BookEditActivity activity;

    public ApplyClickListener(BookEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                BookEditActivity editActivity = activity;

                Intrinsics.checkNotNullParameter(editActivity, "this$0");

                ActivityBookEditBinding binding = editActivity.binding;
                if (binding != null) {
                    binding.filterLayout.filterPanel.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // viewType is 1 when viewMode is 1 and 2 for any other viewMode; for example,
                // viewMode 0 gives 2.
                int viewType = 2;
                if (editActivity.viewMode == 1) {
                    viewType = 1;
                }
                // isDown is checked before isSerise, so a screen with both flags set takes the
                // download keys. The series branch stores the view type in preferences only and
                // leaves the view model untouched.
                if (editActivity.isDown) {
                    editActivity.getViewModel().viewType = viewType;
                    Prefs.INSTANCE.putInt("KEY_DOWNLAOD_VIEW_TYPE", viewType);
                } else {
                    if (editActivity.isSerise) {
                        Prefs.INSTANCE.putInt("KEY_SERISE_VIEW_MODE", viewType);
                    } else {
                        editActivity.getViewModel().viewType = viewType;
                        Prefs.INSTANCE.putInt("KEY_READING_VIEW_TYPE", viewType);
                    }
                }

                Prefs prefs;
                String fileType;
                String key;
                // Same three-way split as above, in the same order; the series branch writes a
                // view mode and sort type but no file type.
                if (editActivity.isDown) {
                    prefs = Prefs.INSTANCE;
                    prefs.putInt("KEY_DOWNLOAD_VIEW_MODE", editActivity.viewMode);
                    prefs.putInt("KEY_DOWNLOAD_SORT_TYPE", editActivity.sortType);
                    fileType = editActivity.fileType;
                    key = "KEY_DOWNLOAD_FILE_TYPE";
                    prefs.putString(key, fileType);
                } else if (editActivity.isSerise) {
                    prefs = Prefs.INSTANCE;
                    prefs.putInt("KEY_SERISE_VIEW_MODE", editActivity.viewMode);
                    prefs.putInt("KEY_SERISE_SORT_TYPE", editActivity.sortType);
                } else {
                    prefs = Prefs.INSTANCE;
                    prefs.putInt("KEY_READBOOK_VIEW_MODE", editActivity.viewMode);
                    prefs.putInt("KEY_READBOOK_SORT_TYPE", editActivity.sortType);
                    fileType = editActivity.fileType;
                    key = "KEY_READBOOK_FILE_TYPE";
                    prefs.putString(key, fileType);
                }

                // Called last, after every preference write, with the derived view type rather
                // than the raw viewMode.
                editActivity.applyViewMode(viewType);

                break;
            default:
                BookEditActivity listActivity = activity;

                Intrinsics.checkNotNullParameter(listActivity, "this$0");

                // The count is reset before the adapter clears its selection, so both show that no
                // items are picked.
                listActivity.updateSelectionCount(0);
                listActivity.getPAdapter().selectAll(false);

                break;
        }
    }
}

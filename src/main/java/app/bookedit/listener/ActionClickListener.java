/*
 * Handles clicks on two kinds of control in the book edit screen, chosen by the type code fixed at
 * construction. Type 0 hides the overlay panel through the activity's view binding. Any other
 * value opens a fresh BookEditActivity in edit mode for the current series. Both branches only
 * read state the activity owns.
 */
package app.bookedit.listener;

import android.content.Intent;
import android.view.View;

import com.evdator.ebook.ui.purchase.edit.BookEditActivity;

import app.binding.ActivityBookEditBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final int type;
    public final BookEditActivity activity;

    public ActionClickListener(BookEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched explicitly, so every other type value falls to the default branch, not
        // just 1.
        switch (type) {
            case 0: {
                BookEditActivity activity = this.activity;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                ActivityBookEditBinding binding = activity.binding;
                // A null binding means the activity has not set up its views yet; the Kotlin
                // helper throws in that case, so the throw null after it is never reached.
                if (binding != null) {
                    binding.overlayLayout.overlayPanel.setVisibility(View.GONE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            }

            default: {
                BookEditActivity activity = this.activity;

                Intrinsics.checkNotNullParameter(activity, "this$0");

                // Passes the series flag and code through, with fixed values for the rest: isDown
                // false, isEdit true, viewMode 1 and an empty series name. Request code 100 is
                // what the activity receives back in its result callback.
                Intent intent = new Intent(activity, BookEditActivity.class);
                intent.putExtra("isDown", false);
                intent.putExtra("isSerise", activity.isSerise);
                intent.putExtra("isEdit", true);
                intent.putExtra("viewMode", 1);
                intent.putExtra("seriseName", "");
                intent.putExtra("seriseCode", activity.seriseCode);
                activity.startActivityForResult(intent, 100);

                break;
            }
        }
    }
}

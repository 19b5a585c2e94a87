/*
 * A single observer type that serves two main-fragment LiveData streams, chosen by kind. Kind 0
 * receives a list of ink colors and submits a copy of it to the color adapter's async differ; it
 * does nothing if the adapter has not been created yet. Any other kind receives a Boolean and
 * applies it to the host activity through a view helper.
 */
package app.pdf.popup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import ui.inkcolor.InkColorAdapter;
import app.util.ViewUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class MainFragmentObserver implements Observer {
    public final int kind;
    public final PDFMainFragment mainFragment;

    public MainFragmentObserver(PDFMainFragment fragment, int kind) {
        this.kind = kind;
        mainFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                PDFMainFragment fragment = mainFragment;
                List bdbColor = (List) o;
                int i = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                InkColorAdapter colorAdapter = fragment.colorAdapter;
                if (colorAdapter != null) {
                    Intrinsics.checkNotNullExpressionValue(bdbColor, "bdbColor");
                    // A copy is submitted because the differ ignores a list identical to its
                    // current one, so resubmitting the same mutated list would show no change.
                    List list = CollectionsKt.toList(bdbColor);
                    colorAdapter.asyncDiffer.submitList(list, null);
                }
                break;
            }
            default: {
                Fragment fragment = mainFragment;
                Boolean it = (Boolean) o;
                int i = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireActivity throws if the fragment is detached when the value arrives.
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                ViewUtils.applyFlag(activity, it);
                break;
            }
        }
    }
}

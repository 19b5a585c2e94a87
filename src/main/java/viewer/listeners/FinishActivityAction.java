/*
 * No-argument Kotlin lambda that finishes the activity hosting the fragment and returns Unit;
 * requireActivity throws IllegalStateException if the fragment is not attached when it runs.
 */
package viewer.listeners;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
    public final EpubMainFragment fragment;

    public FinishActivityAction(EpubMainFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        this.fragment.requireActivity().finish();
        return Unit.INSTANCE;
    }
}

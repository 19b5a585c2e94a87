/*
 * One-argument Kotlin function that ignores its argument, finishes the host fragment's activity
 * and returns Unit. super(1) gives it an arity of one, and requireActivity throws if the fragment
 * is detached.
 */
package app.ui.reader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.listeners.BaseViewerViewModel;

public final class FinishActivityCallback extends Lambda implements Function1 {
    public final ReaderFragment<BaseViewerViewModel> host;

    @Override
    public Object invoke(Object callback) {
        this.host.requireActivity().finish();
        return Unit.INSTANCE;
    }

    public FinishActivityCallback(ReaderFragment<BaseViewerViewModel> readerFragment) {
        super(1);
        this.host = readerFragment;
    }
}

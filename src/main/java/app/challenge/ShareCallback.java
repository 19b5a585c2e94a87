/*
 * Takes the Base64 PNG string from ShareCaptureListener and passes it, with true, to the fragment
 * view model's shareImage; it returns Unit as Function1 requires.
 */
package app.challenge;

import app.listeners.BaseViewerViewModel;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class ShareCallback extends Lambda implements Function1 {
    public final ChallengeFinishFragment<BaseViewerViewModel> fragment;

    @Override
    public Object invoke(Object p0) {
        String p0_3 = (String) p0;
        fragment.getViewModel().shareImage(true, p0_3);
        return Unit.INSTANCE;
    }

    public ShareCallback(final ChallengeFinishFragment<BaseViewerViewModel> challengeFinishFragment) {
        super(1);
        this.fragment = challengeFinishFragment;
    }
}

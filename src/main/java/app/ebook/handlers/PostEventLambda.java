/*
 * Zero-argument callback that posts Outcome.Idle.Finished through the view model's postEvent and
 * returns Unit; it keeps no state besides the view model reference.
 */
package app.ebook.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.state.Outcome;

public final class PostEventLambda extends Lambda implements Function0 {
    public final AudioSettingViewModel viewModel;

    @Override
    public Object invoke() {
        viewModel.postEvent(Outcome.Idle.Finished.INSTANCE);
        return Unit.INSTANCE;
    }

    public PostEventLambda(AudioSettingViewModel audioSettingViewModel) {
        super(0);
        this.viewModel = audioSettingViewModel;
    }
}

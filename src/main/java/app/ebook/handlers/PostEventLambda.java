package app.ebook.handlers;

import core.UnitValue;
import functions.Action0;
import lambdas.LambdaBase;
import app.state.Outcome;

/**
 * Posts the finished idle outcome every time it is invoked and returns Unit.
 */
public final class PostEventLambda extends LambdaBase implements Action0 {
    public final AudioSettingViewModel viewModel;

    @Override
    public Object invoke() {
        viewModel.postEvent(Outcome.Idle.Finished.INSTANCE);
        return UnitValue.INSTANCE;
    }

    public PostEventLambda(AudioSettingViewModel audioSettingViewModel) {
        super(0);
        this.viewModel = audioSettingViewModel;
    }
}

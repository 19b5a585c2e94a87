package app.ebook.handlers;

import checks.NullChecks;
import common.Extensions;
import core.UnitValue;
import functions.Action1;
import lambdas.LambdaBase;
import app.state.Outcome;
import support.NavigationUtil;

/**
 * Receives a name, posts an outcome message built from it, and then launches the setup coroutine
 * in the view model's scope.
 */
public final class DrmSetupCallback extends LambdaBase implements Action1 {
    public final AudioSettingViewModel viewModel;

    @Override
    public Object invoke(Object object) {
        String name = (String) object;
        // A null name throws here, before any event is posted.
        NullChecks.checkNotNullParameter(name, "it");
        this.viewModel.postEvent(new Outcome.Failure(NullChecks.concat(name, " 책갈피 설정 되었습니다.")));
        Extensions.launch(NavigationUtil.getScope(this.viewModel), null, 0, new DrmSetupCoroutine(this.viewModel, null), 3, null);
        return UnitValue.INSTANCE;
    }

    public DrmSetupCallback(AudioSettingViewModel audioSettingViewModel) {
        super(1);
        this.viewModel = audioSettingViewModel;
    }
}

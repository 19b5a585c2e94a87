package app.settings;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

import core.Unit;

import functions.Function0;

import runtime.LambdaBase;

/**
 * Dialog action that closes the password screen, used after a successful change.
 */
public final class FinishActivityAction extends LambdaBase implements Function0 {
    public final ChangePasswordActivity activity;

    @Override
    public Object invoke()
    {
        activity.finish();
        return Unit.INSTANCE;
    }

    public FinishActivityAction(ChangePasswordActivity activity) {
        super(0);
        this.activity = activity;
    }
}

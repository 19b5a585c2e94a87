/*
 * Callback that finishes the given ChangePasswordActivity and returns Unit; PasswordChangeHandler
 * passes it with the accept dialog shown after a successful change.
 */
package app.settings;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FinishActivityAction extends Lambda implements Function0 {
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

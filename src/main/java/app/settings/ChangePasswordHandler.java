package app.settings;

import com.evdator.ebook.api.response.ResPwdChange;
import com.evdator.ebook.ui.setting.ChangePasswordActivity;

/**
 * Takes the server's answer to a password change for ChangePasswordActivity and hands it on as a
 * PasswordChangeResult to PasswordChangeHandler, which removes the progress overlay and shows the
 * message: the server's message on success (result 0) or failure, and a plain failure message
 * when the request itself failed.
 */
public final class ChangePasswordHandler {
    public final ChangePasswordActivity activity;

    public ChangePasswordHandler(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    public void onSuccess(ResPwdChange result) {
        String message = result.getMessage();
        if (result.getResult() == 0) {
            new PasswordChangeHandler(activity).invoke(new PasswordChangeResult.Success(
                    message != null && !message.isEmpty() ? message : "비밀번호가 변경되었습니다."));
        } else {
            new PasswordChangeHandler(activity).invoke(new PasswordChangeResult.Failure(
                    message != null && !message.isEmpty() ? message : "비밀번호가 변경되지 않았습니다."));
        }
    }

    public void onError(Throwable error) {
        new PasswordChangeHandler(activity).invoke(new PasswordChangeResult.Failure("비밀번호가 변경되지 않았습니다."));
    }
}

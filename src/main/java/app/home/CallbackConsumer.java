/*
 * Adapts RxJava results to a Kotlin one-argument callback, with kind choosing the shape. Kind 0
 * forwards a Boolean unchanged; any other kind turns a password-change response into a
 * PasswordChangeResult. PasswordChangeChecker uses kind 0 to pass the need-password-change answer
 * to ChangePasswordLauncher.
 */
package app.home;

import com.evdator.ebook.api.response.ResBaseObject;
import com.evdator.ebook.api.response.ResPwdChange;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Consumer;
import app.settings.PasswordChangeResult;

public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    public CallbackConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    Function1 callback = this.callback;
                    Boolean bool = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(bool, "result");
                    callback.invoke(bool);
                    return;
                }
            default:
                {
                    Function1 callback2 = this.callback;
                    ResBaseObject resBaseObject = (ResPwdChange) obj;
                    Intrinsics.checkNotNullParameter(callback2, "$callback");
                    Intrinsics.checkNotNullParameter(resBaseObject, "it");
                    // Only a result code of exactly 0 counts as success: 0 yields Success, while 1
                    // or -1 yields Failure, both carrying the response message as text.
                    callback2.invoke(resBaseObject.getResult() == 0 ? new PasswordChangeResult.Success(resBaseObject.getMessage().toString()) : new PasswordChangeResult.Failure(resBaseObject.getMessage().toString()));
                    return;
                }
        }
    }
}

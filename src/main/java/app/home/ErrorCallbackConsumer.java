/*
 * Turns an RxJava error into a value for a Kotlin callback, so the receiver sees a state rather
 * than an exception. Kind 0 maps any Throwable to the shared empty popup; any other kind wraps it
 * as a failure UI state.
 */
package app.home;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.popup.PopupContent;
import app.home.recommend.HomeViewModel;
import io.reactivex.functions.Consumer;

public final class ErrorCallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                {
                    Function1 callback = this.callback;
                    Throwable th = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(callback, "$callback");
                    Intrinsics.checkNotNullParameter(th, "it");
                    // The Throwable itself is dropped here, so every error looks the same to the
                    // callback.
                    callback.invoke(PopupContent.EmptyPopup.instance);
                    return;
                }
            default:
                {
                    Function1 callback2 = this.callback;
                    Throwable th2 = (Throwable) obj;
                    Intrinsics.checkNotNullParameter(callback2, "$callback");
                    Intrinsics.checkNotNullParameter(th2, "it");
                    // UiState comes from the imported recommend package's HomeViewModel, not the
                    // HomeViewModel in this package, and keeps the Throwable for the receiver.
                    callback2.invoke(new HomeViewModel.UiState.Failure(th2));
                    return;
                }
        }
    }

    public ErrorCallbackConsumer(Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}

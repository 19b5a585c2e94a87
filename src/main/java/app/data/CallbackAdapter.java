/*
 * Adapts a Kotlin Function1 callback to RxJava. As a Function it reports the seq of an updated
 * book; as a Consumer it forwards or replaces each value according to kind.
 */
package app.data;

import app.settings.PasswordChangeResult;

import com.evdator.ebook.api.response.ResSetReadBookUpdate;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class CallbackAdapter implements Function, Consumer {
    public final Function1 callback;
    public final int kind;

    public CallbackAdapter(Function1 function1, int kind) {
        this.kind = kind;
        this.callback = function1;
    }

    /**
     * Ignores kind; the callback fires only when the response carries a book, and Unit is returned
     * either way so the chain goes on.
     */
    @Override
    public Object apply(Object obj) {
        ResSetReadBookUpdate update = (ResSetReadBookUpdate) obj;
        ResSetReadBookUpdate.ResBook book = update.getBook();
        if (book != null) {
            this.callback.invoke(book.getSeq());
        }
        return Unit.INSTANCE;
    }

    @Override
    public void accept(Object obj) {
        int i = this.kind;
        // Kinds 1 and 2 replace obj with a fixed value; every other kind passes obj on unchanged.
        if (i != 1 && i != 2) {
            Function1 function1 = this.callback;
            function1.invoke(obj);
            return;
        }
        Function1 function12 = this.callback;
        if (i == 1) {
            function12.invoke(Boolean.FALSE);
            return;
        }
        // Kind 2 discards obj and sends a Failure with a fixed message.
        function12.invoke(new PasswordChangeResult.Failure("비밀번호가 변경되지 않았습니다."));
    }
}

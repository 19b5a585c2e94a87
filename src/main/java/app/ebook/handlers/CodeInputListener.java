/*
 * One-argument callback that stores the string it receives as the given BookViewModel's code and
 * returns Unit; a null argument fails the Kotlin null check before anything is stored.
 */
package app.ebook.handlers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class CodeInputListener extends Lambda implements Function1 {
    public final BookViewModel viewModel;

    public CodeInputListener(BookViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        String code = (String) obj;
        Intrinsics.checkNotNullParameter(code, "code");
        this.viewModel.code = code;
        return Unit.INSTANCE;
    }
}

/*
 * A shared single function that reports whether a MyBook is selected, by returning its
 * isSelected() value.
 */
package app.bookedit.listener;

import com.evdator.ebook.db.data.MyBook;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SelectedBookFilter extends Lambda implements Function1 {
    public static final SelectedBookFilter INSTANCE = new SelectedBookFilter();

    public SelectedBookFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object object) {
        MyBook it = (MyBook) object;
        Intrinsics.checkNotNullParameter(it, "it");
        // Returned boxed with no unboxing, so a null selection value comes back as null instead of
        // throwing. A null book throws at the parameter check.
        return (Boolean) it.isSelected().getValue();
    }
}

/*
 * One-argument function that opens BookReportListDetailActivityV2 for a ReadBook. It passes the
 * book's code and title as extras, plus fixed values: isReport true, onlyuser "N" and isshowimage
 * false.
 */
package app.lounge;

import android.content.Intent;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class OpenBookReportListener extends Lambda implements Function1 {
    public final LoungeBookReportFragment host;

    public OpenBookReportListener(LoungeBookReportFragment host) {
        super(1);
        this.host = host;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a non-null ReadBook. Any other type fails the cast, and null fails
        // the check that follows.
        ReadBook book = (ReadBook) obj;
        Intrinsics.checkNotNullParameter(book, "it");
        Intent intent = new Intent(host.getContext(), BookReportListDetailActivityV2.class);
        intent.putExtra("isReport", true);
        intent.putExtra("bookcode", book.getBookcode());
        intent.putExtra("title", book.getTitle());
        intent.putExtra("onlyuser", "N");
        intent.putExtra("isshowimage", false);
        // The activity is launched through the host fragment, so the fragment must be attached
        // when this runs.
        host.startActivity(intent);
        return Unit.INSTANCE;
    }
}

package app.bookedit.listener;

import app.callback.MultiStepCallback;
import app.data.ResultConsumer;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackDispatcher2;
import app.sync.ReadBookManager;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import ui.util.DisposableUtils;

/**
 * Handles a toggle result. False does nothing. True deletes currentBook, choosing the endpoint by
 * isDown just as the bulk delete does.
 */
public final class DownloadBookOnToggle extends md.i_2 implements ld.l_2 {
    public final BookEditActivity activity;

        public DownloadBookOnToggle(BookEditActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object object) {
            if (!(Boolean) object) {
                return cd.m_2.a;
            }

            // Without a current book, no request is made.
            MyBook myBook = activity.currentBook;
            if (myBook != null) {
                String bookCode = myBook.getBookcode();
                r5.c_2.f(bookCode);
                ac.b_2 it;

                if (activity.isDown) {
                    // On the downloaded path, the request is sent only when td.h_2.u(bookCode) is
                    // false. Otherwise the method returns without calling the server.
                    if (!td.h_2.u(bookCode)) {

                        it = activity.homeApi.GetDelDownload( ReadBookManager.companion.token(), bookCode, 1)
                                .l(zb.a_2.a())
                                .p(
                                        new ResultConsumer( bookCode, activity, 3 ),
                                        new CallbackDispatcher2( activity, 13 ),
                                        ec.a_2.a, ec.a_2.b
                                );

                        // Every subscription goes into disposeBag so the activity can dispose it
                        // later.
                        DisposableUtils.add(it, activity.disposeBag);

                        return cd.m_2.a;
                    } else return cd.m_2.a;
                } else {
                    // The path for books that are not downloaded sends "D" through GetReadBookEdit
                    // and has no check on the code.
                    it = activity.homeApi.GetReadBookEdit( ReadBookManager.companion.token(), bookCode, "D", 1)
                            .b(zb.a_2.a())
                            .c(
                                    new MultiStepCallback( bookCode, activity, 5 ),
                                    new ActionDispatcher(activity, 15 )
                            );
                    
                    DisposableUtils.add(it, activity.disposeBag);

                    return cd.m_2.a;
                }

            } else {
                return cd.m_2.a;
            }
        }
}

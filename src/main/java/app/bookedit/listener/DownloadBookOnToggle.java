/*
 * Acts on the activity's selected book when given true, asking the server to drop that one book.
 * Downloaded lists use GetDelDownload and other lists use GetReadBookEdit with "D". Each reply is
 * observed on the main thread and routed to a success handler and an error handler. The
 * subscription is added to the activity's disposeBag.
 */
package app.bookedit.listener;

import app.callback.MultiStepCallback;
import app.data.ResultConsumer;
import app.dispatch.ActionDispatcher;
import app.dispatch.CallbackDispatcher2;
import app.sync.ReadBookManager;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;

public final class DownloadBookOnToggle extends Lambda implements Function1 {
    public final BookEditActivity activity;

        public DownloadBookOnToggle(BookEditActivity activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Object invoke(Object object) {
            // A false argument returns at once without a request. A null argument throws
            // NullPointerException when unboxed.
            if (!(Boolean) object) {
                return Unit.INSTANCE;
            }

            // With no selected book, nothing is sent.
            MyBook myBook = activity.selectedBook;
            if (myBook != null) {
                String bookCode = myBook.getBookcode();
                // A null book code throws NullPointerException here, before either request is
                // built.
                Intrinsics.checkNotNull(bookCode);
                Disposable it;

                if (activity.isDown) {
                    // On the downloaded path, the request is sent only when StringsKt.isBlank(bookCode) is
                    // false. Otherwise the method returns without calling the server.
                    if (!StringsKt.isBlank(bookCode)) {

                        // Success goes to ResultConsumer with kind 3, and errors go to
                        // CallbackDispatcher2 with kind 13.
                        it = activity.homeApi.GetDelDownload( ReadBookManager.companion.token(), bookCode, 1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new ResultConsumer( bookCode, activity, 3 ),
                                        new CallbackDispatcher2( activity, 13 )
                                );

                        DisposableKt.addTo(it, activity.disposeBag);

                        return Unit.INSTANCE;
                    } else return Unit.INSTANCE;
                } else {
                    // This path has no blank-code check, so a blank code is still sent. Success
                    // goes to MultiStepCallback with kind 5, and errors go to ActionDispatcher
                    // with kind 15.
                    it = activity.homeApi.GetReadBookEdit( ReadBookManager.companion.token(), bookCode, "D", 1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new MultiStepCallback( bookCode, activity, 5 ),
                                    new ActionDispatcher(activity, 15 )
                            );
                    
                    // The subscription is kept in disposeBag, as on the downloaded path.
                    DisposableKt.addTo(it, activity.disposeBag);

                    return Unit.INSTANCE;
                }

            } else {
                return Unit.INSTANCE;
            }
        }
}

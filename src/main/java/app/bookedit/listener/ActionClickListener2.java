/*
 * Handles one click in three different screens, picked by kind: 0 deletes the selected books in
 * BookEditActivity, 1 opens a notice's detail screen from NoticeListActivity, and any other value
 * forwards a thumbnail tap in ComicTocThumbAdapter. The target and extra fields carry the objects
 * each branch needs, and each branch casts them to its own types. The delete branch builds one
 * comma-joined code string, then sends it to one of two server calls. The reply is delivered on
 * the main thread to success and error handlers that also get the dialog passed in extra.
 */
package app.bookedit.listener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import adapter.ComicTocThumbAdapter;
import app.callback.DispatchAction;
import app.dispatch.CallbackAction;
import app.ebook.handlers.EventStoreTask;
import app.login.CallbackHolder;
import app.sync.ReadBookManager;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.purchase.edit.BookEditActivity;
import com.evdator.ebook.ui.setting.NoticeContentActivity;
import com.evdator.ebook.ui.setting.NoticeListActivity;
import io.reactivex.rxkotlin.DisposableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

public final class ActionClickListener2 implements View.OnClickListener {
        /**
         * Only 0 and 1 have their own branches; every other value runs the default branch.
         */
        public final int kind;
        /**
         * Cast to a different class in each branch, so a target that does not match kind fails
         * with ClassCastException at click time, not at construction.
         */
        public final Object target;
        /**
         * An AlertDialog for kind 0, a BlogArt for kind 1, and a ThumbViewHolder for any other
         * kind.
         */
        public final Object extra;

        public ActionClickListener2(Object target, Object extra, int kind) {
            this.kind = kind;
            this.target = target;
            this.extra = extra;
        }

        @Override
        public void onClick(View view) {
            switch(this.kind){
                case 0:{
                    BookEditActivity this$0 = (BookEditActivity)this.target;
                    Intrinsics.checkNotNullParameter(this$0, "this$0");

                    /**
                     * 삭제 작업.
                     */
                    Ref.ObjectRef<String> selectedBookCode = new Ref.ObjectRef<>();
                    // Each code is appended with a leading comma, so selecting books A and B gives
                    // ",A,B".
                    selectedBookCode.element = "";

                    // The selection flag is unboxed from isSelected().getValue(), so a null value
                    // throws NullPointerException here.
                    for (MyBook item: this$0.books) {
                        if ((Boolean) item.isSelected().getValue()) {
                            // A series item adds the code of every book in its series list in
                            // place of its own code.
                            if (item.isSeriseMeta()) {
                                for (MyBook series : item.getSeriesList()) {
                                    selectedBookCode.element = selectedBookCode.element + "," + series.getBookcode();
                                }
                            } else {
                                selectedBookCode.element = selectedBookCode.element + "," + item.getBookcode();
                            }
                        }
                    }
                    // The first character is dropped only when at least one code was added, so
                    // ",A,B" becomes "A,B". With nothing selected the string stays empty and is
                    // still sent.
                    if (StringsKt.indexOf((CharSequence) selectedBookCode.element, ",", 0, false) != -1) {
                        String substring = ((String) selectedBookCode.element).substring(1);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                        selectedBookCode.element = substring;
                    }
                    // 다운로드한 책 삭제
                    Disposable it;
                    // The request is observed on the main thread so the success and error handlers
                    // can update the UI and the dialog.
                    if (this$0.isDown) {
                        // Success goes to EventStoreTask with the code holder, the activity and
                        // the dialog; errors go to CallbackAction with kind 5.
                        it = this$0.homeApi.GetDelDownload(ReadBookManager.companion.token(), selectedBookCode.element, 1)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        new EventStoreTask(selectedBookCode,this$0, (AlertDialog) this.extra, 1),
                                        new CallbackAction(this$0, (AlertDialog) this.extra, 5)
                                );

                        // Adding the subscription to disposeBag ties the request to the bag's
                        // lifetime.
                        DisposableKt.addTo(it, this$0.disposeBag);
                    }
                    else {
                        Single single = this$0.homeApi.GetReadBookEdit(ReadBookManager.companion.token(), selectedBookCode.element, "D", 1)
                                .observeOn(AndroidSchedulers.mainThread());
                        // Success goes to CallbackHolder and errors go to DispatchAction with kind
                        // 4, both given the same dialog.
                        Disposable observer = single.subscribe(
                                new CallbackHolder( selectedBookCode, this$0, (AlertDialog) this.extra ),
                                new DispatchAction(this$0, (AlertDialog) this.extra, 4)
                        );
                        it = observer;

                        DisposableKt.addTo(it, this$0.disposeBag);
                    }

                    break;
                }
                case 1:{
                    NoticeListActivity this$0 = (NoticeListActivity)this.target;
                    BlogArt blogArt = (BlogArt) this.extra;

                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(blogArt, "$blogArt");

                    Intent intent = new Intent( this$0, NoticeContentActivity.class );
                    // The detail screen reads the notice through this KEY_NOTICE_PK extra.
                    intent.putExtra("KEY_NOTICE_PK", blogArt.getPk());
                    // With CLEAR_TOP plus SINGLE_TOP, an instance of NoticeContentActivity already
                    // in the task is reused and anything above it is cleared, so no second copy is
                    // stacked.
                    this$0.startActivity( intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP ) );

                    break;
                }
                default:{
                    ComicTocThumbAdapter this$0 = (ComicTocThumbAdapter)this.target;
                    ComicTocThumbAdapter.ThumbViewHolder this$1 = (ComicTocThumbAdapter.ThumbViewHolder)this.extra;

                    Intrinsics.checkNotNullParameter(this$0, "this$0");
                    Intrinsics.checkNotNullParameter(this$1, "this$1");

                    // The position is passed through unchanged, including RecyclerView.NO_POSITION
                    // when the holder is no longer bound.
                    this$0.onItemClick.invoke(this$1.getBindingAdapterPosition());

                    break;
                }
            }
        }
}

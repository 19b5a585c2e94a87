package app.bookedit.listener;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.adapter.ComicTocThumbAdapter;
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
import ui.util.DisposableUtils;

/**
 * One click listener whose behaviour depends on kind: 0 deletes the selected books in
 * BookEditActivity, 1 opens a notice, and any other value forwards a thumbnail click. target and
 * extra are cast to different types per kind, so they must match the kind given.
 */
public final class ActionClickListener2 implements View.OnClickListener {
        public final int kind;
        public final Object target;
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
                    r5.c_2.h(this$0, "this$0");

                    /**
                     * 삭제 작업.
                     */
                    md.l_2<String> selectedBookCode = new md.l_2<>();
                    // Each code is appended after a comma, so selecting books "A" and "B" builds
                    // ",A,B" before the leading comma is dropped.
                    selectedBookCode.f = "";

                    // A selected series entry contributes every book in its series list instead of
                    // its own code.
                    for (MyBook item: this$0.books) {
                        if ((Boolean) item.isSelected().u()) {
                            if (item.isSeriseMeta()) {
                                for (MyBook series : item.getSeriesList()) {
                                    selectedBookCode.f = selectedBookCode.f + "," + series.getBookcode();
                                }
                            } else {
                                selectedBookCode.f = selectedBookCode.f + "," + item.getBookcode();
                            }
                        }
                    }
                    if (td.j_2.E((CharSequence) selectedBookCode.f, ",", 0, false, 6) != -1) {
                        // Dropping the first character removes the comma before the first code,
                        // turning ",A,B" into "A,B". With nothing selected, the string stays
                        // empty.
                        String substring = ((String) selectedBookCode.f).substring(1);
                        r5.c_2.g(substring, "this as java.lang.String).substring(startIndex)");
                        selectedBookCode.f = substring;
                    }
                    // 다운로드한 책 삭제
                    ac.b_2 it;
                    // isDown picks the endpoint. Downloaded books go through GetDelDownload, and
                    // others through GetReadBookEdit with "D". Both paths hand the AlertDialog in
                    // extra to their success and error handlers.
                    if (this$0.isDown) {
                        it = this$0.homeApi.GetDelDownload(ReadBookManager.companion.token(), selectedBookCode.f, 1)
                                .l(zb.a_2.a())
                                .p(
                                        new EventStoreTask(selectedBookCode,this$0, (AlertDialog) this.extra, 1),
                                        new CallbackAction(this$0, (AlertDialog) this.extra, 5),
                                        ec.a_2.a, ec.a_2.b
                                );

                        DisposableUtils.add(it, this$0.disposeBag);
                    }
                    else {
                        yb.q_2 single = this$0.homeApi.GetReadBookEdit(ReadBookManager.companion.token(), selectedBookCode.f, "D", 1)
                                .b(zb.a_2.a());
                        gc.e_2 observer = new gc.e_2<>(
                                new CallbackHolder( selectedBookCode, this$0, (AlertDialog) this.extra ),
                                new DispatchAction(this$0, (AlertDialog) this.extra, 4)
                        );
                        single.a(observer);
                        // The observer is the disposable for this request, so it is what gets
                        // added to disposeBag.
                        it = observer;

                        DisposableUtils.add(it, this$0.disposeBag);
                    }

                    break;
                }
                case 1:{
                    NoticeListActivity this$0 = (NoticeListActivity)this.target;
                    BlogArt blogArt = (BlogArt) this.extra;

                    r5.c_2.h(this$0, "this$0");
                    r5.c_2.h(blogArt, "$blogArt");

                    // CLEAR_TOP with SINGLE_TOP reuses a NoticeContentActivity already in the task
                    // instead of stacking another copy on top of it.
                    Intent intent = new Intent( this$0, NoticeContentActivity.class );
                    intent.putExtra("KEY_NOTICE_PK", blogArt.getPk());
                    this$0.startActivity( intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP ) );

                    break;
                }
                default:{
                    ComicTocThumbAdapter this$0 = (ComicTocThumbAdapter)this.target;
                    ComicTocThumbAdapter.ThumbViewHolder this$1 = (ComicTocThumbAdapter.ThumbViewHolder)this.extra;

                    r5.c_2.h(this$0, "this$0");
                    r5.c_2.h(this$1, "this$1");

                    // The position is read at click time, so it reflects the holder's current
                    // adapter position rather than the one it was bound with.
                    this$0.onItemClick.invoke(this$1.getBindingAdapterPosition());

                    break;
                }
            }
        }
}

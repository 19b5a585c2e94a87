/*
 * Serves two unrelated callbacks through one class whose four fields hold different types
 * depending on the constructor used. Built with a report holder, it handles a book report's popup
 * menu: editing opens the write screen prefilled with the report, while sharing and deleting post
 * an event to the BookActionListener. Built with a font view model, it receives the Boolean result
 * of saving a font, reports a success to the data source listener, passes the result to the
 * callback and clears the downloading state. Each handler casts the fields to its own types, so an
 * instance must only be used in the role that matches its constructor.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.bookshelf.list.ReportSummaryHolder;
import app.click.AppConfig;
import app.click.BookActionListener;
import app.click.ViewerEvent;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity;

import manager.AdManager;

import app.task.FontItem;

import kotlin.jvm.functions.Function1;

import app.epub.BDBePubViewDataSource;

/**
 * 독후감 수정,삭제,공유 메뉴버튼 핸들러 겸 폰트 저장 결과 콜백
 */
public final class ReportMenuHandler implements Consumer, PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object item;
    public final Object listener;
    public final String bookcode;

    public ReportMenuHandler(ReportSummaryHolder holder, Report report, BookActionListener listener, String bookcode) {
        this.target = holder;
        this.item = report;
        this.listener = listener;
        this.bookcode = bookcode;
    }

    /**
     * Stores the path in bookcode and the callback in listener, and accept reads them back from
     * those fields.
     */
    public ReportMenuHandler(BaseFontViewModel viewModel, FontItem font, String path, Function1 callback) {
        this.target = viewModel;
        this.item = font;
        this.bookcode = path;
        this.listener = callback;
    }

    /**
     * 폰트 저장 결과를 받아 성공하면 리스너에 알리고 콜백에 결과를 넘김
     */
    @Override
    public void accept(Object result) {
        BaseFontViewModel viewModel = (BaseFontViewModel) target;
        FontItem font = (FontItem) item;
        String path = bookcode;
        Function1 callback = (Function1) listener;
        // A null result fails when it is unboxed in the if test, before the callback or the
        // downloading flag is touched.
        Boolean saved = (Boolean) result;
        Boolean value;
        if (saved) {
            BDBePubViewDataSource bdbListener = AdManager.bdbListener;
            // If the data source listener was never set, the exception skips both the callback and
            // setDownloading(false).
            if (bdbListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            bdbListener.onFontSaved(font, path);
            value = Boolean.TRUE;
        } else {
            value = Boolean.FALSE;
        }
        // The callback receives the result before downloading is cleared, on both success and
        // failure.
        callback.invoke(value);
        viewModel.setDownloading(false);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ViewerEvent event;
        ReportSummaryHolder holder = (ReportSummaryHolder) target;
        Report report = (Report) this.item;
        BookActionListener listener = (BookActionListener) this.listener;
        String bookcode = this.bookcode;
        int viewType = ReportSummaryHolder.VIEW_TYPE;


        // Every branch returns false, so the click is never reported as consumed.
        switch (item.getItemId()) {

            case R.id.action_report_modify:
                // The edited report is stored on the holder's shared state before the editor
                // opens.
                AppConfig allListManager = holder.reportState;
                if (allListManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("allListManager");
                    throw null;
                }
                allListManager.report = report;

                Context context = holder.rootView.getContext();
                Intent intent = new Intent(holder.rootView.getContext(), BookReportWirteActivity.class);
                intent.putExtra("bookcode", bookcode);
                // String.valueOf turns a missing cover, title, writer or content into the text
                // "null" instead of failing.
                intent.putExtra("imageUrl", String.valueOf(report.getBook().getCoverurl()));
                intent.putExtra("title",String.valueOf( report.getBook().getTitle()));
                intent.putExtra("writer",String.valueOf( report.getBook().getWriter()));
                intent.putExtra("isEdit", true);
                intent.putExtra("content",String.valueOf( report.getContent()));
                // CLEAR_TOP with SINGLE_TOP reuses an editor activity already on the back stack
                // instead of stacking another one.
                context.startActivity(intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));

                // The modify branch returns here, so it posts no event.
                return false;

            case R.id.action_report_share:
                event = new ViewerEvent.ReportDetailEvent(report);
                break;

            case R.id.action_report_delete:
                event = new ViewerEvent.ReportEvent(report);
                break;

            default:
                return false;
        }
        // Reached only for share and delete, because unknown menu ids have already returned.
        listener.post(event);
        return false;

    }
}

/*
 * Shows the signed-in reader's yearly reading record. onCreate binds the layout, takes the current
 * year and month from the clock and starts loadReadBookList. That method either closes the screen
 * when no token is stored, or requests the year's list and hands the result to the callback
 * dispatchers. showYearRecord then fills in the year title, the total and one text row per month,
 * and hides the progress view. Each request is added to disposeBag, which onDestroy clears so that
 * later results are dropped.
 */
package com.evdator.ebook.ui.purchase.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.EvdatorActivity;

import app.click.OnClickDispatcher;
import app.click.ClickDispatcher;

import databinding.ActivityReportTotalReadBookListBinding;

import app.dispatch.CallbackDispatcher3;
import app.dispatch.DateFormatter;
import dispatch.ErrorCallback;

import io.reactivex.rxkotlin.DisposableKt;

import kotlin.collections.IntIterator;

import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import app.sync.ReadBookManager;

import kotlin.text.StringsKt;

import app.util.DateUtils;
import kotlin.ranges.RangesKt;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ReportTotalReadBookListActivity extends EvdatorActivity {
    public final API api = new API();
    public ActivityReportTotalReadBookListBinding binding;
    /**
     * Created in onCreate before any request is added to it and cleared in onDestroy, so nothing
     * may use it before onCreate runs.
     */
    public CompositeDisposable disposeBag;
    public int currentYear = 2020;
    public int selectedYear = 2020;
    public int queryYear = 2020;
    public String month = "12";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_total_read_book_list);
        binding.toolbar.ivToolbarBack.setOnClickListener(v -> finish());
        binding.toolbar.tvToolbarTitle.setText("오늘까지 읽은 책");

        disposeBag = new CompositeDisposable();
        String pattern = "yyyy-MM-dd HH:mm:ss";
        // The fallback pattern is the same as the local one, so the current time is always
        // formatted as year-month-day with 24-hour time, and that text is what both reformatDate
        // calls below take.
        String now = DateFormatter.format(!TextUtils.isEmpty(pattern) ? pattern : "yyyy-MM-dd HH:mm:ss", new Date(), "sdf.format(date)");
        // currentYear and queryYear both start at the clock's four-digit year, replacing the field
        // defaults; parseInt throws if reformatDate returns text that is not a number.
        currentYear = queryYear = Integer.parseInt(DateUtils.reformatDate(now, "yyyy"));
        month = DateUtils.reformatDate(now, "MM");

        binding.llReadBookTotalListArea.setOnClickListener(new OnClickDispatcher(this, 8));

        binding.btAllReadTimeline.setOnClickListener(new ClickDispatcher(this, 10));

        loadReadBookList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeBag.clear();
    }

    public final void loadReadBookList() {
        String token = ReadBookManager.Companion.getToken();
        // A null, empty or whitespace-only token means there is no signed-in reader, so the screen
        // removes its progress view and closes without calling the API.
        if (TextUtils.isEmpty(token) || StringsKt.isBlank(token)) {
            // 프로그레스 뷰 제거
            ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
            while (iterator.hasNext()) {
                // Any child of the content view tagged with the progress tag is taken out before
                // finish.
                View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
                if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                    group.removeView(childAt);
                }
            }
            finish();
            return;
        }

        // Requests the record for queryYear, passed as a string, and reads the token again for it;
        // results arrive on the main thread so the dispatcher can touch views, and the
        // subscription joins disposeBag.
        DisposableKt.addTo(api.GetYearReadBookList(ReadBookManager.Companion.getToken(), String.valueOf(queryYear), 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallbackDispatcher3(this, 13), new ErrorCallback(this, 18)), disposeBag);
    }

    /**
     * The year's record arrived (CallbackDispatcher3 13): the year shown is queryYear, with its
     * total of books read and one line per month (books, e-books, audio books, reading time).
     */
    public final void showYearRecord(com.evdator.ebook.api.response.ResGetRecordYearReadBookList record) {
        binding.tvYear.setText(queryYear + "년");
        Integer total = record.getTotal();
        // A missing total is shown as zero, so a null total reads 읽은 책 0권.
        binding.tvTotalCount.setText("읽은 책 " + (total == null ? 0 : total) + "권");
        // Cleared first so that a second response replaces the month rows instead of being
        // appended to them.
        binding.llMonthList.removeAllViews();
        java.util.List<com.evdator.ebook.api.Period> periods = record.getPeriods();
        boolean empty = periods == null || periods.isEmpty();
        // A null or empty period list shows the empty message and adds no rows; otherwise the
        // message is hidden.
        binding.tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (!empty) {
            for (com.evdator.ebook.api.Period period : periods) {
                android.widget.TextView line = new android.widget.TextView(this);
                // setPadding takes pixels, so each row gets 8 pixels above and below at any screen
                // density.
                line.setPadding(0, 8, 0, 8);
                line.setText(period.getMonth() + "월  " + period.getTotal() + "권 (전자책 " + period.getEbook()
                        + ", 오디오북 " + period.getAudio() + ")  " + period.getTreadingtime());
                binding.llMonthList.addView(line);
            }
        }
        // The progress view is hidden only after the month rows are in place.
        app.click.ActivityHelper.hideProgress(this);
    }
}

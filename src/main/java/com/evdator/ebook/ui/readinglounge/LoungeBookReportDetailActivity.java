/*
 * Shows one book report, read from the shared AppConfig instance rather than from the intent; the
 * intent supplies only the book code and the viewer's id. onCreate shows a progress bar and stores
 * those values. On every resume, onResume reloads the report, rebinds all listeners, fills in the
 * title, open state, author details, like count and HTML body, then removes the progress view. The
 * viewer's id decides the author view: the author sees date, time and the ellipsis icon, while
 * anyone else sees the id masked after its first character. updatePrivateStatus either reveals the
 * open/closed selector or sends an isopen update through HomeAPI.
 */
package com.evdator.ebook.ui.readinglounge;

import app.home.DispatchClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;


import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.click.ClickDispatcher2;
import app.click.ActivityHelper;
import app.click.AppConfig;
import app.click.DispatchingClickListener;
import app.click.SwitchClickListener;

import app.dispatch.CallbackDispatcher2;
import app.dispatch.CallbackDispatcher3;
import app.dispatch.ReportTextHelper;
import app.dispatch.ReportTransport;

import io.reactivex.rxkotlin.DisposableKt;

import app.scroll.tasks.ClickDispatcher;



import kotlin.collections.IntIterator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.lounge.ReportDetailScrollListener;
import app.lounge.ReportOpenStateListener;
import app.lounge.UrlOverrideWebViewClient;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import app.sync.ReadBookManager;

import app.util.DateUtils;
import app.util.HtmlRenderer;
import kotlin.ranges.RangesKt;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 북리포트 자세히보기
 */
public final class LoungeBookReportDetailActivity extends EvdatorActivity {
    /** Default flag value; read by the shared dialog dispatcher. */
    public static final int DEFAULT_FLAG = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * Missing intent extras become empty strings, so the later comparison with the report's user
     * id never gets a null from here.
     */
    public String bookCode = "";
    public String userId = "";
    public HomeAPI homeApi = new HomeAPI();
    public CompositeDisposable disposeBag;
    public Report report = new Report();
    /**
     * The shared AppConfig singleton; onResume takes the report to show from its report field.
     */
    public AppConfig allListManager;
    /**
     * Set to 0 when the report is open (isopen Y) and 1 otherwise; stays -1 until onResume first
     * runs.
     */
    public int checkedPrivateIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lounge_book_report_detail);

        // Shown at once; the progress view is removed by its tag at the end of onResume, after the
        // content is bound.
        ActivityHelper.showProgressBar(this);
        disposeBag = new CompositeDisposable();

        Intent mIntent = getIntent();
        String str = mIntent.getStringExtra("bookcode");
        if (str == null) {
            str = "";
        }
        bookCode = str;
        str = mIntent.getStringExtra("userid");
        if (str == null) {
            str = "";
        }
        userId = str;

        AppConfig instance = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        allListManager = instance;
    }

    @Override
    public void onResume() {
        super.onResume();

        // 북리포트 조회
        Report report = allListManager.report;
        // The report must already be set on AppConfig before this screen resumes, because a null
        // report throws here.
        Intrinsics.checkNotNullExpressionValue(report, "allListManager.report");
        this.report = report;

        // Bit 2 of the application flags is ApplicationInfo's debuggable bit, so WebView remote
        // debugging is turned on only in debuggable builds.
        if ((getApplicationInfo().flags & 2) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        ((WebView) findCachedView(R.id.tv_bookreport_content)).setWebViewClient(new UrlOverrideWebViewClient());


        ((TextView) findCachedView(R.id.tv_title)).setText(report.getBook().getTitle());

        // 툴바 백버튼
        ((ImageView) findCachedView(R.id.iv_toolbar_back)).setOnClickListener(v -> {
            finish();
        });

        // 상단 이동 버튼
        ((ImageView) findCachedView(R.id.iv_goto_top)).setOnClickListener(new ClickDispatcher(this, 9));

        // 좋아요 버튼
        ((LinearLayout) findCachedView(R.id.ll_favorite_area)).setOnClickListener(new SwitchClickListener(this, 7));

        ((NestedScrollView) findCachedView(R.id.sv_bookreport_area)).setOnScrollChangeListener(new ReportDetailScrollListener(this));
        ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setOnClickListener(new DispatchingClickListener(this, 14));

        ((RadioGroup) findCachedView(R.id.rg_private_status)).setOnCheckedChangeListener(new ReportOpenStateListener(this));

        // 닫기 버튼
        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new DispatchClickListener(this, 13));

        findCachedView(R.id.backgroundView).setOnClickListener(new ClickDispatcher2(this, 11));


        // Any isopen value other than Y, including null, counts as private and makes the private
        // icon visible.
        if (Intrinsics.areEqual(report.getIsopen(), "Y")) {
            ((ImageView) findCachedView(R.id.iv_private)).setVisibility(View.GONE);
            checkedPrivateIndex = 0;
        } else {
            ((ImageView) findCachedView(R.id.iv_private)).setVisibility(View.VISIBLE);
            checkedPrivateIndex = 1;
        }

        ((RadioGroup) findCachedView(R.id.rg_private_status)).check(checkedPrivateIndex == 0 ? R.id.rb_open : R.id.rb_close);

        ((TextView) findCachedView(R.id.tv_bookreport_title)).setText(report.getTitle());

        // 작성자 아이디인 경우만 시간 표시
        if (Intrinsics.areEqual(userId, report.getUserid())) {
            ((LinearLayout) findCachedView(R.id.ll_time_area)).setVisibility(View.VISIBLE);
            ((TextView) findCachedView(R.id.tv_userId)).setVisibility(View.GONE);
            ((TextView) findCachedView(R.id.tv_date)).setText(DateUtils.reformatDate(report.getRegdate(), "yyyy.MM.dd"));
            ((TextView) findCachedView(R.id.tv_time)).setText(DateUtils.reformatDate(report.getRegdate(), "HH:mm"));

            ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(View.VISIBLE);

        } else {
            ((TextView) findCachedView(R.id.tv_userId)).setVisibility(View.VISIBLE);
            ((LinearLayout) findCachedView(R.id.ll_time_area)).setVisibility(View.GONE);

            // 작성자가 아닌 경우 아이디 첫 글자 외 마스킹
            ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(View.GONE);
            // The number of asterisks comes from useridLengthOffset with offset 1, and the loop
            // appends exactly that many: a return of 3 shows the first character followed by ***,
            // while 0 or less appends none.
            int length = ReportTransport.useridLengthOffset(report, 1);
            // substring(0, 1) needs a user id of at least one character; an empty id throws here.
            String substring = report.getUserid().substring(0, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            ((TextView) findCachedView(R.id.tv_userId)).setText(substring);
            if (1 <= length) {
                int i = 1;
                while (true) {
                    TextView textView = (TextView) findCachedView(R.id.tv_userId);
                    if (textView != null) {
                        textView.append("*");
                    }
                    if (i == length) {
                        break;
                    }
                    i++;
                }
            }
        }

        // 좋아요 수
        ReportTextHelper.setReportLikeCount(report, (TextView) findCachedView(R.id.tv_favorite_cnt));

        // 좋아요 아이콘
        if (ReportTextHelper.isLikedByMe(report)) {
            ((ImageView) findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_on);
        } else {
            ((ImageView) findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_off);
        }

        ((WebView) findCachedView(R.id.tv_bookreport_content)).loadDataWithBaseURL(null, HtmlRenderer.buildHtmlPage(report.getContent(), false), "text/html", "utf-8", null);

        // 프로그레스 뷰 제거
        ViewGroup group = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // Walks the content view's children and removes the one tagged as the progress view,
        // ending the loading state begun in onCreate.
        Iterator iterator = RangesKt.until(0, group.getChildCount()).iterator();
        while (iterator.hasNext()) {
            View childAt = group.getChildAt(((IntIterator) iterator).nextInt());
            if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                group.removeView(childAt);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // getDisposeBag throws instead of returning null if onCreate never created the bag.
        getDisposeBag().clear();
    }

    /** The report shown, its book code and the share step, under the names the report menu (LambdaCallbackDispatcher) uses. */
    public final Report getBookReport() {
        return report;
    }

    public final String getBookcode() {
        return bookCode;
    }

    public final void shareReport(boolean isVisible) {
        // Sharing has no step of its own and runs the same reveal-or-update step as
        // updatePrivateStatus.
        updatePrivateStatus(isVisible);
    }

    public final void updatePrivateStatus(boolean isVisible) {
        int checkId;
        if (isVisible) {
            // With true, the open/closed selector is revealed and the radio button for isopen Y or
            // N is checked; any other value leaves the selection unchanged, and nothing is sent.
            findCachedView(R.id.private_area).setVisibility(View.VISIBLE);
            ((RadioGroup) findCachedView(R.id.rg_private_status)).check(checkedPrivateIndex);
            String isopen = report.getIsopen();

            if (Intrinsics.areEqual(isopen, "Y")) {
                checkId = R.id.rb_open;
                ((RadioButton) findCachedView(checkId)).setChecked(true);
            } else if (Intrinsics.areEqual(isopen, "N")) {
                checkId = R.id.rb_close;
                ((RadioButton) findCachedView(checkId)).setChecked(true);
            }
            return;

        } else {

            // With false, the progress bar is shown and an isopen update is sent with the report's
            // code, its current isopen value and N. Success goes to CallbackDispatcher2 code 18
            // and errors to CallbackDispatcher3 code 14, both on the main thread.
            ActivityHelper.showProgressBar(this);
            DisposableKt.addTo(homeApi.GetReadBookReportIsopenUpdate(ReadBookManager.Companion.getToken(), report.getCode(), report.getIsopen(), "N", 1, 100, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher2(this, 18), new CallbackDispatcher3(this, 14)), getDisposeBag());
        }
    }

    public final CompositeDisposable getDisposeBag() {
        CompositeDisposable cV = this.disposeBag;
        if (cV != null) {
            return cV;
        }
        // Reached only before onCreate assigns the bag.
        Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
        throw null;
    }

    public View findCachedView(int i) {
        Map map = viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            View iV = getDelegate().findViewById(i);
            // Only lookups that find a view are cached, so ids missing from the layout are
            // searched again on each call.
            if (iV != null) {
                map.put(i, iV);
                view = iV;
            } else {
                view = null;
            }
        }
        return view;
    }

    /** updatePrivateStatus under the name the shared click dispatcher calls. */
    public final void setEditMode(boolean isVisible) {
        updatePrivateStatus(isVisible);
    }
}

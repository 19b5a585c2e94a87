/*
 * Shows one reading-lounge book report, taken from the shared AppConfig instance rather than from
 * intent extras. onCreate puts up a loading overlay, creates disposeBag and stores the user id,
 * and onResume then fills every view from the report and removes that overlay by its tag. Click
 * and scroll handling goes to helper listener objects that are given this activity and an int. All
 * view lookups go through findCachedView, which memoizes them in viewCache. updatePrivateArea
 * either shows the open/closed choice or sends the report's open status through HomeAPI, and that
 * subscription lives in disposeBag until onDestroy clears it.
 */
package com.evdator.ebook.ui.readinglounge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.util.DateUtils;

import app.click.AppConfig;
import app.click.ClickHandler;
import app.click.ClickDispatcher3;
import app.click.LoadingUtils;
import app.click.ClickHandler2;

import app.lounge.EmptyClickListener;
import app.lounge.RadioCheckedListener;

import app.home.DispatchClickListener;

import app.dispatch.EventHandler;
import app.dispatch.ReportTextHelper;
import app.dispatch.ReportTransport;

import app.scroll.tasks.ClickDispatcher;

import app.ebook.handlers.LambdaCallbackDispatcher;

import app.callback.ActionDispatcher;

import app.sync.ReadBookManager;

import kotlin.collections.IntIterator;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.ranges.RangesKt;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public final class LoungeDiscussionDetailActivity extends AppCompatActivity {
    /**
     * Maps a view id to its view and is filled lazily by findCachedView, so each id is searched in
     * the hierarchy at most once after it is found.
     */
    public Map<Integer, View> viewCache;
    /** Which report of a list response the screen shows: the first. */
    public static final int INITIAL_INDEX = 0;

    /**
     * Starts as an empty Report and is replaced in onCreate by the one held in AppConfig; onResume
     * requires its book to be non-null, or checkNotNull throws.
     */
    public Report report;
    /**
     * Compared with the report's userid in onResume to choose between the owner layout and the
     * masked-id layout; it is empty when the "userid" extra is absent.
     */
    public String currentUserId;
    /**
     * Set only in onCreate; reading it earlier makes Intrinsics throw
     * UninitializedPropertyAccessException, as onDestroy and updatePrivateArea do.
     */
    public CompositeDisposable disposeBag;
    public HomeAPI homeApi;
    /**
     * Holds -1 until onResume sets it to 0 when isopen is "Y" and to 1 otherwise.
     */
    public int privateStatus;

    public LoungeDiscussionDetailActivity() {
        this.viewCache = new LinkedHashMap<>();
        this.currentUserId = "";
        this.report = new Report();
        this.privateStatus = -1;
        this.homeApi = new HomeAPI();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lounge_discussion_detail);
        LoungeDiscussionDetailActivity activity = this;
        LoadingUtils.showLoading(activity);
        this.disposeBag = new CompositeDisposable();
        Intent intent = getIntent();
        intent.getStringExtra("bookcode");
        String userId = intent.getStringExtra("userid");
        if (userId == null) {
            userId = "";
        }
        this.currentUserId = userId;
        intent.getStringExtra("imageBaseUrl");
        AppConfig instance = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
        // The caller must have stored the report in the AppConfig singleton before starting this
        // screen; a null there throws here.
        Report report2 = instance.report;
        Intrinsics.checkNotNullExpressionValue(report2, "allListManager.report");
        this.report = report2;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every view is refilled on each resume from the same report object, so changes to its
        // fields made while the screen was paused show when it returns.
        TextView textView = (TextView) findCachedView(R.id.tv_title);
        ReadBook book = this.report.getBook();
        Intrinsics.checkNotNull(book);
        textView.setText(book.getTitle());
        ((ImageView) findCachedView(R.id.iv_toolbar_back)).setOnClickListener(new ClickHandler(this, 13));
        ((ImageView) findCachedView(R.id.iv_goto_top)).setOnClickListener(new ClickDispatcher3(this, 15));
        ((LinearLayout) findCachedView(R.id.ll_favorite_area)).setOnClickListener(new ClickDispatcher(this, 11));
        ((NestedScrollView) findCachedView(R.id.sv_bookreport_area)).setOnScrollChangeListener(new ActionDispatcher(this, 19));
        ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setOnClickListener(EmptyClickListener.instance);
        // Holds 0, the value of View.VISIBLE, and is used both as a visibility and as the
        // substring start index.
        int i2 = 0;
        ((RadioGroup) findCachedView(R.id.rg_private_status)).setOnCheckedChangeListener(new RadioCheckedListener(this, 0));
        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new ClickHandler2(this, 14));
        findCachedView(R.id.backgroundView).setOnClickListener(new DispatchClickListener(this, 14));
        // Any isopen value other than "Y", including null, counts as closed; for example "N" gives
        // 1, which checks rb_close.
        int i3 = !Intrinsics.areEqual(this.report.getIsopen(), "Y") ? 1 : 0;
        this.privateStatus = i3;
        ((RadioGroup) findCachedView(R.id.rg_private_status)).check(this.privateStatus == 0 ? R.id.rb_open : R.id.rb_close);
        ((TextView) findCachedView(R.id.tv_bookreport_title)).setText(this.report.getTitle());
        // The viewer's own report shows date, time and the ellipsis menu and hides the user id;
        // anyone else's report hides those and shows a masked user id.
        if (Intrinsics.areEqual(this.currentUserId, this.report.getUserid())) {
            ((LinearLayout) findCachedView(R.id.ll_time_area)).setVisibility(i2);
            ((TextView) findCachedView(R.id.tv_userId)).setVisibility(8);
            TextView textView2 = (TextView) findCachedView(R.id.tv_date);
            // The same regdate is reformatted twice, once with "yyyy.MM.dd" for the date and once
            // with "HH:mm" for the time.
            textView2.setText(DateUtils.reformatDate(this.report.getRegdate(), "yyyy.MM.dd"));
            TextView textView3 = (TextView) findCachedView(R.id.tv_time);
            textView3.setText(DateUtils.reformatDate(this.report.getRegdate(), "HH:mm"));
            ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(i2);
        } else {
            ((TextView) findCachedView(R.id.tv_userId)).setVisibility(i2);
            ((LinearLayout) findCachedView(R.id.ll_time_area)).setVisibility(8);
            ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setVisibility(8);
            // The number of asterisks appended after the first character comes from
            // ReportTransport.useridLengthOffset.
            int maskLength = ReportTransport.useridLengthOffset(this.report, 1);
            TextView textView4 = (TextView) findCachedView(R.id.tv_userId);
            String userid = this.report.getUserid();
            Intrinsics.checkNotNull(userid);
            // Only the first character of the user id is shown; a null userid fails checkNotNull,
            // and an empty one makes substring throw StringIndexOutOfBoundsException.
            String substring = userid.substring(i2, 1);
            Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            textView4.setText(substring);
            // Mask the rest of the user id with one asterisk per remaining character
            if (1 <= maskLength) {
                // Runs i4 from 1 to maskLength inclusive, one asterisk per pass; for example,
                // maskLength 3 turns "a" into "a***", and 0 or less appends nothing.
                int i4 = 1;
                while (true) {
                    TextView textView5 = (TextView) findCachedView(R.id.tv_userId);
                    if (textView5 != null) {
                        textView5.append("*");
                    }
                    if (i4 == maskLength) break;
                    i4++;
                }
            }
        }
        // ReportTextHelper writes the like count, and its isLikedByMe result picks the filled or
        // empty favorite icon.
        ReportTextHelper.setReportLikeCount(this.report, (TextView) findCachedView(R.id.tv_favorite_cnt));
        if (!ReportTextHelper.isLikedByMe(this.report)) {
            ((ImageView) findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_off);
        } else {
            ((ImageView) findCachedView(R.id.iv_favorite)).setImageResource(R.drawable.icon_favorite_on);
        }
        // Remove the loading overlay added in onCreate
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        // The child range is computed once from the child count at this point.
        Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
        while (iterator.hasNext()) {
            View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
            if (view != null && Intrinsics.areEqual("progress_2312731", view.getTag())) {
                viewGroup.removeView(view);
            }
        }
    }

    /**
     * Returns the cached view, or on a miss looks the id up through the AppCompat delegate. Only
     * non-null results are cached, so an absent id returns null every time, and callers that cast
     * and use the result directly fail with a NullPointerException.
     */
    public View findCachedView(int i2) {
        Map map = this.viewCache;
        View it = (View)map.get((Object)Integer.valueOf(i2));
        if (it == null) {
            View findViewById = getDelegate().findViewById(i2);
            if (findViewById != null) {
                it = findViewById;
                map.put(Integer.valueOf(i2), findViewById);
            } else {
                it = null;
            }
        }
        return it;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription in the bag, such as a pending open-status update, so
        // no callback reaches this destroyed activity.
        CompositeDisposable disposeBag = this.disposeBag;
        if (disposeBag != null) {
            disposeBag.clear();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
    }

    /**
     * true shows private_area and checks the radio button matching isopen ("Y" gives rb_open, "N"
     * gives rb_close, any other value changes neither button); false sends the report's current
     * isopen to the server.
     */
    public final void updatePrivateArea(boolean z) {
        if (z) {
            findCachedView(R.id.private_area).setVisibility(0);
            ((RadioGroup) findCachedView(R.id.rg_private_status)).check(this.privateStatus);
            String isopen = this.report.getIsopen();
            if (Intrinsics.areEqual(isopen, "Y")) {
                ((RadioButton) findCachedView(R.id.rb_open)).setChecked(true);
            } else if (Intrinsics.areEqual(isopen, "N")) {
                ((RadioButton) findCachedView(R.id.rb_close)).setChecked(true);
            }
        } else {
            // code and isopen must be non-null or checkNotNull throws. The other arguments are
            // fixed, and the results arrive on the main thread at EventHandler on success or at
            // LambdaCallbackDispatcher on error.
            String token = ReadBookManager.Companion.getToken();
            String code = this.report.getCode();
            Intrinsics.checkNotNull(code);
            String isopen = this.report.getIsopen();
            Intrinsics.checkNotNull(isopen);
            Disposable disposable = this.homeApi.GetReadBookReportIsopenUpdate(token, code, isopen, "N", 1, 100, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new EventHandler(this, 11), new LambdaCallbackDispatcher(this, 18));
            CompositeDisposable disposeBag = this.disposeBag;
            if (disposeBag != null) {
                // Adding the subscription to disposeBag lets onDestroy dispose of it.
                DisposableKt.addTo(disposable, disposeBag);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
                throw null;
            }
        }
    }
}

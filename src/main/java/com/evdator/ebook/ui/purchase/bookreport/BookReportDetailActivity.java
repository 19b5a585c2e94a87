/*
 * Shows the book report for the book code passed in the intent. On every resume it reads the
 * current user id, sets the toolbar, scroll and menu listeners, and requests the report list from
 * HomeAPI with the session token. Results are delivered on the main thread to the callbacks. A
 * private-status area lets the user choose open or closed for the report; leaving it, by back
 * press or togglePrivateArea(false), sends the open-status update. Every request is added to
 * disposeBag, which onCreate creates and onDestroy disposes.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import bookreport.ReportOpenRadioListener;


import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.click.ActivityHelper;
import app.click.AppConfig;
import app.click.ClickDispatcher;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.click.OnClickDispatcher;


import app.callback.ActionDispatcher;

import app.dispatch.DispatchCallback;
import app.dispatch.EventHandler;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import app.sync.ReadBookManager;

import app.registry.ServiceRegistry;


import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BookReportDetailActivity extends EvdatorActivity {

    public static final int DEFAULT_VALUE = 0;

    public HomeAPI homeApi = new HomeAPI();

    /**
     * Reads of report throw UninitializedPropertyAccessException while it is null, so it must be
     * set before togglePrivateArea runs.
     */
    public Report report;
    /**
     * Stays empty when the intent carries no book code, and the request is then sent with an empty
     * code.
     */
    public String bookCode = "";
    /**
     * Radio button id that the private area checks when it opens.
     */
    public int privateStatusId;
    /**
     * Set on each resume, and left empty when no user is signed in.
     */
    public String userId = "";

    public AppConfig dataManager;
    /**
     * Created in onCreate, so it exists before onResume subscribes and is disposed in onDestroy.
     */
    public CompositeDisposable disposeBag;

    /** The shared report state (dataManager), under the name the report menu (ActionDispatcher) uses. */
    public final AppConfig getAllListManager() {
        return dataManager;
    }

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public View findCachedView(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(viewId));
        if (view == null) {
            View findViewById = getDelegate().findViewById(viewId);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(viewId), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * With true the area is shown and the radio group is set, first from privateStatusId and then
     * from the report's isopen value. With false a loading indicator is shown and the report's
     * current isopen value is sent to the server.
     */
    public final void togglePrivateArea(boolean enable) {
        if (enable) {
            // 0 is View.VISIBLE.
            findCachedView(R.id.private_area).setVisibility(0);
            ((RadioGroup) findCachedView(R.id.rg_private_status)).check(this.privateStatusId);
            Report report = this.report;
            if (report == null) {
                Intrinsics.throwUninitializedPropertyAccessException("report");
                throw null;
            }
            String isopen = report.getIsopen();
            // "Y" checks the open button and "N" the closed one; any other value leaves the check
            // made by privateStatusId.
            if (Intrinsics.areEqual(isopen, "Y")) {
                ((RadioButton) findCachedView(R.id.rb_open)).setChecked(true);
            } else if (Intrinsics.areEqual(isopen, "N")) {
                ((RadioButton) findCachedView(R.id.rb_close)).setChecked(true);
            }
        } else {
            ActivityHelper.showLoading(this);
            String token = ReadBookManager.companion.getToken();
            HomeAPI homeAPI = this.homeApi;
            Report report2 = this.report;
            if (report2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("report");
                throw null;
            }
            String code = report2.getCode();
            // A report without a code or an isopen value throws NullPointerException here, before
            // the request is sent.
            Intrinsics.checkNotNull(code);
            Report report3 = this.report;
            if (report3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("report");
                throw null;
            }
            String isopen2 = report3.getIsopen();
            Intrinsics.checkNotNull(isopen2);
            // observeOn moves the callbacks to the main thread so they can update views.
            Disposable disposable = homeAPI.GetReadBookReportIsopenUpdate(token, code, isopen2, "Y", 1, 100, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchCallback(this, 9), new ActionDispatcher(this, 9));
            CompositeDisposable compositeDisposable = this.disposeBag;
            if (compositeDisposable != null) {
                // Adding it to the bag makes onDestroy cancel it if it is still pending.
                DisposableKt.addTo(disposable, compositeDisposable);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
                throw null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While the private area is visible, back sends the open-status update instead of leaving
        // the screen.
        if (findCachedView(R.id.private_area).getVisibility() == 0) {
            togglePrivateArea(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_report_detail);
        this.disposeBag = new CompositeDisposable();
        Intent intent = getIntent();
        // The title is read but its value is discarded.
        intent.getStringExtra("booktitle");
        String stringExtra = intent.getStringExtra("bookcode");
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.bookCode = stringExtra;
        AppConfig appConfig = AppConfig.getInstance();
        Intrinsics.checkNotNullExpressionValue(appConfig, "getInstance()");
        this.dataManager = appConfig;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable compositeDisposable = this.disposeBag;
        if (compositeDisposable != null) {
            // Disposing stops any pending request from delivering results to a destroyed activity.
            compositeDisposable.dispose();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityHelper.showLoading(this);
        ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
        User user = ServiceRegistry.tracker.getUser();
        // No signed-in user, or a user without a uid, gives an empty id.
        String uid = user == null ? null : user.getUid();
        if (uid == null) {
            uid = "";
        }
        this.userId = uid;
        ((TextView) findCachedView(R.id.tv_title)).setText("독서감상문");
        ((ImageView) findCachedView(R.id.iv_toolbar_back)).setOnClickListener(new DispatchClickListener(this, 4));
        ((ImageView) findCachedView(R.id.iv_goto_top)).setOnClickListener(new DispatchingClickListener(this, 7));
        ((NestedScrollView) findCachedView(R.id.sv_book_report_area)).setOnScrollChangeListener(new app.listeners.DispatchCallback(this, 8));
        ((ImageView) findCachedView(R.id.iv_bookreport_ellipsis)).setOnClickListener(new app.home.DispatchClickListener(this, 5));
        ((RadioGroup) findCachedView(R.id.rg_private_status)).setOnCheckedChangeListener(new ReportOpenRadioListener(this));
        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new OnClickDispatcher(this, 5));
        findCachedView(R.id.backgroundView).setOnClickListener(new ClickDispatcher(this, 5));
        String token = ReadBookManager.companion.getToken();
        // The report list is requested on every resume, so the screen reloads after returning from
        // another screen.
        Disposable disposable = this.homeApi.GetReadBookReportList(token, this.bookCode, "Y", "Y", 1, 1, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchCallback(this, 9), new EventHandler(this, 6));
        CompositeDisposable compositeDisposable = this.disposeBag;
        if (compositeDisposable != null) {
            DisposableKt.addTo(disposable, compositeDisposable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("disposeBag");
            throw null;
        }
    }
}

/*
 * Shows a list of book reports with data binding. onCreate builds a ReportViewModel through
 * ViewModelFactory from the report arguments, binds it and the activity into the layout, and
 * observes its isSaving and isLoading values. onResume asks the view model for the report list
 * each time the screen comes back into view. Back press behaves like the single-report screen:
 * when finishEvent holds true it calls updateIsopen instead of leaving.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BookReportListDetailV2Binding;

import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import bookreport.ViewModelFactory;

import com.evdator.ebook.R;

import taldatro.ReportListObserver;
import livedata.StateObserver;

import kotlin.jvm.internal.Intrinsics;

public final class BookReportListDetailActivityV2 extends ReportMenuActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both fields are set in onCreate, and reading either while it is null throws
     * UninitializedPropertyAccessException.
     */
    public BookReportListDetailV2Binding binding;

    public ReportViewModel viewModel;

    @Override
    public void onBackPressed() {
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel != null) {
            // Only a finishEvent of exactly true holds the screen open; null or false falls
            // through to super.onBackPressed.
            if (Intrinsics.areEqual(reportViewModel.finishEvent.getValue(), Boolean.TRUE)) {
                ReportViewModel reportViewModel2 = this.viewModel;
                if (reportViewModel2 != null) {
                    // Returning here keeps the activity open after the update is requested.
                    reportViewModel2.updateIsopen();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            super.onBackPressed();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BookReportListDetailActivityV2 bookReportListDetailActivityV2 = this;
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_report_list_detail_v2);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…ok_report_list_detail_v2)");
        this.binding = (BookReportListDetailV2Binding) contentBinding;
        // The same ReportViewModel class is created through ViewModelFactory, and
        // ViewModelProvider reuses the existing instance across configuration changes.
        ReportViewModel mReportViewModel = (ReportViewModel) new ViewModelProvider(this, new ViewModelFactory(bookReportListDetailActivityV2, readReportArgs())).get(ReportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(mReportViewModel, "of(this, viewModelFactor…ortViewModel::class.java)");
        this.viewModel = mReportViewModel;
        BookReportListDetailV2Binding bookReportListDetailV2Binding = this.binding;
        if (bookReportListDetailV2Binding != null) {
            // The lifecycle owner lets LiveData expressions in the layout update the views.
            bookReportListDetailV2Binding.setLifecycleOwner(this);
            ReportViewModel mReportViewModel2 = this.viewModel;
            if (mReportViewModel2 != null) {
                bookReportListDetailV2Binding.setViewModel(mReportViewModel2);
                bookReportListDetailV2Binding.setActivity(bookReportListDetailActivityV2);
                ReportViewModel mReportViewModel3 = this.viewModel;
                if (mReportViewModel3 != null) {
                    // Both observers follow the activity's lifecycle and receive changes only
                    // while it is started.
                    mReportViewModel3.isSaving.observe(bookReportListDetailActivityV2, new StateObserver(this, 1));
                    mReportViewModel3.isLoading.observe(bookReportListDetailActivityV2, new ReportListObserver(this, 2));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onResume() {
        super.onResume();
        ReportViewModel mReportViewModel = this.viewModel;
        if (mReportViewModel != null) {
            // onCreate always runs before onResume, so the view model exists here; the list is
            // requested again on every return to this screen.
            mReportViewModel.requestReportList();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}

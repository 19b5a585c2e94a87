/*
 * Shows a single book report with data binding. onCreate builds a ReportViewModel from
 * ReportViewModelFactory and the report arguments, binds it and the activity into the layout, and
 * observes its isSaving and isLoading values. Back press leaves the screen normally unless the
 * view model's finishEvent holds true; in that case it calls updateIsopen and the activity stays
 * open.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.binding.BookReportDetailV2Binding;

import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import bookreport.ReportViewModelFactory;

import com.evdator.ebook.R;

import app.click.BoundObserver;
import app.click.ObserverDispatcher;

import kotlin.jvm.internal.Intrinsics;

public final class BookReportDetailActivityV2 extends ReportMenuActivity {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Both fields are set in onCreate, and reading either while it is null throws
     * UninitializedPropertyAccessException.
     */
    public BookReportDetailV2Binding binding;

    public ReportViewModel viewModel;

    @Override
    public void onBackPressed() {
        ReportViewModel reportViewModel = this.viewModel;
        if (reportViewModel != null) {
            // Comparing with Boolean.TRUE sends both null and false to the normal back handling.
            if (Intrinsics.areEqual(reportViewModel.finishEvent.getValue(), Boolean.TRUE)) {
                ReportViewModel reportViewModel2 = this.viewModel;
                if (reportViewModel2 != null) {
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
        BookReportDetailActivityV2 bookReportDetailActivityV2 = this;
        ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_report_detail_v2);
        Intrinsics.checkNotNullExpressionValue(contentBinding, "setContentView(this, R.l…ty_book_report_detail_v2)");
        this.binding = (BookReportDetailV2Binding) contentBinding;
        // ViewModelProvider keeps the same ReportViewModel for this activity across configuration
        // changes, so the factory is used only when none exists yet.
        ReportViewModel mReportViewModel = (ReportViewModel) new ViewModelProvider(this, new ReportViewModelFactory(bookReportDetailActivityV2, readReportArgs())).get(ReportViewModel.class);
        Intrinsics.checkNotNullExpressionValue(mReportViewModel, "of(this, viewModelFactor…ortViewModel::class.java)");
        this.viewModel = mReportViewModel;
        BookReportDetailV2Binding bookReportDetailV2Binding = this.binding;
        if (bookReportDetailV2Binding != null) {
            // A lifecycle owner is needed for LiveData expressions in the layout to refresh the
            // views.
            bookReportDetailV2Binding.setLifecycleOwner(this);
            ReportViewModel mReportViewModel2 = this.viewModel;
            if (mReportViewModel2 != null) {
                bookReportDetailV2Binding.setViewModel(mReportViewModel2);
                bookReportDetailV2Binding.setActivity(bookReportDetailActivityV2);
                ReportViewModel mReportViewModel3 = this.viewModel;
                if (mReportViewModel3 != null) {
                    // Both observers are tied to the activity's lifecycle, so they receive updates
                    // only while it is started.
                    mReportViewModel3.isSaving.observe(bookReportDetailActivityV2, new BoundObserver(this, 1));
                    mReportViewModel3.isLoading.observe(bookReportDetailActivityV2, new ObserverDispatcher(this, 1));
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
}

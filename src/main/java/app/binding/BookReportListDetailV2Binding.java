/*
 * Drives the list screen from a ReportViewModel once the model and the screen are both set.
 * bindVariables creates the adapter, attaches it to the RecyclerView and observes five LiveData
 * values. Title changes go straight to the title view. Count and unit changes go through
 * showCount, which reads both current values together. New report or book lists are stored in the
 * adapter, and showList then redraws the rows and toggles between the list and the empty text.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bookreport.BookReportListAdapter;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import com.evdator.ebook.R;

import java.util.ArrayList;

/**
 * Binding of activity_book_report_list_detail_v2, the list of reports, or of the books one can
 * write about (BookReportListDetailActivityV2): back button, title, count and the list. Once the
 * screen, its ReportViewModel and a lifecycle owner are set, the list (BookReportListAdapter)
 * follows the model's reports and books, the title its toolbarTitle, and the count its count with
 * the model's message as unit ("건", "권 읽었어요."). An empty list shows the empty text.
 */
public class BookReportListDetailV2Binding extends PlainBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView emptyView;

    @Nullable
    protected ReportViewModel viewModel;
    @Nullable
    protected ReportMenuActivity activity;
    /**
     * Kept so showList can refresh the rows. It is null until bindVariables succeeds, so showList
     * does nothing before then.
     */
    @Nullable
    protected BookReportListAdapter adapter;

    public BookReportListDetailV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_report_list_back);
        this.tvTitle = root.findViewById(R.id.tv_report_list_title);
        this.tvCount = root.findViewById(R.id.tv_report_list_count);
        this.recyclerView = root.findViewById(R.id.rv_report_list);
        this.emptyView = root.findViewById(R.id.tv_report_list_empty);
        setRootTag(root);
    }

    @NonNull
    public static BookReportListDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_book_report_list_detail_v2, parent, attachToParent);
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        this.viewModel = viewModel;
        bindWhenReady();
    }

    public void setActivity(@Nullable ReportMenuActivity activity) {
        this.activity = activity;
        bindWhenReady();
    }

    @Override
    protected boolean bindVariables(LifecycleOwner owner) {
        ReportViewModel model = this.viewModel;
        ReportMenuActivity host = this.activity;
        if (model == null || host == null) {
            return false;
        }
        // The screen doubles as the adapter's context; the adapter and the list holders below
        // share this one instance.
        BookReportListAdapter listAdapter = new BookReportListAdapter(host, model);
        this.adapter = listAdapter;
        // A RecyclerView without a layout manager lays out no rows, so this is set alongside the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(host));
        recyclerView.setAdapter(listAdapter);
        backButton.setOnClickListener(view -> host.onBackPressed());
        model.toolbarTitle.observe(owner, title -> tvTitle.setText(title));
        // Both the count and the unit redraw the count text because it joins the two; whichever
        // arrives first is shown with the other's default.
        model.count.observe(owner, count -> showCount());
        model.message.observe(owner, message -> showCount());
        model.reports.observe(owner, reports -> {
            // A null list is replaced by an empty one, so the adapter never holds null and
            // showList can count its items.
            listAdapter.reports = reports == null ? new ArrayList<>() : reports;
            showList();
        });
        model.books.observe(owner, books -> {
            listAdapter.readBooks = books == null ? new ArrayList<>() : books;
            showList();
        });
        return true;
    }

    private void showCount() {
        ReportViewModel model = this.viewModel;
        if (model == null) {
            return;
        }
        Integer count = model.count.getValue();
        String unit = model.message.getValue();
        // A null count shows as 0 and a null unit adds nothing. For example, count 5 with a null
        // unit gives "5", and a null count gives "0" followed by the unit.
        tvCount.setText((count == null ? 0 : count) + (unit == null ? "" : unit));
    }

    private void showList() {
        BookReportListAdapter listAdapter = this.adapter;
        if (listAdapter == null) {
            return;
        }
        // The whole list was replaced, so every row is redrawn rather than tracking single
        // changes.
        listAdapter.notifyDataSetChanged();
        // The count is whatever the adapter reports for the lists it holds. Zero shows only the
        // empty text; anything else shows only the list.
        boolean empty = listAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}

/*
 * Feeds a RecyclerView with either report detail rows or read-book rows, chosen by the view
 * model's isPublic argument. That one flag decides the item count and the layout inflated in
 * onCreateViewHolder. Through the holder class it creates, the flag also decides which list
 * onBindViewHolder reads. Every bound row gets the shared view model and the menu activity as its
 * handler. The reports and readBooks lists are public fields that start empty, so the adapter
 * shows nothing until they hold data.
 */
package bookreport;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.BookreportDetailListItemV2Binding;
import app.binding.BookreportListViewItemV2Binding;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

public final class BookReportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the binding for one read-book row; the binding's root view becomes the holder's item
     * view.
     */
    public final class ReportListViewHolder extends RecyclerView.ViewHolder {

        public final BookreportListViewItemV2Binding binding;

        public ReportListViewHolder(BookreportListViewItemV2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Holds the binding for one report detail row; the binding's root view becomes the holder's
     * item view.
     */
    public final class ReportDetailViewHolder extends RecyclerView.ViewHolder {

        public final BookreportDetailListItemV2Binding binding;

        public ReportDetailViewHolder(BookreportDetailListItemV2Binding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final ReportViewModel viewModel;
    public final ReportMenuActivity handler;

    /**
     * Rows shown in public mode, indexed by adapter position in onBindViewHolder.
     */
    public List<Report> reports;

    /**
     * Rows shown when isPublic is false, indexed by adapter position in onBindViewHolder.
     */
    public List<ReadBook> readBooks;

    // Public mode lists reports, otherwise the read books are listed.
    @Override
    public int getItemCount() {
        return (this.viewModel.args.isPublic ? this.reports : this.readBooks).size();
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so an item's id changes whenever rows are inserted
        // or removed ahead of it.
        return (long) i;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Binding goes by the holder's class rather than rereading isPublic. A
        // ReportListViewHolder always reads readBooks and a ReportDetailViewHolder always reads
        // reports.
        if (holder instanceof ReportListViewHolder) {
            ReportListViewHolder reportListViewHolder = (ReportListViewHolder) holder;
            reportListViewHolder.binding.setViewModel(this.viewModel);
            reportListViewHolder.binding.setReadBook(this.readBooks.get(i));
            reportListViewHolder.binding.setHandler(this.handler);
        } else if (holder instanceof ReportDetailViewHolder) {
            ReportDetailViewHolder reportDetailViewHolder = (ReportDetailViewHolder) holder;
            reportDetailViewHolder.binding.setViewModel(this.viewModel);
            reportDetailViewHolder.binding.setReport(this.reports.get(i));
            reportDetailViewHolder.binding.setHandler(this.handler);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument i is never consulted: for a given isPublic value every holder is
        // of the same type.
        if (this.viewModel.args.isPublic) {
            LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
            int i2 = BookreportDetailListItemV2Binding.LAYOUT_ID;
            DataBindingComponent component = DataBindingUtil.getDefaultComponent();
            // attachToParent is false because RecyclerView attaches the item view to the parent
            // itself.
            BookreportDetailListItemV2Binding bookreportDetailListItemV2Binding = (BookreportDetailListItemV2Binding) BookreportDetailListItemV2Binding.inflate(from, viewGroup, false);
            return new ReportDetailViewHolder(bookreportDetailListItemV2Binding);
        }
        LayoutInflater from2 = LayoutInflater.from(viewGroup.getContext());
        int i3 = BookreportListViewItemV2Binding.LAYOUT_ID;
        DataBindingComponent component2 = DataBindingUtil.getDefaultComponent();
        BookreportListViewItemV2Binding bookreportListViewItemV2Binding = (BookreportListViewItemV2Binding) BookreportListViewItemV2Binding.inflate(from2, viewGroup, false);
        return new ReportListViewHolder(bookreportListViewItemV2Binding);
    }

    /**
     * Both lists start as empty ArrayLists, so getItemCount returns 0 before any data is set
     * instead of dereferencing null.
     */
    public BookReportListAdapter(ReportMenuActivity reportMenuActivity, ReportViewModel reportViewModel) {
        this.handler = reportMenuActivity;
        this.viewModel = reportViewModel;
        this.reports = new ArrayList<>();
        this.readBooks = new ArrayList<>();
    }
}

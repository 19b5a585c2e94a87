/*
 * Draws one finished book in the report list: its title, its writer and a cover loaded with Glide.
 * A tap starts the report editor with the book's details as extras. The typed setters store a
 * value and call requestRebind, and executeBindings does the drawing when the pending binding
 * runs. Nothing is drawn until a book is set.
 */
package app.binding;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.sync.ReadBookManager;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import com.bumptech.glide.Glide;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;

/**
 * Binding of bookreport_list_view_item_v2, one finished book of the report list screen
 * (BookReportListAdapter when the list shows books): cover, title and writer; a tap opens the
 * report editor for the book.
 */
public class BookreportListViewItemV2Binding extends ViewDataBinding {
    /**
     * The layout this binding inflates; inflate passes it to DataBindingUtil.
     */
    public static final int LAYOUT_ID = R.layout.bookreport_list_view_item_v2;

    @NonNull
    public final ImageView ivBookCover;
    @NonNull
    public final TextView tvBookTitle;
    @NonNull
    public final TextView tvBookWriter;

    @Nullable
    protected ReportViewModel viewModel;
    @Nullable
    protected ReadBook readBook;
    @Nullable
    protected ReportMenuActivity handler;

    public BookreportListViewItemV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local fields: the binding observes no observable objects, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.ivBookCover = root.findViewById(R.id.iv_report_item_cover);
        this.tvBookTitle = root.findViewById(R.id.tv_report_item_title);
        this.tvBookWriter = root.findViewById(R.id.tv_report_item_writer);
        setRootTag(root);
    }

    @NonNull
    public static BookreportListViewItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LAYOUT_ID, parent, attachToParent);
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        // requestRebind only schedules executeBindings; the views change when the pending binding
        // runs, not in this call.
        this.viewModel = viewModel;
        requestRebind();
    }

    public void setReadBook(@Nullable ReadBook readBook) {
        this.readBook = readBook;
        requestRebind();
    }

    public void setHandler(@Nullable ReportMenuActivity handler) {
        this.handler = handler;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        final ReadBook book = this.readBook;
        final ReportMenuActivity host = this.handler;
        // With no book the views keep their previous content, which for a recycled row is the last
        // book drawn there.
        if (book == null) {
            return;
        }
        tvBookTitle.setText(book.getTitle());
        tvBookWriter.setText(book.getWriter());
        // The cover path is appended to ReadBookManager.imageBaseUrl. A null path adds nothing, so
        // the base address alone is requested and the placeholder stays on failure.
        final String imageUrl = ReadBookManager.imageBaseUrl + (book.getCoverurl() == null ? "" : book.getCoverurl());
        // Glide.with(ivBookCover) ties the request to the view's lifecycle, and into() on the same
        // view replaces any earlier request, so a recycled row does not show an old cover.
        Glide.with(ivBookCover).load(imageUrl).placeholder(R.drawable.img_no_image).into(ivBookCover);
        getRoot().setOnClickListener(view -> {
            // Without a screen set, taps are ignored.
            if (host == null) {
                return;
            }
            Intent intent = new Intent(host, BookReportWriteActivityV2.class);
            // Null book fields are sent as empty strings. The imageUrl extra is the same address
            // used for the cover. isEdit false marks a new report, not a change to an existing
            // one.
            intent.putExtra("isReport", true);
            intent.putExtra("bookcode", book.getBookcode() == null ? "" : book.getBookcode());
            intent.putExtra("imageUrl", imageUrl);
            intent.putExtra("title", book.getTitle() == null ? "" : book.getTitle());
            intent.putExtra("writer", book.getWriter() == null ? "" : book.getWriter());
            intent.putExtra("publisher", book.getPublisher() == null ? "" : book.getPublisher());
            intent.putExtra("isEdit", false);
            host.startActivity(intent);
        });
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A set book is drawn on the next frame (executePendingBindings runs only when true).
        return this.readBook != null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

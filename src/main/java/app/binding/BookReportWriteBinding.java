package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

/**
 * Plain binding of activity_book_report_write_v2 (the report writing screen): each field is the view of that id.
 */
public class BookReportWriteBinding extends PlainBinding {
    @NonNull
    public final LayoutReportWriteToolbarBinding toolbar;
    @NonNull
    public final EditText titleEditText;
    @NonNull
    public final BookReportWebView contentEditText;
    @NonNull
    public final TextView tvTextCount;
    /** tvTextCount (the character count), under the name the screen reads. */
    @NonNull
    public final TextView currentTextView;
    @NonNull
    public final TextView secondaryButton;
    @NonNull
    public final TextView confirmButton;

    /** The title field, under the name the click handlers read. */
    public EditText getTitleEdit() {
        return titleEditText;
    }

    /** The report editor, under the name the click handlers read. */
    public BookReportWebView getReportEditor() {
        return contentEditText;
    }

    /** The report editor and the title field, under the other names the click handlers read. */
    public BookReportWebView getReportText() {
        return contentEditText;
    }

    public EditText getTitleInput() {
        return titleEditText;
    }

    /** The screen and its view model, set by the screen; the layout binds no expression to them. */
    @Nullable
    public com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2 activity;
    @Nullable
    public bookreport.ReportViewModel viewModel;

    public void setActivity(@Nullable com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2 activity) {
        this.activity = activity;
    }

    public void setViewModel(@Nullable bookreport.ReportViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public BookReportWriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = LayoutReportWriteToolbarBinding.bind(root.findViewById(R.id.layout_toolbar));
        this.titleEditText = root.findViewById(R.id.et_report_title);
        this.contentEditText = root.findViewById(R.id.wv_report_content);
        this.tvTextCount = root.findViewById(R.id.tv_text_count);
        this.currentTextView = this.tvTextCount;
        this.secondaryButton = root.findViewById(R.id.btn_secondary);
        this.confirmButton = root.findViewById(R.id.btn_confirm);
        setRootTag(root);
    }

    @NonNull
    public static BookReportWriteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_book_report_write_v2, parent, attachToParent);
    }

    @NonNull
    public static BookReportWriteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_book_report_write_v2 layout: the one already made for it, or a new one. */
    @NonNull
    public static BookReportWriteBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof BookReportWriteBinding) {
            return (BookReportWriteBinding) existing;
        }
        return new BookReportWriteBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

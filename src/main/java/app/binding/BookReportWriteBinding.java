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
import androidx.lifecycle.LifecycleOwner;
import bookreport.FinishWriteActivityAction;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWebView;

/**
 * Binding of activity_book_report_write_v2 (the report writing screen): each field is the view of that id.
 * Once the screen, its ReportViewModel and a lifecycle owner are set, the toolbar shows the model's
 * title, the title field and the editor page take the report's title and text (a report to modify or
 * a kept draft), and a save the server accepted (isSaving) shows its message and closes the screen.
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
    /** The toolbar's title (the model's toolbarTitle). */
    @NonNull
    public final TextView toolbarTitle;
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

    /** The screen and its view model, set by the screen. */
    @Nullable
    public com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2 activity;
    @Nullable
    public bookreport.ReportViewModel viewModel;

    public void setActivity(@Nullable com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2 activity) {
        this.activity = activity;
        bindWhenReady();
    }

    public void setViewModel(@Nullable bookreport.ReportViewModel viewModel) {
        this.viewModel = viewModel;
        bindWhenReady();
    }

    @Override
    protected boolean bindVariables(LifecycleOwner owner) {
        bookreport.ReportViewModel model = this.viewModel;
        com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2 host = this.activity;
        if (model == null || host == null) {
            return false;
        }
        model.toolbarTitle.observe(owner, title -> toolbarTitle.setText(title));
        model.titleLive.observe(owner, title -> titleEditText.setText(title));
        // The editor page takes its text when it has loaded (BookReportWebView.onPageFinished).
        model.contentLive.observe(owner, content -> {
            contentEditText.storeHtml(content == null ? "" : content);
            contentEditText.loadUrl("file:///android_asset/bookreport_editor.html");
        });
        model.isSaving.observe(owner, saved -> {
            if (Boolean.TRUE.equals(saved)) {
                String message = host.getString("U".equals(model.noteKey) ? R.string.lr_alert_002 : R.string.ml_alert_019);
                host.showAcceptDialog(message, false, new FinishWriteActivityAction(host));
            }
        });
        return true;
    }

    public BookReportWriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = LayoutReportWriteToolbarBinding.bind(root.findViewById(R.id.layout_toolbar));
        this.titleEditText = root.findViewById(R.id.et_report_title);
        this.contentEditText = root.findViewById(R.id.wv_report_content);
        this.tvTextCount = root.findViewById(R.id.tv_text_count);
        this.currentTextView = this.tvTextCount;
        this.toolbarTitle = root.findViewById(R.id.tv_report_write_title);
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

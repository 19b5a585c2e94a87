package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.epub.task.AnnotationViewModel;
import com.evdator.ebook.R;

/**
 * Binding of epub_memo_fragment (the memo screen of the EPUB viewer): the title view, and the
 * viewer's view model as its one variable.
 */
public class EpubMemoFragmentBinding extends PlainBinding {
    @NonNull
    public final TextView tvTitle;
    @Nullable
    private AnnotationViewModel viewModel;

    public EpubMemoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.tvTitle = root.findViewById(R.id.tv_title);
        setRootTag(root);
    }

    @NonNull
    public static EpubMemoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.epub_memo_fragment, parent, attachToParent);
    }

    /** The binding of view, a root of the epub_memo_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static EpubMemoFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof EpubMemoFragmentBinding) {
            return (EpubMemoFragmentBinding) existing;
        }
        return new EpubMemoFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable AnnotationViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Nullable
    public AnnotationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof AnnotationViewModel) {
            setViewModel((AnnotationViewModel) variable);
            return true;
        }
        return false;
    }
}

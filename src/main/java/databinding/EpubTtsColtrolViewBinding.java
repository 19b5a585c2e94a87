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
 * Binding of epub_tts_coltrol_view (the TTS controls of the EPUB viewer): the title view, and the
 * viewer's view model as its one variable.
 */
public class EpubTtsColtrolViewBinding extends PlainBinding {
    @NonNull
    public final TextView titleView;
    @Nullable
    private AnnotationViewModel viewModel;

    public EpubTtsColtrolViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleView = root.findViewById(R.id.title_view);
        setRootTag(root);
    }

    @NonNull
    public static EpubTtsColtrolViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.epub_tts_coltrol_view, parent, attachToParent);
    }

    /** The binding of view, a root of the epub_tts_coltrol_view layout: the one already made for it, or a new one. */
    @NonNull
    public static EpubTtsColtrolViewBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof EpubTtsColtrolViewBinding) {
            return (EpubTtsColtrolViewBinding) existing;
        }
        return new EpubTtsColtrolViewBinding(DataBindingUtil.getDefaultComponent(), view);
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

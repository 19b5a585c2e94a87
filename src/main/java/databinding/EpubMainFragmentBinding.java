package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.epub.task.AnnotationViewModel;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.lanbevia.runaengine.BDBePubView;

/**
 * Binding of epub_main_fragment (the EPUB reading screen): the reading view, the protected view,
 * the overlay with the included toolbar, the lock view and the TTS panel's container; the viewer's
 * view model and the fragment as its variables. Once it has both the view model and a lifecycle
 * owner, the toolbar's top and bottom bars show as the view model's menuVisible says.
 */
public class EpubMainFragmentBinding extends PlainBinding {
    @NonNull
    public final BDBePubView epubView;
    @NonNull
    public final View secureView;
    @NonNull
    public final FrameLayout overlayLayout;
    @NonNull
    public final EpubToolbarBinding toolbar;
    @NonNull
    public final ImageView lockView;
    @NonNull
    public final FrameLayout ttsContainer;
    @Nullable
    private AnnotationViewModel viewModel;
    @Nullable
    private EpubMainFragment fragment;

    public EpubMainFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.epubView = root.findViewById(R.id.epub_view);
        this.secureView = root.findViewById(R.id.secure_view);
        this.overlayLayout = root.findViewById(R.id.overlay_layout);
        this.toolbar = EpubToolbarBinding.bind(root.findViewById(R.id.toolbar));
        this.lockView = root.findViewById(R.id.lock_view);
        this.ttsContainer = root.findViewById(R.id.tts_container);
        setRootTag(root);
    }

    @NonNull
    public static EpubMainFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.epub_main_fragment, parent, attachToParent);
    }

    /** The binding of view, a root of the epub_main_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static EpubMainFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof EpubMainFragmentBinding) {
            return (EpubMainFragmentBinding) existing;
        }
        return new EpubMainFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    public void setViewModel(@Nullable AnnotationViewModel viewModel) {
        this.viewModel = viewModel;
        bindWhenReady();
    }

    @Override
    protected boolean bindVariables(LifecycleOwner owner) {
        if (viewModel == null) {
            return false;
        }
        viewModel.menuVisible.observe(owner, shown -> {
            int visibility = Boolean.TRUE.equals(shown) ? View.VISIBLE : View.GONE;
            toolbar.topBar.setVisibility(visibility);
            toolbar.bottomBar.setVisibility(visibility);
        });
        return true;
    }

    @Nullable
    public AnnotationViewModel getViewModel() {
        return viewModel;
    }

    public void setFragment(@Nullable EpubMainFragment fragment) {
        this.fragment = fragment;
    }

    @Nullable
    public EpubMainFragment getFragment() {
        return fragment;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variable instanceof AnnotationViewModel) {
            setViewModel((AnnotationViewModel) variable);
            return true;
        }
        if (variable instanceof EpubMainFragment) {
            setFragment((EpubMainFragment) variable);
            return true;
        }
        return false;
    }
}

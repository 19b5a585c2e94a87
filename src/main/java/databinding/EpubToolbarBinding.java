/*
 * Wraps one inflated epub_toolbar view tree: the constructor looks up each bar and button by id
 * once, keeps it in a final field, then calls setRootTag on the root. inflate builds the tree and
 * its binding together through DataBindingUtil; bind returns the binding a view already carries or
 * builds one over it with the default component. Callers reach the views only through these
 * fields, so each id here must match the layout.
 */
package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of epub_toolbar (the toolbar of the EPUB reading screen, included in epub_main_fragment):
 * the top and bottom bars and their buttons. The layout has no variables.
 */
public class EpubToolbarBinding extends PlainBinding {
    @NonNull
    public final LinearLayout topBar;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton historyBackButton;
    @NonNull
    public final CardView challengeCard;
    @NonNull
    public final ImageButton ttsButton;
    @NonNull
    public final ImageButton searchButton;
    @NonNull
    public final ImageButton annotationButton;
    @NonNull
    public final ImageButton tocButton;
    @NonNull
    public final ImageButton lockButton;
    @NonNull
    public final ImageButton styleButton;
    @NonNull
    public final ImageButton settingButton;

    /**
     * findViewById searches root and all its descendants, so root must be the layout's top view;
     * an id it cannot find leaves that field null.
     */
    public EpubToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.topBar = root.findViewById(R.id.top_bar);
        this.bottomBar = root.findViewById(R.id.bottom_bar);
        this.backButton = root.findViewById(R.id.back_button);
        this.historyBackButton = root.findViewById(R.id.history_back_button);
        this.challengeCard = root.findViewById(R.id.challenge_card);
        this.ttsButton = root.findViewById(R.id.tts_button);
        this.searchButton = root.findViewById(R.id.search_button);
        this.annotationButton = root.findViewById(R.id.annotation_button);
        this.tocButton = root.findViewById(R.id.toc_button);
        this.lockButton = root.findViewById(R.id.lock_button);
        this.styleButton = root.findViewById(R.id.style_button);
        this.settingButton = root.findViewById(R.id.setting_button);
        setRootTag(root);
    }

    @NonNull
    public static EpubToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil picks the binding class registered for R.layout.epub_toolbar; with
        // attachToParent true the new root is also added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.epub_toolbar, parent, attachToParent);
    }

    /** The binding of view, a root of the epub_toolbar layout: the one already made for it, or a new one. */
    @NonNull
    public static EpubToolbarBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // Only a binding of this class is reused; any other kind on view is passed over and a new
        // EpubToolbarBinding is built over the same views.
        if (existing instanceof EpubToolbarBinding) {
            return (EpubToolbarBinding) existing;
        }
        // getDefaultComponent is null unless the app has set a default component.
        return new EpubToolbarBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

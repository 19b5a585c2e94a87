/*
 * Holds direct references to the views of the fragment_new_lorva_tia layout, each found once by id
 * when the binding is built, so callers reach them without further lookups. A binding comes from
 * inflate, which inflates the layout through DataBindingUtil, or from bind, which reuses the
 * binding a view already has before building a new one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.ui.custom_view.ScrollControlView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of fragment_new_lorva_tia (the audio book's contents list, NewLorvaTiaFragment; titleView and titleText are one title). */
public class FragmentNewLorvaTiaBinding extends PlainBinding {
    /**
     * Both titleView and titleText look up R.id.title_view, so they hold the same TextView object,
     * and text set through either shows on that one view.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView closeButton;
    /** The second header line (the book's author). */
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView ivAlbum;
    @NonNull
    public final ImageView actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ScrollControlView scrollControl;

    /**
     * Each findViewById searches root and its descendants; an id absent from the inflated layout
     * leaves that field null.
     */
    public FragmentNewLorvaTiaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleView = root.findViewById(R.id.title_view);
        this.titleText = root.findViewById(R.id.title_view);
        this.closeButton = root.findViewById(R.id.close_button);
        this.title = root.findViewById(R.id.lorva_tia_author);
        this.ivAlbum = root.findViewById(R.id.lorva_tia_album);
        this.actionButton = root.findViewById(R.id.action_button);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.scrollControl = root.findViewById(R.id.scroll_control);
        setRootTag(root);
    }

    @NonNull
    public static FragmentNewLorvaTiaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to this class, so the layout must map to
        // FragmentNewLorvaTiaBinding; with attachToParent true, parent must be non-null.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_lorva_tia, parent, attachToParent);
    }

    @NonNull
    public static FragmentNewLorvaTiaBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view stays unattached and the root's layout_ attributes are dropped,
        // since no parent exists to build layout parameters from them.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of fragment_new_lorva_tia: the one already made for it, or a new one. */
    @NonNull
    public static FragmentNewLorvaTiaBinding bind(@NonNull View view) {
        // getBinding gives null for a view with no binding; null, or a binding of another class,
        // fails the instanceof test, and a new binding is made on the default component.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FragmentNewLorvaTiaBinding) {
            return (FragmentNewLorvaTiaBinding) existing;
        }
        return new FragmentNewLorvaTiaBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

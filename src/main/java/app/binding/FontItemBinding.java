/*
 * Gives a font row of list_item_font typed handles to its name, its selected mark, its download
 * icon and its progress bar. A binding comes from one of two paths. The two inflate overloads meet
 * in one DataBindingUtil call. bind reuses the binding already on a root view before it builds a
 * new one. The constructor finds all four views by id under the root, then calls setRootTag once
 * every field is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of list_item_font (a font row of the font list, font.list.FontAdapter). */
public class FontItemBinding extends PlainBinding {
    @NonNull
    public final TextView fontName;
    @NonNull
    public final ImageView selectedMark;
    @NonNull
    public final ImageView downloadIcon;
    @NonNull
    public final ProgressBar progressBar;

    public FontItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.fontName = root.findViewById(R.id.font_name);
        this.selectedMark = root.findViewById(R.id.selected_mark);
        this.downloadIcon = root.findViewById(R.id.download_icon);
        this.progressBar = root.findViewById(R.id.progress_bar);
        setRootTag(root);
    }

    @NonNull
    public static FontItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to this class at this return, so a binding of another class
        // for list_item_font would throw ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.list_item_font, parent, attachToParent);
    }

    @NonNull
    public static FontItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of list_item_font: the one already made for it, or a new one. */
    @NonNull
    public static FontItemBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FontItemBinding) {
            return (FontItemBinding) existing;
        }
        // Reached when getBinding gives null, or gives a binding of another class; the new binding
        // takes the default component.
        return new FontItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

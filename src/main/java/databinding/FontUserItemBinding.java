/*
 * Holds the name text and more button of one list_item_font_user row, each looked up once by id in
 * the constructor. Rows come from inflate, usually its one-argument form, and bind reuses the
 * binding a view already carries before building a new one.
 */
package databinding;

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
import app.binding.PlainBinding;
import com.evdator.ebook.R;

/** Plain binding of list_item_font_user (a user font row of the font list, font.list.FontAdapter). */
public class FontUserItemBinding extends PlainBinding {
    @NonNull
    public final TextView fontName;
    @NonNull
    public final ImageView moreButton;

    public FontUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.fontName = root.findViewById(R.id.font_name);
        this.moreButton = root.findViewById(R.id.more_button);
        setRootTag(root);
    }

    @NonNull
    public static FontUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.list_item_font_user, parent, attachToParent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller, such as a list adapter, adds
     * the row itself; the row root's layout params are not resolved against a parent here.
     */
    @NonNull
    public static FontUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of list_item_font_user: the one already made for it, or a new one. */
    @NonNull
    public static FontUserItemBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // Any binding of another class on view is not reused; a new one replaces it.
        if (existing instanceof FontUserItemBinding) {
            return (FontUserItemBinding) existing;
        }
        return new FontUserItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

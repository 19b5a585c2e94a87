package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * The binding class of activity_book_edit (BookEditActivity.binding); its views are those of
 * BookEditBinding.
 */
public class ActivityBookEditBinding extends BookEditBinding {

    public ActivityBookEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }

    @NonNull
    public static ActivityBookEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_book_edit, parent, attachToParent);
    }

    @NonNull
    public static ActivityBookEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_book_edit layout: the one already made for it, or a new one. */
    @NonNull
    public static ActivityBookEditBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ActivityBookEditBinding) {
            return (ActivityBookEditBinding) existing;
        }
        return new ActivityBookEditBinding(DataBindingUtil.getDefaultComponent(), view);
    }

}

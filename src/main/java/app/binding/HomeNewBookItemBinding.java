package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of home_new_book_item (one row of the new-books dialog, NewBookAdapter): the row, its icon
 * and the title. IconTitleBinding maps them; rootLayout is the row under its mapping name.
 */
public abstract class HomeNewBookItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView titleText;
    /** The same view as itemLayout. */
    @NonNull
    public final ConstraintLayout rootLayout;

    protected HomeNewBookItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ConstraintLayout itemLayout,
            ImageView iconImage,
            TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.itemLayout = itemLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.rootLayout = itemLayout;
    }
    
    /** Inflates home_new_book_item and binds it (through the app's binder mapper). */
    @NonNull
    public static HomeNewBookItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.ebook.R.layout.home_new_book_item, root, attachToRoot);
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;

import com.evdator.ebook.R;

/**
 * Binding of home_book_total_count_item, the header row of a home book list: the count area with
 * its text, and the list/grid radio group.
 */
public class HomeBookTotalCountItemBinding extends PlainBinding {
    /** The layout this binding belongs to. */
    public static final int ID = R.layout.home_book_total_count_item;

    @NonNull
    public final View totalCountArea;
    @NonNull
    public final TextView tvBookTotal;
    @NonNull
    public final RadioGroup viewModeGroup;

    public HomeBookTotalCountItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.totalCountArea = root.findViewById(R.id.total_count_area);
        this.tvBookTotal = root.findViewById(R.id.tv_book_total);
        this.viewModeGroup = root.findViewById(R.id.view_mode_group);
        setRootTag(root);
    }

    @NonNull
    public static HomeBookTotalCountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_book_total_count_item, root, attachToRoot);
    }
}

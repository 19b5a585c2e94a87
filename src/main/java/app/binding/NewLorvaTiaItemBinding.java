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

/** Plain binding of new_lorva_tia_item (one track of the audio book's contents list, app.lorvatia.LorvaTiaAdapter). */
public class NewLorvaTiaItemBinding extends PlainBinding {
    /** The binding flags of this plain layout: none (read by LorvaTiaAdapter before inflating). */
    public static final int FLAGS = 0;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView checkIcon;
    @NonNull
    public final TextView timeText;

    public NewLorvaTiaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.title_text);
        this.progressBar = root.findViewById(R.id.progress_bar);
        this.checkIcon = root.findViewById(R.id.check_icon);
        this.timeText = root.findViewById(R.id.time_text);
        setRootTag(root);
    }

    @NonNull
    public static NewLorvaTiaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.new_lorva_tia_item, parent, attachToParent);
    }

    @NonNull
    public static NewLorvaTiaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of new_lorva_tia_item: the one already made for it, or a new one. */
    @NonNull
    public static NewLorvaTiaItemBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof NewLorvaTiaItemBinding) {
            return (NewLorvaTiaItemBinding) existing;
        }
        return new NewLorvaTiaItemBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Binds the three views of the home info dialog's layout, a message text and two button texts,
 * looking each up once by id in the constructor. inflate creates the layout through
 * DataBindingUtil, and bind returns the binding a view already has or builds one for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Binding of home_info_dialog_fragment (the home info dialog, HomeInfoDialogFragment).
 */
public class HomeInfoDialogFragmentBinding extends PlainBinding {
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView primaryButton;
    @NonNull
    public final TextView secondaryButton;

    /**
     * A view id missing under root leaves its field null; the lookups do not depend on one
     * another, so their order is free.
     */
    public HomeInfoDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.infoText = root.findViewById(R.id.info_text);
        this.primaryButton = root.findViewById(R.id.primary_button);
        this.secondaryButton = root.findViewById(R.id.secondary_button);
        setRootTag(root);
    }

    @NonNull
    public static HomeInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.home_info_dialog_fragment, parent, attachToParent);
    }

    @NonNull
    public static HomeInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the view is not attached and its root layout_ attributes
        // are dropped.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the home_info_dialog_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static HomeInfoDialogFragmentBinding bind(@NonNull View view) {
        // For example, a view already bound as HomeInfoDialogFragmentBinding returns that same
        // object, while a view bound as another class gets a second, new binding.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof HomeInfoDialogFragmentBinding) {
            return (HomeInfoDialogFragmentBinding) existing;
        }
        return new HomeInfoDialogFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

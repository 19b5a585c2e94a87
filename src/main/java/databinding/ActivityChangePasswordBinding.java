/*
 * Wraps the change-password screen's inflated layout in one object: the constructor looks up each
 * view once by id, and the static inflate and bind methods hand out that object, so the activity
 * reads fields instead of searching the view tree. The three password inputs are exposed twice,
 * and both names refer to the same EditText views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import app.binding.LayoutTitleToolbarBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.PlainBinding;
import com.evdator.ebook.R;

/** Plain binding of activity_change_password (the change-password screen, ChangePasswordActivity). */
public class ActivityChangePasswordBinding extends PlainBinding {
    /**
     * The included title toolbar, wrapped in its own binding whose root is the view with id
     * toolbar.
     */
    @NonNull
    public final LayoutTitleToolbarBinding toolbar;
    @NonNull
    public final EditText currentPasswordInput;
    @NonNull
    public final EditText newPasswordInput;
    @NonNull
    public final EditText confirmPasswordInput;
    /** The same three fields under the names the save click handler reads. */
    @NonNull
    public final EditText etCurrent;
    @NonNull
    public final EditText etNew;
    @NonNull
    public final EditText etReview;
    @NonNull
    public final TextView mismatchText;
    @NonNull
    public final TextView errorText;
    @NonNull
    public final Button saveButton;

    /**
     * Every lookup runs here against root, so root must be the top view of an inflated
     * activity_change_password; the alias fields are assigned after the inputs they copy.
     */
    public ActivityChangePasswordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = new LayoutTitleToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar));
        this.currentPasswordInput = root.findViewById(R.id.current_password_input);
        this.newPasswordInput = root.findViewById(R.id.new_password_input);
        this.confirmPasswordInput = root.findViewById(R.id.confirm_password_input);
        // These are plain reference copies, not new lookups: text typed into currentPasswordInput
        // is the text the save handler reads through etCurrent.
        this.etCurrent = this.currentPasswordInput;
        this.etNew = this.newPasswordInput;
        this.etReview = this.confirmPasswordInput;
        this.mismatchText = root.findViewById(R.id.mismatch_text);
        this.errorText = root.findViewById(R.id.error_text);
        this.saveButton = root.findViewById(R.id.save_button);
        // Tagging the root with this binding lets a later bind(root) find and return this same
        // object through DataBindingUtil.getBinding rather than build a second one.
        setRootTag(root);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_change_password, parent, attachToParent);
    }

    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of activity_change_password: the one already made for it, or a new one. */
    @NonNull
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ActivityChangePasswordBinding) {
            return (ActivityChangePasswordBinding) existing;
        }
        return new ActivityChangePasswordBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

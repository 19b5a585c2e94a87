/*
 * Holds the single start button of the challenge start dialog, looked up once in the constructor.
 * It offers the same three ways in as the other dialog bindings: inflate, the one-argument
 * inflate, and bind. bind returns the existing binding for a view when DataBindingUtil has one of
 * this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of dialog_challenge_start (the challenge start dialog, ChallengeStartFragment). */
public class DialogChallengeStartBinding extends PlainBinding {
    @NonNull
    public final Button startButton;

    public DialogChallengeStartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // This is the only field, and the generic lookup is cast on assignment, so the view under
        // start_button must be a Button.
        this.startButton = root.findViewById(R.id.start_button);
        setRootTag(root);
    }

    @NonNull
    public static DialogChallengeStartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes attachToParent through unchanged; the one-argument form below fixes it to false
        // with a null parent.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_challenge_start, parent, attachToParent);
    }

    @NonNull
    public static DialogChallengeStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of dialog_challenge_start: the one already made for it, or a new one. */
    @NonNull
    public static DialogChallengeStartBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof DialogChallengeStartBinding) {
            return (DialogChallengeStartBinding) existing;
        }
        return new DialogChallengeStartBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

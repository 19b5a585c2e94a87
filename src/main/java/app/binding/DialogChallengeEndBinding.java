/*
 * Holds the views of the end-challenge dialog layout: title, message and remaining-challenge texts
 * and four buttons, looked up once in the constructor. There are three ways to get an instance.
 * The three-argument inflate goes through DataBindingUtil with the layout id. The one-argument
 * inflate passes no parent and no attach. bind returns the binding DataBindingUtil already holds
 * for a view when it is of this class, and otherwise makes a new one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of dialog_challenge_end (the end-challenge dialogs, ChallengeEndDialog and ChallengeEndDialogFragment). */
public class DialogChallengeEndBinding extends PlainBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    /** What is left of the running challenge (LiveDataObserver kind 4). */
    @NonNull
    public final TextView infoText;
    @NonNull
    public final Button okButton;
    @NonNull
    public final Button closeButton;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final Button btnCancel;

    public DialogChallengeEndBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.title_text);
        this.messageText = root.findViewById(R.id.message_text);
        this.infoText = root.findViewById(R.id.info_text);
        this.okButton = root.findViewById(R.id.ok_button);
        this.closeButton = root.findViewById(R.id.close_button);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
        setRootTag(root);
    }

    @NonNull
    public static DialogChallengeEndBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The declared return type fixes the generic result of DataBindingUtil.inflate to this
        // class. The attach flag is passed straight through, so with attachToParent true the root
        // is added to parent.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_challenge_end, parent, attachToParent);
    }

    @NonNull
    public static DialogChallengeEndBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of dialog_challenge_end: the one already made for it, or a new one. */
    @NonNull
    public static DialogChallengeEndBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // instanceof also filters out null, which getBinding returns for a view with no binding.
        // It also filters out a binding of another class on the same view, and both cases fall
        // through to a new binding.
        if (existing instanceof DialogChallengeEndBinding) {
            return (DialogChallengeEndBinding) existing;
        }
        return new DialogChallengeEndBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

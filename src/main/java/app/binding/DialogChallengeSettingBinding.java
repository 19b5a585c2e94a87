/*
 * Holds the views of the reading-challenge setting dialog, all looked up once in the constructor
 * from the given root. These are the last challenge's title, container and text, a guide line for
 * a new challenge, and new, confirm and close buttons. It is made the same three ways as the other
 * dialog bindings: inflate through DataBindingUtil, a one-argument inflate with no parent, and
 * bind, which reuses the binding DataBindingUtil already holds for the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of dialog_challenge_setting (the reading-challenge setting dialog, ChallengeSettingFragment). */
public class DialogChallengeSettingBinding extends PlainBinding {
    @NonNull
    public final TextView lastChallengeTitle;
    @NonNull
    public final LinearLayout lastChallengeLayout;
    @NonNull
    public final TextView lastChallengeText;
    @NonNull
    public final TextView newChallengeGuide;
    @NonNull
    public final Button newChallengeButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final Button closeButton;

    public DialogChallengeSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.lastChallengeTitle = root.findViewById(R.id.last_challenge_title);
        // lastChallengeLayout is a LinearLayout container rather than a text view, looked up
        // separately from the title and text on either side of it.
        this.lastChallengeLayout = root.findViewById(R.id.last_challenge_layout);
        this.lastChallengeText = root.findViewById(R.id.last_challenge_text);
        this.newChallengeGuide = root.findViewById(R.id.new_challenge_guide);
        this.newChallengeButton = root.findViewById(R.id.new_challenge_button);
        this.confirmButton = root.findViewById(R.id.confirm_button);
        this.closeButton = root.findViewById(R.id.close_button);
        setRootTag(root);
    }

    @NonNull
    public static DialogChallengeSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_challenge_setting, parent, attachToParent);
    }

    @NonNull
    public static DialogChallengeSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false). With no parent, the root gets no layout
        // parameters from a container and stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of dialog_challenge_setting: the one already made for it, or a new one. */
    @NonNull
    public static DialogChallengeSettingBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof DialogChallengeSettingBinding) {
            return (DialogChallengeSettingBinding) existing;
        }
        // Reached when the view has no binding or one of another class. The default component from
        // DataBindingUtil is passed on here, where CollectImageSliderBinding.inflate passes null.
        return new DialogChallengeSettingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

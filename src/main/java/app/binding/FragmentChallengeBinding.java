/*
 * Gives the challenge goal screen of fragment_challenge typed handles to its title, its goal field
 * and its buttons: back, page and time goal type, minus, plus, start and cancel. A binding comes
 * from one of two paths. inflate goes through DataBindingUtil. bind reuses a binding already set
 * on the root, or wraps the root in a new one. The constructor looks up each view by id under the
 * root before it calls setRootTag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of fragment_challenge (the challenge goal screen, ChallengeFragment; goalInput and etGoal are the one goal field). */
public class FragmentChallengeBinding extends PlainBinding {
    @NonNull
    public final ImageButton btnBack;
    @NonNull
    public final Button btnTypePage;
    @NonNull
    public final Button btnTypeTime;
    @NonNull
    public final TextView tvGoalTitle;
    @NonNull
    public final Button btnMinus;
    @NonNull
    public final EditText etGoal;
    @NonNull
    public final EditText goalInput;
    @NonNull
    public final Button btnPlus;
    @NonNull
    public final Button btnStart;
    @NonNull
    public final Button btnCancel;

    /** The goal field (et_goal) under the name the click handlers read. */
    @NonNull
    public EditText getEditText() {
        // Hands out etGoal. Reading the goal through this method, through etGoal or through
        // goalInput gives the same text, and a TextWatcher added through any of them sees every
        // edit.
        return etGoal;
    }

    public FragmentChallengeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.btnBack = root.findViewById(R.id.btn_back);
        this.btnTypePage = root.findViewById(R.id.btn_type_page);
        this.btnTypeTime = root.findViewById(R.id.btn_type_time);
        this.tvGoalTitle = root.findViewById(R.id.tv_goal_title);
        this.btnMinus = root.findViewById(R.id.btn_minus);
        this.etGoal = root.findViewById(R.id.et_goal);
        // The same id as the line above. findViewById returns the first match under root, so
        // goalInput and etGoal are the very same object.
        this.goalInput = root.findViewById(R.id.et_goal);
        this.btnPlus = root.findViewById(R.id.btn_plus);
        this.btnStart = root.findViewById(R.id.btn_start);
        this.btnCancel = root.findViewById(R.id.btn_cancel);
        setRootTag(root);
    }

    @NonNull
    public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenge, parent, attachToParent);
    }

    @NonNull
    public static FragmentChallengeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of fragment_challenge: the one already made for it, or a new one. */
    @NonNull
    public static FragmentChallengeBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // A null from getBinding, for a root that was never bound, fails this test and falls
        // through to a new binding.
        if (existing instanceof FragmentChallengeBinding) {
            return (FragmentChallengeBinding) existing;
        }
        return new FragmentChallengeBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Gives the challenge finish screen of fragment_challenge_finish typed handles to its share area
 * and to the book's cover, title and author. It also covers the goal and date texts and the save,
 * share, confirm and close buttons. A binding comes from inflate, through DataBindingUtil, or from
 * bind, which reuses a binding already attached to the root before making a new one. The
 * constructor resolves all ten views by id after super and before setRootTag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of fragment_challenge_finish (the challenge finish screen, ChallengeFinishFragment; cvShareContainer is what the share image shows). */
public class FragmentChallengeFinishBinding extends PlainBinding {
    @NonNull
    public final LinearLayout cvShareContainer;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvGoal;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final Button btnShare;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final ImageButton btnClose;

    /**
     * findViewById also checks root itself, so cv_share_container may be the root or any view
     * under it.
     */
    public FragmentChallengeFinishBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.cvShareContainer = root.findViewById(R.id.cv_share_container);
        this.ivCover = root.findViewById(R.id.iv_cover);
        this.tvTitle = root.findViewById(R.id.tv_title);
        this.tvAuthor = root.findViewById(R.id.tv_author);
        this.tvGoal = root.findViewById(R.id.tv_goal);
        this.tvDate = root.findViewById(R.id.tv_date);
        this.btnSave = root.findViewById(R.id.btn_save);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.btnConfirm = root.findViewById(R.id.btn_confirm);
        this.btnClose = root.findViewById(R.id.btn_close);
        setRootTag(root);
    }

    @NonNull
    public static FragmentChallengeFinishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The generic result is cast to this class at this return, so a binding of another class
        // for this layout would throw ClassCastException here.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_finish, parent, attachToParent);
    }

    @NonNull
    public static FragmentChallengeFinishBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is not attached, and LayoutInflater drops the root's layout_
        // attributes because there is no parent to build params from.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of fragment_challenge_finish: the one already made for it, or a new one. */
    @NonNull
    public static FragmentChallengeFinishBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FragmentChallengeFinishBinding) {
            return (FragmentChallengeFinishBinding) existing;
        }
        return new FragmentChallengeFinishBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of fragment_challenge_menu (the challenge menu shown while a challenge runs, ViewModelFragment). */
public class FragmentChallengeMenuBinding extends PlainBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final Button endButton;
    @NonNull
    public final ImageButton backButton;
    /** The challenge's progress: bar, percent, done/goal summary and what is left. */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView infoText;
    /** titleText under the name the page observer sets it. */
    @NonNull
    public final TextView titleView;
    /** Marks, by its selected state, whether the challenge's progress has come in. */
    @NonNull
    public final View selectionIndicator;

    public FragmentChallengeMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.title_text);
        this.endButton = root.findViewById(R.id.end_button);
        this.backButton = root.findViewById(R.id.back_button);
        this.progressBar = root.findViewById(R.id.challenge_progress_bar);
        this.percentText = root.findViewById(R.id.challenge_percent_text);
        this.summaryText = root.findViewById(R.id.challenge_summary_text);
        this.infoText = root.findViewById(R.id.challenge_info_text);
        this.titleView = this.titleText;
        this.selectionIndicator = root.findViewById(R.id.challenge_selection_indicator);
        setRootTag(root);
    }

    @NonNull
    public static FragmentChallengeMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_menu, parent, attachToParent);
    }

    @NonNull
    public static FragmentChallengeMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of fragment_challenge_menu: the one already made for it, or a new one. */
    @NonNull
    public static FragmentChallengeMenuBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof FragmentChallengeMenuBinding) {
            return (FragmentChallengeMenuBinding) existing;
        }
        return new FragmentChallengeMenuBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

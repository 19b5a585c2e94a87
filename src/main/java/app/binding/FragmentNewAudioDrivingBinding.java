/*
 * Gives the driving-mode screen of fragment_new_audio_driving typed handles to its cover, its
 * title and count texts, its seek bar, its time and duration texts, its buttons and its speed
 * list. Several fields look up ids named unlike the field, and two fields share one view, so the
 * constructor's lookups, not the field names, tell which view each field holds. inflate goes
 * through DataBindingUtil. bind reuses a binding already on the root before it makes a new one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of fragment_new_audio_driving (the audio player's driving mode, NewAudioDrivingFragment). */
public class FragmentNewAudioDrivingBinding extends PlainBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView cover;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tvCount;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView previousButton;
    @NonNull
    public final ImageView playButton;
    @NonNull
    public final ImageView nextButton;
    @NonNull
    public final RecyclerView speedList;

    public FragmentNewAudioDrivingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // NewAudioDrivingFragment wires these fields by what they do: playButton closes the
        // screen, nextButton and previousButton play and pause (one view), closeButton goes to
        // the next track.
        this.closeButton = root.findViewById(R.id.nd_next_button);
        this.cover = root.findViewById(R.id.nd_cover);
        this.titleText = root.findViewById(R.id.nd_title_text);
        this.countText = root.findViewById(R.id.nd_count_text);
        this.tvCount = root.findViewById(R.id.nd_tv_count);
        this.seekBar = root.findViewById(R.id.nd_seek_bar);
        this.timeText = root.findViewById(R.id.nd_time_text);
        this.durationText = root.findViewById(R.id.nd_duration_text);
        // The same id as nextButton two lines below. findViewById gives one object for both, so a
        // click listener set through one field replaces a listener set through the other.
        this.previousButton = root.findViewById(R.id.nd_play_button);
        this.playButton = root.findViewById(R.id.nd_close_button);
        this.nextButton = root.findViewById(R.id.nd_play_button);
        this.speedList = root.findViewById(R.id.nd_speed_list);
        setRootTag(root);
    }

    @NonNull
    public static FragmentNewAudioDrivingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_new_audio_driving, parent, attachToParent);
    }

    @NonNull
    public static FragmentNewAudioDrivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of fragment_new_audio_driving: the one already made for it, or a new one. */
    @NonNull
    public static FragmentNewAudioDrivingBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // Reuses the binding that getBinding finds on view. A null, or a binding of another type,
        // falls through to a new binding with the default component.
        if (existing instanceof FragmentNewAudioDrivingBinding) {
            return (FragmentNewAudioDrivingBinding) existing;
        }
        return new FragmentNewAudioDrivingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Gives the audio settings screen of fragment_new_audio_setting typed handles to its eleven views.
 * Its only way in is inflate, which inflates the layout itself and calls the constructor directly
 * with no DataBindingComponent. The constructor resolves the views by id and then calls
 * setRootTag.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;

/**
 * Plain binding of fragment_new_audio_setting (the audio player's settings): the three on/off
 * switches the settings observers mark selected (toggleImage, toggle, toggleIcon), and the
 * section-jump label, its seek bar and its minus and plus buttons; the back arrow, and the playback speed with its down and up
 * buttons.
 */
public class FragmentNewAudioSettingBinding extends PlainBinding {
    @NonNull
    public final ImageView toggleImage;
    @NonNull
    public final ImageView toggle;
    @NonNull
    public final ImageView toggleIcon;
    @NonNull
    public final TextView sectionJumpText;
    @NonNull
    public final SeekBar sectionSeekBar;
    @NonNull
    public final TextView sectionDownButton;
    @NonNull
    public final TextView sectionUpButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView speedDownButton;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView speedUpButton;

    public FragmentNewAudioSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toggleImage = root.findViewById(R.id.iv_audio_setting_toggle_image);
        this.toggle = root.findViewById(R.id.iv_audio_setting_toggle);
        this.toggleIcon = root.findViewById(R.id.iv_audio_setting_toggle_icon);
        this.sectionJumpText = root.findViewById(R.id.tv_audio_section_jump);
        this.sectionSeekBar = root.findViewById(R.id.sb_audio_section);
        this.sectionDownButton = root.findViewById(R.id.btn_audio_section_down);
        this.sectionUpButton = root.findViewById(R.id.btn_audio_section_up);
        this.closeButton = root.findViewById(R.id.iv_audio_setting_close);
        this.speedDownButton = root.findViewById(R.id.btn_audio_speed_down);
        this.speedText = root.findViewById(R.id.tv_audio_speed);
        this.speedUpButton = root.findViewById(R.id.btn_audio_speed_up);
        setRootTag(root);
    }

    @NonNull
    public static FragmentNewAudioSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets LayoutInflater build layout params from
        // the root's layout_ attributes; the addView below keeps those params.
        View root = inflater.inflate(R.layout.fragment_new_audio_setting, parent, false);
        // With a null parent there is nothing to attach to, so attachToParent has no effect. The
        // root comes back unattached and without layout params from the layout file.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        // The binding is built here rather than through DataBindingUtil, with a null component, so
        // it is made whether or not the root was attached.
        return new FragmentNewAudioSettingBinding(null, root);
    }
}

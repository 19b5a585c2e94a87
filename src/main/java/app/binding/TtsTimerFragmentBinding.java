package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Plain binding of tts_timer_fragment (the TTS sleep timer sheet); the fragment looks its views up
 * itself.
 */
public class TtsTimerFragmentBinding extends PlainBinding {

    public TtsTimerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        setRootTag(root);
    }
}

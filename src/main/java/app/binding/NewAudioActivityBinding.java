package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

/**
 * Plain binding of new_audio_activity (the audio-book player's host): the loading layout shown
 * until the audio is loaded.
 */
public class NewAudioActivityBinding extends PlainBinding {
    @NonNull
    public final FrameLayout loadingLayout;

    public NewAudioActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.loadingLayout = root.findViewById(R.id.loading_layout);
        setRootTag(root);
    }

    /** The binding of view, a root of the new_audio_activity layout: the one already made for it, or a new one. */
    @NonNull
    public static NewAudioActivityBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof NewAudioActivityBinding) {
            return (NewAudioActivityBinding) existing;
        }
        return new NewAudioActivityBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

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
public class NewAudioActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout loadingLayout;

    public NewAudioActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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

    // The layout has no variables or expressions: there is nothing to bind.

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

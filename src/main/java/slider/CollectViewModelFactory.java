package slider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.evdator.ebook.ui.viewer.imgSlider.CollectImageSliderFragment;

/** Makes the slider's view model from the fragment's arguments (read when the model is first needed). */
public final class CollectViewModelFactory implements ViewModelProvider.Factory {
    public final CollectImageSliderFragment fragment;

    public CollectViewModelFactory(CollectImageSliderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new CollectImageSliderViewModel((SliderArgs) fragment.args.getValue());
    }
}

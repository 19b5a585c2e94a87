package slider;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanbevia.runaengine.data.BDBePubImgItem;

import java.util.ArrayList;
import java.util.List;

/** The collected-image slider's state: the images it pages through. */
public final class CollectImageSliderViewModel extends ViewModel {
    /** The images, in order (set once, from the slider's arguments). */
    public final MutableLiveData<List<BDBePubImgItem>> images = new MutableLiveData<>();
    /** images under the name the slider fragment observes it (taldatro.LiveDataObserver kind 9 fills the pager). */
    public final MutableLiveData<List<BDBePubImgItem>> inputLocked = images;

    public CollectImageSliderViewModel(SliderArgs args) {
        List<BDBePubImgItem> list = new ArrayList<>();
        for (String path : args.imagePaths) {
            list.add(new BDBePubImgItem(path));
        }
        images.setValue(list);
    }
}

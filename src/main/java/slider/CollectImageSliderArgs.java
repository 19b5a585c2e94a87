package slider;

import android.os.Bundle;

/**
 * The collected-image slider's navigation arguments (read from the fragment's arguments bundle by
 * NavArgsLazy through fromBundle): "selectedPath" and "imagePaths".
 */
public final class CollectImageSliderArgs extends SliderArgs {

    public CollectImageSliderArgs(String selectedPath, String[] imagePaths) {
        super(selectedPath, imagePaths);
    }

    public static CollectImageSliderArgs fromBundle(Bundle bundle) {
        bundle.setClassLoader(CollectImageSliderArgs.class.getClassLoader());
        return new CollectImageSliderArgs(bundle.getString("selectedPath"), bundle.getStringArray("imagePaths"));
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("selectedPath", selectedPath);
        bundle.putStringArray("imagePaths", imagePaths);
        return bundle;
    }
}

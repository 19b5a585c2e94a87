package slider;

import androidx.navigation.NavArgs;

/**
 * What the image slider opens with: the images to page through (their file paths) and the path of
 * the one to show first.
 */
public abstract class SliderArgs implements NavArgs {
    /** Path of the image the slider opens at (null: the first one). */
    public final String selectedPath;
    /** Paths of the collected images, in order. */
    public final String[] imagePaths;

    protected SliderArgs(String selectedPath, String[] imagePaths) {
        this.selectedPath = selectedPath;
        this.imagePaths = imagePaths != null ? imagePaths : new String[0];
    }
}

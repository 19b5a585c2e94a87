package content;

import androidx.fragment.app.FragmentActivity;
import app.binding.DownloadReadBookFragmentBinding;

/**
 * The downloaded-books screen (app.download.DownloadBookFragment) as its error callback sees it:
 * its binding (with the progress layout) and its activity.
 */
public interface ContentFragment {
    DownloadReadBookFragmentBinding getBinding();

    FragmentActivity requireActivity();
}

package app.content

import android.view.View
import androidx.fragment.app.Fragment

/**
 * A fragment listing content that shows a spinner while the list loads; when the load fails the
 * spinner is hidden and the error shown (DispatchCallback kind 10).
 */
abstract class ContentListFragment : Fragment() {
    /** The list's views, available between onCreateView and onDestroyView. */
    abstract fun requireBinding(): Views

    /** The views the load step touches: the loading layout and its spinner. */
    class Views(@JvmField val loadingLayout: LoadingLayout)

    class LoadingLayout(@JvmField val loadingView: View)
}

package reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Viewer fragment bound to the reader activity's view model of class [viewModelClass]: all the
 * fragments of one viewer share the instance the activity made (with its factory).
 */
abstract class BaseViewModelFragment<VM : ViewModel>(private val viewModelClass: KClass<VM>) : Fragment() {

    val viewModel: VM by lazy { ViewModelProvider(requireActivity())[viewModelClass.java] }

    /** Clears the subclass's findViewById cache. */
    open fun clearViewCache() {
    }
}

package app.ui.reader

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Viewer fragment bound to the reader activity's view model of class [viewModelClass]: all the
 * fragments of one viewer share the instance the activity made (with its factory). The viewers'
 * fragments extend it under the names their files import (reader.BaseViewModelFragment,
 * BaseReaderFragment).
 */
abstract class ReaderFragment<VM : ViewModel>(private val viewModelClass: KClass<VM>) : base.BaseFragment() {

    val viewModel: VM by lazy { ViewModelProvider(requireActivity())[viewModelClass.java] }

    /** The view model, under the name the observers of base.BaseFragment read it. */
    override fun getBaseViewModel(): VM = viewModel

    /** The view model, under the name the PDF ink-type listener (RadioCheckedListener) calls. */
    fun t0(): VM = viewModel

    /** Clears the subclass's findViewById cache. */
    open fun clearViewCache() {
    }
}

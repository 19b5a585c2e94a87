package reader

import androidx.lifecycle.ViewModel
import app.ui.reader.ReaderFragment
import kotlin.reflect.KClass

/** The EPUB and PDF viewers' name for [ReaderFragment]. */
abstract class BaseViewModelFragment<VM : ViewModel>(viewModelClass: KClass<VM>) :
    ReaderFragment<VM>(viewModelClass)

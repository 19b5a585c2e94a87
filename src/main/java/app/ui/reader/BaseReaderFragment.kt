package app.ui.reader

import androidx.lifecycle.ViewModel
import kotlin.reflect.KClass

/** The comic viewer's name for [reader.BaseViewModelFragment]. */
abstract class BaseReaderFragment<VM : ViewModel>(viewModelClass: KClass<VM>) :
    reader.BaseViewModelFragment<VM>(viewModelClass)

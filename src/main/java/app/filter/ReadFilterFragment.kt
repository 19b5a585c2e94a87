/*
 * Shows a filter panel with three radio groups for view type, sort order and content type, and
 * loads their starting state from one of two activity-scoped view models picked by the "where"
 * argument. Value 0 reads from the reading view model and value 1 from the download view model.
 * Each group's change listener is built with the same "where" and this fragment. Button text
 * colours are recomputed on change: the checked button uses the theme's main colour, and the rest
 * use white or black depending on dark mode.
 */
package app.filter

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import manager.AdManager
import app.binding.ReadBookFilterFragmentBinding
import app.click.DispatchClickListener
import app.click.SwitchClickListener
import app.data.Prefs
import app.download.DownloadBookViewModel
import app.download.DownloadSharedViewModel
import app.ebook.handlers.StateObserver
import app.home.fragment.ViewerObserver
import app.ui.ReadBookViewModel
import app.util.AppTheme
import app.util.ThemeUtils
import com.evdator.ebook.R

class ReadFilterFragment : Fragment() {
    companion object {
        /**
         * Selects the reading view model branch; the download branch is the literal 1.
         */
        const val DEFAULT_WHERE = 0
    }

    lateinit var readVM: ReadBookViewModel
    lateinit var downVM: DownloadBookViewModel

    lateinit var binding: ReadBookFilterFragmentBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both view models are taken from the activity's scope, so filter state is shared with
        // other fragments of the same activity rather than owned by this one.
        readVM = ViewModelProvider(requireActivity())[ReadBookViewModel::class.java]
        downVM = ViewModelProvider(requireActivity())[DownloadSharedViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept in a field because onViewCreated and the observers reach the radio
        // groups through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.read_book_filter_fragment, container, false)

        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        binding.clearButton.setOnClickListener(EmptyClickListener.INSTANCE)
        binding.confirmButton.setOnClickListener(DispatchClickListener(this, 7))
        binding.closeButton.setOnClickListener(SwitchClickListener(this, 4))

        // With no arguments, the three groups get neither change listeners nor an initial
        // selection; only the three buttons above are wired.
        arguments?.let {
            // Bundle.getInt returns 0 for a missing key, so a bundle without "where" falls into
            // the DEFAULT_WHERE branch.
            val where = it.getInt("where")

            Log.i("asdf", "[${ReadFilterFragment::class.java.simpleName}] where to : $where")


            // Listeners are attached before the check() calls below, so setting the initial
            // selection already notifies them with the current "where".
            binding.viewTypeGroup.setOnCheckedChangeListener(ViewTypeCheckedListener(where, this))
            binding.orderGroup.setOnCheckedChangeListener(OrderCheckedListener(where, this))
            binding.contentsTypeGroup.setOnCheckedChangeListener(ContentsTypeCheckedListener(where, this))

            when (where) {
                DEFAULT_WHERE -> {
                    // A null value leaves the group unchecked; 1 maps to the list button and every
                    // other number to the image button.
                    readVM.readingViewType.value?.let {
                        val id = when (it) {
                            1 -> R.id.cb_list
                            else -> R.id.cb_img
                        }
                        binding.viewTypeGroup.check(id)
                    }
                    readVM.sortType.value?.let {
                        // 1, 2 and 3 map to older, title and author; 0 and any other number fall
                        // back to recent.
                        val id = when (it) {
                            1 -> R.id.cb_older
                            2 -> R.id.cb_title
                            3 -> R.id.cb_author
                            else -> R.id.cb_recent

                        }
                        binding.orderGroup.check(id)
                    }
                    readVM.fileType.value?.let {
                        // Both the empty string and any unknown type select "all".
                        val id = when (it) {
                            "" -> R.id.cb_all
                            "PDF" -> R.id.cb_pdf
                            "EPUB" -> R.id.cb_epub
                            "AUDIO" -> R.id.cb_audio
                            "COMIC" -> R.id.cb_comic
                            else -> R.id.cb_all
                        }

                        binding.contentsTypeGroup.check(id)
                    }
                    // The observer ignores the emitted value and recolours from the group's
                    // checked id. LiveData delivers its current value once the view is started, so
                    // the initial colouring happens here too.
                    readVM.readingViewType.observe(viewLifecycleOwner, Observer {
                        applyRadioTextColors(binding.viewTypeGroup, binding.viewTypeGroup.checkedRadioButtonId)
                    })
                    readVM.sortType.observe(viewLifecycleOwner, Observer {
                        applyRadioTextColors(binding.orderGroup, binding.orderGroup.checkedRadioButtonId)
                    })
                    readVM.fileType.observe(viewLifecycleOwner, Observer {
                        applyRadioTextColors(binding.contentsTypeGroup, binding.contentsTypeGroup.checkedRadioButtonId)
                    })
                }

                // Any "where" other than 0 or 1 gets listeners but no initial selection or
                // colouring.
                1 -> {
                    downVM.viewModeData.value?.let {
                        val id = when (it) {
                            1 -> R.id.cb_list
                            2 -> R.id.cb_img
                            else -> R.id.cb_img
                        }
                        binding.viewTypeGroup.check(id)
                    }
                    downVM.sortTypeData.value?.let {
                        val id = when (it) {
                            1 -> R.id.cb_older
                            2 -> R.id.cb_title
                            3 -> R.id.cb_author
                            4 -> R.id.cb_recent
                            else -> R.id.cb_recent

                        }
                        binding.orderGroup.check(id)
                    }
                    downVM.fileTypeData.value?.let {
                        val id = when (it) {
                            "" -> R.id.cb_all
                            "PDF" -> R.id.cb_pdf
                            "EPUB" -> R.id.cb_epub
                            "AUDIO" -> R.id.cb_audio
                            "COMIC" -> R.id.cb_comic
                            else -> R.id.cb_all
                        }

                        binding.contentsTypeGroup.check(id)
                    }
                    // Unlike the reading branch, changes here go to observer objects built with
                    // this fragment and a number instead of inline lambdas.
                    downVM.viewModeData.observe(viewLifecycleOwner, LiveDataObserver(this, 0))
                    downVM.sortTypeData.observe(viewLifecycleOwner, ViewerObserver(this, 2))
                    downVM.fileTypeData.observe(viewLifecycleOwner, StateObserver(this, 3))

                }
            }
        }
    }


    /** Checks checkedId in radioGroup and shows it in the main colour, the others plain. */
    fun selectSortType(radioGroup: RadioGroup, checkedId: Int) {
        // check() may fire the group's listener; the colours are then applied directly with
        // checkedId instead of waiting for an observer.
        radioGroup.check(checkedId)
        applyRadioTextColors(radioGroup, checkedId)
    }

    /**
     * Walks every child of the group, skips anything that is not a RadioButton, and colours each
     * button by whether its id equals selectedId.
     */
    fun applyRadioTextColors(
        radioGroup: RadioGroup,
        selectedId: Int
    ) {
        for (i in 0 until radioGroup.childCount) {
            val view = radioGroup.getChildAt(i)

            if (view !is RadioButton) continue

            val isSelected = view.id == selectedId

            if (isSelected) {
                // 선택된 버튼
                view.setTextColor(ThemeUtils.getMainColorInt())
            } else {
                // 선택 안된 버튼
                // follows the system night mode or the theme stored in the app settings
                val isDarkMode = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    (AdManager.instance.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).nightMode ==
                            UiModeManager.MODE_NIGHT_YES
                } else {
                    // A stored value of -1, meaning none was saved, falls back to LIGHT; any other
                    // value is used as an index into AppTheme.values().
                    val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    when (if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT) {
                        AppTheme.LIGHT -> false
                        AppTheme.DARK -> true
                    }
                }
                // context!! requires the fragment to be attached when this runs, because it throws
                // when the context is null.
                view.setTextColor(
                    ContextCompat.getColor(

                        context!!,
                        if (isDarkMode) {
                            R.color.white
                        } else {
                            R.color.black
                        }
                    )
                )
            }
        }


    }
}

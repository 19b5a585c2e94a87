/*
 * Shows a memo editor for one EPUB annotation held in the activity-scoped AnnotationViewModel, and
 * saves, recolors or deletes that annotation. onCreate reads the required menu type from the
 * arguments and records the window's soft input mode. onCreateView binds the layout to the shared
 * view model, and onViewCreated sends the close, save, delete and six color taps to onClick.
 * Typing and color taps write straight into viewModel.annotation and republish it through
 * ldAnnotation, so bound views see each change before anything is saved. Save, confirmed delete
 * and close all end in closeMemo, which hides the keyboard and pops the navigation back stack.
 */
package com.evdator.ebook.ui.viewer.epub.annotation

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.NavHostFragment
import annotation.EpubMemoFragmentArgs
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE
import com.lanbevia.runaengine.data.BDBePubMenuType
import com.evdator.ebook.R
import com.evdator.ebook.ui.custom_view.UnderlinedTextView
import app.dialog.AppUtils
import databinding.EpubMemoFragmentBinding
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.util.ThemeUtils
import app.util.ThemeUtils.StatusBarColor
import app.epub.task.AnnotationViewModel

class EpubMemoFragment : Fragment(), View.OnClickListener {

    companion object {
        /**
         * Used as the dialog message resource when the annotation type's ordinal falls outside 0
         * to 3.
         */
        const val DEFAULT_INT = 0
    }

    /**
     * Scoped to the hosting activity, so the annotation edited here is the same object that other
     * fragments of that activity get from this view model.
     */
    private val viewModel: AnnotationViewModel by activityViewModels()
    /**
     * Read in onViewCreated and onClick, so it must be set in onCreate before the view is created;
     * it decides whether delete is shown and whether save updates or adds.
     */
    private lateinit var menuType: BDBePubMenuType
    /**
     * Captured in onCreate and written back in onDestroy; it stays null if no activity or window
     * was attached.
     */
    private var savedSoftInputMode: Int? = null

    /**
     * Cancelled in onDestroy, which also stops any focus coroutine from onResume that is still
     * waiting.
     */
    private val job = Job()
    /**
     * Runs on the main dispatcher, so the coroutine in onResume can touch views directly.
     */
    private val scope = CoroutineScope(Dispatchers.Main + job)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeUtils.applyStatusBarColor(activity!!, StatusBarColor.MAIN_STATUS_BAR)
        arguments?.let {
            // Giving the Bundle this class loader lets it unmarshal the BDBePubMenuType value
            // stored under the key.
            it.classLoader = EpubMemoFragmentArgs::class.java.classLoader
            // The argument is required: a bundle without the key fails here instead of leaving
            // menuType unset.
            if (!it.containsKey("annotationMenuType")) {
                throw IllegalArgumentException(
                    "Required argument \"annotationMenuType\" is missing and does not have an android:defaultValue")
            }
            // Enums implement Serializable, so an enum type passes this check.
            if (!Parcelable::class.java.isAssignableFrom(BDBePubMenuType::class.java) &&
                !Serializable::class.java.isAssignableFrom(BDBePubMenuType::class.java)
            ) {
                throw UnsupportedOperationException(
                    BDBePubMenuType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // A key that is present but holds null is rejected as well.
            val annotationMenuType = it.get("annotationMenuType") as BDBePubMenuType?
                ?: throw IllegalArgumentException(
                    "Argument \"annotationMenuType\" is marked as non-null but was passed a null value.")
            val args = EpubMemoFragmentArgs(annotationMenuType)
            menuType = args.annotationMenuType
        } ?: run {
            // Without arguments the host activity is finished, and menuType is never assigned.
            activity?.finish()
        }


        savedSoftInputMode = activity?.window?.attributes?.softInputMode
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding =
            DataBindingUtil.inflate<EpubMemoFragmentBinding>(inflater,
                R.layout.epub_memo_fragment,
                container,
                false)

        binding.viewModel = viewModel
        // Lets LiveData expressions in the binding observe with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelling here means a delayed focus request from onResume cannot run after the
        // fragment is destroyed.
        job.cancel()
        super.onDestroy()
        // Restore the soft input mode the activity had before this screen was opened
        savedSoftInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }
    }

    override fun onResume() {
        super.onResume()
        scope.launch {
            // Each resume launches its own attempt after a 500 ms wait; if the view is gone by
            // then, the null-safe calls make the attempt do nothing.
            delay(500)
            val editText = view?.findViewById<EditText>(R.id.et_memo)
            editText?.requestFocus()
            val imm: InputMethodManager? =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.showSoftInput(activity?.currentFocus, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val textView = requireView().findViewById<TextView>(R.id.tv_toolbar_title)
        textView.text = getString(R.string.memo)
        requireView().findViewById<ImageView>(R.id.iv_toolbar_close).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_01).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_02).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_03).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_04).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_05).setOnClickListener(this)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_underline).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
        // Lets the title text scroll inside its view.
        requireView().findViewById<UnderlinedTextView>(R.id.tv_title).setMovementMethod(
            ScrollingMovementMethod())
        requireView().findViewById<EditText>(R.id.et_memo).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Every keystroke copies the full text into the annotation and reassigns ldAnnotation
            // with the same object, so observers are notified even though the reference does not
            // change.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.annotation.memo = s.toString()
                viewModel.ldAnnotation.value = viewModel.annotation
            }

            override fun afterTextChanged(s: Editable) {}
        })
        viewModel.annotation
        // Delete is offered only when viewing an existing memo; INVISIBLE keeps the view's space
        // in the layout.
        requireView().findViewById<TextView>(R.id.tv_delete).visibility = when (menuType) {
            BDBePubMenuType.VIEW_MEMO_MENU -> View.VISIBLE
            else -> View.INVISIBLE
        }
        requireView().findViewById<LinearLayout>(R.id.ll_info_area)
            .setOnTouchListener { _, _ -> true }
        // Marks the color already stored on the annotation as selected when the screen first
        // appears.
        updateHighlightIcons()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_toolbar_close -> {
                closeMemo()
            }

            R.id.btn_save -> {
                // The text is read from the field itself, although the watcher keeps
                // annotation.memo equal to it.
                val memo = requireView().findViewById<EditText>(R.id.et_memo).text.toString()
                with(viewModel.annotation) {
                    when (menuType) {
                        BDBePubMenuType.VIEW_MEMO_MENU,
                        BDBePubMenuType.HIGHLIGHT_TO_MEMO_MENU -> {
                            // Existing annotations are updated by id with the edited memo and the
                            // current color c.
                            viewModel.updateAnnotation(id, memo, c, true)
                        }

                        BDBePubMenuType.ADD_MEMO_MENU -> {
                            // A new memo annotation is created from the position fields already
                            // stored on viewModel.annotation, together with its current color, its
                            // t value and the edited memo.
                            viewModel.addAnnotation("1",
                                BDBEPUB_ANNOTATION_TYPE.MEMO,
                                sid,
                                s,
                                e,
                                sxpath,
                                sxoffset,
                                expath,
                                exoffset,
                                c,
                                t,
                                memo,
                                true)
                        }

                        else -> {

                        }
                    }
                }
                // Any other menu type saves nothing but still closes the screen.
                closeMemo()
            }

            R.id.tv_delete -> {
                // Message depends on the annotation type: bookmark, highlight, memo, drawing
                val resource = when (viewModel.annotation.type.ordinal) {
                    0 -> {
                        R.string.remove_bookmark
                    }

                    1 -> {
                        R.string.remove_highlight
                    }

                    2 -> {
                        R.string.remove_memo
                    }

                    3 -> {
                        R.string.remove_drawing
                    }

                    else -> {
                        DEFAULT_INT
                    }
                }
                // Only the accept button deletes; cancel just dismisses. Deletion passes the same
                // type ordinal that chose the message above.
                val onResult: (Boolean) -> Unit = { result ->
                    if (result) {
                        viewModel.deleteAnnotation(viewModel.annotation.id, viewModel.annotation.type.ordinal)
                        closeMemo()
                    }
                }
                // If the fragment has no context, no dialog is shown and nothing is deleted.
                context?.let { context ->
                    val builder = AlertDialog.Builder(context, AppUtils.getDialogTheme())
                    builder.setMessage(resource)
                    builder.setPositiveButton(R.string.accept) { _, _ -> onResult(true) }
                    builder.setNegativeButton(R.string.cancel) { _, _ -> onResult(false) }
                    val dialog = builder.create()
                    // Show the dialog unfocusable so the immersive system UI flags are applied before it takes focus
                    dialog.window?.setFlags(8, 8)
                    dialog.show()
                    dialog.window?.decorView?.systemUiVisibility = 4871
                    dialog.window?.clearFlags(8)
                }

            }

            R.id.iv_hcolor_01, R.id.iv_hcolor_02,
            R.id.iv_hcolor_03, R.id.iv_hcolor_04, R.id.iv_hcolor_05, R.id.iv_hcolor_underline,
            -> {
                // Each swatch maps to a fixed hex string, or to UNDERLINE for the underline icon;
                // the else branch is never reached, because the outer branch admits only these six
                // ids.
                val highlightColor = when (view.id) {
                    R.id.iv_hcolor_01 -> "#FBEDB8"
                    R.id.iv_hcolor_02 -> "#E1EFB8"
                    R.id.iv_hcolor_03 -> "#B1E7F9"
                    R.id.iv_hcolor_04 -> "#FBBFBE"
                    R.id.iv_hcolor_05 -> "#CEC0E9"
                    R.id.iv_hcolor_underline -> "UNDERLINE"
                    else -> "UNDERLINE"
                }
                // Only the in-memory annotation changes here; in this screen the color is
                // persisted only when save is pressed.
                viewModel.annotation.c = highlightColor
                viewModel.ldAnnotation.value = viewModel.annotation
                updateHighlightIcons()
            }
        }
    }

    /**
     * Resets all six icons to their unselected images, then swaps in the selected image for the
     * one whose string equals annotation.c exactly. For example, c = "#B1E7F9" selects
     * iv_hcolor_03, while the same value in lower case, or any other string, leaves all six
     * unselected.
     */
    private fun updateHighlightIcons() {
        requireView().findViewById<ImageView>(R.id.iv_hcolor_01)
            .setImageResource(R.drawable.img_highlight_y)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_02)
            .setImageResource(R.drawable.img_highlight_g)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_05)
            .setImageResource(R.drawable.img_highlight_pp)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_03)
            .setImageResource(R.drawable.img_highlight_b)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_04)
            .setImageResource(R.drawable.img_highlight_pk)
        requireView().findViewById<ImageView>(R.id.iv_hcolor_underline)
            .setImageResource(R.drawable.img_underline)

        when (viewModel.annotation.c) {
            "#FBEDB8" -> requireView().findViewById<ImageView>(R.id.iv_hcolor_01)
                .setImageResource(R.drawable.img_highlight_y_s)

            "#E1EFB8" -> requireView().findViewById<ImageView>(R.id.iv_hcolor_02)
                .setImageResource(R.drawable.img_highlight_g_s)

            "#CEC0E9" -> requireView().findViewById<ImageView>(R.id.iv_hcolor_05)
                .setImageResource(R.drawable.img_highlight_pp_s)

            "#B1E7F9" -> requireView().findViewById<ImageView>(R.id.iv_hcolor_03)
                .setImageResource(R.drawable.img_highlight_b_s)

            "#FBBFBE" -> requireView().findViewById<ImageView>(R.id.iv_hcolor_04)
                .setImageResource(R.drawable.img_highlight_pk_s)

            "UNDERLINE" -> requireView().findViewById<ImageView>(R.id.iv_hcolor_underline)
                .setImageResource(R.drawable.img_underline_s)
        }
    }

    private fun closeMemo() {
        // The keyboard is hidden using both the title view's and the memo field's window tokens
        // before navigating back.
        val rootView = requireView().findViewById<UnderlinedTextView>(R.id.tv_title)
        val inputMethodManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            rootView.windowToken,
            0)
        val editText = requireView().findViewById<EditText>(R.id.et_memo)
        inputMethodManager.hideSoftInputFromWindow(
            editText.windowToken,
            0)
        // Popping returns to the previous destination; onDestroy later restores the saved soft
        // input mode.
        NavHostFragment.findNavController(this).popBackStack()

    }

}

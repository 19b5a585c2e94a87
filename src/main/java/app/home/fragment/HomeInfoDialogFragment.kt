/*
 * Dialog fragment that inflates its view binding, then styles the info text with an underline, two
 * theme colours and a style span, and wires its two buttons to click listeners. Styling happens in
 * onViewCreated, after the binding from onCreateView exists. Touches outside the dialog don't
 * close it, and the view cache is cleared when the view is destroyed.
 */
package app.home.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.binding.HomeInfoDialogFragmentBinding
import app.click.ClickHandler2
import app.home.DispatchClickListener
import com.evdator.ebook.R
import ui.util.ViewUtils

class HomeInfoDialogFragment : BaseDialogFragment() {
    lateinit var binding: HomeInfoDialogFragmentBinding
    private val cachedViews2 = mutableMapOf<Int, View>()
    companion object { const val DEFAULT_SPAN_COUNT = 0 }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = HomeInfoDialogFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = requireActivity().getString(R.string.info_content_underline)
        val helperText = requireActivity().getString(R.string.info_prev_text)
        val personContext = requireActivity()
        val personValue = TypedValue()
        // With resolveRefs true, a reference attribute resolves to its final colour resource id.
        personContext.theme.resolveAttribute(R.attr.info_number_of_person, personValue, true)
        val personColor = ContextCompat.getColor(personContext, if (personValue.resourceId == 0) personValue.data else personValue.resourceId)
        val textContext = requireActivity()
        val textValue = TypedValue()
        textContext.theme.resolveAttribute(R.attr.main_color, textValue, true)
        val textColor = ContextCompat.getColor(textContext, if (textValue.resourceId == 0) textValue.data else textValue.resourceId)
        // The cast needs the TextView to hold spannable text; plain text would throw
        // ClassCastException.
        val textP = binding.infoText.text as Spannable
        // The underline covers the first occurrence of the text: if it starts at 10 and is 5 long,
        // the span runs from 10 to 15.
        textP.setSpan(UnderlineSpan(), textP.indexOf(text), text.length.plus(textP.indexOf(text)), 0)
        // The person colour and the main colour go to different phrases, and the style span goes
        // to the helper phrase only.
        with(ViewUtils) { binding.infoText.applyForegroundColorSpan(text, personColor) }
        with(ViewUtils) { binding.infoText.applyForegroundColorSpan(helperText, textColor) }
        with(ViewUtils) { binding.infoText.applyStyleSpan(helperText, 1) }
        binding.primaryButton.setOnClickListener(ClickHandler2(this, 5))
        binding.secondaryButton.setOnClickListener(DispatchClickListener(this, 2))
    }

    override fun isCancelableOnOutsideTouch() = false
    override fun clearCachedViews() { cachedViews2.clear() }
}

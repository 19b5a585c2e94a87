package ui.inkcolor

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdator.ebook.R
import model.ColorItem

/**
 * The PDF ink colour picker: the colour list with the tool's colour (initialColor, opaque) marked;
 * tapping a colour marks it, OK hands the list to onApply (which takes the marked colour).
 */
class InkColorFragment(
    private val colors: List<ColorItem>,
    private val initialColor: Int,
    private val onApply: (List<ColorItem>) -> Any?
) : DialogFragment() {

    /**
     * The framework recreates the dialog (after a rotation) through this one. The colours and the
     * callback are not kept, so it comes back empty and OK changes nothing.
     */
    constructor() : this(emptyList(), 0, { null })

    companion object {
        @JvmField
        val defaultValue = 0

        /** Colours per row. */
        const val SPAN = 5
    }

    /** The list's adapter (phone rows). */
    @JvmField
    val adapter = InkColorAdapter(2) { color: Any? -> select(color as Int) }

    private val items: List<ColorItem> = colors.map { ColorItem(it.color, it.color == initialColor) }

    private fun select(color: Int) {
        items.forEach { it.selected = it.color == color }
        adapter.asyncDiffer.submitList(items.map { ColorItem(it.color, it.selected) })
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), SPAN)
        list.adapter = adapter
        adapter.asyncDiffer.submitList(items.map { ColorItem(it.color, it.selected) })
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.pdf_ink_color)
            .setView(list)
            .setPositiveButton(R.string.ok) { _, _ -> onApply(items) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}

package ink

import android.database.DataSetObserver
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.ink.InkType
import app.pdf.ink.PenShape
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkView
import viewmodel.PdfViewModel

/**
 * The PDF viewer's ink state over the engine's ink layer: the tool in use, its pen shape and the
 * eraser mode, the strokes drawn and the undo and redo history. Each history entry is the list of
 * strokes one action drew; undoing an entry hides its strokes (they go into [selected]) and redoing
 * shows them again.
 */
class InkHelper(@JvmField val inkView: BDBPDFInkView, private val viewModel: PdfViewModel) {

    /** The tool in use. */
    @JvmField
    var currentTool: HighlightTool = HighlightTool.FREE_PEN

    /** [currentTool] under the name the ink bar sets it. */
    var tool: HighlightTool
        get() = currentTool
        set(value) {
            currentTool = value
        }

    @JvmField
    var shape: PenShape = PenShape.LINE

    /** How the eraser erases (null until chosen: whole lines). */
    @JvmField
    var type: InkType? = null

    @JvmField
    val strokes: MutableList<InkItem> = ArrayList()

    /** Strokes hidden by undo. */
    @JvmField
    val selected: MutableSet<InkItem> = LinkedHashSet()

    @JvmField
    val undoStack: MutableList<List<InkItem>> = ArrayList()

    @JvmField
    val redoStack: MutableList<List<InkItem>> = ArrayList()

    /** The visible strokes as a list; the ink layer is redrawn when it changes. */
    @JvmField
    val adapter: BaseAdapter = object : BaseAdapter() {
        override fun getCount(): Int = visibleStrokes().size
        override fun getItem(position: Int): Any = visibleStrokes()[position]
        override fun getItemId(position: Int): Long = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            convertView ?: View(parent.context)
    }

    /** The strokes on the ink canvas, by the group (gesture) that drew them. */
    inner class CanvasStore {
        /** Takes the strokes of group id off the canvas and hands them back (none for a null id). */
        fun removeById(id: Int?): Collection<InkItem> {
            if (id == null) return emptyList()
            val removed = strokes.filter { it.groupId == id }
            strokes.removeAll(removed)
            return removed
        }

        /** Draws the canvas again. */
        fun refresh() {
            adapter.notifyDataSetChanged()
        }
    }

    @JvmField
    val canvasStore = CanvasStore()

    private var nextGroupId = 1

    init {
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                inkView.postInvalidate()
            }
        })
    }

    /** A new group id for the strokes of one gesture. */
    fun newGroupId(): Int = nextGroupId++

    /** The strokes drawn and not undone. */
    fun visibleStrokes(): List<InkItem> = strokes.filter { it !in selected }

    /** Strokes on the given page that are shown. */
    fun strokesOf(page: Int): List<InkItem> = visibleStrokes().filter { it.page == page }

    /** Adds the strokes of one action; the action can be undone, and redo history is dropped. */
    fun addStrokes(items: List<InkItem>) {
        if (items.isEmpty()) return
        strokes.addAll(items)
        undoStack.add(ArrayList(items))
        redoStack.clear()
        adapter.notifyDataSetChanged()
        refresh()
    }

    /** Undoes the last action: its strokes are hidden. */
    fun undo(): Boolean {
        if (undoStack.isEmpty()) return false
        val last = undoStack.removeAt(undoStack.size - 1)
        selected.addAll(last)
        redoStack.add(last)
        adapter.notifyDataSetChanged()
        refresh()
        return true
    }

    /** Does again the last undone action: its strokes show again. */
    fun redo(): Boolean {
        if (redoStack.isEmpty()) return false
        val last = redoStack.removeAt(redoStack.size - 1)
        selected.removeAll(last)
        undoStack.add(last)
        adapter.notifyDataSetChanged()
        refresh()
        return true
    }

    /** Tells the view model what can be undone and redone, and redraws the ink layer. */
    fun refresh() {
        viewModel.inkMode.postValue(undoStack.isNotEmpty())
        viewModel.inkHistory.postValue(redoStack.isNotEmpty())
        inkView.postInvalidate()
    }

    /** [refresh] under the name the eraser's clear-all calls it. */
    fun notifyInkChanged() = refresh()
}

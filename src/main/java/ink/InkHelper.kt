package ink

import android.database.DataSetObserver
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.MotionEvent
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
 * strokes one action drew or erased; undoing an entry turns each of its strokes from shown to hidden
 * (hidden ones are in [selected]) or back, and redoing turns them again.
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
        inkView.setOnTouchListener { _, event -> onInkTouch(event) }
    }

    private var drawing: InkItem? = null

    /**
     * A finger on the ink layer while the ink bar is shown draws a stroke with the tool in use
     * (its colour and thickness as last chosen); the stroke is one undoable action once the finger
     * lifts. Outside ink mode the touch goes on to the page.
     */
    private fun onInkTouch(event: MotionEvent): Boolean {
        if (viewModel.inkMenuVisible.value != true || viewModel.magnifyEnabled) return false
        val tool = currentTool
        if (tool == HighlightTool.ERASER) return eraseAt(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val style = viewModel.getInkStyle(tool)
                drawing = InkItem(newGroupId(), viewModel.currentPage.value ?: 0, tool, style.color, style.thickness)
                drawing?.points?.add(PointF(event.x, event.y))
            }
            MotionEvent.ACTION_MOVE -> drawing?.points?.add(PointF(event.x, event.y))
            MotionEvent.ACTION_UP -> {
                val stroke = drawing ?: return true
                stroke.points.add(PointF(event.x, event.y))
                drawing = null
                addStrokes(listOf(stroke))
            }
            MotionEvent.ACTION_CANCEL -> drawing = null
        }
        return true
    }

    /** The eraser takes off the page's visible strokes it touches, as one undoable action. */
    private fun eraseAt(event: MotionEvent): Boolean {
        if (event.actionMasked != MotionEvent.ACTION_UP && event.actionMasked != MotionEvent.ACTION_MOVE) return true
        val page = viewModel.currentPage.value ?: 0
        val reach = 24f
        val hit = strokesOf(page).filter { s -> s.points.any { Math.hypot((it.x - event.x).toDouble(), (it.y - event.y).toDouble()) < reach } }
        if (hit.isNotEmpty()) {
            selected.addAll(hit)
            undoStack.add(hit)
            redoStack.clear()
            adapter.notifyDataSetChanged()
            refresh()
        }
        return true
    }

    /** Draws the visible strokes of page on canvas. */
    fun draw(canvas: Canvas, page: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        for (stroke in strokesOf(page)) {
            paint.color = stroke.color
            paint.strokeWidth = stroke.thickness
            val path = Path()
            stroke.points.forEachIndexed { i, p -> if (i == 0) path.moveTo(p.x, p.y) else path.lineTo(p.x, p.y) }
            canvas.drawPath(path, paint)
        }
    }

    /**
     * Keeps the ink of every page that has strokes as the page's ink note (type 3): its strokes
     * (pdfInk, JSON) and a small picture of them (freewrite, Base64 PNG) for the scrap-note list.
     * A page whose strokes were all undone or erased loses its note. The notes go to the store and
     * to the server.
     */
    fun save(bookCode: String) {
        val pages = strokes.map { it.page }.toSortedSet()
        val realm = app.realm.listeners.AnalyticsHub.openRealmOrNull() ?: return
        val items = ArrayList<app.task.NoteItem>()
        try {
            realm.executeTransaction { r ->
                for (page in pages) {
                    val old = r.where(com.evdator.ebook.db.data.Note::class.java).equalTo("bookcode", bookCode)
                        .notEqualTo("status", "D").findAll().filter { it.type == 3 && it.page == page }
                    old.forEach { it.status = "D" }
                    val shown = strokesOf(page)
                    if (shown.isEmpty()) continue
                    val item = app.task.NoteItem()
                    item.id = old.firstOrNull()?.id ?: java.util.UUID.randomUUID().toString()
                    // The store and the server key notes by code: a page's ink note keeps one code (its first id), so
                    // each page keeps its own note, a save updates it and a deletion reaches the server.
                    item.code = old.firstOrNull()?.code ?: item.id
                    item.bind(bookCode)
                    item.type = 3
                    item.page = page
                    item.action = "I"
                    item.state = "I"
                    item.date = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.KOREA).format(java.util.Date())
                    item.pdfInk = com.google.gson.Gson().toJson(shown.map { s ->
                        mapOf("tool" to s.tool.name, "color" to s.color, "thickness" to s.thickness,
                            "points" to s.points.map { listOf(it.x, it.y) })
                    })
                    item.freewrite = thumbnail(page)
                    items.add(item)
                }
            }
        } finally {
            realm.close()
        }
        if (items.isEmpty()) return
        manager.AdManager.bdbListener.saveNotes(items)
        manager.AdManager.bdbListener.updateReadingNotesWithResult(bookCode, items)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { })
    }

    /** Shows again the ink kept for the book (the strokes of its ink notes); nothing is to undo yet. */
    fun load(bookCode: String) {
        if (strokes.isNotEmpty()) return
        val realm = app.realm.listeners.AnalyticsHub.openRealmOrNull() ?: return
        val notes = try {
            realm.copyFromRealm(realm.where(com.evdator.ebook.db.data.Note::class.java).equalTo("bookcode", bookCode)
                .notEqualTo("status", "D").equalTo("type", 3).findAll())
        } finally {
            realm.close()
        }
        for (note in notes) {
            val kept = try {
                com.google.gson.JsonParser.parseString(note.pdfink ?: continue).asJsonArray
            } catch (e: RuntimeException) {
                continue
            }
            for (element in kept) {
                val o = element.asJsonObject
                val tool = HighlightTool.values().firstOrNull { it.name == o["tool"]?.asString } ?: HighlightTool.FREE_PEN
                val item = InkItem(newGroupId(), note.page, tool, o["color"].asInt, o["thickness"].asFloat)
                o["points"].asJsonArray.forEach { p -> item.points.add(PointF(p.asJsonArray[0].asFloat, p.asJsonArray[1].asFloat)) }
                strokes.add(item)
            }
        }
        adapter.notifyDataSetChanged()
    }

    /** The page's strokes drawn small on white, as Base64 PNG. */
    private fun thumbnail(page: Int): String {
        val width = maxOf(inkView.width, 1)
        val height = maxOf(inkView.height, 1)
        val scale = 160f / maxOf(width, height)
        val bitmap = Bitmap.createBitmap(maxOf((width * scale).toInt(), 1), maxOf((height * scale).toInt(), 1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.scale(scale, scale)
        draw(canvas, page)
        val out = java.io.ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP)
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

    /** Undoes the last action: its drawn strokes are hidden, its erased strokes show again. */
    fun undo(): Boolean {
        if (undoStack.isEmpty()) return false
        val last = undoStack.removeAt(undoStack.size - 1)
        last.forEach { if (!selected.remove(it)) selected.add(it) }
        redoStack.add(last)
        adapter.notifyDataSetChanged()
        refresh()
        return true
    }

    /** Does again the last undone action: its drawn strokes show again, its erased strokes are hidden again. */
    fun redo(): Boolean {
        if (redoStack.isEmpty()) return false
        val last = redoStack.removeAt(redoStack.size - 1)
        last.forEach { if (!selected.remove(it)) selected.add(it) }
        undoStack.add(last)
        adapter.notifyDataSetChanged()
        refresh()
        return true
    }

    /**
     * Tells the view model what can be undone and redone, and redraws the ink layer: inkHistory
     * enables btn_ink_next (undo, which takes from undoStack), inkMode enables btn_ink_pre (redo).
     */
    fun refresh() {
        viewModel.inkHistory.postValue(undoStack.isNotEmpty())
        viewModel.inkMode.postValue(redoStack.isNotEmpty())
        inkView.postInvalidate()
    }

    /** [refresh] under the name the eraser's clear-all calls it. */
    fun notifyInkChanged() = refresh()
}

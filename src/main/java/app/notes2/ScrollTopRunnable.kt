package app.notes2

/**
 * Posted on the reading-note list of [target] (a ReadNoteListFragment): moves the list back to its
 * first row. [kind] 0 is the only kind the click handlers post.
 */
class ScrollTopRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        val fragment = target as ReadNoteListFragment
        fragment.binding.recyclerView.scrollToPosition(0)
    }
}

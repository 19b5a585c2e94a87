/*
 * Keeps a row of image buttons as a single-choice selector. bindButtons finds each id under
 * rootView, tags it with its position and gives it one shared listener. That listener's kind-0
 * branch in ClickHandler2 stores the index, then calls updateSelection and refresh. bindButtons
 * must run before getButtons or updateSelection, which throw until it has.
 */
package app.click

import android.view.View
import android.widget.ImageView

abstract class ButtonGroup(val rootView: View?) {

    val clickListener: View.OnClickListener = ClickHandler2(this, 0)

    private var buttons: Array<ImageView?>? = null

    @JvmField
    var selectedIndex = 0

    abstract fun getItemAt(index: Int): Any
    abstract fun refresh()

    fun bindButtons(ids: IntArray) {
        val btns = arrayOfNulls<ImageView>(ids.size)
        buttons = btns
        for (i in ids.indices) {
            val id = ids[i]
            // Throws if rootView is null or the id has no ImageView.
            val imageView = rootView?.findViewById<ImageView>(id)!!
            // The tag holds the button's index for the shared click listener
            imageView.tag = i
            imageView.setOnClickListener(clickListener)
            btns[i] = imageView
        }
    }

    fun updateSelection() {
        val btns = getButtons()
        for (i in btns.indices) {
            // Marks only the button at selectedIndex; every other bound button is cleared.
            btns[i]?.isSelected = (i == selectedIndex)
        }
    }

    fun getButtons(): Array<ImageView?> {
        return buttons ?: throw UninitializedPropertyAccessException("lateinit property buttonList has not been initialized")
    }
}

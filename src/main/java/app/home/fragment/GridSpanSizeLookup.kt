package app.home.fragment

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The first row of a home list is the total-count header and takes the whole row; every book
 * takes one span, so a grid row holds spanCount books.
 */
class GridSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) spanCount else 1
}

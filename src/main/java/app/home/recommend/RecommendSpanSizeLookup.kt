package app.home.recommend

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The first row of the recommend grid is the total-count header and takes the whole row; every
 * book takes one span.
 */
class RecommendSpanSizeLookup(private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (position == 0) spanCount else 1
}

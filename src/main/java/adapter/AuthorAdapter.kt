package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.click.BookActionListener
import app.click.ViewerEvent
import com.bumptech.glide.RequestManager
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Book

/**
 * Grid of the books of one series or author (SeriesBookListActivity): cover and title of each of
 * files. items is the list as given, files the shown one (in series mode, filterMode 999, the
 * caller drops currentBookcode from it and sorts it with BookComparator). A tap tells the listener
 * the book's code.
 */
class AuthorAdapter(
    private val glide: RequestManager,
    private val listener: BookActionListener?
) : RecyclerView.Adapter<AuthorAdapter.BookHolder>() {

    var items: MutableList<Book> = ArrayList()
    var files: ArrayList<Book> = ArrayList()
    var layoutMode: Int = 0
    var filterMode: Int = 0
    var currentBookcode: String? = null
    private var imageBaseUrl: String = ""

    fun setImageBaseUrl(url: String) {
        imageBaseUrl = url
    }

    class BookHolder(view: View) : RecyclerView.ViewHolder(view) {
        val coverView: ImageView = view.findViewById(R.id.iv_cover)
        val titleView: TextView = view.findViewById(R.id.tv_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder =
        BookHolder(LayoutInflater.from(parent.context).inflate(R.layout.series_book_item, parent, false))

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val book = files[position]
        holder.titleView.text = book.title
        glide.load(imageBaseUrl + book.thumburl.orEmpty())
            .placeholder(R.drawable.img_no_image)
            .into(holder.coverView)
        holder.itemView.setOnClickListener {
            listener?.onHomeEvent(ViewerEvent.PairStringEvent(book.bookcode, ""))
        }
    }

    companion object {
        /** Series order: by number in the series, books without one last. */
        @JvmField
        val BookComparator: Comparator<Book> = compareBy(nullsLast()) { it.seriesno }
    }
}

package bookreport

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.sync.ReadBookManager
import com.bumptech.glide.Glide
import com.evdator.ebook.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.purchase.bookreport.BookReportListDetailActivityV2
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2

/**
 * The books of the report tab (BookReportFragment). The fragment makes two of these and hands each
 * to one RecyclerView: the one on the reports list shows fragment.reportBooks (books the user has
 * written reports for; a click opens that book's reports), the other shows fragment.readBooks
 * (finished books; a click opens the report editor for the book). The lists belong to the fragment,
 * which calls notifyDataSetChanged after replacing them.
 */
class BookListAdapter(val fragment: BookReportFragment) : RecyclerView.Adapter<BookListAdapter.BookHolder>() {

    class BookHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cover: ImageView = view.findViewById(R.id.iv_report_book_cover)
        val title: TextView = view.findViewById(R.id.tv_report_book_title)
    }

    /** True once attached to the fragment's reports list. */
    private var showsReports = false

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        showsReports = recyclerView === fragment.binding.reportRecyclerView
    }

    /**
     * The rows' kind as the list response sets it: 4 the report books, 3 (or anything else) the
     * read books.
     */
    var viewType = 3
        set(value) {
            field = value
            showsReports = value == 4
        }

    /** The list response hands over the fragment's own list, which the rows already read: redraw. */
    fun setItems(items: MutableList<*>) {
        notifyDataSetChanged()
    }

    private fun books(): List<ReadBook> = if (showsReports) fragment.reportBooks else fragment.readBooks

    override fun getItemCount(): Int = books().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookHolder =
        BookHolder(LayoutInflater.from(parent.context).inflate(R.layout.bookreport_book_item, parent, false))

    override fun onBindViewHolder(holder: BookHolder, position: Int) {
        val book = books()[position]
        holder.title.text = book.title ?: ""
        val imageUrl = ReadBookManager.imageBaseUrl + (book.coverurl ?: "")
        Glide.with(holder.cover).load(imageUrl).into(holder.cover)
        holder.itemView.setOnClickListener {
            val context = fragment.context ?: return@setOnClickListener
            val target = if (showsReports) BookReportListDetailActivityV2::class.java else BookReportWriteActivityV2::class.java
            val intent = Intent(context, target)
            intent.putExtra("isReport", showsReports)
            intent.putExtra("bookcode", book.bookcode ?: "")
            intent.putExtra("imageUrl", imageUrl)
            intent.putExtra("title", book.title ?: "")
            intent.putExtra("writer", book.writer ?: "")
            intent.putExtra("publisher", book.publisher ?: "")
            intent.putExtra("onlyuser", "Y")
            intent.putExtra("isshowimage", true)
            fragment.startActivity(intent)
        }
    }
}

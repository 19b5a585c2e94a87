package ui.purchase.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdator.ebook.R
import com.evdator.ebook.api.Author

/**
 * The most-read authors of the reading record (ReadReportFragment): rank, name (a blank one shows
 * "-") and how many of the author's books were read ("3권"). A tap hands the author to onItemClick.
 */
class AuthorAdapter(
    private val context: Context,
    private val items: List<Author>,
    private val onItemClick: (Author) -> Unit = {}
) : RecyclerView.Adapter<AuthorAdapter.AuthorHolder>() {

    class AuthorHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankView: TextView = view.findViewById(R.id.tv_read_author_rank)
        val nameView: TextView = view.findViewById(R.id.tv_read_author_name)
        val valueView: TextView = view.findViewById(R.id.tv_read_author_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AuthorHolder =
        AuthorHolder(LayoutInflater.from(context).inflate(R.layout.list_item_read_author, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: AuthorHolder, position: Int) {
        val item = items[position]
        holder.rankView.text = (position + 1).toString()
        holder.nameView.text = if (item.name.isNullOrBlank()) "-" else item.name
        holder.valueView.text = "${item.count ?: 0}권"
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}

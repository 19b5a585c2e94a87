package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdator.ebook.R
import com.evdator.ebook.api.Recommend

/**
 * Rows of the recommended-book reading counts: the list's name and how many of its books were
 * read out of its total ("3 / 10"). With limited set (the reading report tab) at most the first
 * three lists are shown; the full list is on ReportRecommendReadBookActivity. A tap on a row hands
 * its Recommend to onItemClick.
 */
class RecommendAdapter(
    private val context: Context,
    private val items: List<Recommend>,
    private val limited: Boolean,
    private val mode: ListMode = ListMode.REPORT,
    private val onItemClick: (Recommend) -> Unit = {}
) : RecyclerView.Adapter<RecommendAdapter.RecommendHolder>() {

    class RecommendHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.tv_recommend_name)
        val countView: TextView = view.findViewById(R.id.tv_recommend_count)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendHolder =
        RecommendHolder(LayoutInflater.from(context).inflate(R.layout.list_item_recommend, parent, false))

    override fun getItemCount(): Int = if (limited) minOf(items.size, LIMIT) else items.size

    override fun onBindViewHolder(holder: RecommendHolder, position: Int) {
        val item = items[position]
        holder.nameView.text = item.name
        holder.countView.text = "${item.readcount ?: 0} / ${item.total ?: 0}"
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    companion object {
        const val LIMIT = 3
    }
}

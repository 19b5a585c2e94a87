package app.epub.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdator.ebook.R
import com.lanbevia.runaengine.data.BDBePubSearchItem

/**
 * The hits of an in-book search (EpubSearchFragment2): one row per hit with the text around it;
 * a tap hands the hit to onItemClick. The owner fills items and calls notifyDataSetChanged.
 */
class SearchResultAdapter(private val onItemClick: (BDBePubSearchItem) -> Unit) :
    RecyclerView.Adapter<SearchResultAdapter.ResultViewHolder>() {

    @JvmField
    val items = ArrayList<BDBePubSearchItem>()

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_search_result)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_epub_search_result, parent, false)
        return ResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.Content
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    override fun getItemCount(): Int = items.size
}

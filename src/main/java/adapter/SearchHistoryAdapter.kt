/*
 * Shows SearchResultItem rows through a ListAdapter and passes each tap back to the owner as an
 * action code with the tapped item. The adapter keeps no list of its own. The owner changes the
 * rows only by submitting a new list, which DIFF compares with the old one.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.task.SearchResultItem
import com.evdator.ebook.R

/**
 * The in-book search history: one row per earlier search. A tap on the row calls
 * onAction(ACTION_SEARCH, item), a tap on its delete icon onAction(ACTION_DELETE, item).
 */
class SearchHistoryAdapter(private val onAction: (Int, SearchResultItem) -> Unit) :
    ListAdapter<SearchResultItem, SearchHistoryAdapter.HistoryViewHolder>(DIFF) {

    class HistoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.tv_search_history)
        val delete: ImageView = view.findViewById(R.id.iv_search_history_delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_search_history, parent, false)
        return HistoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.text
        // Listeners are set on every bind, so a recycled holder reports the item it shows now, not
        // the one it showed before.
        holder.itemView.setOnClickListener { onAction(ACTION_SEARCH, item) }
        holder.delete.setOnClickListener { onAction(ACTION_DELETE, item) }
    }

    companion object {
        const val ACTION_SEARCH = 0
        const val ACTION_DELETE = 1

        /**
         * A row keeps its identity by pk and is rebound only if text or date differ. An item whose
         * pk, text and date stay the same keeps its old view even when its other fields change.
         */
        private val DIFF = object : DiffUtil.ItemCallback<SearchResultItem>() {
            override fun areItemsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem) =
                oldItem.pk == newItem.pk

            override fun areContentsTheSame(oldItem: SearchResultItem, newItem: SearchResultItem) =
                oldItem.text == newItem.text && oldItem.date == newItem.date
        }
    }
}

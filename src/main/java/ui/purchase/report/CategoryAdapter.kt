package ui.purchase.report

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdator.ebook.R
import com.evdator.ebook.api.Category

/**
 * The most-read categories of the reading record (ReadReportFragment): rank, name (a blank one
 * shows "-") and the category's share of the books read in percent. A tap hands the category to
 * onItemClick.
 */
class CategoryAdapter(
    private val context: Context,
    private val items: List<Category>,
    private val onItemClick: (Category) -> Unit = {}
) : RecyclerView.Adapter<CategoryAdapter.CategoryHolder>() {

    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankView: TextView = view.findViewById(R.id.tv_read_category_rank)
        val nameView: TextView = view.findViewById(R.id.tv_read_category_name)
        val valueView: TextView = view.findViewById(R.id.tv_read_category_value)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder =
        CategoryHolder(LayoutInflater.from(context).inflate(R.layout.list_item_read_category, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val item = items[position]
        holder.rankView.text = (position + 1).toString()
        holder.nameView.text = if (item.name.isNullOrBlank()) "-" else item.name
        holder.valueView.text = "${item.percent}%"
        holder.itemView.setOnClickListener { onItemClick(item) }
    }
}

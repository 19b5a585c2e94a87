/*
 * Shows the libraries a search found as a list of names. Each bind writes the name at its position
 * into the row's name field and sets a click on the whole row that hands that library to the
 * listener.
 */
package app.login

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evdator.ebook.R
import com.evdator.ebook.api.Companys

/**
 * The libraries found by the login screen's search, one name per row. A click reports the row's
 * library to [listener].
 */
class CompanyAdapter(
    context: Context,
    private val companies: List<Companys>,
    private val listener: CompanyListener
) : RecyclerView.Adapter<CompanyAdapter.CompanyViewHolder>() {

    private val inflater = LayoutInflater.from(context)

    class CompanyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        // The !! makes a row layout without tv_company_name fail when the holder is created, not
        // later when it is bound.
        val name: TextView = view.findViewById(R.id.tv_company_name)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompanyViewHolder =
        CompanyViewHolder(inflater.inflate(R.layout.item_company, parent, false))

    override fun onBindViewHolder(holder: CompanyViewHolder, position: Int) {
        val company = companies[position]
        holder.name.text = company.name
        // The click is set anew on each bind, so a recycled row reports the library it now shows.
        holder.itemView.setOnClickListener { listener.onCompanySelected(company) }
    }

    override fun getItemCount(): Int = companies.size
}

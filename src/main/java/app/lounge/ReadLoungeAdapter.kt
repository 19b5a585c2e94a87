/*
 * Binds a fixed list of ReadBook items to rows of read_lounge_list_view_item in a RecyclerView.
 * onCreateViewHolder inflates a row and gives its holder the onItemClick callback.
 * onBindViewHolder then loads the cover through Glide from the shared image base URL and fills the
 * text fields. It also sets the format and adult icons and installs a ClickDispatcher with the
 * holder and the item. The night-mode flag is worked out again from Prefs or the system on every
 * bind.
 */
package app.lounge

import android.app.UiModeManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import app.data.AppTheme
import app.data.Prefs
import app.home.fragment.ClickDispatcher
import app.sync.ReadBookManager
import com.evdator.ebook.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.GlideAsyncImageView
import com.evdator.ebook.Evdator

/**
 * The list is fixed at construction, and the item count is its size.
 */
class ReadLoungeAdapter(var glide : RequestManager, val context : Context, val books:  List<ReadBook>, val onItemClick: (ReadBook) -> Unit) : RecyclerView.Adapter<ReadLoungeAdapter.ItemViewHolder>() {

    /**
     * Every view lookup may be null, and each bind step uses ?. so a row without that view is
     * skipped.
     */
    class ItemViewHolder(view: View, val itemClick: (ReadBook) -> Unit) : RecyclerView.ViewHolder(view) {

        companion object {
            const val VIEW_TYPE_ITEM = 0
        }

        val coverView: GlideAsyncImageView? = view.findViewById(R.id.iv_cover)
        val audioIcon: ImageView? = view.findViewById(R.id.iv_audio)
        val pdfIcon: ImageView? = view.findViewById(R.id.iv_pdf)
        val comicIcon: ImageView? = view.findViewById(R.id.iv_comic)
        val adultIcon: ImageView? = view.findViewById(R.id.iv_audlt)

        val titleView: TextView? = view.findViewById(R.id.tv_title)
        val subtitleView: TextView? = view.findViewById(R.id.tv_subtitle)
        val authorView: TextView? = view.findViewById(R.id.tv_author)
        val publisherView: TextView? = view.findViewById(R.id.tv_publishDate)

    }

    override fun onBindViewHolder(holder: ReadLoungeAdapter.ItemViewHolder, position: Int) {
        val item = books[position]

        // The base URL and cover path are joined with no separator, so base "B" and cover "c" give
        // "Bc".
        val url = ReadBookManager.imageBaseUrl + item.coverurl
        // Any limitage starting with a capital R counts as adult; that selects the lock
        // placeholder and shows the adult icon.
        val isAdult = item.limitage.startsWith("R")
        val placeHolderRes = if (isAdult) R.drawable.img_adult_lock else R.drawable.img_no_image
        // When the system-mode pref is on, the row follows UiModeManager.MODE_NIGHT_YES. Otherwise
        // a stored theme index is looked up in AppTheme.values(), and the default of -1 falls back
        // to LIGHT, which gives false.
        val isNightMode = when {
            Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false) -> {
                val uiMode = Evdator.getInstance().getSystemService(
                    Context.UI_MODE_SERVICE
                ) as UiModeManager
                uiMode.nightMode == UiModeManager.MODE_NIGHT_YES
            }
            else -> {
                val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                when (if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT) {
                    AppTheme.LIGHT -> false
                    AppTheme.DARK -> true
                }
            }
        }

        if (!isNightMode) {
            holder.coverView?.run {
                this@ReadLoungeAdapter.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                loadImage(glide, url, placeHolderRes, true)
            }
        } else {
            holder.coverView?.run {
                this@ReadLoungeAdapter.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                loadImage(glide, url, placeHolderRes, true)
            }
        }

        holder.titleView?.run {
            text = item.title
        }

        val subTitle = item.subtitle
        // A blank subtitle (empty or only spaces) hides the view. Both branches set visibility
        // because recycled holders keep the state of their last row.
        if (subTitle!!.isBlank()) {
            holder.subtitleView?.run {
                visibility = View.GONE
            }
        } else {
            holder.subtitleView?.run {
                visibility = View.VISIBLE
            }
            holder.subtitleView?.run {
                text = item.subtitle
            }
        }

        holder.authorView?.run {
            text = item.writer
        }
        holder.publisherView?.run {
            text = item.publisher
        }

        // Any other file type hides all three icons.
        when (item.filetype) {
            "PDF" -> {
                // Every branch sets all three icons, so a recycled row never keeps an icon from an
                // earlier book.
                holder.pdfIcon?.visibility = View.VISIBLE
                holder.audioIcon?.visibility = View.GONE
                holder.comicIcon?.visibility = View.GONE
            }
            "APUB", "AUDIO" -> {
                holder.audioIcon?.visibility = View.VISIBLE
                holder.pdfIcon?.visibility = View.GONE
                holder.comicIcon?.visibility = View.GONE
            }
            "COMIC" -> {
                holder.comicIcon?.visibility = View.VISIBLE
                holder.audioIcon?.visibility = View.GONE
                holder.pdfIcon?.visibility = View.GONE
            }
            else -> {
                holder.pdfIcon?.visibility = View.GONE
                holder.audioIcon?.visibility = View.GONE
                holder.comicIcon?.visibility = View.GONE
            }
        }

        holder.adultIcon?.visibility = if (isAdult) View.VISIBLE else View.GONE

        // The listener is replaced on every bind, so it always holds the item now bound at this
        // position.
        holder.itemView.setOnClickListener(
            ClickDispatcher(holder, item, 3)
        )
    }

    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // The row is inflated against the parent for its layout params but not attached;
        // RecyclerView attaches it.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.read_lounge_list_view_item, parent, false)

        return ItemViewHolder(view, onItemClick)
    }

    override fun getItemCount() = this.books.size
}

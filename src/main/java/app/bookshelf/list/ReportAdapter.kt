/*
 * Binds a list of Report objects to RecyclerView rows in one of two layouts, chosen for the whole
 * list by setFilterType: 0 gives a summary row, 1 a discussion row with time, likes and edit,
 * delete or report actions. Callers set bookcode and myId (through updateMyId) before binding.
 * Both are copied into every click listener a row receives, and the trimmed myId is compared with
 * each report's author to choose own-post styling or a masked ID. updateItem replaces rows by
 * code, and the Filter reassigns files before redrawing.
 */
package app.bookshelf.list

import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.click.BookActionListener
import app.click.ClickHandler
import app.home.list.ItemClickHandler
import app.home.list.ItemClickListener
import app.home.recommend.BookClickListener
import app.data.Prefs
import app.util.DateUtils
import app.dispatch.DateFormatter
import app.click.AppConfig
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Report
import java.util.ArrayList
import java.util.Date
import ui.util.DateParser
import com.evdator.ebook.Evdator

class ReportAdapter(private val listener: BookActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {
    /**
     * Backing list for filteredData and the Filter. It is lateinit, so reading filteredData before
     * it has been set or before a filter pass has run throws UninitializedPropertyAccessException.
     */
    lateinit var files: ArrayList<Report>
    /**
     * These are the rows actually bound: getItemCount and onBindViewHolder read only this list,
     * and each element is cast to Report when bound or updated.
     */
    @JvmField
    var items: MutableList<Any> = ArrayList()

    /**
     * This applies to every position, so one adapter never mixes the two row layouts.
     */
    var viewType: Int = 0

    var bookcode = ""
    var myId = ""

    /** The row selected in the list (the report-list response resets it to the first row). */
    var selectedIndex = 0

    /** Every report of the list, under the name the report-list response sets it. */
    var filteredData: ArrayList<Report>
        get() = files
        set(value) {
            files = value
        }

    /** The rows shown, under the name the report-list response sets them. */
    var data: List<Any>
        get() = items
        set(value) {
            // Stores a new mutable copy, so later changes to the caller's list do not reach the
            // adapter.
            items = value.toMutableList()
        }

    /** Sets the row type the adapter inflates (0 report summary, 1 discussion). */
    fun setFilterType(type: Int) {
        viewType = type
    }


    /**
     * Returns the same type for every position, which makes onCreateViewHolder build one layout
     * for the whole list.
     */
    override fun getItemViewType(pos: Int): Int {
        return viewType
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Type 0 inflates the summary layout and type 1 the discussion layout; any other value falls
     * through to the code below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view: View = LayoutInflater.from(parent.context).inflate(
                R.layout.lounge_bookreport_detail_list_item,
                parent,
                false
            )
            return ReportSummaryHolder(view)
        } else if (viewType == 1) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.discussion_list_item,
                parent,
                false
            )
            return BookReportViewHolder(view)
        }
        // 지원하지 않는 viewType: 초기화되지 않은 view에 접근하여 예외가 발생한다.
        lateinit var view: View
        return ReportSummaryHolder(view)
    }


    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        i: Int
    ) {
        // For a position beyond items, this leaves the holder as it was instead of failing on the
        // list access.
        if (items.size <= i) {
            return
        }
        if (holder is ReportSummaryHolder) {
            val report = items[i] as Report
            val actionListener = listener
            val myID = myId
            val reportBookcode = bookcode
            val reportState = AppConfig.getInstance()
            holder.reportState = reportState
            holder.bookTitleText?.text = report.title.toString()

            // This counts the asterisks appended after the first character of another user's ID.
            // It stays 0 for the current user, and also when userIdText is null and the let block
            // is skipped.
            var repeatCount = 0
            holder.userIdText?.let {
                // For the user's own report, the ID is shown in red, the menu icon is visible, and
                // a fixed label replaces the ID.
                if (myID.trim() == report.userid!!.trim()) {
                    holder.userIdText?.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.evdator_red
                        )
                    )
                    holder.ellipsisIcon.visibility = View.VISIBLE
                    repeatCount = 0
                    it.text = "나의 독서감상문"
                } else {
                    // Same theme rule as the discussion popup. Here it only chooses between
                    // white_apha50 and black_apha50 for another user's ID.
                    val isDark = if (Prefs.getBoolean(
                            "KEY_USE_SYSTEM_MODE",
                            false
                        )
                    ) {
                        val manager = Evdator.getInstance().getSystemService(
                            Context.UI_MODE_SERVICE
                        ) as UiModeManager
                        manager.nightMode == UiModeManager.MODE_NIGHT_YES
                    } else {
                        val theme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                        when (if (theme >= 0) ThemeMode.values()[theme] else ThemeMode.LIGHT) {
                            ThemeMode.LIGHT -> false
                            ThemeMode.DARK -> true
                        }
                    }

                    if (isDark) {
                        holder.userIdText?.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.white_apha50
                            )
                        )
                    } else {
                        holder.userIdText?.setTextColor(
                            ContextCompat.getColor(
                                holder.itemView.context,
                                R.color.black_apha50
                            )
                        )
                    }
                    holder.ellipsisIcon.visibility = View.GONE
                    // For userid "abcd" this gives 3, so the row ends up as "a***"; a
                    // one-character ID gives 0 and no stars.
                    repeatCount = report.userid!!.length - 1
                    it.text = report.userid?.substring(0, 1)
                }
            }

            // 다른 사용자의 아이디는 첫 글자 외에는 *로 가린다.
            if (myID.trim() != report.userid!!.trim()) {
                // The loop appends exactly repeatCount stars. The guard matters because with a
                // count of 0, i starts at 1 and the i == repeatCount exit would never be reached.
                if (1 <= repeatCount) {
                    var i = 1
                    while (true) {
                        holder.userIdText?.append("*")
                        if (i == repeatCount) {
                            break
                        }
                        i++
                    }
                }
            }

            holder.privateIcon?.let {
                // An isopen of "N" shows the lock icon. Any other value, including null, hides it
                // but keeps its space, since it uses INVISIBLE.
                val visibility = if (report.isopen == "N") {
                    // private
                    View.VISIBLE
                } else View.INVISIBLE
                it.visibility = visibility
            }
            holder.contentText?.text = report.preview.toString()
            // The menu and row listeners get the listener, book code and ID as they were at bind
            // time.
            holder.ellipsisIcon?.setOnClickListener(
                ReportMenuClickListener(
                    holder,
                    report,
                    actionListener,
                    reportBookcode
                )
            )
            holder.itemView.setOnClickListener(ReportDetailClickListener(holder, report, reportBookcode, myID))
        } else if (holder is BookReportViewHolder) {
            val report = items[i] as Report
            val actionListener = listener
            val myID = myId
            val reportBookcode = bookcode
            holder.bookTitleText?.text = report.title.toString()
            holder.favoriteCountText.text = report.commentlike.toString()
            // today is captured once and used for both the same-day test and the minute
            // difference, so both see the same instant.
            val today = Date(System.currentTimeMillis())

            val format = "yyyy.MM.dd"
            // Today's date in yyyy.MM.dd is compared with the registration date reformatted the
            // same way; a match means a relative time is shown.
            val dateFormat = DateFormatter.formatDate(
                if (TextUtils.isEmpty(format)) "yyyy-MM-dd HH:mm:ss" else format,
                today,
                "sdf.format(date)"
            )
            val regDate = DateUtils.reformatDate(
                report.regdate!!, format
            )
            val regDateText: CharSequence
            regDateText = if (dateFormat == regDate) {
                val regDateTime = DateParser.parse(
                    "yyyy.MM.dd HH:mm",
                    DateUtils.reformatDate(report.regdate!!, "yyyy.MM.dd HH:mm")
                )
                // interval is in whole minutes since regdate: 0 or less gives 방금 전, under 60 gives
                // minutes, and 60 or more gives whole hours. Example: posted at 10:05, now 12:40
                // gives 155 minutes, and 155/60 = 2 gives "2시간 전".
                val interval = (today.time - regDateTime.time) / 60000
                if (interval <= 0) {
                    "방금 전"
                } else if (interval >= 60) {
                    // A difference above 1440 minutes (one day) falls back to the plain
                    // registration date.
                    if (interval <= 1440) {
                        val time = interval / 60
                        "$time" + "시간 전"
                    } else {
                        DateUtils.reformatDate(
                            report.regdate!!, "yyyy.MM.dd"
                        )
                    }
                } else "$interval" + "분 전"
            } else {
                DateUtils.reformatDate(
                    report.regdate!!, "yyyy.MM.dd"
                )
            }
            holder.timeText.text = regDateText
            // For the user's own discussion post, the ID is red and the favourite icon follows the
            // theme. Delete and private-setting controls are shown, edit appears only while
            // isrestrict is "N", and the report action is hidden.
            if (myID.trim() == report.userid!!.trim()) {
                holder.userIdText?.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.evdator_red
                    )
                )
                holder.ellipsisIcon.visibility = View.VISIBLE
                val isDark = if (Prefs.getBoolean(
                        "KEY_USE_SYSTEM_MODE",
                        false
                    )
                ) {
                    val manager = Evdator.getInstance().getSystemService(
                        Context.UI_MODE_SERVICE
                    ) as UiModeManager
                    manager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val theme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    when (if (theme >= 0) ThemeMode.values()[theme] else ThemeMode.LIGHT) {
                        ThemeMode.LIGHT -> false
                        ThemeMode.DARK -> true
                    }
                }

                if (isDark) {
                    // set the favorite icon white
                    holder.favoriteIcon.setImageResource(R.drawable.icon_favorite_wh_d)
                } else {
                    holder.favoriteIcon.setImageResource(R.drawable.icon_favorite_d)
                }
                holder.userIdText?.text = "내 글"
                holder.privateSetText?.visibility = View.VISIBLE
                holder.deleteText?.visibility = View.VISIBLE
                holder.editText?.visibility = if (report.isrestrict == "N") {
                    View.VISIBLE
                } else View.GONE
                holder.declarationText?.visibility = View.GONE
            } else {
                val isDark = if (Prefs.getBoolean(
                        "KEY_USE_SYSTEM_MODE",
                        false
                    )
                ) {
                    val manager = Evdator.getInstance().getSystemService(
                        Context.UI_MODE_SERVICE
                    ) as UiModeManager
                    manager.nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    val theme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                    when (if (theme >= 0) ThemeMode.values()[theme] else ThemeMode.LIGHT) {
                        ThemeMode.LIGHT -> false
                        ThemeMode.DARK -> true
                    }
                }

                if (isDark) {
                    holder.userIdText?.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.white
                        )
                    )
                } else holder.userIdText?.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.black
                    )
                )
                holder.ellipsisIcon.visibility = View.INVISIBLE
                // A null mycount is treated like a nonzero one and shows icon_favorite_on; only
                // exactly 0 shows icon_favorite_off.
                if (report.mycount == null || report.mycount != 0) {
                    holder.favoriteIcon.setImageResource(R.drawable.icon_favorite_on)
                } else {
                    holder.favoriteIcon.setImageResource(R.drawable.icon_favorite_off)
                }
                // Same masking as the summary row: "abcd" becomes "a***", and the guarded loop
                // adds nothing for a one-character ID.
                val repeatOther = report.userid!!.length - 1
                holder.userIdText?.text = report.userid?.substring(0, 1)
                holder.deleteText?.visibility = View.GONE
                holder.editText?.visibility = View.GONE
                holder.declarationText?.visibility = View.VISIBLE
                if (1 <= repeatOther) {
                    var i = 1
                    while (true) {
                        holder.userIdText?.append("*")
                        if (i == repeatOther) {
                            break
                        }
                        i++
                    }
                }
            }
            // A restricted report hides its body and shows privateArea. The menu icon stays only
            // when myID equals userid, and this overrides the ellipsis visibility chosen above.
            if (report.isrestrict == "Y") {
                holder.privateArea.visibility = View.VISIBLE
                holder.contentText.visibility = View.GONE
                val visibility = if (myID == report.userid) {
                    View.VISIBLE
                } else View.GONE
                holder.ellipsisIcon?.visibility = visibility
            } else {
                holder.contentText.visibility = View.VISIBLE
                holder.ellipsisIcon?.visibility = View.VISIBLE
                holder.privateArea.visibility = View.GONE
                holder.contentText.text = report.content.toString()
            }
            // The inline ellipsis area is hidden on every bind, whatever state the recycled holder
            // had.
            holder.ellipsisArea.visibility = View.INVISIBLE
            holder.editText?.setOnClickListener(ItemClickListener(holder, actionListener, report))
            holder.deleteText?.setOnClickListener(ItemClickHandler(holder, actionListener, report))
            holder.ellipsisIcon?.setOnClickListener(ClickHandler(holder, 6))
            holder.ellipsisIcon?.setOnClickListener(
                DiscussionMenuClickListener(
                    holder,
                    myID,
                    report,
                    actionListener,
                    reportBookcode
                )
            )
            holder.declarationText.setOnClickListener(
                BookClickListener(
                    holder,
                    reportBookcode,
                    report,
                    1
                )
            )
            holder.favoriteArea?.setOnClickListener(OtherReportClickListener(myID, report, actionListener))
        }
    }

    /**
     * code가 같은 항목을 changeItem으로 교체한다.
     */
    fun updateItem(changeItem: Report) {
        // Every item whose code matches is replaced, not just the first, with notifyDataSetChanged
        // called once per match. If nothing matches, the list and view are untouched. Any element
        // that is not a Report makes the cast throw ClassCastException.
        var i = 0
        val size = items.size
        while (i < size) {
            if ((items[i] as Report).code == changeItem.code) {
                items[i] = changeItem
                notifyDataSetChanged()
            }
            i++
        }
    }

    /** updateItem under the name the lounge's report handlers call. */
    fun updateReport(changeItem: Report) = updateItem(changeItem)

    /**
     * The new ID takes effect only for rows bound after this call; rows already shown keep the ID
     * their listeners captured.
     */
    fun updateMyId(myID: String) {
        this.myId = myID
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Whatever the constraint, files ends up as items cast to ArrayList<Report>, and that
             * same list is returned as the result values.
             */
            public override fun performFiltering(constraint: CharSequence): FilterResults {
                val chracters = constraint.toString()
                files = if (chracters.isEmpty()) {
                    items as ArrayList<Report>
                } else {
                    val Filtered = ArrayList<Report>()
                    for (`object` in items) {
                        Filtered.add(`object` as Report)
                    }
                    items as ArrayList<Report>
                }
                val filterResults = FilterResults()
                filterResults.values = files
                return filterResults
            }

            public override fun publishResults(
                constraint: CharSequence,
                results: FilterResults
            ) {
                // Android runs this on the main thread after filtering. It reassigns files and
                // redraws all rows, while items, which getItemCount and binding use, keeps its
                // contents.
                files = results.values as ArrayList<Report>
                notifyDataSetChanged()
            }
        }
    }
}

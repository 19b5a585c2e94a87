/*
 * Binds search results (SeachItem objects held in an untyped list) into a RecyclerView through
 * either DetailViewHolder or CompactViewHolder, chosen by viewType; both inflate
 * search_list_view_item and differ only in which views they look up and how they are bound. A
 * caller sets viewType and the three section counts, then passes the list, a display mode and the
 * search text through setData, and must refresh the RecyclerView itself because setData calls no
 * notify method. onBindViewHolder chooses a path by holder class, by whether displayMode is 4 and,
 * in the detail holder, by item.type. Each path shows a section header on the first row of its
 * section, loads the cover through Glide, colors the first match of the search text in title,
 * author and publisher, toggles file-type icons and attaches click listeners. Section boundaries
 * come from bookCount and magazineCount, so those counts must agree with the list before binding.
 */
package app.search

import android.app.UiModeManager
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.click.BookActionListener

import com.evdator.ebook.R
import com.evdator.ebook.api.SeachItem
import com.evdator.ebook.ui.GlideAsyncImageView

import app.bookshelf.list.BookActionClickListener
import app.bookshelf.list.NavigationClickListener
import app.data.Prefs
import app.search.SearchTypeTabClickHandler
import app.sync.ReadBookManager
import ui.purchase.report.EbookItemClickListener
import com.bumptech.glide.Glide
import com.evdator.ebook.Evdator
import theme.ThemeModeMapper
import theme.ThemeSwitchMap

import java.text.DecimalFormat

/**
 * The listener passed in here reaches row code only through bindItem in the "R" branch; every
 * other row gets listener objects built during binding.
 */
class SearchResultAdapter(private val listener: BookActionListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing rows. setData stores the caller's list reference rather than a copy, so the caller's
     * later edits show up at the next bind. Every bound element is cast to SeachItem, so any other
     * element type fails with ClassCastException at bind time.
     */
    private var items: MutableList<Any> = mutableListOf()
    /**
     * Returned by getItemViewType for every position, so all rows of one adapter share a single
     * holder class; it also switches the 12-row cap in getItemCount on or off.
     */
    var viewType = VIEW_TYPE_GRID
    /**
     * Set through setData. The value 4 selects the single-section ebook path in both holders; any
     * other value takes the sectioned path in DetailViewHolder and, in CompactViewHolder, is
     * handed on as detailType to the click listeners.
     */
    private var displayMode = 5
    private var searchText = ""
    /**
     * Row cap for grid mode only: with 20 results getItemCount reports 12 in grid mode and 20 in
     * list mode.
     */
    private val MAX_ITEM_COUNT = 12

    companion object {
        /**
         * These ids serve both as view types for onCreateViewHolder and as values for the public
         * viewType field; grid maps to DetailViewHolder and list to CompactViewHolder.
         */
        const val VIEW_TYPE_GRID = 5
        const val VIEW_TYPE_LIST = 6
    }

    /**
     * Replaces rows, mode and highlight text in one call without notifying the adapter, so the
     * caller decides when the RecyclerView redraws. bookCount, magazineCount and reviewCount
     * should be updated to match the new list as well, because the sectioned path derives header
     * positions from them.
     */
    fun setData(list: MutableList<Any>, displayMode:Int, searchText:String) {
        this.items = list
        this.displayMode = displayMode
        this.searchText = searchText
    }

    /**
     * Total number of book results, which may exceed the rows shown. It is the number printed in
     * the book header, it shows the header's more button when above 4, and min(bookCount, 4) is
     * the row offset where the magazine section starts.
     */
    var bookCount = 0

    /**
     * Total number of magazine results. It is printed in the magazine header and shows the more
     * button when above 4, and min(magazineCount, 4) is added to the book offset to find where "R"
     * rows start.
     */
    var magazineCount = 0

    /**
     * Total for the "R" section, passed to bindItem as itemCount for that section's header text
     * and more button.
     */
    var reviewCount = 0

    /**
     * Grid mode caps at MAX_ITEM_COUNT. For example, 30 items give 12 rows in grid mode, while 7
     * items give 7 rows in either mode.
     */
    override fun getItemCount() = if (VIEW_TYPE_GRID == viewType && MAX_ITEM_COUNT < items.size) MAX_ITEM_COUNT else items.size

    /**
     * Ignores position and returns the adapter-wide viewType, so onCreateViewHolder only ever
     * receives the type currently set.
     */
    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    /**
     * Both view types inflate the same layout with attachToRoot false, leaving attachment to
     * RecyclerView. Only the holder class differs, and that class decides which bind path runs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        lateinit var view: View
        val viewHolder = when (viewType) {
            //그리드
            VIEW_TYPE_GRID -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.search_list_view_item, parent, false)
                DetailViewHolder(view)
            }
            //디테일
            VIEW_TYPE_LIST -> {
                view = LayoutInflater.from(parent.context).inflate(R.layout.search_list_view_item, parent, false)
                CompactViewHolder(view)
            }
            else -> {
                DetailViewHolder(view)
            }
        }
        return viewHolder
    }

    /**
     * Dispatches first on holder class, then on displayMode, then (on the sectioned detail path)
     * on item.type. Each path rewrites header visibility, cover, texts and listeners, because a
     * recycled holder still carries the previous row's state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions at or beyond items.size are skipped and the holder is left unchanged.
        if (items.size > position) {
            if (holder is DetailViewHolder) {
                //디테일 리스트 화면
                if (4 == displayMode) {   //전자책 화면
                    // Ebook mode treats the whole list as one section, so only position 0 carries
                    // a header.
                    val itemDetailHolder = holder as DetailViewHolder
                    val item = items[position] as SeachItem
                    val listSize = items.size
                    val listener = listener
                    val searchText = searchText

                    //첫번째 아이템엔 헤더를 누린다.
                    if (position == 0) {
                        itemDetailHolder.headerArea.visibility = View.VISIBLE
                        // Header count is the full list size printed with toString, not the grid
                        // cap. 20 results in grid mode show "20" above 12 rows, and 1500 results
                        // read "1500", not the grouped "1,500" of the sectioned headers.
                        itemDetailHolder.searchCountView.text = listSize.toString()
                    } else {
                        itemDetailHolder.headerArea.visibility = View.GONE
                    }

                    // Clears any tint left on the reused cover view before the new image is
                    // loaded.
                    itemDetailHolder.coverImage.colorFilter = null

                    // Cover URL is the shared base URL from ReadBookManager with the item's
                    // coverurl appended as is.
                    val imageUrl = ReadBookManager.imageBaseUrl + item.coverurl

                    //앱 테마 확인 (1: 다크 모드)
                    val themeIndex = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        if ((Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                    } else {
                        val savedTheme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                        when (ThemeModeMapper.ordinal(if (savedTheme >= 0) ThemeSwitchMap.cases()[savedTheme] else 1)) {
                            0 -> 0
                            1 -> 1
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    // Light (0) and dark (1) issue the same loadImage call with the same URL, the
                    // img_no_image placeholder and flag true, so the resolved theme does not
                    // change the request made here.
                    if (themeIndex == 0) {
                        itemDetailHolder.coverImage?.run {
                            val glide = Glide.with(itemDetailHolder.rootView.context)
                            val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                            loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                        }
                    } else {
                        itemDetailHolder.coverImage?.run {
                            val glide = Glide.with(itemDetailHolder.rootView.context)
                            val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                            loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                        }
                    }

                    // Highlighting uses a case-sensitive indexOf that finds only the first match,
                    // and the span covers [start, start + searchText.length). For the title
                    // "Kotlin in Action" and search text "in", start is 4, so the "in" inside
                    // "Kotlin" is colored, not the separate word. With no match, the plain text
                    // set first stays.
                    itemDetailHolder.titleView.text = item.title
                    val builder = SpannableStringBuilder(itemDetailHolder.titleView.text.toString())
                    var start = itemDetailHolder.titleView.text.indexOf(searchText)
                    if (-1 < start) {
                        // Color.parseColor turns the fixed hex string into an ARGB int.
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing when text is
                        // inserted at either edge.
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemDetailHolder.titleView.setText(builder)
                    }
                    // Author and publisher repeat the title pattern: write plain text, search it,
                    // and replace it with a spanned copy only on a match.
                    itemDetailHolder.authorView.text = item.writer
                    start = itemDetailHolder.authorView.text.indexOf(searchText)
                    val authBuilder = SpannableStringBuilder(itemDetailHolder.authorView.text.toString())
                    if (-1 < start) {
                        authBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemDetailHolder.authorView.setText(authBuilder)
                    }

                    // publishDateView is filled with item.publisher, not a date.
                    itemDetailHolder.publishDateView.text = item.publisher
                    start = itemDetailHolder.publishDateView.text.indexOf(searchText)
                    val pubBuilder = SpannableStringBuilder(itemDetailHolder.publishDateView.text.toString())
                    if (-1 < start) {
                        pubBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemDetailHolder.publishDateView.setText(pubBuilder)
                    }

                    // Ebook rows never show the report count.
                    itemDetailHolder.reportCountView.visibility = View.GONE
                    //download file 타입 표시
                    when (item.filetype) {
                        "AUDIO" -> {
                            // Exactly one of the three icons is shown for AUDIO, PDF or COMIC, and
                            // none for EPUB. Any other filetype matches no branch, so the icons
                            // keep whatever visibility the reused holder had.
                            itemDetailHolder.audioIcon.visibility = View.VISIBLE
                            itemDetailHolder.pdfIcon.visibility = View.GONE
                            itemDetailHolder.comicIcon.visibility = View.GONE
                        }
                        "EPUB" -> {
                            itemDetailHolder.audioIcon.visibility = View.GONE
                            itemDetailHolder.pdfIcon.visibility = View.GONE
                            itemDetailHolder.comicIcon.visibility = View.GONE
                        }
                        "PDF" -> {
                            itemDetailHolder.pdfIcon.visibility = View.VISIBLE
                            itemDetailHolder.audioIcon.visibility = View.GONE
                            itemDetailHolder.comicIcon.visibility = View.GONE
                        }
                        "COMIC" -> {
                            itemDetailHolder.comicIcon.visibility = View.VISIBLE
                            itemDetailHolder.audioIcon.visibility = View.GONE
                            itemDetailHolder.pdfIcon.visibility = View.GONE
                        }
                    }
                    // Listeners are replaced on every bind so a recycled row never acts on an
                    // earlier row's data. Here the header gets SearchHistoryClickListener with the
                    // full list size, the more button a NavigationClickListener for tab 1, and the
                    // row the shared EbookItemClickListener.INSTANCE, to which no item is passed.
                    itemDetailHolder.headerArea?.setOnClickListener(SearchHistoryClickListener(listSize, itemDetailHolder, searchText))
                    itemDetailHolder.moreButton?.setOnClickListener(NavigationClickListener(itemDetailHolder, 1, searchText))
                    itemDetailHolder.rootView.setOnClickListener(EbookItemClickListener.INSTANCE)
                } else {
                    // In sectioned mode, rows are expected in book, magazine, "R" order with at
                    // most four rows per section. The caps below turn the total counts into row
                    // offsets.
                    val item = items[position] as SeachItem
                    // bookMaxIndex = min(bookCount, 4) and magazineMaxIndex = min(magazineCount,
                    // 4). With bookCount 10, magazineCount 2 and reviewCount 7, magazines start at
                    // position 4 and "R" rows at position 6, where bindItem receives index 0.
                    var bookMaxIndex = bookCount
                    var magazineMaxIndex = magazineCount
                    if (bookMaxIndex > 4) bookMaxIndex = 4

                    if (magazineMaxIndex > 4) magazineMaxIndex = 4
                    // "R" rows are bound by bindItem with index position - bookMaxIndex -
                    // magazineMaxIndex and tab type 3. Types other than "B", "M" and "R" match no
                    // branch and leave the holder unbound.
                    when(item.type) {
                        "B" ->{
                            //책
                            val itemDetailHolder = holder as DetailViewHolder
                            val bookSize = bookCount
                            val searchText = searchText

                            //첫번째 아이템엔 헤더를 누린다.
                            if (position == 0) {
                                // Header labels come from item.type. In this branch it is "B", so
                                // the first label is used.
                                itemDetailHolder.headerArea.visibility = View.VISIBLE
                                when (item.type) {
                                    "B" -> {
                                        itemDetailHolder.typeView.setText("책")
                                    }
                                    "R" -> {
                                        itemDetailHolder.typeView.setText("독서감상문")
                                    }
                                    else -> {
                                        itemDetailHolder.typeView.setText("읽고 싶은 책")
                                    }
                                }
                                // The pattern "###,###" groups thousands, so 12345 prints as
                                // "12,345". The more button appears only when the total exceeds
                                // the four rows a section shows.
                                itemDetailHolder.searchCountView.setText(DecimalFormat("###,###").format(bookSize))
                                itemDetailHolder.moreButton.visibility = if (bookSize > 4) View.VISIBLE else View.GONE
                            } else {
                                itemDetailHolder.headerArea.visibility = View.GONE
                            }

                            itemDetailHolder.coverImage.colorFilter = null

                            val imageUrl = ReadBookManager.imageBaseUrl + item.coverurl
                            // One Glide request manager per bind, taken from the row's context and
                            // shared by both theme branches below.
                            val glide = Glide.with(itemDetailHolder.rootView.context)

                            //앱 테마 확인 (1: 다크 모드)
                            val themeIndex = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                                if ((Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                            } else {
                                val savedTheme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                                when (ThemeModeMapper.ordinal(if (savedTheme >= 0) ThemeSwitchMap.cases()[savedTheme] else 1)) {
                                    0 -> 0
                                    1 -> 1
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            if (themeIndex == 0) {
                                itemDetailHolder.coverImage?.run {
                                    val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                    loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                                }
                            } else {
                                itemDetailHolder.coverImage?.run {
                                    val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                    loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                                }
                            }

                            //타이틀 검색어 처리
                            itemDetailHolder.titleView.text = item.title
                            val builder = SpannableStringBuilder(itemDetailHolder.titleView.text.toString())
                            var start = itemDetailHolder.titleView.text.indexOf(searchText)
                            if (-1 < start) {
                                builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemDetailHolder.titleView.setText(builder)
                            }

                            //저자 검색어 처리
                            itemDetailHolder.authorView.text = item.writer
                            val authBuilder = SpannableStringBuilder(itemDetailHolder.authorView.text.toString())
                            start = itemDetailHolder.authorView.text.indexOf(searchText)
                            if (-1 < start) {
                                authBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemDetailHolder.authorView.setText(authBuilder)
                            }

                            //출판사 검색어 처리
                            itemDetailHolder.publishDateView.text = item.publisher
                            val pubBuilder = SpannableStringBuilder(itemDetailHolder.publishDateView.text.toString())
                            start = itemDetailHolder.publishDateView.text.indexOf(searchText)
                            if (-1 < start) {
                                pubBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemDetailHolder.publishDateView.setText(pubBuilder)
                            }

                            //독서감상문인 경우에만 카운트를 표시한다.
                            if ("R" != item.type) {
                                // item.type is "B" in this branch, so the report count is hidden.
                                itemDetailHolder.reportCountView.visibility = View.GONE
                            } else {
                                itemDetailHolder.reportCountView.visibility = View.VISIBLE
                                itemDetailHolder.reportCountView.text = if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
                            }
                            //download file 타입 표시
                            when (item.filetype) {
                                "AUDIO" -> {
                                    itemDetailHolder.audioIcon.visibility = View.VISIBLE
                                    itemDetailHolder.pdfIcon.visibility = View.GONE
                                    itemDetailHolder.comicIcon.visibility = View.GONE
                                }
                                "EPUB" -> {
                                    itemDetailHolder.audioIcon.visibility = View.GONE
                                    itemDetailHolder.pdfIcon.visibility = View.GONE
                                    itemDetailHolder.comicIcon.visibility = View.GONE
                                }
                                "PDF" -> {
                                    itemDetailHolder.pdfIcon.visibility = View.VISIBLE
                                    itemDetailHolder.audioIcon.visibility = View.GONE
                                    itemDetailHolder.comicIcon.visibility = View.GONE
                                }
                                "COMIC" -> {
                                    itemDetailHolder.comicIcon.visibility = View.VISIBLE
                                    itemDetailHolder.audioIcon.visibility = View.GONE
                                    itemDetailHolder.pdfIcon.visibility = View.GONE
                                }
                            }
                            // Tab id 1 marks the book section in all three listeners. The header
                            // handler also gets the book total, and BookActionClickListener
                            // receives the item with a trailing 2, where the compact sectioned
                            // path passes 1.
                            itemDetailHolder.headerArea?.setOnClickListener(SearchTypeTabClickHandler(bookSize, itemDetailHolder, 1, searchText))
                            itemDetailHolder.moreButton?.setOnClickListener(NavigationClickListener(itemDetailHolder, 1, searchText))
                            itemDetailHolder.rootView.setOnClickListener(BookActionClickListener(1, itemDetailHolder, item, 2))
                        }
                        "M" -> {
                            //매거진
                            val itemDetailHolder = holder as DetailViewHolder
                            // magazineSize is the magazine total used for header text, more button
                            // and header listener; row offsets use magazineMaxIndex instead.
                            val magazineSize = magazineCount
                            val searchText = searchText

                            //첫번째 아이템엔 헤더를 누린다.
                            if (position - bookMaxIndex == 0) {
                                // The magazine header belongs on the first row after the book
                                // rows, where position equals bookMaxIndex; with three books
                                // shown, that is position 3.
                                itemDetailHolder.headerArea.visibility = View.VISIBLE
                                // item.type is "M" here, so no explicit case matches and the else
                                // label is shown in the header.
                                when (item.type) {
                                    "B" -> {
                                        itemDetailHolder.typeView.setText("책")
                                    }
                                    "R" -> {
                                        itemDetailHolder.typeView.setText("독서감상문")
                                    }
                                    else -> {
                                        itemDetailHolder.typeView.setText("읽고 싶은 책")
                                    }
                                }
                                // Printed total is magazineCount, not the rows on screen, and the
                                // more button shows above 4 as for books.
                                itemDetailHolder.searchCountView.setText(DecimalFormat("###,###").format(magazineSize))
                                itemDetailHolder.moreButton.visibility = if (magazineSize > 4) View.VISIBLE else View.GONE
                            } else {
                                itemDetailHolder.headerArea.visibility = View.GONE
                            }

                            itemDetailHolder.coverImage.colorFilter = null

                            val imageUrl = ReadBookManager.imageBaseUrl + item.coverurl
                            val glide = Glide.with(itemDetailHolder.rootView.context)

                            //앱 테마 확인 (1: 다크 모드)
                            val themeIndex = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                                if ((Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                            } else {
                                val savedTheme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                                when (ThemeModeMapper.ordinal(if (savedTheme >= 0) ThemeSwitchMap.cases()[savedTheme] else 1)) {
                                    0 -> 0
                                    1 -> 1
                                    else -> throw NoWhenBranchMatchedException()
                                }
                            }
                            if (themeIndex == 0) {
                                itemDetailHolder.coverImage?.run {
                                    val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                    loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                                }
                            } else {
                                itemDetailHolder.coverImage?.run {
                                    val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                                    loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                                }
                            }

                            //타이틀 검색어 처리
                            itemDetailHolder.titleView.text = item.title
                            val builder = SpannableStringBuilder(itemDetailHolder.titleView.text.toString())
                            var start = itemDetailHolder.titleView.text.indexOf(searchText)
                            if (-1 < start) {
                                builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemDetailHolder.titleView.setText(builder)
                            }

                            //저자 검색어 처리
                            itemDetailHolder.authorView.text = item.writer
                            val authBuilder = SpannableStringBuilder(itemDetailHolder.authorView.text.toString())
                            start = itemDetailHolder.authorView.text.indexOf(searchText)
                            if (-1 < start) {
                                authBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemDetailHolder.authorView.setText(authBuilder)
                            }

                            //출판사 검색어 처리
                            itemDetailHolder.publishDateView.text = item.publisher
                            val pubBuilder = SpannableStringBuilder(itemDetailHolder.publishDateView.text.toString())
                            start = itemDetailHolder.publishDateView.text.indexOf(searchText)
                            if (-1 < start) {
                                pubBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemDetailHolder.publishDateView.setText(pubBuilder)
                            }

                            //독서감상문인 경우에만 카운트를 표시한다.
                            if ("R" != item.type) {
                                // Type "M" never equals "R", so the count stays hidden for
                                // magazine rows.
                                itemDetailHolder.reportCountView.visibility = View.GONE
                            } else {
                                itemDetailHolder.reportCountView.visibility = View.VISIBLE
                                itemDetailHolder.reportCountView.text = if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
                            }
                            //download file 타입 표시
                            when (item.filetype) {
                                "AUDIO" -> {
                                    itemDetailHolder.audioIcon.visibility = View.VISIBLE
                                    itemDetailHolder.pdfIcon.visibility = View.GONE
                                    itemDetailHolder.comicIcon.visibility = View.GONE
                                }
                                "EPUB" -> {
                                    itemDetailHolder.audioIcon.visibility = View.GONE
                                    itemDetailHolder.pdfIcon.visibility = View.GONE
                                    itemDetailHolder.comicIcon.visibility = View.GONE
                                }
                                "PDF" -> {
                                    itemDetailHolder.pdfIcon.visibility = View.VISIBLE
                                    itemDetailHolder.audioIcon.visibility = View.GONE
                                    itemDetailHolder.comicIcon.visibility = View.GONE
                                }
                                "COMIC" -> {
                                    itemDetailHolder.comicIcon.visibility = View.VISIBLE
                                    itemDetailHolder.audioIcon.visibility = View.GONE
                                    itemDetailHolder.pdfIcon.visibility = View.GONE
                                }
                            }
                            // Tab id 2 marks the magazine section for the header, more button and
                            // row listeners.
                            itemDetailHolder.headerArea?.setOnClickListener(SearchTypeTabClickHandler(magazineSize, itemDetailHolder, 2, searchText))
                            itemDetailHolder.moreButton?.setOnClickListener(NavigationClickListener(itemDetailHolder, 2, searchText))
                            itemDetailHolder.rootView.setOnClickListener(BookActionClickListener(2, itemDetailHolder, item, 2))
                        }
                        "R" -> {
                            //독서감상문
                            (holder as DetailViewHolder).bindItem(item, position - bookMaxIndex - magazineMaxIndex, reviewCount, 3, listener, searchText)
                        }
                    }
                }
            } else if (holder is CompactViewHolder) {
                //전체화면/디테일 리스트 화면
                if (4 == displayMode) {   //전자책 화면
                    // The compact holder in ebook mode follows the detail ebook path: one header
                    // at position 0, cover, highlights and a hidden report count. It sets no
                    // file-type icons and uses its own header and row listeners.
                    val itemDetailHolder = holder as CompactViewHolder
                    val item = items[position] as SeachItem
                    val listSize = items.size
                    val listener = listener
                    val searchText = searchText

                    //첫번째 아이템엔 헤더를 누린다.
                    if (position == 0) {
                        itemDetailHolder.headerArea.visibility = View.VISIBLE
                        // setText with toString gives no thousands grouping, as in the detail
                        // ebook header.
                        itemDetailHolder.searchCountView.setText(listSize.toString())
                    } else {
                        itemDetailHolder.headerArea.visibility = View.GONE
                    }

                    itemDetailHolder.coverImage.colorFilter = null

                    val imageUrl = ReadBookManager.imageBaseUrl + item.coverurl
                    val glide = Glide.with(itemDetailHolder.rootView.context)

                    //앱 테마 확인 (1: 다크 모드)
                    val themeIndex = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        if ((Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                    } else {
                        val savedTheme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                        when (ThemeModeMapper.ordinal(if (savedTheme >= 0) ThemeSwitchMap.cases()[savedTheme] else 1)) {
                            0 -> 0
                            1 -> 1
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    if (themeIndex == 0) {
                        itemDetailHolder.coverImage?.run {
                            val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                            loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                        }
                    } else {
                        itemDetailHolder.coverImage?.run {
                            val shadowEffectSize = itemDetailHolder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                            loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                        }
                    }

                    itemDetailHolder.titleView.text = item.title
                    val builder = SpannableStringBuilder(itemDetailHolder.titleView.text.toString())
                    var start = itemDetailHolder.titleView.text.indexOf(searchText)
                    if (-1 < start) {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemDetailHolder.titleView.setText(builder)
                    }
                    itemDetailHolder.authorView.text = item.writer
                    start = itemDetailHolder.authorView.text.indexOf(searchText)
                    val authBuilder = SpannableStringBuilder(itemDetailHolder.authorView.text.toString())
                    if (-1 < start) {
                        authBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemDetailHolder.authorView.setText(authBuilder)
                    }

                    itemDetailHolder.publishDateView.text = item.publisher
                    start = itemDetailHolder.publishDateView.text.indexOf(searchText)
                    val pubBuilder = SpannableStringBuilder(itemDetailHolder.publishDateView.text.toString())
                    if (-1 < start) {
                        pubBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemDetailHolder.publishDateView.setText(pubBuilder)
                    }

                    itemDetailHolder.reportCountView.visibility = View.GONE
                    itemDetailHolder.reportCountView.visibility = View.GONE

                    // Header tap passes the list size and search text to
                    // SearchTextNavigationListener. The row uses the shared
                    // ChangeSavePathClickListener.SEARCH_HISTORY, with no item passed.
                    itemDetailHolder.headerArea?.setOnClickListener(SearchTextNavigationListener(listSize, itemDetailHolder, searchText))
                    itemDetailHolder.rootView.setOnClickListener(ChangeSavePathClickListener.SEARCH_HISTORY)
                } else {
                    // Compact sectioned mode treats the whole list as one section. The label comes
                    // from the type of the position-0 item, the header prints items.size, the more
                    // button stays hidden, and displayMode is forwarded as detailType to both
                    // listeners.
                    val item = items[position] as SeachItem
                    val listSize = items.size
                    val detailType = displayMode
                    val listener = listener
                    val searchText = searchText

                    //헤더 설정 -  첫번째 아이템엔 헤더를 누린다.
                    if (position == 0) {
                        // Header label follows the type of the first item only; rows of other
                        // types further down get no header of their own.
                        holder.headerArea.visibility = View.VISIBLE
                        when (item.type) {
                            "B" -> {
                                holder.typeView.setText("책")
                            }
                            "R" -> {   //독서감상문
                                holder.typeView.setText("독서감상문")
                            }
                            else -> {
                                holder.typeView.setText("읽고 싶은 책")
                            }
                        }

                        // listSize is items.size, which equals the row count here because this
                        // holder is created only for list mode, where getItemCount applies no cap.
                        holder.searchCountView.setText(DecimalFormat("###,###").format(listSize))
                        //전체 혹은 디테일 화면에선 더보기 숫자를 표시하지 않는다.
                        holder.moreButton.visibility = View.GONE
                    } else {
                        holder.headerArea.visibility = View.GONE
                    }

                    //배경이미지를 초기화한다.
                    holder.coverImage.colorFilter = null
                    val imageUrl = ReadBookManager.imageBaseUrl + item.coverurl

                    when (item.filetype) {   //download file 타입 표시
                        "AUDIO" -> {
                            holder.audioIcon.visibility = View.VISIBLE
                            holder.pdfIcon.visibility = View.GONE
                            holder.comicIcon.visibility = View.GONE
                        }
                        "EPUB" -> {
                            holder.audioIcon.visibility = View.GONE
                            holder.pdfIcon.visibility = View.GONE
                            holder.comicIcon.visibility = View.GONE
                        }
                        "PDF" -> {
                            holder.pdfIcon.visibility = View.VISIBLE
                            holder.audioIcon.visibility = View.GONE
                            holder.comicIcon.visibility = View.GONE
                        }
                        "COMIC" -> {
                            holder.comicIcon.visibility = View.VISIBLE
                            holder.audioIcon.visibility = View.GONE
                            holder.pdfIcon.visibility = View.GONE
                        }
                    }

                    // Glide.with takes the row's context, so the request is tied to that context's
                    // lifecycle.
                    val glide = Glide.with(holder.rootView.context)

                    //앱 테마 확인 (1: 다크 모드)
                    val themeIndex = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                        if ((Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
                    } else {
                        val savedTheme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                        when (ThemeModeMapper.ordinal(if (savedTheme >= 0) ThemeSwitchMap.cases()[savedTheme] else 1)) {
                            0 -> 0
                            1 -> 1
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    if (themeIndex == 0) {
                        holder.coverImage?.run {
                            val shadowEffectSize = holder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                            loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                        }
                    } else {
                        holder.coverImage?.run {
                            val shadowEffectSize = holder.rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                            loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                        }
                    }

                    //타이틀 검색어 처리
                    holder.titleView.setText(item.title)
                    val builder = SpannableStringBuilder(holder.titleView.getText().toString())
                    var start = holder.titleView.getText().indexOf(searchText)
                    if (-1 < start) {
                        builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.titleView.setText(builder)
                    }

                    //저자 검색어 처리
                    holder.authorView.setText(item.writer)
                    start = holder.authorView.getText().indexOf(searchText)
                    val authorSpanBuilder = SpannableStringBuilder(holder.authorView.getText().toString())
                    if (-1 < start) {
                        authorSpanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        holder.authorView.setText(authorSpanBuilder)
                    }

                    //출판사 검색어 처리
                    val publisher = item.publisher
                    // A null publisher skips this block, so publishDateView is not written on this
                    // path.
                    if (null != publisher) {
                        // The search runs on the publisher string itself rather than on text read
                        // back from the view. If setSpan throws IndexOutOfBoundsException, the
                        // plain publisher text is shown instead.
                        try {
                            holder.publishDateView.setText(publisher)
                            val publishSpanBuilder = SpannableStringBuilder(publisher)
                            start = publisher.indexOf(searchText)
                            if (-1 < start) {
                                publishSpanBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                holder.publishDateView.setText(publishSpanBuilder)
                            }
                        } catch (exception: IndexOutOfBoundsException) {
                            holder.publishDateView.setText(publisher)
                        }

                    }
                    //독서감상문인 경우에만 카운트를 표시한다.
                    if ("R" != item.type) {
                        holder.reportCountView.visibility = View.GONE
                    } else {
                        holder.reportCountView.visibility = View.VISIBLE
                        // Only "R" rows show the count, capped as text: 1200 gives "999+", 999
                        // gives "999".
                        holder.reportCountView.text = if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
                    }

                    // The header uses the four-argument NavigationClickListener with the display
                    // mode first and a trailing 1. The row's BookActionClickListener gets the
                    // display mode, holder, item and 1.
                    holder.headerArea?.setOnClickListener(NavigationClickListener(detailType, holder, searchText, 1))
                    holder.rootView.setOnClickListener(BookActionClickListener(detailType, holder, item, 1))
                }
            }
        }
    }

    /**
     * Holder for grid mode, also used for sectioned "R" rows through bindItem. Every child view is
     * looked up once at construction and reused across binds. labelView is the one view it finds
     * that CompactViewHolder does not.
     */
    inner class DetailViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val rootView = itemView
        val typeView= itemView.findViewById<TextView>(R.id.tv_type)
        val labelView= itemView.findViewById<TextView>(R.id.tv_label)
        val coverImage= itemView.findViewById<GlideAsyncImageView>(R.id.iv_cover)
        val titleView=itemView.findViewById<TextView>(R.id.tv_title)
        val authorView=itemView.findViewById<TextView>(R.id.tv_author)
        val publishDateView= itemView.findViewById<TextView>(R.id.tv_publishDate)
        val reportCountView=itemView.findViewById<TextView>(R.id.tv_book_report_count)
        val headerArea=itemView.findViewById<LinearLayout>(R.id.ll_header_area)
        val searchCountView= itemView.findViewById<TextView>(R.id.tv_search_cnt)
        val moreButton=itemView.findViewById<ImageButton>(R.id.btn_more)

        val comicIcon=itemView.findViewById<ImageView>(R.id.iv_comic)
        val pdfIcon=itemView.findViewById<ImageView>(R.id.iv_pdf)
        val audioIcon=itemView.findViewById<ImageView>(R.id.iv_audio)

        /** 검색 결과 항목과 섹션 헤더를 표시한다. */
        fun bindItem(item: SeachItem, index: Int, itemCount: Int, tabType: Int, clickListener: BookActionListener, searchText: String) {
            //헤더 설정
            if (index == 0) {
                // index is the row's position inside its section, so only index 0 shows the
                // header. itemCount is the section total printed with thousands grouping. tabType
                // is handed to all three listeners at the end; onBindViewHolder passes 3.
                headerArea.visibility = View.VISIBLE
                when (item.type) {
                    "B" -> {
                        typeView.setText("책")
                    }
                    "R" -> {
                        typeView.setText("독서감상문")
                    }
                    else -> {
                        typeView.setText("읽고 싶은 책")
                    }
                }
                searchCountView.setText(DecimalFormat("###,###").format(itemCount))
                // A section total above 4 reveals the more button: reviewCount 7 shows it and 3
                // hides it.
                moreButton.visibility = if (itemCount > 4) View.VISIBLE else View.GONE
            } else {
                headerArea.visibility = View.GONE
            }
            coverImage.colorFilter = null
            // labelView gets the fixed unit label on every bindItem call; the inline bind paths do
            // not touch it.
            labelView.setText("개")

            val imageUrl = ReadBookManager.imageBaseUrl + item.coverurl

            val glide = Glide.with(rootView.context)

            //앱 테마 확인 (1: 다크 모드)
            val themeIndex = if (Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                if ((Evdator.getInstance().getSystemService("uimode") as UiModeManager).nightMode != UiModeManager.MODE_NIGHT_YES) 0 else 1
            } else {
                val savedTheme = Prefs.preferences.getInt("KEY_APP_THEME", -1)
                when (ThemeModeMapper.ordinal(if (savedTheme >= 0) ThemeSwitchMap.cases()[savedTheme] else 1)) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (themeIndex == 0) {
                coverImage?.run {
                    val shadowEffectSize = rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                    loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                }
            } else {
                coverImage?.run {
                    val shadowEffectSize = rootView.context.resources.getDimension(R.dimen.shadowview_default_elevation)
                    loadImage(glide, imageUrl, R.drawable.img_no_image, true)
                }
            }

            //타이틀 검색어 처리
            titleView.setText(item.title)
            // One builder variable is reassigned for title, author and publisher, and each field
            // gets a fresh SpannableStringBuilder, so a span set for one field never reaches
            // another.
            var builder = SpannableStringBuilder(titleView.getText().toString())
            var start: Int = titleView.getText().indexOf(searchText)
            if (-1 < start) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                titleView.setText(builder)
            }

            //저자 검색어 처리
            authorView.setText(item.writer)
            start = authorView.getText().indexOf(searchText)
            builder = SpannableStringBuilder(authorView.getText().toString())
            if (-1 < start) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)   //text color change
                authorView.setText(builder)
            }

            //출판사 검색어 처리
            publishDateView.setText(item.publisher)
            start = publishDateView.getText().indexOf(searchText)
            builder = SpannableStringBuilder(publishDateView.getText().toString())
            if (-1 < start) {
                builder.setSpan(ForegroundColorSpan(Color.parseColor("#dc3545")), start, start + searchText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)   //text color change
                publishDateView.setText(builder)
            }

            //독서감상문인 경우에만 카운트를 표시한다.
            if ("R" != item.type) {
                reportCountView.visibility = View.GONE
            } else {
                reportCountView.visibility = View.VISIBLE
                // Count text is capped: reportcount 1200 shows "999+", 999 shows "999".
                // item.reportcount must be non-null for "R" items, since !! throws
                // NullPointerException otherwise.
                reportCountView.text = if (item.reportcount!! > 999) "999+" else item.reportcount.toString()
            }
            //download file 타입 표시
            when (item.filetype) {
                "AUDIO" -> {
                    // Same icon rule as the inline paths: one icon for AUDIO, PDF or COMIC, none
                    // for EPUB, and unmatched types leave the icons as they were.
                    audioIcon.visibility = View.VISIBLE
                    pdfIcon.visibility = View.GONE
                    comicIcon.visibility = View.GONE
                }
                "EPUB" -> {
                    audioIcon.visibility = View.GONE
                    pdfIcon.visibility = View.GONE
                    comicIcon.visibility = View.GONE
                }
                "PDF" -> {
                    pdfIcon.visibility = View.VISIBLE
                    audioIcon.visibility = View.GONE
                    comicIcon.visibility = View.GONE
                }
                "COMIC" -> {
                    comicIcon.visibility = View.VISIBLE
                    audioIcon.visibility = View.GONE
                    pdfIcon.visibility = View.GONE
                }
            }
            // Listeners are rebuilt on each bind with this holder and tabType. The row uses
            // BookReportListClickListener with the current item.
            headerArea?.setOnClickListener(SearchTypeTabClickHandler(itemCount, this, tabType, searchText))
            moreButton?.setOnClickListener(NavigationClickListener(this, tabType, searchText))
            rootView.setOnClickListener(BookReportListClickListener(tabType, this, item))
        }
    }

    /**
     * Holder for list mode. It only caches views, and all of its binding happens inline in
     * onBindViewHolder. It looks up the same ids as DetailViewHolder except tv_label.
     */
    inner class CompactViewHolder( itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField
        val rootView = itemView
        val typeView= itemView.findViewById<TextView>(R.id.tv_type)
        val coverImage= itemView.findViewById<GlideAsyncImageView>(R.id.iv_cover)
        val titleView=itemView.findViewById<TextView>(R.id.tv_title)
        val authorView=itemView.findViewById<TextView>(R.id.tv_author)
        val publishDateView= itemView.findViewById<TextView>(R.id.tv_publishDate)
        val reportCountView=itemView.findViewById<TextView>(R.id.tv_book_report_count)
        val headerArea=itemView.findViewById<LinearLayout>(R.id.ll_header_area)
        val searchCountView= itemView.findViewById<TextView>(R.id.tv_search_cnt)
        val moreButton=itemView.findViewById<ImageButton>(R.id.btn_more)
        val comicIcon=itemView.findViewById<ImageView>(R.id.iv_comic)
        val pdfIcon=itemView.findViewById<ImageView>(R.id.iv_pdf)
        val audioIcon=itemView.findViewById<ImageView>(R.id.iv_audio)
    }
}

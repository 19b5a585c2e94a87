/*
 * Shows one board of posts, either notices, FAQ or events, chosen by the KEY_NOTICE_TYPE intent
 * extra. onCreate picks the matching BlogArtRepository and sets the title. It then wires the list,
 * pull-to-refresh, refresh button and a main-thread subscription to the repository's
 * dataChangedSubject, and finally calls loadNotices. loadNotices fetches the board, saves the
 * posts to Realm, then swaps the repository's items on the main thread and signals the change. The
 * adapter reads noticeViewModel.items directly, so items must only be replaced on the main thread.
 * Each load is added to disposeBag, which onDestroy clears.
 */
package com.evdator.ebook.ui.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.binding.ListItemNoticeBinding
import app.binding.NoticeListBinding
import app.callback.ActionDispatcher
import app.click.ActivityHelper
import app.registry.BoardType
import app.sync.ReadBookManager
import app.settings.BlogArtRepository
import ui.swiperefresh.SwipeRefreshHeader
import io.reactivex.rxkotlin.addTo
import com.evdator.ebook.R
import com.evdator.ebook.ui.EvdatorActivity
import java.text.SimpleDateFormat

class NoticeListActivity : EvdatorActivity() {

    lateinit var binding: NoticeListBinding
    lateinit var noticeViewModel: BlogArtRepository
    private lateinit var disposeBag: CompositeDisposable

    inner class NoticeViewHolder(val binding: ListItemNoticeBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NoticeAdapter : RecyclerView.Adapter<NoticeViewHolder>() {
        override fun getItemCount(): Int {
            // A repository whose items are still null shows an empty list.
            return noticeViewModel.items?.size ?: 0
        }

        override fun onBindViewHolder(holder: NoticeViewHolder, position: Int) {
            noticeViewModel.items?.get(position)?.let { item ->
                holder.binding.titleTextView.text = item.title

                // converts "yyyy-MM-dd HH:mm:ss" into "yyyy.MM.dd", empty when it can't be parsed
                holder.binding.dateTextView.text = try {
                    // A null date throws here and lands in the catch, so the row shows an empty
                    // date rather than failing to bind.
                    val date = item.date!!
                    val parsedDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date)
                    SimpleDateFormat("yyyy.MM.dd").format(parsedDate)
                } catch (e: Exception) {
                    Log.e("ReaderApp", "toDateFormat", e)
                    ""
                }

                // The click hands the bound item and the fixed value 1 to ActionClickListener2.
                holder.binding.root.setOnClickListener {
                    app.bookedit.listener.ActionClickListener2(
                        this@NoticeListActivity,
                        item, 1
                    ).onClick(it)
                }
            }
        }



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeViewHolder {
            val itemBinding = ListItemNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return NoticeViewHolder(itemBinding)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        // Clearing disposes any pending load, so its callbacks no longer touch the binding once
        // the activity is gone.
        disposeBag.clear()
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposeBag = CompositeDisposable()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_list)
        binding.topView.backImageView.setOnClickListener {
           finish()
        }


        // Only "N", "Q" and "E" assign noticeViewModel; with any other value or no extra it stays
        // unset, and reading it later throws UninitializedPropertyAccessException.
        val noticeType = intent?.getStringExtra("KEY_NOTICE_TYPE")

        noticeType?.let {
            when (it) {
                "N" -> {
                    binding.topView.topTitleTextView.text = "공지사항"
                    noticeViewModel = BlogArtRepository(BoardType.notice)
                }

                "Q" -> {
                    binding.topView.topTitleTextView.text = "FAQ"
                    noticeViewModel = BlogArtRepository(BoardType.faq)
                }

                "E" -> {
                    binding.topView.topTitleTextView.text = "이벤트"
                    noticeViewModel = BlogArtRepository(BoardType.event)
                }

            }

        }


        binding.noticeRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Running total of vertical scroll since the list was created, so it tracks how far
            // the list sits below its top.
            private var distance = 0

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                // the build mode is fixed to "standard"; e-ink builds never show the shadow
                if("standard" == "eink"){
                    binding.topShadowView.visibility = View.GONE
                    return
                }

                distance += dy

                // For example, scrolling down 60 then 50 gives 110 and shows the shadow; scrolling
                // back up 20 gives 90 and hides it again.
                binding.topShadowView.visibility = if(distance > 100) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                recyclerView.layoutManager.run {
                    this as LinearLayoutManager
                    this.itemCount
                    this.findLastVisibleItemPosition()
                }
            }
        })

        binding.swipeRefreshLayout.run {
            setCustomHeadview(SwipeRefreshHeader(this@NoticeListActivity))

            setOnRefreshListener {
                // A pull starts a fresh load; both the success and error handlers call
                // refreshComplete, so the pull header always closes.
                loadNotices()
            }
        }

        binding.noticeRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.noticeRecyclerView.adapter = NoticeAdapter()


        // Fires after each successful load, because loadNotices emits dataChanged once it has set
        // the items.
        noticeViewModel.dataChangedSubject
            // loadNotices signals from its io thread; the list is redrawn on the main thread.
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.noticeRecyclerView.adapter?.notifyDataSetChanged()
            }


        binding.topView.backImageView.setOnClickListener { finish() }

        binding.refreshButton.setOnClickListener {
            loadNotices()
        }

        loadNotices()
    }

    fun loadNotices() {

        // Each show is matched by hideProgressDialog in both the success and the error handler.
        ActivityHelper.showProgressDialog(this)

        val viewModel = noticeViewModel

        // Turns the board type back into the letter code that onCreate read from the extra. This
        // when has no else branch, so notice, faq and event must be the only BoardType cases.
        val boardType = when(viewModel.type) {
            BoardType.notice -> "N"
            BoardType.faq -> "Q"
            BoardType.event -> "E"
        }

        // Asks for the board with the user's token and letter code, followed by the fixed
        // arguments 1, 100 and 1.
        val disposable = viewModel.api.GetBoardList(ReadBookManager.getToken(), boardType, 1, 100, 1)
            .map { response ->
                val items = app.dispatch.CallbackDispatcher(viewModel, 1).apply(response) as List<com.evdator.ebook.db.data.BlogArt>
                // Kept in Realm by pk (the BlogArt table DbClient.findByType reads), where the
                // notice screen (NoticeContentActivity) looks a tapped row up.
                io.realm.Realm.getDefaultInstance().use { realm -> realm.executeTransaction { it.insertOrUpdate(items) } }
                // Realm now holds the posts, and the same list goes on to be shown.
                items
            }
            .observeOn(AndroidSchedulers.mainThread())
            .map { response ->
                // The list is swapped on the main thread and the adapter told at once.
                viewModel.items = response
                binding.noticeRecyclerView.adapter?.notifyDataSetChanged()
                // Together with the notify call above, each successful load refreshes the adapter
                // twice, once directly and once through the subscription made in onCreate.
                viewModel.dataChangedSubject.onNext(app.notes.DataChangeEvents.dataChanged)
                response
            }
            .subscribe({ result ->
                run {
                    binding.swipeRefreshLayout.refreshComplete()
                    ActivityHelper.hideProgressDialog()
                }
            }, {
                // On failure the old items stay in place; only the spinner and progress dialog are
                // closed.
                Log.e("ReaderApp", "loadNotices", it)
                binding.swipeRefreshLayout.refreshComplete()
                ActivityHelper.hideProgressDialog()
            })


        // Without this, a load still in flight at onDestroy would not be disposed.
        disposable.addTo(disposeBag)
    }

    companion object {
        /** The value the list's handlers start from. */
        const val DEFAULT_VALUE = 0
    }
}

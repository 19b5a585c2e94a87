/*
 * Shows the shared recommended-book list in report mode as a vertical list. onCreate takes the
 * list held by AppConfig, gives it to a RecommendAdapter in ListMode.REPORT, sets a fixed toolbar
 * title, and wires the back button to a DispatchClickListener with code 10.
 */
package com.evdator.ebook.ui.purchase.report

import adapter.ListMode
import adapter.RecommendAdapter
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.click.AppConfig
import com.evdator.ebook.R
import com.evdator.ebook.api.Recommend
import com.evdator.ebook.ui.EvdatorActivity
import databinding.ReportRecommendReadBinding
import app.home.DispatchClickListener

class ReportRecommendReadBookActivity: EvdatorActivity() {
    private lateinit var binding: ReportRecommendReadBinding
    private lateinit var allListManager: AppConfig
    private lateinit var recommendList: MutableList<Recommend>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_report_recommend_read_book)
        allListManager = AppConfig.getInstance()
        binding.toolbar.btnBack.setOnClickListener(DispatchClickListener(this, 10))
        binding.toolbar.tvTitle.text = "추천도서 독서량"
        // The list is handed to the adapter as it is; the code makes no copy.
        recommendList = allListManager.recommendList as MutableList<Recommend>
        val adapter = RecommendAdapter(
            this, recommendList, false,
            ListMode.REPORT
        )
        binding.recyclerView.adapter = adapter
        val manager = LinearLayoutManager(this)
        manager.setReverseLayout(false)
        manager.setStackFromEnd(false)
        binding.recyclerView.layoutManager = manager
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        binding.recyclerView.setHasFixedSize(true)
    }
}

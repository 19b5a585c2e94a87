/*
 * Base for the home list tabs; it keeps one data binding, an adapter built by the subclass, a
 * fragment-scoped list view model and an activity-scoped shared one. The binding survives view
 * recreation: when it is reused, onCreateView sets skipNextReload so that the next onResume does
 * not reload. onResume reloads only after the shared loadingState is true, and the first resume
 * only sets it. onViewCreated attaches the adapter and observes the books, which HomeObserver
 * hands to showBooks.
 */
package app.home.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.binding.BaseHomeFragmentBinding
import app.click.BookActionListener
import app.home.HomeViewModel
import app.home.list.BookListAdapter
import taldatro.HomeObserver
import com.evdator.ebook.R
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.CategorySelectType

abstract class BaseHomeFragment : Fragment() {
    private val sharedViewModel: HomeViewModel by activityViewModels()

    /**
     * Scoped to this fragment and built by BookListViewModelFactory; this is a separate instance
     * from the activity-scoped sharedViewModel, despite the similar type name.
     */
    val viewModel: app.home.fragment.HomeViewModel by viewModels(
        { this },
        { BookListViewModelFactory(this) }
    )

    /**
     * Built on first use, so the subclass's createAdapter runs at most once per fragment instance
     * and after construction.
     */
    protected val adapter by lazy { createAdapter() }

    abstract fun createAdapter(): BookListAdapter

    protected var listener: BookActionListener? = null
    @JvmField var binding: BaseHomeFragmentBinding? = null
    /**
     * requireArguments throws if the fragment was created without arguments, so instances should
     * come from newInstance.
     */
    private val adapterType by lazy { requireArguments().getInt("adapter_type") }
    @JvmField val categoryType: Lazy<CategorySelectType> = lazy {
        requireArguments().get("category_type") as CategorySelectType
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Always builds a HomeListFragment and stores both values under the keys that adapterType
         * and categoryType read back.
         */
        fun newInstance(adapterType: Int, categoryType: CategorySelectType) =
            HomeListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("adapter_type", adapterType)
                bundle.putSerializable("category_type", categoryType)
                arguments = bundle
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding lives until onDestroy, so a view recreated from the back stack reuses the
        // old one, and the reload that onResume would otherwise run is skipped once.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                inflater, R.layout.base_home_fragment, container, false
            )
        } else {
            viewModel.skipNextReload = true
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // For example, on the first resume loadingState is not true, so it is set and nothing
        // reloads. Later resumes reload, unless skipNextReload is set; the flag is then cleared
        // and only that one reload is skipped.
        if (sharedViewModel.loadingState.value == true) {
            if (viewModel.skipNextReload) {
                viewModel.skipNextReload = false
            } else {
                reloadData()
            }
        } else {
            sharedViewModel.loadingState.value = true
        }
    }

    abstract fun reloadData()

    /** Drops views the subclass keeps for reuse; called when the view is torn down. */
    open fun clearViews() {}

    /** The tab's "adapter_type" argument: which home list this fragment shows. */
    val homeType: Int get() = adapterType

    /** The list's adapter, for the observers that fill it. */
    val bookAdapter: BookListAdapter get() = adapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the context does not implement BookActionListener, the cast throws, the exception
            // is swallowed and listener stays null.
            listener = context as BookActionListener?
        } catch (ignored: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupRecyclerView()
        observeViewModel()
    }

    open fun setupRecyclerView() {
        binding?.recyclerView?.adapter = adapter
    }

    /** Shows books in the list; HomeObserver passes the view model's books here. */
    fun showBooks(books: List<Book>?) {
        adapter.submitList(books)
    }

    open fun observeViewModel() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and a fresh
        // observer is added each time the view is created.
        viewModel.books.observe(
            viewLifecycleOwner,
            HomeObserver(this, 1)
        )
    }

}

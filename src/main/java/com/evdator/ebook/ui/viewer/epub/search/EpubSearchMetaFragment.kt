/*
 * Runs the search screen of an e-book viewer: a query field with a history list, a tab bar that
 * swaps child search fragments into one container, and back and exit handling. A query reaches
 * submitSearch from the IME search action, the search button, a history tap or a search text
 * passed in the arguments. submitSearch checks the length, empties earlier results, hides the
 * keyboard, publishes the query on the fragment-scoped search state and saves it to history. The
 * activity-scoped annotation view model holds the running search and its events, and either a
 * search event or ready results drop the field's focus, which hides the history. onCreate locks
 * orientation and full screen, and exitSearch restores both before navigating up.
 */
package com.evdator.ebook.ui.viewer.epub.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import adapter.SearchHistoryAdapter
import com.evdator.ebook.R
import com.google.android.material.tabs.TabLayout
import databinding.EpubSearchMetaFragmentBinding
import app.click.ThemedDialogs
import app.epub.search.EpubSearchFragment2
import app.epub.search.EpubSearchMetaFragmentArgs
import app.epub.search.EpubSearchFragment
import app.epub.search.SearchStateViewModel
import app.epub.search.ToggleState
import manager.AdManager
import app.data.Prefs
import util.lockOrientation
import util.setFullScreen
import app.epub.task.AnnotationViewModel
import java.util.Objects

class EpubSearchMetaFragment : Fragment() {
    /**
     * Scoped to the activity, so the viewer and this screen see the same running search, epubView
     * and search events.
     */
    private val annotationViewModel by activityViewModels<AnnotationViewModel>()

    /** The viewer's view model, shared with the activity. */
    fun getViewModel(): AnnotationViewModel = annotationViewModel

    /**
     * Scoped to this fragment, so the query and results go away with it; onCreate and exitSearch
     * also reset it.
     */
    private val searchStateViewModel: SearchStateViewModel by viewModels()

    /** The search state, for the search field's focus listener. */
    fun getSearchViewModel(): SearchStateViewModel = searchStateViewModel

    private val toggleViewModel: ToggleState by viewModels()

    /**
     * Main-thread handler for the delayed argument search and the history-tap posts; onDestroyView
     * clears its queue.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Created anew in each onViewCreated and shown again whenever tab 0 is selected.
     */
    private lateinit var defaultFragment: Fragment
    /**
     * Assigned in onCreateView; the listeners and queued runnables that read it assume the view
     * exists.
     */
    lateinit var binding : EpubSearchMetaFragmentBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full screen and locked orientation last for the whole time this screen is open; only
        // exitSearch undoes them.
        requireActivity().setFullScreen(true)
        requireActivity().lockOrientation(true)
        searchStateViewModel.reset()
        // The callback is tied to this fragment's lifecycle. Back stops a running search before
        // leaving, so no search keeps going after navigation.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            if (annotationViewModel.isSearching.value == true) {
                annotationViewModel.epubView?.StopSearch(true)
            }
            exitSearch()
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with attachToRoot false, because the fragment framework adds the returned root
        // itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.epub_search_meta_fragment, container,false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onDestroyView() {
        // Drops the pending 500 ms search and the history posts so none of them touch a view that
        // is gone.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        defaultFragment = EpubSearchFragment2()
        // Fills the child container before any tab event arrives.
        showFragment(defaultFragment) // 初始显示EpubSearchFragment

        binding.rvSearchHistory.apply {
            adapter = searchHistoryAdapter
        }

        binding.etSearch.apply {
            addTextChangedListener(textWatcher)
            // History shows only while the field has focus, so each clearFocus call below also
            // hides it.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                binding.rvSearchHistory.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
            setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        submitSearch()
                        return true
                    }
                    return false
                }
            })
        }

        binding.tabLayout.apply {
            addOnTabSelectedListener(tabSelectedListener)
        }

        binding.ivBack.apply {
            setOnClickListener { exitSearch() }
        }

        binding.ivClear.apply {
            setOnClickListener { binding.etSearch.setText("") }
        }

        binding.btnSearch.apply {
            setOnClickListener { submitSearch() }
        }

        binding.btnTrim.apply {
            // Replaces the text with its trimmed form, so " abc " becomes "abc"; submitSearch
            // itself sends the untrimmed text.
            setOnClickListener { binding.etSearch.setText(binding.etSearch.text.toString().trim(),TextView.BufferType.EDITABLE) }
        }

        // Only a true value counts. The field is then refilled with the stored query and loses
        // focus, which hides the history list.
        searchStateViewModel.resultsReady.observe(viewLifecycleOwner) {
            if (it != true) {
                return@observe
            }
            binding.etSearch.apply {
                setText(searchStateViewModel.queryLiveData.value,TextView.BufferType.EDITABLE)
            }
            binding.etSearch.clearFocus()

        }

        Objects.requireNonNull(toggleViewModel)
        AdManager.bdbListener.getSearchHistory().observe(viewLifecycleOwner){
            searchHistoryAdapter.submitList(it)
        }

        annotationViewModel.isSearching.observe(viewLifecycleOwner) { isSearching ->
            binding.btnSearch.apply {
                isEnabled = true
            }
        }

        annotationViewModel.searchEvent.observe(viewLifecycleOwner) {
            if (null == it) return@observe
            binding.etSearch.clearFocus()
        }

        arguments?.let {
            // The class loader is set before any value is read from the bundle.
            it.classLoader = EpubSearchMetaFragmentArgs::class.java.classLoader
            // A missing key falls back to 0 or to "", but a searchText key present with a null
            // value throws.
            val searchType = if (it.containsKey("searchType")) it.getInt("searchType") else 0
            val searchText = if (it.containsKey("searchText")) {
                it.getString("searchText")
                    ?: throw IllegalArgumentException("Argument \"searchText\" is marked as non-null but was passed a null value.")
            } else {
                ""
            }
            val args = EpubSearchMetaFragmentArgs(searchType, searchText)
            // A passed-in text is typed into the field and submitted after 500 ms, which lets the
            // view settle first.
            if (args.searchText.isNotEmpty()) {
                handler.postDelayed({
                    binding.etSearch.setText(args.searchText)
                    submitSearch()
                }, 500)
            }
        }
    }
    private fun showFragment(fragment: Fragment) {
        // Empties the whole child back stack. The replace below is not added to the back stack, so
        // the container only ever holds the current tab's fragment.
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_search_way, fragment)
            .commit()
    }

    /**
     * Resets the search state and unlocks orientation. Full screen is restored from the
     * KEY_FULL_SCREEN preference (false when unset) before moving up one destination.
     */
    private fun exitSearch(){
        searchStateViewModel.reset()
        requireActivity().lockOrientation(false)
        requireActivity().setFullScreen(Prefs.getBoolean("KEY_FULL_SCREEN", false))
        NavHostFragment.findNavController(this).navigateUp()
    }
    private fun submitSearch() {
        val text = binding.etSearch.text.toString()
        // A trimmed length under 2 gets a dialog and no search. For example, "   " trims to empty
        // and gets need_input_search_text, " a " trims to length 1 and gets
        // need_input_search_two_text, and "ab" goes through.
        if (text.trim().length < 2) {
            ThemedDialogs.showMessage(context, getString(R.string.alert), if (text.trim().isEmpty()) getString(R.string.need_input_search_text) else if (text.trim().isNotEmpty() && text.trim().length < 2) getString(R.string.need_input_search_two_text) else return
            )
            return
        }
        searchStateViewModel.apply {
            // The same list object is cleared in place and published again, so observers see an
            // empty result before new hits come in.
            searchResults.clear()
            resultsLiveData.value = searchResults
        }
        binding.etSearch.clearFocus()
        val activity = requireActivity()
        val focusTarget: View? = binding.etSearch
        if (focusTarget != null) {
            // The keyboard is hidden through the field's window token after the field loses focus.
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(focusTarget.windowToken, 0)
        } else if (activity.currentFocus != null) {
            val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }

       // The raw, untrimmed text is what goes to queryLiveData and into the search history.
       searchStateViewModel.queryLiveData.value = text
       Objects.requireNonNull(toggleViewModel)
       AdManager.bdbListener.saveSearchHistory(text)
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** INITIAL_VALUE under the name the search observers and progress runnable read. */
        const val DEFAULT_INDEX = INITIAL_VALUE

        /** The search state the state observer starts from (0: a search has run). */
        const val DEFAULT_STATE = 0
    }

    /**
     * The hits of the last search run from this screen, as the search-state observer counts them
     * (searchResult.results.items); empty until a search hands its hits over.
     */
    @JvmField val searchResult = SearchResult()

    /**
     * A mutable holder: results and its items are plain vars that outside code replaces, and
     * nothing here copies them.
     */
    class SearchResult {
        @JvmField var results = Page()

        class Page {
            @JvmField var items: List<Any> = emptyList()
        }
    }

    /**
     * Only selection acts. Reselecting the current tab keeps its fragment, and a null tab or a
     * position past 2 does nothing.
     */
    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Handle tab select
            when (tab?.position) {
                0 -> {
                    // Tab 0 reuses the single EpubSearchFragment2 made in onViewCreated. Tabs 1 and
                    // 2 build a new EpubSearchFragment on each selection, with "what" set to
                    // "n" or "w".
                    val fragment = defaultFragment
                    showFragment(fragment)
                }
                1 -> {
                    val fragment = EpubSearchFragment().apply {
                        arguments = Bundle().apply {
                            putString("what", "n")
                        }
                    }
                    showFragment(fragment)
                }
                2 -> {
                    val fragment = EpubSearchFragment().apply {
                        arguments = Bundle().apply {
                            putString("what", "w")
                        }
                    }
                    showFragment(fragment)
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Handle tab unselect
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Handle tab reselect
        }
    }
    // action 0 runs a search for the history entry, action 1 deletes it
    private val searchHistoryAdapter = SearchHistoryAdapter { action, item ->
        when (action) {
            0 -> {
                // Two separate posts run in order on the main looper, so the field holds the
                // history text before submitSearch reads it.
                handler.post { binding.etSearch.setText(item.text) }
                handler.post { submitSearch() }
            }
            1 -> {
                Objects.requireNonNull(toggleViewModel)
                // Only the stored entry is deleted here; the list shown comes from the
                // getSearchHistory observer set up in onViewCreated.
                AdManager.bdbListener.deleteSearchHistory(item.text)
            }
            else -> {
            }
        }
    }

    /** The history list's adapter, under the name the search-history observer fills it. */
    @JvmField
    val historyAdapter: androidx.recyclerview.widget.ListAdapter<*, *> = searchHistoryAdapter

    /**
     * Only onTextChanged does work: the clear icon shows while the field has any text, spaces
     * included.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            binding.ivClear.visibility = if (s.toString().isNotEmpty()) View.VISIBLE else View.GONE
        }

        override fun afterTextChanged(s: Editable) {}
    }

    /** Closes the search the way the back key does; the name the click dispatchers use. */
    fun closeSearch() {
        if (annotationViewModel.isSearching.value == true) {
            annotationViewModel.epubView?.StopSearch(true)
        }
        exitSearch()
    }

    /** Runs the search for the text in the field; the name the click dispatchers use. */
    fun startSearch() = submitSearch()
}

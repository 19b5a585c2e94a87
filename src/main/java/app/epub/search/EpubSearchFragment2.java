/*
 * Shows the hits of an EPUB text search in a RecyclerView and sends the reader to a hit when one
 * is tapped. It works with two lazily created view models: a SearchStateViewModel taken from the
 * parent fragment's store, and an AnnotationViewModel from the activity, which holds the engine
 * view and a handler. onViewCreated connects the engine's search listener to the search state,
 * attaches the adapter, starts the LiveData observers and sets up the scroll buttons.
 * onDestroyView removes the observers again. Tapping a result stops the search, posts the jump to
 * the hit and leaves the screen.
 */
package app.epub.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.EpubSearchingFragmentBinding;
import app.data.Prefs;
import app.ebook.handlers.LiveDataObserver;
import app.ebook.handlers.StateObserver;
import app.epub.adapter.SearchResultAdapter;
import app.epub.task.AnnotationViewModel;
import app.epub.task.SearchResultRunnable;
import app.epub.task.ViewerRunnable;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.home.fragment.ViewerObserver;
import kotlin.Lazy;
import kotlin.Unit;
import androidx.navigation.fragment.NavHostFragment;
import app.reader.ReaderObserver;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.util.ViewUtils;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.evdator.ebook.ui.custom_view.ScrollControlView;

import java.util.LinkedHashMap;
import java.util.Map;

public final class EpubSearchFragment2 extends Fragment{
    /**
     * Built in the constructor and resolved on the first getSearchStateViewModel call; its store
     * comes from requireParentFragment, so the fragment must be a child fragment by then.
     */
    public final Lazy searchStateViewModelLazy;
    /**
     * Uses the activity's store and default factory, so every fragment of the same activity that
     * asks for AnnotationViewModel gets the same instance.
     */
    public final Lazy viewModelLazy;
    /**
     * Runs when a result row is tapped, with the tapped BDBePubSearchItem as its argument.
     */
    public final SearchResultAdapter searchAdapter = new SearchResultAdapter(new Function1(){
              @Override
              public Object invoke(Object object) {
                  // Clears the shared search state before the jump, so the parent fragment does
                  // not keep showing this search.
                  EpubSearchFragment2.this.getSearchStateViewModel().reset();
                  AnnotationViewModel searchViewModel = EpubSearchFragment2.this.getEpubSearchViewModel();
                  BDBePubSearchItem bDBePubSearchItem = (BDBePubSearchItem)object;
                  BDBePubView bDBePubView = searchViewModel.epubView;
                  if(bDBePubView != null) {
                      // Stops the engine's running search before navigating; this is skipped when
                      // no engine view has been stored in the view model.
                      bDBePubView.StopSearch(true);
                  }
                  // Both runnables go through the same handler and the second one is delayed by
                  // 1000 ms, so SearchResultRunnable always runs after ViewerRunnable for the same
                  // item.
                  searchViewModel.handler.post(new ViewerRunnable(bDBePubSearchItem, searchViewModel, 0));
                  searchViewModel.handler.postDelayed(new SearchResultRunnable(bDBePubSearchItem, searchViewModel), 1000L);
                  // Passes false to lockOrientation and passes the KEY_FULL_SCREEN preference
                  // (false when unset) to setImmersive, then pops this screen off the navigation
                  // back stack.
                  ViewUtils.lockOrientation(EpubSearchFragment2.this.requireActivity(), false);
                  ViewUtils.setImmersive(EpubSearchFragment2.this.requireActivity(), Prefs.INSTANCE.getBoolean("KEY_FULL_SCREEN", false));
                  NavHostFragment.findNavController(EpubSearchFragment2.this).popBackStack();
                  return Unit.INSTANCE;
              }
          });
    /**
     * Assigned in onCreateView; getBinding returns null before that call.
     */
    public EpubSearchingFragmentBinding binding;
    public static final int UNSET_VALUE = 0;
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(layoutInflater, com.evdator.ebook.R.layout.epub_searching_fragment, viewGroup, false);
        this.binding = (EpubSearchingFragmentBinding) viewDataBinding;
        return this.getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removes the observers on the three search-state LiveData; the searchResults observer is
        // dropped by LiveData once the view lifecycle owner is destroyed.
        this.getSearchStateViewModel().items.removeObservers(this.getViewLifecycleOwner());
        this.getSearchStateViewModel().state.removeObservers(this.getViewLifecycleOwner());
        this.getSearchStateViewModel().status.removeObservers(this.getViewLifecycleOwner());
        super.onDestroyView();
        viewCache.clear();
    }

    public EpubSearchFragment2() {
        super();
        // Returns the parent fragment only when it is invoked, so no parent is needed while the
        // fragment is being constructed.
        final class OwnerProducer extends Lambda implements Function0 {
            OwnerProducer() {
                super(0);
            }

            @Override
            public Object invoke() {
                return EpubSearchFragment2.this.requireParentFragment();
            }
        }
        OwnerProducer ownerProducer = new OwnerProducer();
        // A null factory producer makes createViewModelLazy use this fragment's default factory.
        Lazy object = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SearchStateViewModel.class), new OwnerViewModelStore(ownerProducer), null);
        this.searchStateViewModelLazy = object;
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AnnotationViewModel.class), new FragmentViewModelStore(this), new FragmentDefaultViewModelFactory(this));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The engine listener is set only when the activity view model already holds an engine
        // view; hits are then reported to the shared search state.
        BDBePubView searchView = this.getEpubSearchViewModel().epubView;
        if (searchView != null) {
            searchView.setSearchListener(new SearchHitsListener(this.getSearchStateViewModel()));
        }
        this.getBinding().recyclerView.setAdapter(this.searchAdapter);
        // Every observer is bound to the view lifecycle owner, and the int argument picks the case
        // that each shared observer class runs for this fragment.
        this.getSearchStateViewModel().items.observe(this.getViewLifecycleOwner(), new ViewerObserver(this, 10));
        this.getEpubSearchViewModel().searchResults.observe(this.getViewLifecycleOwner(), new StateObserver(this, 7));
        this.getSearchStateViewModel().state.observe(this.getViewLifecycleOwner(), new LiveDataObserver(this, 7));
        this.getSearchStateViewModel().status.observe(this.getViewLifecycleOwner(), new ReaderObserver(this, 6));
        this.getBinding().scrollControlView.listener = new ScrollControlView.ScrollControlListener(){

            @Override
            public void onTop() {
                // onTop scrolls up and onBottom scrolls down by a third of the list height;
                // for example, a height of 900 px moves 300 px.
                EpubSearchFragment2.this.getBinding().recyclerView.scrollBy(0, -EpubSearchFragment2.this.getBinding().recyclerView.getHeight() / 3);
            }

            @Override
            public void onBottom() {
                EpubSearchFragment2.this.getBinding().recyclerView.scrollBy(0, EpubSearchFragment2.this.getBinding().recyclerView.getHeight() / 3);
            }

            @Override
            public void onTopMost() {
                // Jumps straight to the first hit without animating the scroll.
                EpubSearchFragment2.this.getBinding().recyclerView.scrollToPosition(0);
            }

            @Override
            public void onBottomMost() {
                // Jumps to the last row; when the list is empty the position passed is 0 - 1 = -1.
                RecyclerView.Adapter<?> adapter = EpubSearchFragment2.this.getBinding().recyclerView.getAdapter();
                if(adapter != null) {
                    int n10 = adapter.getItemCount();
                    EpubSearchFragment2.this.getBinding().recyclerView.scrollToPosition(n10 - 1);
                }
            }
        };
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public final EpubSearchingFragmentBinding getBinding() {
        return this.binding;
    }

    public final SearchStateViewModel getSearchStateViewModel() {
        return (SearchStateViewModel)this.searchStateViewModelLazy.getValue();
    }

    public final AnnotationViewModel getEpubSearchViewModel() {
        return (AnnotationViewModel)this.viewModelLazy.getValue();
    }

    /** The search state, under the name the search-state observer reads it (StateObserver case 7). */
    public final SearchStateViewModel getViewModel() {
        return getSearchStateViewModel();
    }
}

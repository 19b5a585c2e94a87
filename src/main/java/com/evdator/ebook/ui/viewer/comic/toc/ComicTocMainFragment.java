/*
 * Shows a comic's table of contents: the cover, title, author and publisher from the shared viewer
 * view model, plus a three-column grid of page thumbnails. Each file in the viewer's sorted
 * thumbnail list becomes a ComicTocItem holding its position and whether it is the current page.
 * The list is posted to the fragment-scoped ComicTocViewModel, whose LiveData feeds the adapter
 * through an observer. Tapping a thumbnail moves the shared viewer to that page and then navigates
 * back. onViewCreated reads comicViewModel, so onCreate must have set it first.
 */
package com.evdator.ebook.ui.viewer.comic.toc;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.evdator.ebook.R;

import adapter.ComicTocThumbAdapter;
import com.bumptech.glide.RequestBuilder;
import app.binding.ComicTocMainFragmentBinding;
import helper.SizeUtils;
import app.scroll.tasks.ClickDispatcher;
import androidx.navigation.fragment.NavHostFragment;
import app.ebook.handlers.LiveDataObserver;
import imaging.PlaceholderOptions;
import app.callback.ComicViewerViewModel;

import kotlin.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import tocmodel.ComicTocItem;
import tocmodel.ComicTocViewModel;

import com.bumptech.glide.Glide;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;

public final class ComicTocMainFragment extends Fragment {
    public final static int ZERO_INDEX = 0;

    public ComicTocMainFragmentBinding binding;

    public ComicViewerViewModel comicViewModel;
    /**
     * Created lazily and scoped to this fragment's own store: FragmentOwnerLambda supplies the
     * fragment, and ViewModelStoreLambda asks it for its ViewModelStore only when getValue is
     * first called.
     */
    public final Lazy tocViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ComicTocViewModel.class), new ViewModelStoreLambda(new FragmentOwnerLambda(this)), null);

    // View 캐시. 화면 닫을때 삭제한다.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to the hosting activity, so this is the same instance the viewer uses and page
        // moves made here reach it.
        comicViewModel = new ViewModelProvider(requireActivity()).get(ComicViewerViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.comic_toc_main_fragment, container, false);
        // Lets binding expressions in the layout observe LiveData under this fragment's lifecycle.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        binding.btnClose.setOnClickListener(new ClickDispatcher(this, 15));
        binding.tvToolbarTitle.setText(getString(R.string.toc));

        String url = comicViewModel.bookInfo.coverUrl;

        // Binding Glide to the root view ties the cover request to that view's lifecycle.
        RequestBuilder<Drawable> builder = Glide.with(binding.getRoot())
                .load(url);
                builder.apply(PlaceholderOptions.DEFAULT);
                builder.transition(SizeUtils.transition(500));
                builder.into(binding.ivCover);

        binding.tvTitle.setText(comicViewModel.bookInfo.title);
        binding.tvAuthor.setText(comicViewModel.bookInfo.author);
        binding.tvPublisher.setText(comicViewModel.bookInfo.publisher);

        List<File> tocFileList = comicViewModel.getComicInfo().getMSortThumbFileList();
        // A null or empty thumbnail list shows the empty view instead of the grid.
        boolean isTocEmpty = tocFileList == null || tocFileList.isEmpty();
        if(!isTocEmpty) {
            binding.rvThumbnails.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);
            binding.rvThumbnails.setLayoutManager(new GridLayoutManager(getContext(), 3));

            // The adapter reports the tapped position as a boxed Number; after the page move,
            // navigateUp closes this screen and returns to the viewer.
            ComicTocThumbAdapter tocAdapter = new ComicTocThumbAdapter(comicViewModel, new Function1() {
                @Override
                public Object invoke(Object index) {
                    comicViewModel.moveToPage(((Number) index).intValue(), true);
                    NavHostFragment.findNavController(ComicTocMainFragment.this).navigateUp();
                    return Unit.INSTANCE;
                }
            });

            binding.rvThumbnails.setAdapter(tocAdapter);

            ((ComicTocViewModel) tocViewModel.getValue()).tocItems.observe(getViewLifecycleOwner(), new LiveDataObserver(tocAdapter, 5));

            // The observer is attached before the list is built, and postValue delivers on the
            // main thread after this method returns, so the adapter gets the full list in one
            // update.
            MutableLiveData<List<ComicTocItem>> liveToc = ((ComicTocViewModel) tocViewModel.getValue()).tocItems;
            ArrayList arrayList = new ArrayList();
            int index = 0;
            Iterator iterator = tocFileList.iterator();
            while(iterator.hasNext()) {
                Object next = iterator.next();
                int i = index + 1;
                // index starts at zero and only grows, so this fires only if the count passes
                // Integer.MAX_VALUE.
                if (index < ZERO_INDEX) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                File file = (File) next;
                // Every item takes the current time in milliseconds, so items built within the
                // same millisecond share that value.
                long currentTimeMillis = System.currentTimeMillis();
                // With three files and current index 1, the items are (t, 0, false), (t, 1, true)
                // and (t, 2, false).
                boolean isCurrent = comicViewModel.getComicInfo().getCurrentIndex() == index;

                arrayList.add(new ComicTocItem(currentTimeMillis, index, isCurrent));
                index = i;
            }

            liveToc.postValue(arrayList);
        } else {
            binding.rvThumbnails.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }

        // Runs in both branches, so the scroll controls are wired even when the grid is hidden.
        binding.scrollControlView.listener = new ComicTocScrollListener(binding);
    }
}

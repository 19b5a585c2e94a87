/*
 * Lists ProgressState items in a RecyclerView and lets a tap move playback to the chosen item. A
 * tap sends a PlayerAction.Buffer with the item's index to the view model's reader and then
 * navigates up. onCreateView stores the binding. onViewCreated needs that binding: it registers
 * six view-model observers, attaches the listeners, plugs in the adapter and sets the title.
 * onDestroyView detaches the adapter and clears the binding.
 */
package com.evdator.ebook.ui.viewer.new_audio.ui.toc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.evdator.ebook.R;

import app.binding.FragmentNewLorvaTiaBinding;
import app.lorvatia.LorvaTiaAdapter;
import app.lorvatia.TocScrollListener;
import app.click.BoundObserver;
import app.click.ClickObserver;
import app.click.ObserverDispatcher;
import app.click.SwitchClickListener;
import app.ebook.handlers.AudioSettingViewModel;
import epub.EpubFormatter;
import app.filter.LiveDataObserver;
import app.home.fragment.ViewerObserver;
import app.scroll.tasks.ClickDispatcher;
import app.state.PlayerAction;
import reader.ProgressState;
import taldatro.ReportListObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Reflection;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.Unit;

public final class NewLorvaTiaFragment extends Fragment {

    public static final int defaultValue = 0;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public FragmentNewLorvaTiaBinding binding;

    /**
     * Built lazily; the factory provider calls requireActivity, so the first read must happen
     * while the fragment is attached.
     */
    private final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioSettingViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityViewModelFactoryProvider(this));

    /**
     * The adapter is a field, so a single instance lives as long as the fragment and is reused
     * across view recreations.
     */
    public final LorvaTiaAdapter tocAdapter = new LorvaTiaAdapter(o -> {
        ProgressState it = (ProgressState) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // For an item with index 3, this sends Buffer(3, 0L); the second argument is always 0L
        // here.
        getViewModel().reader.send(new PlayerAction.Buffer(it.index, 0L));
        // Navigation happens only after the action has been passed to the reader.
        NavHostFragment.findNavController(NewLorvaTiaFragment.this).navigateUp();
        // The callback must return a value, and Unit.INSTANCE stands for none.
        return Unit.INSTANCE;
    });

    public final AudioSettingViewModel getViewModel() {
        return (AudioSettingViewModel) viewModel.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a data binding component
        FragmentNewLorvaTiaBinding inflate = (FragmentNewLorvaTiaBinding) FragmentNewLorvaTiaBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check lets onDestroyView run even when no binding is set.
        if (binding != null) {
            // The adapter outlives the view, so detaching it stops the destroyed RecyclerView from
            // staying reachable through the adapter.
            binding.recyclerView.setAdapter(null);
            // The binding stays null until the next onCreateView sets it again.
            binding = null;
        }
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // All six observers are bound to the view lifecycle owner, so they are removed with the
        // view and do not pile up across recreations.
        getViewModel().reportList.observe(getViewLifecycleOwner(), new ReportListObserver(this, 13));
        getViewModel().clickState.observe(getViewLifecycleOwner(), new ClickObserver(this, 11));
        getViewModel().boundState.observe(getViewLifecycleOwner(), new BoundObserver(this, 9));
        getViewModel().observed.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 10));
        getViewModel().filterState.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 10));
        getViewModel().viewerState.observe(getViewLifecycleOwner(), new ViewerObserver(this, 14));

        FragmentNewLorvaTiaBinding binding = this.binding;
        if (binding == null) {
            // The helper always throws UninitializedPropertyAccessException, so throw null is
            // never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.closeButton.setOnClickListener(new ClickDispatcher(this, 23));
        FragmentNewLorvaTiaBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.actionButton.setOnClickListener(new SwitchClickListener(this, 20));
        FragmentNewLorvaTiaBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding3.scrollControl.setScrollListener(new TocScrollListener(this));
        FragmentNewLorvaTiaBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The same adapter instance is reattached each time a new view is created.
        binding4.recyclerView.setAdapter(tocAdapter);
        FragmentNewLorvaTiaBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The title is read once, when the view is built; nothing here refreshes it if the
        // reader's title changes later.
        binding5.titleView.setText(EpubFormatter.INSTANCE.format(getViewModel().reader.title));
    }
}

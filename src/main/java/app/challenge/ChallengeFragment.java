/*
 * Sets up a reading challenge: the user picks a challenge kind, adjusts the goal with minus, plus
 * or typing, then starts or cancels. Its ChallengeViewModel is built lazily by
 * ChallengeViewModelFactory from the fragment arguments and kept in this fragment's own
 * ViewModelStore. The goal text watchers and click dispatchers reach the views and view model
 * through binding and getViewModel3. setTextSilently tags the goal field so the watchers can tell
 * programmatic text from typing.
 */
package app.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.binding.FragmentChallengeBinding;
import app.click.ClickDispatcher3;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.click.SwitchClickListener;
import app.listeners.BaseViewerViewModel;
import app.click.ClickHandler2;
import taldatro.ReportListObserver;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class ChallengeFragment<T extends BaseViewerViewModel> extends BaseChallengeFragment<T> {

    /**
     * Set in onCreateView; watchers and dispatchers read the views through this field, so they
     * must not run before it is set.
     */
    public FragmentChallengeBinding binding;
    public final Lazy viewModelLazy3;

    public static final int DEFAULT_VALUE = 0;

    public ChallengeFragment(Class c, DefaultConstructorMarker marker) {
        super(c);
        // The store comes from this fragment and the factory from FactoryProvider; nothing is
        // created until getViewModel3 first reads the lazy.
        this.viewModelLazy3 = new androidx.lifecycle.ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), new ViewModelStoreSupplier(new FragmentSupplier(this)), new FactoryProvider((ChallengeFragment<BaseViewerViewModel>) (ChallengeFragment) this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChallengeBinding binding = (FragmentChallengeBinding) FragmentChallengeBinding.inflate(inflater,
                container, false);
        this.binding = binding;
        return binding.getRoot();
    }

    public final ChallengeViewModel getViewModel3() {

        return (ChallengeViewModel)viewModelLazy3.getValue();
    }

    /** Shows the chosen challenge kind again (its goal fields redraw from the settings). */
    public final void refreshState() {
        ChallengeViewModel vm = getViewModel3();
        // LiveData.setValue notifies active observers even when the value is unchanged, which is
        // what makes this re-dispatch work.
        vm.challengeType.setValue(vm.challengeType.getValue());
    }

    // The tag marks the change as programmatic so the text watchers skip it
    public final void setTextSilently(EditText text, Object value) {
        // setText fires the TextWatchers synchronously, so they see the tag only during this call;
        // clearing it afterwards sends the next user edit down the normal path.
        text.setTag(value);
        text.setText(value.toString());
        text.setTag(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.btnBack.setOnClickListener(new ClickHandler(this, 17));
        binding.btnTypePage.setOnClickListener(new DispatchingClickListener(this, 16));
        binding.btnTypeTime.setOnClickListener(new ClickHandler2(this, 17));
        binding.btnMinus.setOnClickListener(new SwitchClickListener(this, 13));
        binding.btnPlus.setOnClickListener(new DispatchClickListener(this, 13));
        binding.btnStart.setOnClickListener(new app.scroll.tasks.ClickDispatcher(this, 13));
        binding.btnCancel.setOnClickListener(new ClickDispatcher3(this, 20));
        // Observed with the view lifecycle owner so updates stop when the view is destroyed.
        this.getViewModel3().state.observe(this.getViewLifecycleOwner(), new ReportListObserver(this, 5));
    }

    @Override
    public void clearViewCache() {
        viewCache5.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache5.clear();
    }

    /**
     * View cache emptied in onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache5 = new LinkedHashMap<>();

    /**
     * Which goal each ChallengeType asks for, by ordinal, as the click dispatcher switches on it:
     * 1 pages, 2 minutes, 0 none.
     */
    public static final class ChallengeTypeMapping {
        /**
         * Sized to every ChallengeType, so any type not set below reads 0.
         */
        public static final int[] $SwitchMap$v1$b_2 = new int[ChallengeType.values().length];

        static {
            $SwitchMap$v1$b_2[ChallengeType.Page.ordinal()] = 1;
            $SwitchMap$v1$b_2[ChallengeType.Time.ordinal()] = 2;
        }
    }
}

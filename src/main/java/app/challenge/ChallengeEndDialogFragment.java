/*
 * Shows an end-of-challenge dialog whose canDismiss reports false. onCreateView inflates the
 * layout and keeps the binding, and onViewCreated then wires the confirm and cancel buttons and
 * observes the view model's challengeState. Each click listener gets this fragment and a code, and
 * the action for a click is decided inside that listener class.
 */
package app.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.binding.DialogChallengeEndBinding;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.listeners.BaseViewerViewModel;
import taldatro.LiveDataObserver;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeEndDialogFragment<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public static final int DEFAULT_VALUE = 0;

    public ChallengeEndDialogFragment(Class c, DefaultConstructorMarker marker) {
        super(c);
    }

    public DialogChallengeEndBinding binding;

    @Override
    public boolean canDismiss() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogChallengeEndBinding inflate = (DialogChallengeEndBinding) DialogChallengeEndBinding.inflate(inflater,
                container, false);
        // Kept in a field because onViewCreated reads it to wire the buttons, so onCreateView has to run before onViewCreated.
        binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views here keeps them from outliving the view hierarchy they came
        // from.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each dispatcher receives this fragment plus a code that selects its action inside the
        // listener class.
        binding.btnConfirm.setOnClickListener(new DispatchClickListener(this, 12));
        binding.btnCancel.setOnClickListener(new DispatchingClickListener(this, 15));
        // Using the view lifecycle owner stops updates once the view is destroyed, so the observer
        // never runs against a torn-down layout.
        getViewModel().challengeState.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 4));
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    /**
     * Views cached by id; emptied both in onDestroyView and in clearViewCache.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}

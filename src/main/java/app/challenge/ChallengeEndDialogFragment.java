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

/**
 * End-of-challenge dialog. Its only wired inputs are the confirm and cancel buttons and an
 * observer on challengeState.
 */
public final class ChallengeEndDialogFragment<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public static final int DEFAULT_VALUE = 0;

    public ChallengeEndDialogFragment(Class c, md.e_2 marker) {
        super(c);
    }

    public DialogChallengeEndBinding binding;

    @Override
    public boolean canDismiss() {
        // Always false, so this dialog never reports itself as dismissable.
        return false;
    }

    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogChallengeEndBinding inflate = (DialogChallengeEndBinding) ViewDataBinding.h(inflater,
                R.layout.dialog_challenge_end, container, false, null);
        // Kept in a field because Y reads it to wire the buttons, so L has to run before Y.
        binding = inflate;
        return inflate.d;
    }

    @Override
    public void N() {
        super.N();
        // The cache is emptied only after the base class has run its own N.
        viewCache.clear();
    }

    @Override
    public void Y(View view, Bundle savedInstanceState) {
        super.Y(view, savedInstanceState);

        binding.btnConfirm.setOnClickListener(new DispatchClickListener(this, 12));
        binding.btnCancel.setOnClickListener(new DispatchingClickListener(this, 15));
        getViewModel().challengeState.e(B(), new LiveDataObserver(this, 4));
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}

package app.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.DialogChallengeStartBinding;
import app.home.DispatchClickListener;
import app.listeners.BaseViewerViewModel;

import cd.d_2;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import r5.c_2;

public final class ChallengeStartFragment<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public static final int $stable;

    public DialogChallengeStartBinding binding;

    public final d_2 lazyState;

    public final boolean dismissible;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        $stable = 0;
    }

    public ChallengeStartFragment(Class cls, md.e_2 marker) {
        super(cls);
        this.dismissible = true;
        // ChallengeTypeResolver never yields None or null, so lazyState always holds a concrete
        // type.
        this.lazyState = m0.b_2.g(new ChallengeTypeResolver(
                (ChallengeStartFragment<BaseViewerViewModel>) (ChallengeStartFragment) this));
    }

    @Override
    public boolean canDismiss() {
        return dismissible;
    }

    @Override
    public View L(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        c_2.h(layoutInflater, "inflater");
        DialogChallengeStartBinding inflate = (DialogChallengeStartBinding) ViewDataBinding.h(layoutInflater,
                R.layout.dialog_challenge_start, viewGroup, false, null);
        c_2.g(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.d;
    }

    @Override
    public void N() {
        // viewCache is also cleared by super.N through clearCachedViews.
        super.N();
        viewCache.clear();
    }

    @Override
    public void Y(View view, Bundle bundle) {
        c_2.h(view, "view");
        super.Y(view, bundle);
        DialogChallengeStartBinding binding2 = this.binding;
        if (binding2 != null) {
            binding2.startButton.setOnClickListener(new DispatchClickListener(this, 19));
        } else {
            c_2.o("binding");
            throw null;
        }
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }
}

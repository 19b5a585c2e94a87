package app.challenge;

import android.content.Context;
import android.content.DialogInterface;

import app.listeners.BaseViewerViewModel;
import app.ui.reader.FullScreenBottomSheet;

import cd.d_2;

import java.util.LinkedHashMap;

import r5.c_2;

/**
 * The challenge is cancelled by both back press and dialog cancel.
 */
public abstract class BaseChallengeFragment<T extends BaseViewerViewModel>
extends FullScreenBottomSheet {
    public final Class<T> clazz;

    public final d_2 viewModelLazy;
    public final d_2 backCallbackLazy;

    public final boolean flag;

    public BaseChallengeFragment(Class<T> cls) {
        c_2.h(cls, "clazz");
        final class BackCallbackInitializer extends md.i_2 implements ld.a_2 {
            @Override
            public Object b() {
                return new BackPressCallback((BaseChallengeFragment) BaseChallengeFragment.this);
            }

            public BackCallbackInitializer() {
                super(0);
            }
        }
        // Created on first access. J registers it, and O passes the same instance to b().
        this.backCallbackLazy = m0.b_2.g(new BackCallbackInitializer());
        this.clazz = cls;
        this.flag = true;
        // resolves the view model from the hosting activity
        final class ViewModelInitializer extends md.i_2<T> implements ld.a_2<T> {
            @Override
            public T b() {
                // c0() is called when the lazy is first read, not in the constructor. That first
                // read has to happen once the fragment has an activity.
                androidx.fragment.app.f_2 activity = BaseChallengeFragment.this.c0();
                androidx.lifecycle.b0_2 viewModel = new androidx.lifecycle.d0_2(activity).a(BaseChallengeFragment.this.clazz);
                c_2.g(viewModel, "of(requireActivity()).get(clazz)");
                return (T) viewModel;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        this.viewModelLazy = m0.b_2.g(new ViewModelInitializer());
        new LinkedHashMap();
    }

    @Override
    public void J(Context context) {
        c_2.h(context, "context");
        super.J(context);
        androidx.fragment.app.f_2 requireActivity = this.c0();
        // The callback is registered on attach, so back presses reach it while the fragment is
        // attached.
        requireActivity.k.a((androidx.activity.b_2) backCallbackLazy.getValue());
    }

    @Override
    public boolean isFullScreen() {
        return flag;
    }

    public final T getViewModel() {
        return (T) viewModelLazy.getValue();
    }

    @Override
    public void N() {
        super.N();
        clearViewCache();
    }

    @Override
    public void O() {
        H = true;
        if (!m0_3 && !this.l0) {
            l0 = true;
        }
        ((androidx.activity.b_2) backCallbackLazy.getValue()).b();
    }

    /**
     * Unlike BaseChallengeDialog, this cancels the challenge unconditionally, with no canDismiss
     * check.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        c_2.h(dialogInterface, "dialog");
        getViewModel().cancelChallenge();
    }
}

package app.challenge;

import android.content.DialogInterface;

import app.home.fragment.BaseDialogFragment;
import app.listeners.BaseViewerViewModel;

import cd.d_2;

import java.util.LinkedHashMap;

import r5.c_2;

/**
 * The view model is resolved from the hosting activity on first use. Subclasses decide through
 * canDismiss whether cancelling also cancels the challenge.
 */
public abstract class BaseChallengeDialog<T extends BaseViewerViewModel> extends BaseDialogFragment {
    public final Class<T> clazz;

    public final boolean flag;

    public final d_2 viewModelLazy;

    public BaseChallengeDialog(Class<T> cls) {
        c_2.h(cls, "clazz");
        this.clazz = cls;
        this.flag = true;
        // resolves the view model from the hosting activity
        final class ViewModelInitializer extends md.i_2<T> implements ld.a_2<T> {
            @Override
            public T b() {
                androidx.fragment.app.f_2 activity = BaseChallengeDialog.this.c0();
                androidx.lifecycle.b0_2 viewModel = new androidx.lifecycle.d0_2(activity).a(BaseChallengeDialog.this.clazz);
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
    public boolean isCancelableOnOutsideTouch() {
        return flag;
    }

    public final T getViewModel() {
        return (T) this.viewModelLazy.getValue();
    }

    public abstract boolean canDismiss();

    @Override
    public void N() {
        super.N();
        clearCachedViews();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        c_2.h(dialogInterface, "dialog");
        // When a subclass returns false, the dialog can close without cancelling the challenge.
        if (!canDismiss()) {
            return;
        }
        getViewModel().cancelChallenge();
    }
}

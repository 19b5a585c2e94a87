/*
 * Base for challenge dialogs that share one view model with their hosting activity. The view model
 * is fetched lazily from the activity's ViewModelProvider on the first getViewModel call.
 * Cancelling the dialog asks it to cancel the challenge only when the subclass's canDismiss
 * allows. onDestroyView calls the clearCachedViews hook after the base view teardown.
 */
package app.challenge;

import android.content.DialogInterface;

import app.home.fragment.BaseDialogFragment;
import app.listeners.BaseViewerViewModel;

import kotlin.Lazy;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public abstract class BaseChallengeDialog<T extends BaseViewerViewModel> extends BaseDialogFragment {
    public final Class<T> clazz;

    /**
     * Always true here, so isCancelableOnOutsideTouch reports that a touch outside the dialog
     * cancels it.
     */
    public final boolean flag;

    public final Lazy viewModelLazy;

    public BaseChallengeDialog(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "clazz");
        this.clazz = cls;
        this.flag = true;
        // resolves the view model from the hosting activity
        final class ViewModelInitializer extends Lambda<T> implements Function0<T> {
            @Override
            public T invoke() {
                androidx.fragment.app.FragmentActivity activity = BaseChallengeDialog.this.requireActivity();
                // Scoping the provider to the activity gives every fragment of that activity that
                // asks for the same class the same view model instance.
                androidx.lifecycle.ViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(BaseChallengeDialog.this.clazz);
                Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity()).get(clazz)");
                return (T) viewModel;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
        new LinkedHashMap();
    }

    @Override
    public boolean isCancelableOnOutsideTouch() {
        return flag;
    }

    /**
     * The first call runs the initializer, so it must come after the dialog is attached to an
     * activity; requireActivity throws otherwise.
     */
    public final T getViewModel() {
        return (T) this.viewModelLazy.getValue();
    }

    public abstract boolean canDismiss();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // With canDismiss false the cancel is not passed to the view model, and the challenge is
        // left running.
        if (!canDismiss()) {
            return;
        }
        getViewModel().cancelChallenge();
    }
}

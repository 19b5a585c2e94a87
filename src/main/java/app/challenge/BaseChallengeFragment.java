/*
 * Base for full-screen challenge sheets that share an activity-scoped view model and take over the
 * back button while attached. onAttach registers a lazily created BackPressCallback with the
 * activity's back dispatcher, and onDetach removes that same instance. The callback cancels the
 * challenge and dismisses the sheet. Cancelling the sheet also cancels the challenge, with no
 * canDismiss check.
 */
package app.challenge;

import android.content.Context;
import android.content.DialogInterface;

import app.listeners.BaseViewerViewModel;
import app.ui.reader.FullScreenBottomSheet;

import kotlin.Lazy;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public abstract class BaseChallengeFragment<T extends BaseViewerViewModel>
extends FullScreenBottomSheet {
    public final Class<T> clazz;

    public final Lazy viewModelLazy;
    public final Lazy backCallbackLazy;

    /**
     * Always true, and isFullScreen returns it, so the sheet opens full screen.
     */
    public final boolean flag;

    public BaseChallengeFragment(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "clazz");
        final class BackCallbackInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                // The callback is built enabled, so once added it handles back presses in place of
                // the activity's default handling.
                return new BackPressCallback((BaseChallengeFragment) BaseChallengeFragment.this);
            }

            public BackCallbackInitializer() {
                super(0);
            }
        }
        // Created on first access. onAttach registers it, and onDetach passes the same instance to remove().
        this.backCallbackLazy = LazyKt.lazy(new BackCallbackInitializer());
        this.clazz = cls;
        this.flag = true;
        // resolves the view model from the hosting activity
        final class ViewModelInitializer extends Lambda<T> implements Function0<T> {
            @Override
            public T invoke() {
                // requireActivity() is called when the lazy is first read, not in the constructor. That first
                // read has to happen once the fragment has an activity.
                androidx.fragment.app.FragmentActivity activity = BaseChallengeFragment.this.requireActivity();
                androidx.lifecycle.ViewModel viewModel = new androidx.lifecycle.ViewModelProvider(activity).get(BaseChallengeFragment.this.clazz);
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
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        androidx.fragment.app.FragmentActivity requireActivity = this.requireActivity();
        // Added with no lifecycle owner, so it stays registered until onDetach removes it; without
        // that removal it would keep reacting to back presses after the sheet is gone.
        requireActivity.getOnBackPressedDispatcher().addCallback((androidx.activity.OnBackPressedCallback) backCallbackLazy.getValue());
    }

    @Override
    public boolean isFullScreen() {
        return flag;
    }

    public final T getViewModel() {
        return (T) viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        ((androidx.activity.OnBackPressedCallback) backCallbackLazy.getValue()).remove();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        // Every cancel of the sheet ends the challenge in the shared view model, unlike the dialog
        // base, which asks canDismiss first.
        getViewModel().cancelChallenge();
    }
}

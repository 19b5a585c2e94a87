/*
 * Base for screen fragments that share one HomeViewModel scoped to the host activity, so every
 * fragment of that activity sees the same instance and the same loadingState. The view model is
 * built lazily from the activity's store and default factory on the first getViewModel call, which
 * therefore has to come after attach. On each resume the fragment either runs the subclass's
 * onResumeOnce or, while loadingState is not yet true, only marks it true.
 */
package app.home.fragment;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.click.BookActionListener;
import app.home.HomeViewModel;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

public abstract class ViewModelBaseFragment extends Fragment {

    public BookActionListener callbacks;
    public final Lazy viewModelLazy;

    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    public abstract void onResumeOnce();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearCachedViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        Object loadingState = getViewModel().loadingState.getValue();
        Boolean loaded = Boolean.TRUE;
        if (Objects.equals(loadingState, loaded)) {
            onResumeOnce();
        } else {
            // postValue applies the value later on the main thread, so this resume skips
            // onResumeOnce and later resumes, of this or any fragment sharing the view model, call
            // it.
            getViewModel().loadingState.postValue(loaded);
        }
    }

    public ViewModelBaseFragment() {
        this.viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(HomeViewModel.class),
                new ViewModelStoreGetter(this),
                new ViewModelFactoryGetter(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            this.callbacks = (BookActionListener) context;
        } catch (Exception ignored) {
        }
    }

    public void clearCachedViews() {
        this.cachedViews.clear();
    }

    public final HomeViewModel getViewModel() {
        return (HomeViewModel) this.viewModelLazy.getValue();
    }

    public static final class ViewModelStoreGetter extends Lambda implements Function0 {

        public final Fragment fragment;

        public ViewModelStoreGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            // requireActivity throws IllegalStateException when the fragment is not attached,
            // which is why the lazy view model must not be read before attach.
            return this.fragment.requireActivity().getViewModelStore();
        }
    }

    public static final class ViewModelFactoryGetter extends Lambda implements Function0 {

        public final Fragment fragment;

        public ViewModelFactoryGetter(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Object invoke() {
            return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }

}

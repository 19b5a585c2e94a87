/*
 * Start dialog for a reading challenge. onCreateView inflates its binding, and onViewCreated wires
 * the start button to a dispatcher listener bound to this fragment. canDismiss always lets a
 * cancel reach the shared view model's cancelChallenge. The first read of lazyState resolves the
 * challenge type from the KEY_TYPE argument through ChallengeTypeResolver, with None or a missing
 * value turned into Page.
 */
package app.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.DialogChallengeStartBinding;
import app.home.DispatchClickListener;
import app.listeners.BaseViewerViewModel;

import kotlin.Lazy;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeStartFragment<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public static final int $stable;

    public DialogChallengeStartBinding binding;

    /**
     * Holds the resolved ChallengeType once read. Arguments must be set before that first read,
     * since the resolver calls requireArguments, which throws when there are none.
     */
    public final Lazy lazyState;

    public final boolean dismissible;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    static {
        $stable = 0;
    }

    public ChallengeStartFragment(Class cls, DefaultConstructorMarker marker) {
        super(cls);
        this.dismissible = true;
        // The resolver keeps a reference to this fragment and reads its arguments only when the
        // lazy is first read, not during construction.
        this.lazyState = LazyKt.lazy(new ChallengeTypeResolver(
                (ChallengeStartFragment<BaseViewerViewModel>) (ChallengeStartFragment) this));
    }

    @Override
    public boolean canDismiss() {
        return dismissible;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        DialogChallengeStartBinding inflate = (DialogChallengeStartBinding) DialogChallengeStartBinding.inflate(layoutInflater,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        // viewCache is also cleared by super.onDestroyView through clearCachedViews.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        DialogChallengeStartBinding binding2 = this.binding;
        if (binding2 != null) {
            // binding is set by onCreateView, which runs before onViewCreated; the else branch is
            // reached only if the view was never inflated.
            binding2.startButton.setOnClickListener(new DispatchClickListener(this, 19));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }
}

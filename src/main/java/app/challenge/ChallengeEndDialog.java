/*
 * Dialog shown at the end of a challenge: it inflates its data-binding layout, then fills a fixed
 * title, a message whose string resource id comes from the fragment arguments, and an OK label,
 * and gives the OK and close buttons click listeners. The message id is read through a lazy
 * TextResSupplier, so the arguments are first touched in onViewCreated, after onCreateView has
 * stored the binding. isCancelableOnOutsideTouch reports the fixed true value set in the
 * constructor.
 */
package app.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.binding.DialogChallengeEndBinding;
import app.click.ClickDispatcher2;
import app.click.OnClickDispatcher;
import app.home.fragment.BaseDialogFragment;

import kotlin.Lazy;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;

public final class ChallengeEndDialog extends BaseDialogFragment {
    public static final int defaultValue = 0;
    public DialogChallengeEndBinding binding;
    public Map<Integer, View> viewCache;
    public final boolean cancelable;
    /**
     * Resolved on the first getValue(); later reads reuse the same Integer.
     */
    public final Lazy textResId$delegate;

    /**
     * The marker parameter is ignored; every instance starts with an empty view cache and
     * cancelable set to true.
     */
    public ChallengeEndDialog(DefaultConstructorMarker marker) {
        super();
        this.viewCache = new LinkedHashMap<>();
        this.cancelable = true;
        this.textResId$delegate = LazyKt.lazy(new TextResSupplier(this));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the returned root is added to the container by the
        // fragment machinery, not here.
        ViewDataBinding inflate = DialogChallengeEndBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        DialogChallengeEndBinding inflatedBinding = (DialogChallengeEndBinding) inflate;
        this.binding = inflatedBinding;
        return inflatedBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache once the view is torn down keeps it from holding views of the
        // destroyed hierarchy; clearViewCache does the same on demand.
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each binding read repeats this guard, which throws if onCreateView has not stored a
        // binding yet, so the setText calls never see null.
        DialogChallengeEndBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.titleText.setText(getString(R.string.challenge_mode_dual_title));
        DialogChallengeEndBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding2 = null;
        }
        // The first access of the lazy reads KEY_TEXT_RES from the arguments, and the resulting id
        // is then resolved by getString.
        binding2.messageText.setText(getString(((Number) textResId$delegate.getValue()).intValue()));
        DialogChallengeEndBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding3 = null;
        }
        binding3.okButton.setText(getString(R.string.ok));
        DialogChallengeEndBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding4 = null;
        }
        // Both button listeners are given this dialog, so a click can act on it while it is shown.
        binding4.okButton.setOnClickListener(new ClickDispatcher2(this, 16));
        DialogChallengeEndBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding5 = null;
        }
        binding5.closeButton.setOnClickListener(new OnClickDispatcher(this, 18));
    }

    @Override
    public boolean isCancelableOnOutsideTouch() {
        return this.cancelable;
    }

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
}

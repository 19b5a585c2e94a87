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

import cd.d_2;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import md.e_2;

/**
 * Dialog that shows a fixed title and a caller-chosen message, with OK and close buttons.
 */
public final class ChallengeEndDialog extends BaseDialogFragment {
    public static final int defaultValue = 0;
    public DialogChallengeEndBinding binding;
    public Map<Integer, View> viewCache;
    public final boolean cancelable;
    public final d_2 textResId$delegate;

    public ChallengeEndDialog(e_2 marker) {
        super();
        this.viewCache = new LinkedHashMap<>();
        // Returned by isCancelableOnOutsideTouch; it is never changed after construction.
        this.cancelable = true;
        // The message resource id is read through textResId$delegate from the TextResSupplier, not
        // in the constructor.
        this.textResId$delegate = m0.b_2.g(new TextResSupplier(this));
    }

    @Override
    public View L(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        r5.c_2.h(layoutInflater, "inflater");
        ViewDataBinding inflate = ViewDataBinding.h(layoutInflater, R.layout.dialog_challenge_end, viewGroup, false, null);
        r5.c_2.g(inflate, "inflate(inflater, container, false)");
        DialogChallengeEndBinding inflatedBinding = (DialogChallengeEndBinding) inflate;
        this.binding = inflatedBinding;
        return inflatedBinding.d;
    }

    @Override
    public void N() {
        super.N();
        this.viewCache.clear();
    }

    @Override
    public void Y(View view, Bundle bundle) {
        r5.c_2.h(view, "view");
        super.Y(view, bundle);
        DialogChallengeEndBinding binding = this.binding;
        if (binding == null) {
            r5.c_2.o("binding");
            binding = null;
        }
        binding.titleText.setText(z(R.string.challenge_mode_dual_title));
        DialogChallengeEndBinding binding2 = this.binding;
        if (binding2 == null) {
            r5.c_2.o("binding");
            binding2 = null;
        }
        // The resource id comes from KEY_TEXT_RES in the arguments, so that argument must be set
        // before the view is built.
        binding2.messageText.setText(z(((Number) textResId$delegate.getValue()).intValue()));
        DialogChallengeEndBinding binding3 = this.binding;
        if (binding3 == null) {
            r5.c_2.o("binding");
            binding3 = null;
        }
        binding3.okButton.setText(z(R.string.ok));
        DialogChallengeEndBinding binding4 = this.binding;
        if (binding4 == null) {
            r5.c_2.o("binding");
            binding4 = null;
        }
        binding4.okButton.setOnClickListener(new ClickDispatcher2(this, 16));
        DialogChallengeEndBinding binding5 = this.binding;
        if (binding5 == null) {
            r5.c_2.o("binding");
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

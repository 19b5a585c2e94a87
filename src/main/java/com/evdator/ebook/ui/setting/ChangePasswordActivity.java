/*
 * Form for changing the password that checks its input as the user types. onCreate registers this
 * activity as the TextWatcher of all three inputs, and every edit runs afterTextChanged, which
 * re-checks the whole form for a confirmation mismatch and for new-password rules, then sets
 * activated states and error texts. The view model is built lazily by ViewModelLazy from this
 * activity's ViewModelStore and a ChangePasswordViewModelFactory. Its mustChangePassword flag
 * hides the toolbar back button and blocks back navigation, and saving is handled by a separate
 * click listener.
 */
package com.evdator.ebook.ui.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelLazy;

import app.click.DispatchClickListener;
import app.click.SwitchClickListener;

import databinding.ActivityChangePasswordBinding;

import settings.ChangePasswordViewModel;
import app.settings.ChangePasswordViewModelFactory;

import kotlin.Lazy;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.EvdatorActivity;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import navigation.NavigationUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ChangePasswordActivity extends EvdatorActivity implements TextWatcher {
    /** The first index of the content frame's children, where the progress overlay is looked for. */
    public static final int INITIAL_INDEX = 0;
    /**
     * Set in onCreate before any watcher is attached, which afterTextChanged relies on because it
     * dereferences the binding at once.
     */
    public ActivityChangePasswordBinding binding;
    /**
     * Created in the constructor, but the view model itself is only built on the first getValue
     * call, which is the first getPasswordViewModel call in onCreate.
     */
    public final Lazy viewModel$delegate;

    public ChangePasswordActivity() {
        new LinkedHashMap<>();
        // Supplies the factory to ViewModelLazy; it creates a new ChangePasswordViewModelFactory
        // bound to this activity when the view model is first requested.
        final class ActivityViewModelFactory extends Lambda implements Function0 {
            ActivityViewModelFactory() {
                super(0);
            }

            @Override
            public Object invoke() {
                final ChangePasswordViewModelFactory changePasswordViewModelFactory = new ChangePasswordViewModelFactory(ChangePasswordActivity.this);
                return changePasswordViewModelFactory;
            }
        }
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ChangePasswordViewModel.class), new ViewModelStoreSupplier(this), new ActivityViewModelFactory());
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
    }

    @Override
    public void afterTextChanged(final Editable editable) {
        // All three fields are read on every edit, whichever field changed, so editing the current
        // password also re-checks whether the new one repeats it.
        CharSequence string = this.binding.currentPasswordInput.getText().toString();
        final CharSequence cs = this.binding.newPasswordInput.getText().toString();
        CharSequence cs2 = this.binding.confirmPasswordInput.getText().toString();
        // A mismatch is flagged only when the confirmation is non-empty and differs; for example,
        // new "abc1" with confirm "abc" shows mismatchText, and an empty confirm hides it.
        final boolean b2 = cs2.length() > 0;
        boolean b3 = false;
        if (b2 && ((cs2.equals(cs) ^ true))) {
            b3 = true;
        }
        this.binding.confirmPasswordInput.setActivated(b3);
        this.binding.mismatchText.setVisibility(b3 ? View.VISIBLE : View.GONE);
        final boolean b4 = cs.equals(string);
        // find succeeds if the pattern matches anywhere in the new password, not necessarily the
        // whole of it.
        final boolean find = this.getPasswordViewModel().passwordPattern.matcher(cs).find();
        // The new password is rejected when it repeats the current one or fails the pattern
        final boolean b5 = (cs.length() > 0) && (b4 || !find);
        if (b5) {
            int errorTextRes;
            // A repeated password outranks a pattern failure, so a new password that equals the
            // current one and also fails the pattern shows the same-as-current message.
            if (b4) {
                errorTextRes = R.string.change_password_same_current;
            }
            else {
                errorTextRes = R.string.change_password_pattern;
            }
            this.binding.errorText.setText((CharSequence)this.getString(errorTextRes));
        }
        this.binding.newPasswordInput.setActivated(b5);
        this.binding.errorText.setVisibility(b5 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // While a password change is required, back only shows a toast and the screen stays open.
        if (getPasswordViewModel().mustChangePassword) {
            NavigationUtil.showToast(this, R.string.need_first_change_password);
            return;
        }
        super.onBackPressed();
    }

    public final ChangePasswordViewModel getPasswordViewModel() {
        return (ChangePasswordViewModel)this.viewModel$delegate.getValue();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getPasswordViewModel();
        final ViewDataBinding setContentView = DataBindingUtil.setContentView(this, R.layout.activity_change_password);
        Intrinsics.checkNotNullExpressionValue(setContentView, "setContentView(this, R.l\u2026activity_change_password)");
        (this.binding = (ActivityChangePasswordBinding) setContentView).toolbar.title.setText((CharSequence)this.getString(R.string.change_password));
        // 8 is View.GONE, so the back button is hidden while the change is mandatory.
        this.binding.toolbar.back.setVisibility((this.getPasswordViewModel().mustChangePassword ? 8 : 0x0));
        this.binding.toolbar.back.setOnClickListener(new SwitchClickListener(this, 10));
        this.binding.currentPasswordInput.addTextChangedListener((TextWatcher)this);
        this.binding.newPasswordInput.addTextChangedListener((TextWatcher)this);
        this.binding.confirmPasswordInput.addTextChangedListener((TextWatcher)this);
        this.binding.saveButton.setOnClickListener(new DispatchClickListener(this, 11));
    }
}

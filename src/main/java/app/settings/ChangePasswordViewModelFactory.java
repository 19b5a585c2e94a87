/*
 * Creates the ChangePasswordViewModel for ChangePasswordActivity, passing whether the launching
 * intent carried KEY_PASSWORD_CHANGE as true; the flag is false when the extra is absent.
 */
package app.settings;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import settings.ChangePasswordViewModel;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

public final class ChangePasswordViewModelFactory implements ViewModelProvider.Factory {
    public final ChangePasswordActivity activity;

    public ChangePasswordViewModelFactory(
            ChangePasswordActivity activity
    )
    {

        this.activity = activity;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> aClass)
    {
        Intrinsics.checkNotNullParameter(aClass, "aClass");
        boolean fromCs = activity.getIntent().getBooleanExtra("KEY_PASSWORD_CHANGE", false);
        // Returns this one view model whatever class is requested; the cast to T is unchecked.
        return(T) new ChangePasswordViewModel(fromCs);
    }
}

/*
 * Decides what MainHomeActivity does once the server has said whether a password change is needed:
 * true opens ChangePasswordActivity for a result, and false goes straight on to the permission
 * check.
 */
package app.home;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdator.ebook.ui.setting.ChangePasswordActivity;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChangePasswordLauncher extends Lambda implements Function1 {
    public final MainHomeActivity owner;

    @Override
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            FragmentActivity fragmentActivity = this.owner;
            int defaultTab = MainHomeActivity.DEFAULT_TAB;
            Objects.requireNonNull(fragmentActivity);
            Intent intent = new Intent();
            intent.setClass(fragmentActivity, ChangePasswordActivity.class);
            intent.putExtra("KEY_PASSWORD_CHANGE", true);
            intent.setFlags(603979776);
            // Because the screen is started for a result, its answer comes back to the owner's
            // onActivityResult under request code 1, with KEY_PASSWORD_CHANGE set in the launch
            // intent.
            fragmentActivity.startActivityForResult(intent, 1);
        } else {
            int defaultTab = MainHomeActivity.DEFAULT_TAB;
            this.owner.checkPermissions();
        }
        return Unit.INSTANCE;
    }

    public ChangePasswordLauncher(MainHomeActivity mainHomeActivity) {
        super(1);
        this.owner = mainHomeActivity;
    }
}

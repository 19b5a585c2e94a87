/*
 * Builds a ChallengeViewModel from the arguments of a ChallengeFragment: the challenge type under
 * KEY_TYPE and the page limit under KEY_MAX_PAGE. The requested class is ignored, and the result
 * is always a ChallengeViewModel cast to T.
 */
package app.challenge;

import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.challenge.ChallengeType;

public final class ChallengeViewModelFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> aClass) {
        Fragment fragment = this.fragment;
        ChallengeType noneType = ChallengeType.None;
        ChallengeType defaultValue = ChallengeType.Page;
        // API 33 brought the typed getSerializable. Older versions read the raw value and keep it
        // only if it is a ChallengeType, so a value of any other type counts as missing.
        int i = Build.VERSION.SDK_INT;
        ChallengeType selectedType = null;
        Bundle bundle = fragment.requireArguments();
        // A missing or None type falls back to Page
        if (i >= 33) {
            ChallengeType serializable = bundle.getSerializable("KEY_TYPE", ChallengeType.class);
            if (serializable == null) {
                serializable = defaultValue;
            }
            // Trace: KEY_TYPE None leaves selectedType null, so Page is used; KEY_TYPE Time gives
            // Time.
            if (serializable != noneType) {
                selectedType = serializable;
            }
            if (selectedType != null) {
                defaultValue = selectedType;
            }
        } else {
            Object value = bundle.get("KEY_TYPE");
            ChallengeType type;
            if (value instanceof ChallengeType) {
                type = (ChallengeType) value;
            } else {
                type = null;
            }
            if (type == null) {
                type = defaultValue;
            }
            if (type != noneType) {
                selectedType = type;
            }
            if (selectedType != null) {
                defaultValue = selectedType;
            }
        }

        // getInt returns 0 when KEY_MAX_PAGE is absent.
        int _maxPage = this.fragment.requireArguments().getInt("KEY_MAX_PAGE");
        return (T) new ChallengeViewModel(defaultValue, _maxPage);
    }

    public ChallengeViewModelFactory(final ChallengeFragment fragment) {
        this.fragment = fragment;
    }

    public final ChallengeFragment fragment;
}

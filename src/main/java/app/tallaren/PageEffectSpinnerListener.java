/*
 * Turns the comic page-effect spinner choice into a setting. Position 0 turns the effect off and
 * position 1 turns it on. Each choice is saved under KEY_COMIC_PAGE_EFFECT in Prefs and then
 * posted to the fragment view model's pageEffect. Any other position returns without writing
 * either one.
 */
package app.tallaren;

import android.view.View;
import android.widget.AdapterView;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

import app.data.Prefs;

import app.callback.ComicViewerViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PageEffectSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final TallaRenFragment fragment;

    public PageEffectSpinnerListener(TallaRenFragment tallaRenFragment) {
        this.fragment = tallaRenFragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        MutableLiveData<Boolean> pageEffect;
        Boolean enabled;
        if (i != 0) {
            if (i != 1) {
                // Positions past 1 leave both the preference and the live value unchanged.
                return;
            }
            // The preference is written before the model is checked, so an unset model still saves
            // the choice and then throws.
            Prefs.INSTANCE.putBoolean("KEY_COMIC_PAGE_EFFECT", true);
            ComicViewerViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            pageEffect = viewModel.pageEffect;
            enabled = Boolean.TRUE;
        } else {
            Prefs.INSTANCE.putBoolean("KEY_COMIC_PAGE_EFFECT", false);
            ComicViewerViewModel viewModel = fragment.viewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            pageEffect = viewModel.pageEffect;
            enabled = Boolean.FALSE;
        }
        // postValue can be called from any thread; observers get the latest value on the main
        // thread.
        pageEffect.postValue(enabled);
    }

    /**
     * Clearing the selection changes neither the preference nor pageEffect.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}

/*
 * One shared checked-change listener with no fields. Its callback reads
 * TallaRenFragment.DEFAULT_VALUE into a local and changes no state.
 */
package app.tallaren;

import android.widget.CompoundButton;

import com.evdator.ebook.ui.viewer.comic.setting.TallaRenFragment;

public final class TallaRenCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * With no fields, one instance serves every button.
     */
    public static final TallaRenCheckListener INSTANCE = new TallaRenCheckListener();

    /** INSTANCE under the name the settings screen reads. */
    public static final TallaRenCheckListener listener = INSTANCE;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int defValue = TallaRenFragment.DEFAULT_VALUE;
    }
}

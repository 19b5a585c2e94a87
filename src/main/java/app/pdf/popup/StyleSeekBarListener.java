/*
 * Publishes the style seek bar's position to the view model as a ratio while the user drags it.
 * Only user changes are sent, so programmatic setProgress calls do not feed back into the view
 * model.
 */
package app.pdf.popup;

import android.widget.SeekBar;

import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment;
import kotlin.jvm.internal.Intrinsics;

public final class StyleSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PDFStyleSettingFragment styleFragment;

    public StyleSeekBarListener(PDFStyleSettingFragment fragment) {
        styleFragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        if (fromUser) {
            PDFStyleSettingFragment fragment = styleFragment;
            int defaultIndex = PDFStyleSettingFragment.defaultIndex;
            // Progress is divided by 100, so 50 becomes 0.5. postValue lets the update be posted
            // from any thread.
            fragment.getViewModel().progressRatio.postValue(((float) progress) / 100.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}

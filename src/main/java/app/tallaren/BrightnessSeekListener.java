/*
 * Feeds user drags of the brightness seek bar into the shared comic view model as a fraction.
 */
package app.tallaren;

import android.widget.SeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ComicStyleFragment fragment;

    public BrightnessSeekListener(ComicStyleFragment comicStyleFragment) {
        this.fragment = comicStyleFragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // Only changes made by the user are posted; setProgress calls from code are ignored.
        if (z) {
            // The progress is divided by 100, so progress 50 posts 0.5; postValue lets the write
            // come from any thread.
            this.fragment.getViewModel().brightness.postValue(((float) i) / 100.0f);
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

package app.util;

import android.widget.SeekBar;

/**
 * Utility class for [SeekBar] to encapsulate listen [SeekBar.OnSeekBarChangeListener.onProgressChanged].
 *
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final ld.l_2<Integer, cd.m_2> progressCallback;


    /**
     * The cast is sound because a callback accepting any supertype of Integer can always take an
     * Integer.
     */
    @SuppressWarnings("unchecked")
    public SeekBarProgressListener(ld.l_2<? super Integer, cd.m_2> callback) {
        progressCallback = (ld.l_2<Integer, cd.m_2>) callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags and programmatic changes alike, since fromUser is ignored.
        progressCallback.invoke(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

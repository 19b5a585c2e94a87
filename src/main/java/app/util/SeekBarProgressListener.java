/*
 * Adapts a one-argument function to SeekBar's listener interface. Every progress change, whether
 * from the user or from code, passes the new value to the function, while start and stop tracking
 * do nothing.
 */
package app.util;

import android.widget.SeekBar;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Utility class for [SeekBar] to encapsulate listen [SeekBar.OnSeekBarChangeListener.onProgressChanged].
 *
 */
public final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
    public final Function1<Integer, Unit> progressCallback;


    @SuppressWarnings("unchecked")
    public SeekBarProgressListener(Function1<? super Integer, Unit> callback) {
        // The cast only narrows the wildcard: a function that accepts a supertype of Integer also
        // accepts an Integer.
        progressCallback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressCallback.invoke(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

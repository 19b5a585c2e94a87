/*
 * Observer that sets the host fragment's activity window brightness to each Float it receives. It
 * copies the window's layout params, changes screenBrightness and sets them back; a null value
 * fails on unboxing.
 */
package app.ui.reader;

import android.view.WindowManager;

import androidx.lifecycle.Observer;

public final class BrightnessObserver<T> implements Observer<T> {
    public final ReaderFragment host;

    @Override
    public final void onChanged(T t) {
        Float f = (Float) t;
        WindowManager.LayoutParams attributes = this.host.requireActivity().getWindow().getAttributes();
        attributes.screenBrightness = f.floatValue();
        this.host.requireActivity().getWindow().setAttributes(attributes);
    }

    public BrightnessObserver(ReaderFragment readerFragment) {
        this.host = readerFragment;
    }
}

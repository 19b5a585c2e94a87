/*
 * Adapts an untyped Callback to an ActionCallback by casting each result to FontResult and
 * forwarding it to the wrapped delegate.
 */
package font.loader;

import font.loader.FontLoader.FontResult;
import util.Callback;

public class CallbackAdapter implements Callback {

    public final ActionCallback delegate;

    public CallbackAdapter(ActionCallback callback) {
        delegate = callback;
    }

    @Override
    public void onResult(Object obj) {
        // A result that is not a FontResult throws ClassCastException here, and the delegate is
        // never called.
        FontResult result = (FontResult) obj;
        delegate.onTypefaceResult(result);
    }

}

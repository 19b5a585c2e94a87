package app.bdb;

import app.ads.AdManager;
import app.ads.listener.AdListener;
import app.font.Font;
import app.listeners.BaseFontViewModel;

import kotlin.jvm.internal.Intrinsics;

public class BdbListenerHolder extends BaseFontViewModel {
    @Override
    public Font defaultFont() {
        AdListener adListener = AdManager.bdbListener;
        if (adListener != null) {
            return adListener.getListener();
        }
        // With no listener set this always throws; no fallback font is ever returned.
        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
        throw null;
    }
}

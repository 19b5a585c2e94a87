package app.bdb;

import app.ads.AdManager;
import app.ads.listener.AdListener;
import app.font.Font;
import app.listeners.BaseFontViewModel;

import r5.c_2;

public class BdbListenerHolder extends BaseFontViewModel {
    @Override
    public Font defaultFont() {
        AdListener adListener = AdManager.bdbListener;
        if (adListener != null) {
            return adListener.getListener();
        }
        // With no listener set this always throws; no fallback font is ever returned.
        c_2.o("bdbListener");
        throw null;
    }
}

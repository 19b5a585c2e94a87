package engine;

import app.data.Prefs;
import listener.EngineListener;

/**
 * The PDF engine's access to the app: its listener, which keeps the ink tools' line widths in the
 * app's preferences (read back by viewmodel.PdfViewModel.getInkStyle).
 */
public final class EngineBridge {

    public static EngineListener bdbListener = new EngineListener() {
        @Override
        public void setInkWidth(String key, float width) {
            Prefs.putInt(key, Math.round(width));
        }
    };

    private EngineBridge() {
    }
}

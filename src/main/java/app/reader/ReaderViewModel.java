package app.reader;

import androidx.lifecycle.s_2;

import ad.AdListener;
import core.AdManager;
import font.FontItem;
import app.listeners.BaseFontViewModel;

public class ReaderViewModel extends BaseFontViewModel {
    public final s_2<Integer> pageLiveData = new s_2<>();
    public int pageIndex = 0;

    @Override
    public FontItem defaultFont() {
        AdListener bdbListener = AdManager.bdbListener;
        return bdbListener.getDefaultFont();
    }
}

package app.reader;

import androidx.lifecycle.MutableLiveData;

import ad.AdListener;
import core.AdManager;
import font.FontItem;
import app.listeners.BaseFontViewModel;

public class ReaderViewModel extends BaseFontViewModel {
    public final MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();
    public int pageIndex = 0;

    @Override
    public FontItem defaultFont() {
        AdListener bdbListener = AdManager.bdbListener;
        return bdbListener.getDefaultFont();
    }
}

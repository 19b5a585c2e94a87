package app.bdb;

import manager.AdManager;
import app.epub.BDBePubViewDataSource;
import app.task.FontItem;
import app.listeners.BaseFontViewModel;

import androidx.lifecycle.MutableLiveData;

import com.evdator.ebook.db.data.Font;

import java.util.List;

import app.mapper.MappersKt;
import app.viewer.style.FontDialogState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public class BdbListenerHolder extends BaseFontViewModel {
    /**
     * Screen brightness (0..1) the style screens show and set; it starts at getDefaultValue().
     */
    public final MutableLiveData<Float> brightness = new MutableLiveData<>(getDefaultValue());

    /** What the font screen lists: the stored fonts, kept up to date (ReportListObserver kind 8). */
    public final androidx.lifecycle.LiveData<List<FontItem>> dialogState = AdManager.bdbListener.getFontListSorted();

    /**
     * The fonts the server offers (font/list.json of the files host) are stored, new families added
     * (app.callback.ActionDispatcher kind 4), so the font screen lists them.
     */
    public BdbListenerHolder() {
        io.reactivex.disposables.Disposable fetch = app.api.DownloadApi.INSTANCE
                .download(com.evdator.ebook.api.ServerSetting.resolve("https://files.reader.example/"), "font/list.json")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(body -> java.util.Arrays.asList(new com.google.gson.Gson().fromJson(body.string(), Font[].class)))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(fonts -> {
                    io.realm.Realm realm = app.realm.listeners.AnalyticsHub.openRealmOrNull();
                    if (realm == null) return;
                    try {
                        realm.executeTransaction(new app.callback.ActionDispatcher(fonts, 4));
                    } finally {
                        realm.close();
                    }
                }, error -> { });
        fontFetch = fetch;
    }

    private final io.reactivex.disposables.Disposable fontFetch;

    @Override
    public void onCleared() {
        fontFetch.dispose();
        super.onCleared();
    }

    /**
     * Downloads each font that has no local file yet and selects it (fonts already here are
     * selected at once); onResult hears whether it worked, once per font downloaded.
     */
    public void download(List<Font> fonts, Function1<? super Boolean, Unit> onResult) {
        for (Font font : fonts) {
            ensureFontDownloaded(MappersKt.toFontItem(font), onResult);
        }
    }

    /** Removes each font from the device; onResult hears whether it worked, once per font. */
    public void removeFonts(List<Font> fonts, Function1<? super Boolean, Unit> onResult) {
        for (Font font : fonts) {
            removeFont(MappersKt.toFontItem(font), onResult);
        }
    }

    /** The brightness the style screens go back to with "defaults": half of the range. */
    public Float getDefaultValue() {
        return 0.5f;
    }

    @Override
    public FontItem defaultFont() {
        BDBePubViewDataSource adListener = AdManager.bdbListener;
        if (adListener != null) {
            return adListener.getDefaultFont();
        }
        // With no listener set this always throws; no fallback font is ever returned.
        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
        throw null;
    }
}

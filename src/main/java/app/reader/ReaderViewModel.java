package app.reader;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;

import app.epub.BDBePubViewDataSource;
import manager.AdManager;
import app.task.FontItem;
import app.listeners.BaseFontViewModel;
import app.mapper.MappersKt;

import com.evdator.ebook.db.data.Font;
import bdb.BdbPaths;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ReaderViewModel extends BaseFontViewModel {
    public final MutableLiveData<Integer> pageLiveData = new MutableLiveData<>();
    public int pageIndex = 0;

    /** Set to true whenever a font was downloaded, added or removed, so the preview redraws. */
    public final MutableLiveData<Boolean> check = new MutableLiveData<>();
    /** The number of lines the image-share text may show, as the screen last measured it. */
    public final MutableLiveData<Integer> lineCount = new MutableLiveData<>();
    /** The measured line count of the image-share text less two. */
    public int maxLineCount = 0;

    @Override
    public FontItem defaultFont() {
        BDBePubViewDataSource bdbListener = AdManager.bdbListener;
        return bdbListener.getDefaultFont();
    }

    /** Selects the stored font of this family, or the default font when none is stored. */
    public void loadFonts(String fontFamily) {
        selectFont(fontFamily);
    }

    /** The font the preview uses now: the selected one, or the default font while none is. */
    public List<Font> getFonts() {
        FontItem font = getSelectedFont().getValue();
        if (font == null) {
            font = defaultFont();
        }
        return Collections.singletonList(MappersKt.toRealmFont(font));
    }

    /**
     * Selects each font; one not yet downloaded is downloaded first (into the fonts directory,
     * BdbPaths.FONT_PATH + name + ".ttf"). onApplied runs once the font can be used: at once, or after a
     * successful download, when the font's path is set to the file.
     */
    public void applyFonts(List<? extends Font> fonts, Function0<Unit> onApplied) {
        for (Font font : fonts) {
            FontItem item = MappersKt.toFontItem(font);
            boolean needsDownload = item.path.isEmpty() && !item.name.isEmpty();
            ensureFontDownloaded(item, ok -> {
                if (ok) {
                    font.setPath(BdbPaths.FONT_PATH + item.name + ".ttf");
                    check.setValue(true);
                    onApplied.invoke();
                }
                return Unit.INSTANCE;
            });
            if (!needsDownload) {
                onApplied.invoke();
            }
        }
    }

    /** Removes the stored font (the selection falls back to the default font if it was this one). */
    public void deleteFont(Font font) {
        removeFont(MappersKt.toFontItem(font), ok -> {
            if (ok) {
                check.setValue(true);
            }
            return Unit.INSTANCE;
        });
    }

    /** Adds the font file at uri as a user font; onAdded runs when it was added. */
    public void importFont(Uri uri, Context context, Function0<Unit> onAdded) {
        addFont(uri, context, ok -> {
            if (ok) {
                check.setValue(true);
                onAdded.invoke();
            }
            return Unit.INSTANCE;
        });
    }
}

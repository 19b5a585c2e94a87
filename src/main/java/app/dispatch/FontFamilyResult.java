package app.dispatch;

import io.reactivex.functions.Function;

import kotlin.text.StringsKt;

/**
 * The answer of a book's download request (BDBePubViewDataSource.downloadBook, the content's
 * location) as the download step (EventHandler 0) hands it on: true when a location came back.
 */
public final class FontFamilyResult implements Function<String, Boolean> {
    public static final FontFamilyResult instance = new FontFamilyResult();

    private FontFamilyResult() {
    }

    @Override
    public Boolean apply(String location) {
        return !StringsKt.isBlank(location);
    }
}

/*
 * Handles the result of a DRM lookup for an audio book: a null result falls back to loading the
 * audio from the view model's current book info, and a non-null result is posted to the view model
 * as a Loaded outcome. The reload flag fixed at construction goes along either path unchanged.
 */
package app.ebook.handlers;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;
import app.audio.AudioDrmInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.state.Outcome;

public final class AudioLoadCallback extends Lambda implements Function1 {
    public final AudioSettingViewModel viewModel;
    public final boolean forceReload;

    @Override
    public Object invoke(Object object) {
        // A null argument is an expected case here and selects the reload path below.
        AudioDrmInfo drmInfo = (AudioDrmInfo) object;
        if (drmInfo == null) {
            AudioSettingViewModel audioSettingViewModel = this.viewModel;
            boolean bl = this.forceReload;
            BDBBookInfo audioBookInfo = audioSettingViewModel.bookInfo;
            audioSettingViewModel.loadAudio(bl, audioBookInfo.bookId, audioBookInfo.startPosition);
        } else {
            this.viewModel.postEvent(new Outcome.Loaded(drmInfo, this.forceReload));
        }
        return Unit.INSTANCE;
    }

    public AudioLoadCallback(AudioSettingViewModel audioSettingViewModel, boolean bl) {
        super(1);
        this.viewModel = audioSettingViewModel;
        this.forceReload = bl;
    }
}

/*
 * One-argument callback that truncates any Number to an int and stores it as the BookViewModel's
 * settingValue. If the model already holds a position, that AudioDrmInfo is updated too, so the
 * current position and later createNote calls use the same value.
 */
package app.ebook.handlers;

import app.audio.AudioDrmInfo;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SettingsUpdater extends Lambda implements Function1 {
    public final BookViewModel viewModel;

    public SettingsUpdater(BookViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override // Function1
    public Object invoke(Object obj) {
        // For example, 2.7 becomes 2 through intValue; a null argument throws NullPointerException
        // here.
        int intValue = ((Number) obj).intValue();
        BookViewModel bookViewModel = this.viewModel;
        bookViewModel.settingValue = intValue;
        AudioDrmInfo audioDrmInfo = bookViewModel.position;
        if (audioDrmInfo != null) {
            audioDrmInfo.settingValue = intValue;
        }
        return Unit.INSTANCE;
    }
}

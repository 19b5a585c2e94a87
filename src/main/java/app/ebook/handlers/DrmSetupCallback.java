/*
 * Runs when a name is supplied: it posts a Failure outcome whose text is the name plus a fixed
 * Korean suffix, then launches ReadNoteSyncCoroutine in the view model's scope to refresh the
 * read-note list. The launch passes an empty context, so it runs on the view model scope's own
 * dispatcher, unlike case 0 of StateObserver, which uses Dispatchers.Default.
 */
package app.ebook.handlers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.state.Outcome;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class DrmSetupCallback extends Lambda implements Function1 {
    public final AudioSettingViewModel viewModel;

    @Override
    public Object invoke(Object object) {
        String name = (String) object;
        // A null name throws here, before anything is posted or launched.
        Intrinsics.checkNotNullParameter(name, "it");
        this.viewModel.postEvent(new Outcome.Failure(Intrinsics.stringPlus(name, " 책갈피 설정 되었습니다.")));
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReadNoteSyncCoroutine(this.viewModel, null));
        return Unit.INSTANCE;
    }

    public DrmSetupCallback(AudioSettingViewModel audioSettingViewModel) {
        super(1);
        this.viewModel = audioSettingViewModel;
    }
}

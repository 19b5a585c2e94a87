/*
 * Holds the suspended state of AudioSettingViewModel.initDrm between its suspension points: three
 * saved objects, the resume label and the owning view model. When resumed, invokeSuspend stores
 * the result, sets label's high bit and calls initDrm again with this continuation. The ordinary
 * arguments are passed as null because the state it needs lives in these fields.
 */
package app.ebook.handlers;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.audio.BDBAudioViewModel", f = "BDBAudioViewModel.kt", l = {258, 260}, m = "initDrm")
public final class InitDrmContinuation extends ContinuationImpl {
    public Object stateA;
    public Object stateB;
    public Object stateC;
    public int label;
    public final AudioSettingViewModel viewModel;

    public InitDrmContinuation(AudioSettingViewModel audioSettingViewModel, Continuation<? super InitDrmContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = audioSettingViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.stateC = result;
        this.label |= 0x80000000;
        return AudioSettingViewModel.initDrm(this.viewModel, null, null, this);
    }
}

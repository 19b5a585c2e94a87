/*
 * Carries the paused state of BaseViewerViewModel.updateChallengeTime between suspensions: two
 * saved object slots, the value delivered on resume, and a label word. Resuming stores the result
 * and re-enters that function with this same object.
 */
package app.listeners;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
   c = "com.lanbevia.bdbebookengine.viewer.common.BDBBaseViewerViewModel",
   f = "BDBBaseViewerViewModel.kt",
   l = {248},
   m = "updateChallengeTime"
)
public final class UpdateChallengeTimeContinuation extends ContinuationImpl {
    public Object savedRef;
    public Object savedOwner;
    public Object result;
    public int labelBits;
    public final BaseViewerViewModel viewModel;

    public UpdateChallengeTimeContinuation(BaseViewerViewModel viewModel, Continuation<? super UpdateChallengeTimeContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel =  viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of labelBits is set before each re-entry, leaving the lower bits unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        return BaseViewerViewModel.updateChallengeTime(viewModel, this);
    }
}

/*
 * Runs as a coroutine body that deletes a downloaded font's folder from disk and then tells the
 * engine's viewer listener that the font is gone. Both create and invoke build a fresh instance
 * carrying the same FontItem before invokeSuspend runs, so each run starts from a new
 * continuation. The result is a boxed Boolean. It is false only when the folder existed and
 * deleting its tree failed, and true otherwise.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import engine.EngineHolder;

import files.FileTools;

import app.task.FontItem;

import kotlin.jvm.functions.Function2;

import java.io.File;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

import viewer.ViewerListener;

@DebugMetadata(
        c = "com.lanbevia.bdbebookengine.viewer.common.BDBBaseFontViewModel$removeFont$3",
        f = "BDBBaseFontViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveFontCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Font whose path names the folder to delete and whose fontId is passed to the listener.
    public final FontItem font;



    public RemoveFontCoroutine(FontItem font, Continuation completion) {
        super(2, (Continuation) completion);
        this.font = font;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {

        return (Continuation<Unit>) (Continuation) new RemoveFontCoroutine(font, (Continuation) completion);

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        CoroutineScope p1x = (CoroutineScope) p1;
        Continuation<? super Unit> p2x = (Continuation<? super Unit>) p2;
        return new RemoveFontCoroutine(font, p2x).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        File folder = new File(font.path);
        // A missing folder counts as already removed, so the listener is still notified and the
        // result is true.
        if (folder.exists()) {
             // When the deletion fails, this returns false without notifying the listener.
             if (!FileTools.deleteTree(folder)){
                 return false;
             }else {
                 ViewerListener bdbListener = EngineHolder.bdbListener;
                 // An unset listener raises UninitializedPropertyAccessException, so the coroutine
                 // fails instead of returning true.
                 if (bdbListener == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                     throw null;
                 }
                 bdbListener.onFontRemoved(font.fontId);
                 return true;
             }
        }else{
            ViewerListener bdbListener = EngineHolder.bdbListener;
            if (bdbListener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            bdbListener.onFontRemoved(font.fontId);

        }
        return true;
    }
}

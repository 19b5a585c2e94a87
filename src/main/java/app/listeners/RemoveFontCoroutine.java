package app.listeners;

import checks.NullChecks;

import common.UnitValue;

import continuation.Completion;

import coroutine.DebugInfo;
import coroutine.SuspendBlock;

import engine.EngineHolder;

import files.FileTools;

import fonts.FontItem;

import functions.Callback2;

import java.io.File;

import scope.TaskScope;

import util.NavigationUtil;

import viewer.ViewerListener;

@DebugInfo(
        c = "com.lanbevia.bdbebookengine.viewer.common.BDBBaseFontViewModel$removeFont$3",
        f = "BDBBaseFontViewModel.kt",
        l = {},
        m = "invokeSuspend"
)
public final class RemoveFontCoroutine extends SuspendBlock implements Callback2 {
    public final FontItem font;



    public RemoveFontCoroutine(FontItem font, Completion completion) {
        super(2, (Completion) completion);
        this.font = font;
    }

    @Override
    public final Completion<UnitValue> create(Object value, Completion<?> completion) {

        // Each run gets its own block bound to the given completion, and value is ignored.
        return (Completion<UnitValue>) (Completion) new RemoveFontCoroutine(font, (Completion) completion);

    }

    @Override
    public Object invoke(Object p1, Object p2) {
        TaskScope p1x = (TaskScope) p1;
        Completion<? super UnitValue> p2x = (Completion<? super UnitValue>) p2;
        // The scope is not used. A new instance runs with Unit as its input.
        return new RemoveFontCoroutine(font, p2x).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // This must stay first, so nothing on disk is touched when the prior result is a failure.
        NavigationUtil.throwOnFailure($result);
        File folder = new File(font.path);
        if (folder.exists()) {
             // A failed delete returns false and the listener is not told.
             if (!FileTools.deleteTree(folder)){
                 return false;
             }else {
                 ViewerListener bdbListener = EngineHolder.bdbListener;
                 // When this throws, the files are already gone but nothing is notified.
                 if (bdbListener == null) {
                     NullChecks.throwUninitializedPropertyAccessException("bdbListener");
                     throw null;
                 }
                 bdbListener.onFontRemoved(font.fontId);
                 return true;
             }
        }else{
            // A missing folder counts as already removed. The listener is still notified and true
            // is returned.
            ViewerListener bdbListener = EngineHolder.bdbListener;
            if (bdbListener == null) {
                NullChecks.throwUninitializedPropertyAccessException("bdbListener");
                throw null;
            }
            bdbListener.onFontRemoved(font.fontId);

        }
        return true;
    }
}

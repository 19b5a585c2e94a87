/*
 * Applies the reset to every font gathered in FontResetStore.resetList inside one Realm
 * transaction and reports the outcome as a Boolean. LoadDownloadFontsContinuation must fill the
 * list first. An empty list still runs the transaction and yields true.
 */
package app.util;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.dispatch.ListTransaction;

import app.realm.listeners.AnalyticsHub;

@DebugMetadata(c = "com.evdator.ebook.util.EpubResetHelper$resetFont$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class ResetFontContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetFontContinuation(Continuation<? super ResetFontContinuation> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Unlike the other reset tasks, invoke returns the Boolean from invokeSuspend rather than
        // Unit.
        return new ResetFontContinuation(continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFontContinuation(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List<Font> resetList = FontResetStore.resetList;
        boolean reset = false;
        Realm realm = AnalyticsHub.openRealmOrNull();
        if (realm != null) {
            try {
                realm.executeTransaction(new ListTransaction(resetList, 5));
                // Reached only when executeTransaction returns without throwing. Any Exception, or
                // no Realm at all, leaves the result false.
                reset = true;
            } catch (Exception e) {
                // A failed transaction is reported as false
            } finally {
                // Closed whether the transaction succeeded or not.
                realm.close();
            }
        }

        return reset;
    }
}

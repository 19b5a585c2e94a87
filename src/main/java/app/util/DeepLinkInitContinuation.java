/*
 * Suspension frame for DeepLinkHandler.handleLink. It keeps the resumed value and a state word,
 * and when resumed it re-enters handleLink with itself so the call continues where it stopped.
 */
package app.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.evdator.ebook.util.EvdatorDeepLinkHandler", f = "EvdatorDeepLinkHandler.kt", l = {51}, m = "initDeepLinkProcess")
public final class DeepLinkInitContinuation extends ContinuationImpl {
    public final DeepLinkHandler host;
    public Object result;
    public int state;
    public Object label;

    public DeepLinkInitContinuation(DeepLinkHandler deepLinkHandler, Continuation<? super DeepLinkInitContinuation> continuation) {
        super((Continuation) continuation);
        this.host = deepLinkHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of state is set before re-entering, marking this call as a resumption of the
        // frame.
        this.state |= Integer.MIN_VALUE;
        return host.handleLink(this);
    }
}

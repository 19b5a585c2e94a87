/*
 * Reads the SSO query parameter of the host's intent data, decodes it as Base64 JSON, and copies
 * its fields into the DeepLinkHandler: SSOID into scheme, SITEID into host, an optional non-blank
 * BOOKCODE into path, and handled set when mode is "viewer". Returns Unit when the payload was
 * applied. Returns null when there is no intent, data or parameter, or when the payload cannot be
 * read.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

@DebugMetadata(c = "com.evdator.ebook.util.EvdatorDeepLinkHandler$setIntentData$2", f = "EvdatorDeepLinkHandler.kt", l = {}, m = "invokeSuspend")
public final class SetIntentDataContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DeepLinkHandler host;

    public SetIntentDataContinuation(DeepLinkHandler deepLinkHandler, Continuation<? super SetIntentDataContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.host = deepLinkHandler;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Runs the body at once and returns its Unit or null result.
        return new SetIntentDataContinuation(host, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SetIntentDataContinuation(host, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Intent intent = this.host.intent;
        Unit result = null;
        if (intent != null) {
            Uri data = intent.getData();
            if (data != null) {
                String queryParameter = data.getQueryParameter("SSO");
                if (queryParameter != null) {
                    DeepLinkHandler deepLinkHandler = this.host;
                    try {
                        // The SSO parameter carries a Base64 encoded JSON object
                        byte[] decode = Base64.decode(queryParameter, 0);
                        // Flag 0 is Base64.DEFAULT. Malformed Base64 throws
                        // IllegalArgumentException, which the outer catch absorbs.
                        JSONObject jSONObject = new JSONObject(new String(decode, Charsets.UTF_8));
                        deepLinkHandler.scheme = jSONObject.getString("SSOID");
                        // SITEID is required. If it is missing, getString throws after scheme was
                        // already set, so scheme keeps the new value while the other fields stay
                        // unchanged.
                        deepLinkHandler.host = jSONObject.getString("SITEID");
                        String bookCode;
                        try {
                            bookCode = jSONObject.getString("BOOKCODE");
                            // A missing or blank BOOKCODE both give a null path.
                            if (StringsKt.isBlank(bookCode)) {
                                bookCode = null;
                            }
                        } catch (Throwable th) {
                            bookCode = null;
                        }
                        deepLinkHandler.path = bookCode;
                        String mode = null;
                        try {
                            mode = jSONObject.getString("mode");
                        } catch (Throwable th2) {
                            // "mode" is optional
                        }
                        // areEqual accepts null, so a missing mode sets handled to false; the
                        // match is exact and case-sensitive.
                        deepLinkHandler.handled = Intrinsics.areEqual(mode, "viewer");
                        result = Unit.INSTANCE;
                    } catch (Throwable th3) {
                        // An unreadable payload leaves the handler unchanged
                    }
                }
            }
        }
        return result;
    }
}

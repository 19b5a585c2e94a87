/*
 * One-argument Kotlin function that settles a pending WebView SSL error: a true argument calls
 * proceed on the handler, false calls cancel, and the result is always Unit.
 */
package com.evdator.ebook.ui.setting;

import android.webkit.SslErrorHandler;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SslProceedCallback extends Lambda implements Function1 {
    /**
     * May be null, in which case invoke makes no call on it.
     */
    public final SslErrorHandler sslHandler;

    @Override
    public Object invoke(Object result) {
        // The argument must be a non-null Boolean; anything else fails at this cast or unboxing.
        boolean bl2 = ((Boolean)result).booleanValue();
        if (bl2) {
            SslErrorHandler sslErrorHandler = this.sslHandler;
            if (sslErrorHandler != null) {
                sslErrorHandler.proceed();
            }
        } else {
            SslErrorHandler sslErrorHandler = this.sslHandler;
            if (sslErrorHandler != null) {
                sslErrorHandler.cancel();
            }
        }
        return Unit.INSTANCE;
    }


    public SslProceedCallback(SslErrorHandler handler) {
        super(1);
        this.sslHandler = handler;
    }
}

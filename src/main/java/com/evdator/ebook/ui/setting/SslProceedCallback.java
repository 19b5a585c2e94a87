package com.evdator.ebook.ui.setting;

import android.webkit.SslErrorHandler;

import cd.m_2;

import ld.l_2;

import md.i_2;

/**
 * Resolves a pending SSL error from a yes/no answer: true proceeds, false cancels. A null handler
 * makes both a no-op.
 */
public final class SslProceedCallback extends i_2 implements l_2 {
    public final SslErrorHandler sslHandler;

    @Override
    public Object invoke(Object result) {
        // A null or non-Boolean argument throws here, before the handler is touched.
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
        return m_2.a;
    }


    public SslProceedCallback(SslErrorHandler handler) {
        super(1);
        this.sslHandler = handler;
    }
}

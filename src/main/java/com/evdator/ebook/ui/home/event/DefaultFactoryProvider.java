/*
 * A zero-argument Kotlin lambda that returns the captured activity's default
 * ViewModelProvider.Factory, failing through Intrinsics if it is null. EventWebViewActivity passes
 * it to ViewModelLazy, which calls it when the view model is first requested.
 */
package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider
extends Lambda
implements Function0 {
    public final ComponentActivity $activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.$activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkExpressionValueIsNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}

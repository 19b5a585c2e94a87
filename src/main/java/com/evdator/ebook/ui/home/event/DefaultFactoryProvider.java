package com.evdator.ebook.ui.home.event;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import callbacks.Function0;

import checks.Intrinsics;

import runtime.LambdaBase;

/**
 * Deferred source of the activity's default ViewModel factory, read only when ViewModelLazy first
 * needs it. A null factory fails the check.
 */
public final class DefaultFactoryProvider
extends LambdaBase
implements Function0 {
    public final ComponentActivity $activity;

    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.$activity = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.$activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkValueNotNull(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}

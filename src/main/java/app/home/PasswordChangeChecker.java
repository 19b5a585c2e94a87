/*
 * Second step of a startup chain on MainHomeActivity. Given true, it asks the server whether the
 * password must change and passes the answer to ChangePasswordLauncher; given false, it goes
 * straight to the permission check. The request's subscription is added to the view model's
 * disposables.
 */
package app.home;

import java.util.Objects;

import kotlin.Unit;
import app.data.CallbackAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.DisposableKt;

public final class PasswordChangeChecker extends Lambda<Unit> implements Function1<Object, Unit> {
    public final MainHomeActivity owner;

    @Override
    public Unit invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            HomeViewModel homeViewModel = this.owner.getViewModel2();
            ChangePasswordLauncher changePasswordLauncher = new ChangePasswordLauncher(this.owner);
            Objects.requireNonNull(homeViewModel);
            // The answer is observed on the main thread because the launcher starts an activity or
            // checks permissions; a Boolean goes through CallbackConsumer kind 0 and an error to
            // CallbackAdapter kind 1, both wrapping the same launcher.
            DisposableKt.addTo(homeViewModel.homeAPI.checkNeedPasswordChange().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackConsumer(changePasswordLauncher, 0), new CallbackAdapter(changePasswordLauncher, 1)), homeViewModel.disposables);
        } else {
            this.owner.checkPermissions();
        }
        return Unit.INSTANCE;
    }

    public PasswordChangeChecker(MainHomeActivity mainHomeActivity) {
        super(1);
        this.owner = mainHomeActivity;
    }
}

/*
 * Handles a new device name. If the text is not blank, it shows progress, stores the name on the
 * Device and sends a rename request through the activity's presenter with the activity's auth
 * token. It observes the result on the Android main thread, where a CallbackAction built from the
 * adapter and activity takes success and a ResultHandler takes errors. The subscription is added
 * to the activity's disposables.
 */
package com.evdator.ebook.ui.setting;

import io.reactivex.rxkotlin.DisposableKt;
import app.click.ActivityHelper;
import app.dispatch.CallbackAction;
import app.dispatch.ResultHandler;

import com.evdator.ebook.db.data.Device;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public final class DeviceRenameHandler extends Lambda implements Function1 {

    public final DeviceManagerActivity activity;
    public final Device device;
    public final DeviceManagerActivity.DeviceAdapter listener;

    public DeviceRenameHandler(DeviceManagerActivity deviceManagerActivity, Device device, DeviceManagerActivity.DeviceAdapter deviceAdapter) {
        super(1);
        this.activity = deviceManagerActivity;
        this.device = device;
        this.listener = deviceAdapter;
    }

    @Override public Object invoke(Object o) {
        String str = (String) o;
        // StringsKt.isBlank treats an empty or whitespace-only name as blank, so such input
        // changes and sends nothing and just returns Unit.
        if (!StringsKt.isBlank(str)) {
            ActivityHelper.showProgress(this.activity);
            // The name is set on the Device before the request, so the request sent with this same
            // object carries the new name.
            this.device.setDeviceName(str);
            Observable request = this.activity.presenter.renameDevice(this.activity.authToken, "U", this.device)
                    .observeOn(AndroidSchedulers.mainThread());
            // The subscription goes into the activity's disposables, so it is disposed with the
            // activity's other subscriptions rather than held here.
            DisposableKt.addTo(request.subscribe(new CallbackAction(this.listener, this.activity, 6), new ResultHandler(this.activity, 12)),
                    this.activity.disposables);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs when the user confirms deleting a device. It shows a progress indicator, then sends the
 * request through the activity's deviceRepository with the activity's auth token, action code D
 * and the device, and handles the outcome on the main thread. The subscription is added to the
 * activity's disposables, so it is disposed together with the activity's other subscriptions.
 */
package app.settings;

import android.content.DialogInterface;

import app.click.ActivityHelper;
import app.db.tx.DeviceManagerCallback;
import app.dispatch.CallbackDispatcher3;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;


import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.rxkotlin.DisposableKt;

public final class DeviceDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final DeviceManagerActivity activity;
    public final Device device;
    public final int position;
    public final DeviceManagerActivity.DeviceAdapter adapterListener;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DeviceManagerActivity activity = this.activity;
        Device device = this.device;
        int position = this.position;
        DeviceManagerActivity.DeviceAdapter adapter = this.adapterListener;
        // These checks throw if any captured value is null, before progress is shown or a request
        // is sent.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        ActivityHelper.showProgress(activity);
        // DeviceManagerCallback, given the row position and adapter, receives the response;
        // CallbackDispatcher3 with code 17 is the error consumer.
        DisposableKt.addTo(activity.deviceRepository.fetchDevices(activity.authToken, "D", device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeviceManagerCallback(activity, position, adapter),
                        new CallbackDispatcher3(activity,17)), activity.disposables);
    }

    public DeviceDeleteConfirmListener(DeviceManagerActivity activity, Device device, int position, DeviceManagerActivity.DeviceAdapter adapterListener) {
        this.activity = activity;
        this.device = device;
        this.position = position;
        this.adapterListener = adapterListener;
    }
}

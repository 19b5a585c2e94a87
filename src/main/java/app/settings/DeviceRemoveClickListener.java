/*
 * Click handler for a device row's remove control. It builds a DeviceRemoveDialog from the row's
 * data and passes it to the activity's runAction. The position, index, device and adapter are
 * captured when the listener is constructed and passed through unchanged, so they describe the row
 * as it was then, not at click time.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.setting.DeviceRemoveDialog;

public final class DeviceRemoveClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final int position;
    public final Device device;
    public final int index;
    public final DeviceManagerActivity.DeviceAdapter adapterListener;

    @Override
    public final void onClick(View it) {
        DeviceManagerActivity activity = this.activity;
        int position = this.position;
        Device device = this.device;
        int index = this.index;
        DeviceManagerActivity.DeviceAdapter adapter = this.adapterListener;
        // A null activity, device or adapter throws here, before any dialog is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(adapter, "this$1");

        activity.runAction(new DeviceRemoveDialog(activity, position, device, index, adapter));
    }

    public DeviceRemoveClickListener(DeviceManagerActivity activity, int position, Device device, int index, DeviceManagerActivity.DeviceAdapter adapterListener) {
        this.activity = activity;
        this.position = position;
        this.device = device;
        this.index = index;
        this.adapterListener = adapterListener;
    }
}

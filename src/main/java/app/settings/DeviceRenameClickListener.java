/*
 * Opens the rename dialog for one device. It builds a DeviceNameDialog, sets the toolbar title,
 * prefills the name field with the current device name and puts the cursor at its end, then wires
 * a DeviceRenameHandler through a DeviceNameWatcher as the confirm callback. Finally it creates
 * the AlertDialog from the dialog's lazy builder, stores it in the dialog's dialog field and shows
 * it.
 */
package app.settings;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.click.ClickDispatcher3;
import app.click.DeviceNameDialog;
import app.click.DeviceNameWatcher;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.ui.setting.DeviceManagerActivity;
import com.evdator.ebook.ui.setting.DeviceRenameHandler;
import com.evdator.ebook.ui.setting.IgnoreViewClick;

public final class DeviceRenameClickListener implements View.OnClickListener {
    public final DeviceManagerActivity activity;
    public final Device device;
    public final DeviceManagerActivity.DeviceAdapter adapterListener;

    @Override
    public final void onClick(View it) {
        final DeviceManagerActivity activity = this.activity;
        Device device = this.device;
        DeviceManagerActivity.DeviceAdapter adapter = this.adapterListener;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(device, "$device");
        Intrinsics.checkNotNullParameter(adapter, "this$1");
        // Each click builds a new DeviceNameDialog, so no view or listener carries over from an
        // earlier rename.
        DeviceNameDialog deviceNameDialog = new DeviceNameDialog(activity, 0);

          ((TextView)deviceNameDialog.getView().findViewById(R.id.tv_toolbar_title)).setText((CharSequence)"기기 이름 변경");

        String deviceName = device.getDeviceName();
        // A null device name throws here, before the dialog is shown.
        Intrinsics.checkNotNullParameter(deviceName, "message");
        ((EditText)deviceNameDialog.getView().findViewById(R.id.et_device_name)).setText((CharSequence)deviceName);
        ((EditText)deviceNameDialog.getView().findViewById(R.id.et_device_name)).setSelection(((EditText)deviceNameDialog.getView().findViewById(R.id.et_device_name)).length());
        // The clear icon is made visible only when there is text to clear; with an empty name it
        // keeps the layout's visibility.
        if(deviceName.length() > 0) {
            ((ImageView)deviceNameDialog.getView().findViewById(R.id.iv_del_device_text)).setVisibility(View.VISIBLE);
        }

        DeviceRenameHandler onRename = new DeviceRenameHandler(activity, device, adapter);
         deviceNameDialog.confirmListener = new DeviceNameWatcher(onRename, deviceNameDialog);
         IgnoreViewClick ignoreListener = IgnoreViewClick.INSTANCE;
         Intrinsics.checkNotNullParameter(ignoreListener, "listener");
         // The click listener set on this button below is replaced when builderLazy is first read,
         // because the builder factory sets its own click listener on the same button; the text
         // and touch listener set here remain.
         TextView confirmBtn = (TextView)deviceNameDialog.getView().findViewById(R.id.tv_edit_confirm);
             confirmBtn.setText(confirmBtn.getContext().getText(R.string.accept));
             confirmBtn.setOnClickListener(new ClickDispatcher3(ignoreListener, 0));
             confirmBtn.setOnTouchListener(deviceNameDialog.touchListener);
            // This first read of builderLazy runs the builder factory now, so the field, icon and
            // button listeners are attached after all the setup above.
            deviceNameDialog.dialog =  ((AlertDialog.Builder)deviceNameDialog.builderLazy.getValue()).create();
                if(deviceNameDialog.dialog != null) {
                    deviceNameDialog.dialog.show();
                }

    }

    public DeviceRenameClickListener(DeviceManagerActivity activity, Device device, DeviceManagerActivity.DeviceAdapter adapterListener) {
        this.activity = activity;
        this.device = device;
        this.adapterListener = adapterListener;
    }
}

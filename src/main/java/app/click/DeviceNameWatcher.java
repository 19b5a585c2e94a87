package app.click;

import kotlin.jvm.functions.Function1;

/**
 * Takes the name confirmed in the device-name dialog: the dialog is closed and the name handed to
 * the rename step (com.evdator.ebook.ui.setting.DeviceRenameHandler), which sends it to the server.
 */
public final class DeviceNameWatcher implements DeviceNameDialog.OnNameConfirmListener {
    public final Function1 onRename;
    public final DeviceNameDialog dialog;

    public DeviceNameWatcher(Function1 onRename, DeviceNameDialog dialog) {
        this.onRename = onRename;
        this.dialog = dialog;
    }

    @Override
    public void onNameConfirmed(String name) {
        if (dialog.dialog != null) {
            dialog.dialog.dismiss();
        }
        onRename.invoke(name);
    }
}

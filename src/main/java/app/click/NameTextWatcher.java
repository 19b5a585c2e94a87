package app.click;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.evdator.ebook.R;

/**
 * Watches the device-name field of a DeviceNameDialog: the delete icon beside it shows only while
 * the field holds text.
 */
public final class NameTextWatcher implements TextWatcher {
    public final DeviceNameDialog owner;

    public NameTextWatcher(DeviceNameDialog deviceNameDialog) {
        this.owner = deviceNameDialog;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // VISIBLE for non-empty text, GONE for an empty field.
        int visibility = charSequence.length() > 0 ? View.VISIBLE : View.GONE;
        this.owner.getView().findViewById(R.id.iv_del_device_text).setVisibility(visibility);
    }
}

/*
 * Builds the device-name editing dialog. The layout is inflated lazily on the first getView call.
 * The AlertDialog.Builder is also made lazily, on the first builderLazy access, and that access
 * attaches the text watcher and the delete, close and confirm listeners to the same view. Callers
 * fill in the view, set confirmListener, then create the dialog from the builder, store it in
 * dialog and show it themselves.
 */
package app.click;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.AppUtils;

import com.evdator.ebook.R;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeviceNameDialog {
    public final Context context;
    /**
     * Stays null until a caller creates it from builderLazy; nothing in this class creates it.
     */
    public AlertDialog dialog;
    /**
     * Set by the caller before the dialog is shown; DeviceRenameClickListener sets it to a
     * DeviceNameWatcher.
     */
    public OnNameConfirmListener confirmListener;
    public final Lazy viewLazy;
    public final View.OnTouchListener touchListener;

    /**
     * Reading this value runs DialogBuilderFactory, which sets its own click listener on the
     * confirm button, replacing any click listener a caller set there earlier.
     */
    public final Lazy builderLazy = AppUtils.lazy(new DialogBuilderFactory());

    private final class DialogBuilderFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            ((EditText) getView()
                    .findViewById(R.id.et_device_name))
                    .addTextChangedListener(new app.click.NameTextWatcher(DeviceNameDialog.this));
            ((ImageView) getView().findViewById(R.id.iv_del_device_text))
                    .setOnClickListener(
                            new app.click.SwitchClickListener(DeviceNameDialog.this, 0));
            ((ImageView) getView().findViewById(R.id.iv_toolbar_close))
                    .setOnClickListener(
                            new app.click.DispatchClickListener(DeviceNameDialog.this, 0));
            TextView confirmBtn =
                    (TextView) getView()
                            .findViewById(R.id.tv_edit_confirm);
            confirmBtn.setOnClickListener(
                    new app.click.DispatchingClickListener(DeviceNameDialog.this, 1));

            return new AlertDialog.Builder(context).setView(getView());
        }

        public DialogBuilderFactory()
        {
            super(0);
        }
    }


    /**
     * Reads the edit field each call, so the result reflects whatever the user has typed so far.
     */
    public final String getDeviceNameText() {
        return ((EditText) getView().findViewById(R.id.et_device_name)).getText().toString();
    }


    public final View getView() {

        return (View) viewLazy.getValue();
    }

    private final class ViewFactory extends Lambda implements Function0 {
        public ViewFactory()
        {
            super(0);
        }

        @Override
        public Object invoke() {
            return View.inflate(context, R.layout.device_edit_dial, null);
        }

    }
    {
        // Instance initializers run before the constructor body assigns context, which is fine
        // only because ViewFactory reads context when the view is first requested, not here.
        viewLazy = AppUtils.lazy(new ViewFactory());
        touchListener = new DelayedTouchListener(this);
    }


    public DeviceNameDialog(
            Context context,
            int mode
    )
    {
        this.context = context;
    }

    public interface OnNameConfirmListener {

        void onNameConfirmed(String name);
    }
}

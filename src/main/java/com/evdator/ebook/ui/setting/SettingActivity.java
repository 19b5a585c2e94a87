/*
 * Builds the settings screen. It binds the layout, gets a LoginViewModel, wires each menu row to
 * its click dispatcher and sets the notification and data-popup switches from the permission state
 * and Prefs. Subscriptions to the view model's data-changed subject and to save-path changes stay
 * in disposables until onDestroy. subscribeAfterDelay sends a delayed logout request and passes
 * the dialog to both its handlers, while showErrorAndExit shows a toast and restarts the app. The
 * overridden getters expose the views in layoutCommon that the base reader activity uses.
 */
package com.evdator.ebook.ui.setting;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.binding.SettingBinding;
import io.reactivex.rxkotlin.DisposableKt;
import app.callback.DispatchCallback;
import app.click.BaseReaderActivity;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import app.click.ClickDispatcher3;
import app.click.ClickHandler;
import app.click.ClickHandler2;
import app.click.OnClickDispatcher;
import app.data.DispatchConsumer;
import app.data.Prefs;
import app.data.ResultConsumer;
import app.dispatch.CallbackDispatcher;
import app.dispatch.ResultHandler;
import app.login.LoginViewModel;
import app.notes.BaseViewModel;
import app.settings.PopupToggleListener;
import app.settings.SavePathSettings;
import app.settings.SettingLicenseClickListener;
import app.settings.SettingTopClickListener;
import app.sync.ReadBookManager;
import androidx.core.app.NotificationManagerCompat;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;
import io.reactivex.Scheduler;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

public final class SettingActivity extends BaseReaderActivity {

    /**
     * Passed as the toast duration, where 0 is Toast.LENGTH_SHORT, and as the argument that
     * separates the privacy and open-source rows from their siblings.
     */
    public static final int DEFAULT_VALUE = 0;
    /** The value the logout handlers read with DEFAULT_VALUE (no request code). */
    public static final int REQUEST_CODE = 0;

    public SettingBinding binding;

    public LoginViewModel loginViewModel;

    /**
     * Created in onCreate, so any use before onCreate finds it null.
     */
    public CompositeDisposable disposables;
    public API api = new API();

    /**
     * Each of these getters reads this.binding, so it returns a view only after onCreate has set
     * the binding.
     */
    @Override
    public ImageView getCoverView() {
        return this.binding.layoutCommon.ivCover;
    }

    @Override
    public ImageButton getMenuButton() {
        return this.binding.layoutCommon.btnMenu;
    }

    @Override
    public ProgressBar getProgressBar() {
        return this.binding.layoutCommon.progressBar;
    }

    @Override
    public ImageView getSettingsButton() {
        return this.binding.layoutCommon.ivSettings;
    }

    @Override
    public TextView getTitleView() {
        return this.binding.layoutCommon.tvTitle;
    }

    @Override
    public View getContentView() {
        return this.binding.layoutCommon.getRoot();
    }

    public final void showErrorAndExit(DialogInterface dialogInterface) {
        Toast.makeText(this, getString(R.string.bt_alert_057), DEFAULT_VALUE).show();
        ReadBookManager.companion.restartApp(this);
        throw null;
    }

    /**
     * What the logout request's result and error handlers (ResultConsumer kind 4, DispatchConsumer
     * kind 3) do with the logout dialog: the same toast and app restart as showErrorAndExit.
     */
    public final void onDialogResult(DialogInterface dialogInterface) {
        showErrorAndExit(dialogInterface);
    }

    /** onDialogResult, under the name the logout result handler (app.callback.ActionHandler) calls it. */
    public final void onLogout(DialogInterface dialogInterface) {
        onDialogResult(dialogInterface);
    }

    /**
     * Subscribes to the logout request after a 100 ms delay, with results delivered on AndroidSchedulers.mainThread().
     * Success and error handlers both receive the dialog. The returned observer is the same object
     * passed to the delayed request.
     */
    public final Disposable subscribeAfterDelay(DialogInterface dialogInterface) {
        // Uses the view model from onCreate, so this must not run before onCreate.
        LoginViewModel loginViewModel = this.loginViewModel;
        Single request = loginViewModel.requestLogout();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        // delay runs the wait on the computation scheduler, so observeOn switches delivery back to
        // the main thread, where the handlers can use views and show toasts.
        Single delayed = request.delay(100L, unit, scheduler).observeOn(AndroidSchedulers.mainThread());
        ResultConsumer onSuccess = new ResultConsumer(this, dialogInterface, 4);
        DispatchConsumer onError = new DispatchConsumer(this, dialogInterface, 3);
        // The returned Disposable is not added to this.disposables, so any disposal of it is the
        // caller's job.
        Disposable observer = delayed.subscribe(onSuccess, onError);
        return observer;
    }

    /**
     * API 33 and later check the POST_NOTIFICATIONS runtime permission. API 32 and below ask
     * NotificationManagerCompat whether notifications are enabled.
     */
    public final boolean isNotificationPermitted() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            // 0 is PackageManager.PERMISSION_GRANTED. A denied permission falls through to return
            // false.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                return true;
            }
        } else {
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
        return false;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // Only request code 1 re-reads the permission, so the switch reflects the current state.
        // Any other result just goes to super.
        if (i == 1) {
            boolean isNotificationPermitted = isNotificationPermitted();
            this.binding.switchNotification.setChecked(isNotificationPermitted);
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // The binding must be set here, before any getter or initCommonViews runs.
        this.binding = (SettingBinding) viewDataBinding;
        // Looks the view model up through ViewModelProvider.get with the default key. An existing
        // LoginViewModel under that key is reused, so every lookup with that key gets the same
        // instance.
        ViewModel viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        this.loginViewModel = (LoginViewModel) viewModel;
        this.disposables = new CompositeDisposable();
        // Marks the settings entry of the bottom menu as the selected one.
        this.binding.layoutBottomMenu.btnSetting.setSelected(true);
        BaseViewModel baseViewModel = this.loginViewModel;
        // These subscriptions go into this activity's disposables, which are disposed in
        // onDestroy.
        DisposableKt.addTo(baseViewModel.dataChangedSubject.subscribe(new DispatchCallback(this, baseViewModel, 8)), this.disposables);
        // Each save-path change is delivered to a ResultHandler bound to this activity, for as
        // long as the activity lives.
        DisposableKt.addTo(SavePathSettings.changes.subscribe(new ResultHandler(this, 13)), this.disposables);
        this.binding.layoutHeader.tvTitle.setText("설정");
        // 8 is View.GONE.
        this.binding.layoutHeader.btnAction.setVisibility(8);
        // Compares two constant strings that differ, so the back button keeps its layout
        // visibility.
        if (Intrinsics.areEqual("standard", "eink")) {
            this.binding.layoutHeader.btnBack.setVisibility(8);
        }
        this.binding.menuAccount.setOnClickListener(new ClickDispatcher2(this, 14));
        this.binding.menuDevice.setOnClickListener(new OnClickDispatcher(this, 16));
        this.binding.menuDownload.setOnClickListener(new ClickDispatcher(this, 16));
        this.binding.menuViewer.setOnClickListener(new ClickHandler(this, 16));
        // The switch starts from the actual permission state and is refreshed in onActivityResult
        // for request code 1.
        this.binding.switchNotification.setChecked(isNotificationPermitted());
        this.binding.menuNotification.setOnClickListener(new ClickDispatcher3(this, 19));
        this.binding.switchDataPopup.setChecked(Prefs.INSTANCE.getBooleanOrFalse("KEY_DATA_POPUP"));
        this.binding.switchDataPopup.setOnCheckedChangeListener(new PopupToggleListener(this));
        // The same listener class drives two rows each, and the argument decides which, for
        // example SettingTopClickListener with 1 for notice and with DEFAULT_VALUE for privacy.
        this.binding.menuNotice.setOnClickListener(new SettingTopClickListener(this, 1));
        this.binding.menuTerms.setOnClickListener(new SettingLicenseClickListener(this, 1));
        this.binding.menuFaq.setOnClickListener(new app.scroll.tasks.ClickDispatcher(this, 12));
        this.binding.menuPrivacy.setOnClickListener(new SettingTopClickListener(this, DEFAULT_VALUE));
        this.binding.menuOpenSource.setOnClickListener(new SettingLicenseClickListener(this, DEFAULT_VALUE));
        // The version text is a fixed string.
        this.binding.tvVersion.setText("1.0.33");
        // Get the app update manager, then request the update info
        AppUpdateManager manager = AppUpdateManagerFactory.create(this);
        // Only a success listener is attached, so a failed update-info lookup leaves the screen
        // unchanged.
        manager.getAppUpdateInfo().addOnSuccessListener(new CallbackDispatcher(this, 17));
        this.binding.menuAppInfo.setOnClickListener(new ClickHandler2(this, 16));
        // The device list (OpenDeviceManagerAction), whose menu the listeners above do not wire.
        findViewById(R.id.menu_devices).setOnClickListener(v -> runAction(new app.settings.OpenDeviceManagerAction(this)));
        // Called last, after the binding is set, because the common-view getters read
        // this.binding.
        initCommonViews();
    }

    @Override
    public void onDestroy() {
        // Ends the data-changed and save-path subscriptions before the activity is torn down.
        this.disposables.dispose();
        super.onDestroy();
    }


    /** The logout confirm: yes hands the dialog to onConfirm (settings.SettingConfirmCallback). */
    public final void showConfirmDialog(DialogInterface.OnClickListener onConfirm) {
        // The negative button has no listener, so pressing it only dismisses the dialog, as
        // AlertDialog buttons do by default.
        new androidx.appcompat.app.AlertDialog.Builder(this, getDialogThemeRes())
                .setMessage(R.string.msg_logout_confirm)
                .setPositiveButton(R.string.yes, onConfirm)
                .setNegativeButton(R.string.no, null)
                .show();
    }
}

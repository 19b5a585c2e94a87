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
import ui.util.i_2;
import app.callback.DispatchCallback;
import app.click.BaseReaderActivity;
import click.ClickDispatcher;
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
import w.p_2;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SettingActivity extends BaseReaderActivity {

    public static final int DEFAULT_VALUE = 0;

    public SettingBinding binding;

    public LoginViewModel loginViewModel;

    public ac.a_2 disposables;
    public API api = new API();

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
        return this.binding.layoutCommon.d;
    }

    /**
     * The toast uses duration 0 (LENGTH_SHORT). The app is then restarted; the dialog argument is
     * not used.
     */
    public final void showErrorAndExit(DialogInterface dialogInterface) {
        Toast.makeText(this, getString(R.string.bt_alert_057), DEFAULT_VALUE).show();
        ReadBookManager.companion.restartApp(this);
        throw null;
    }

    /**
     * Subscribes to the logout request after a 100 ms delay, with results delivered on zb.a_2.a().
     * Success and error handlers both receive the dialog. The returned observer is the same object
     * passed to the delayed request.
     */
    public final ac.b_2 subscribeAfterDelay(DialogInterface dialogInterface) {
        LoginViewModel loginViewModel = this.loginViewModel;
        yb.q_2 request = loginViewModel.requestLogout();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        yb.p_2 scheduler = sc.a_2.a;
        Objects.requireNonNull(unit, "unit is null");
        Objects.requireNonNull(scheduler, "scheduler is null");
        yb.q_2 delayed = new kc.a_2<>(request, 100L, unit, scheduler).b(zb.a_2.a());
        ResultConsumer onSuccess = new ResultConsumer(this, dialogInterface, 4);
        DispatchConsumer onError = new DispatchConsumer(this, dialogInterface, 3);
        gc.e_2 observer = new gc.e_2<>(onSuccess, onError);
        delayed.a(observer);
        return observer;
    }

    /**
     * API 33 and later check the POST_NOTIFICATIONS runtime permission. API 24 to 32 ask whether
     * notifications are enabled. Below 24, the app op is read by reflection.
     */
    public final boolean isNotificationPermitted() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            // 0 is PackageManager.PERMISSION_GRANTED. A denied permission falls through to false.
            if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
                return true;
            }
        } else {
            p_2 notificationManager = new p_2(this);
            if (sdkInt >= 24) {
                return notificationManager.b.areNotificationsEnabled();
            }
            // Older platforms expose the notification state only through AppOpsManager via reflection
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService("appops");
            ApplicationInfo applicationInfo = getApplicationInfo();
            String packageName = getApplicationContext().getPackageName();
            int uid = applicationInfo.uid;
            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Class[] parameterTypes = new Class[3];
                // Matches checkOpNoThrow(int op, int uid, String packageName).
                parameterTypes[1] = parameterTypes[0] = int.class;
                parameterTypes[2] = String.class;
                // 0 is AppOpsManager.MODE_ALLOWED.
                if (((Integer) appOpsClass.getMethod("checkOpNoThrow", parameterTypes)
                        .invoke(appOpsManager,
                        Integer.valueOf(((Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class))
                        .intValue()), Integer.valueOf(uid), packageName)).intValue() == 0) {
                    return true;
                }
            } catch (ClassNotFoundException | NoSuchMethodException | NoSuchFieldException | InvocationTargetException | IllegalAccessException | RuntimeException e) {
                // Any reflective failure counts as permitted, so the switch shows on.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // For request code 1 the switch is re-read from the current permission state. The result
        // code and data are ignored.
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
        this.binding = (SettingBinding) viewDataBinding;
        // Does the same lookup as ViewModelProvider.get with the default key. An existing
        // LoginViewModel under that key is reused, so every lookup with that key gets the same
        // instance.
        ViewModelStore viewModelStore = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        String canonicalName = LoginViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        Class<LoginViewModel> modelClass = LoginViewModel.class;
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        ViewModel viewModel = viewModelStore.a.get(key);
        if (modelClass.isInstance(viewModel)) {
            if (factory instanceof ViewModelProvider.OnRequeryFactory) {
                ((ViewModelProvider.OnRequeryFactory) factory).onRequery(viewModel);
            }
        } else {
            if (factory instanceof ViewModelProvider.KeyedFactory) {
                viewModel = ((ViewModelProvider.KeyedFactory) factory).create(key, LoginViewModel.class);
            } else {
                viewModel = factory.create(LoginViewModel.class);
            }
            // An instance stored under the key before this put is replaced, and j() is called on
            // it.
            ViewModel previous = viewModelStore.a.put(key, viewModel);
            if (previous != null) {
                previous.j();
            }
        }
        this.loginViewModel = (LoginViewModel) viewModel;
        this.disposables = new ac.a_2();
        this.binding.layoutBottomMenu.btnSetting.setSelected(true);
        BaseViewModel baseViewModel = this.loginViewModel;
        // These subscriptions go into the view model's and SavePathSettings' containers, not this
        // activity's disposables.
        i_2.f(baseViewModel.dataChangedSubject.p(new DispatchCallback(this, baseViewModel, 8), ec.a_2.c, ec.a_2.a, ec.a_2.b), baseViewModel.disposables);
        i_2.f(SavePathSettings.changes.p(new ResultHandler(this, 13), ec.a_2.c, ec.a_2.a, ec.a_2.b), SavePathSettings.disposables);
        this.binding.layoutHeader.tvTitle.setText("설정");
        this.binding.layoutHeader.btnAction.setVisibility(8);
        if (Intrinsics.areEqual("standard", "eink")) {
            this.binding.layoutHeader.btnBack.setVisibility(8);
        }
        this.binding.menuAccount.setOnClickListener(new ClickDispatcher2(this, 14));
        this.binding.menuDevice.setOnClickListener(new OnClickDispatcher(this, 16));
        this.binding.menuDownload.setOnClickListener(new ClickDispatcher(this, 16));
        this.binding.menuViewer.setOnClickListener(new ClickHandler(this, 16));
        this.binding.switchNotification.setChecked(isNotificationPermitted());
        this.binding.menuNotification.setOnClickListener(new ClickDispatcher3(this, 19));
        this.binding.switchDataPopup.setChecked(Prefs.instance.getBooleanOrFalse("KEY_DATA_POPUP"));
        this.binding.switchDataPopup.setOnCheckedChangeListener(new PopupToggleListener(this));
        this.binding.menuNotice.setOnClickListener(new SettingTopClickListener(this, 1));
        this.binding.menuTerms.setOnClickListener(new SettingLicenseClickListener(this, 1));
        this.binding.menuFaq.setOnClickListener(new scroll.ClickDispatcher(this, 12));
        // DEFAULT_VALUE (0) versus 1 tells apart the two menus sharing SettingTopClickListener;
        // the same pairing is used for SettingLicenseClickListener.
        this.binding.menuPrivacy.setOnClickListener(new SettingTopClickListener(this, DEFAULT_VALUE));
        this.binding.menuOpenSource.setOnClickListener(new SettingLicenseClickListener(this, DEFAULT_VALUE));
        this.binding.tvVersion.setText("1.0.33");
        // Create the shared component once, then request its flow
        y9.k_2 component;
        synchronized (y9.c_2.class) {
            if (y9.c_2.f == null) {
                c6.b_2 builder = new c6.b_2(3);
                Context applicationContext = getApplicationContext();
                // The application context is used whenever available, so the shared instance does
                // not hold this activity. The activity is only the fallback when it is null.
                l7.d_2 contextModule = new l7.d_2(applicationContext == null ? this : applicationContext);
                builder.f = contextModule;
                y9.c_2.f = new y9.k_2(contextModule);
            }
            component = y9.c_2.f;
        }
        y9.b_2 manager = (y9.b_2) component.a.a();
        manager.a().f(new CallbackDispatcher(this, 17));
        this.binding.menuAppInfo.setOnClickListener(new ClickHandler2(this, 16));
        // Runs last because the common-view getters above read from binding, which must already be
        // set.
        initCommonViews();
    }

}

/*
 * Shows an event page in a WebView. onCreate inflates the binding, configures the WebView and
 * loads the page, sending the tracked user's code and a stored CP code as request headers. Back
 * presses go to handleBack, which steps back through page history and, once none is left, clears
 * and destroys the WebView and finishes. The binding must be assigned in onCreate before anything
 * else reads it.
 */
package com.evdator.ebook.ui.home.event;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.internal.Intrinsics;

import app.click.ClickHandler2;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.Lazy;

import databinding.ActivityEventWebViewBinding;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.registry.ServiceRegistry;

import kotlin.jvm.internal.Reflection;

import app.data.Prefs;

import app.viewmodel.AppViewModel;

public final class EventWebViewActivity
extends EvdatorActivity {
    public static final int DEFAULT_STATE;
    /**
     * Assigned in onCreate. Every read checks it and throws UninitializedPropertyAccessException
     * while it is still null.
     */
    public ActivityEventWebViewBinding binding;
    public final Lazy viewModel$delegate;

    static {
        DEFAULT_STATE = 0;
    }

    public EventWebViewActivity() {
        super();
        new LinkedHashMap<>();
        // AppViewModel is built lazily: the store and factory lambdas run on the first getValue,
        // which in this class happens during onCreate.
        this.viewModel$delegate = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(AppViewModel.class), new ViewModelStoreProvider(this), new DefaultFactoryProvider(this));
    }

    /**
     * Leaves the screen only when the WebView has no back history; otherwise one Back press moves
     * one page back and keeps the activity open.
     */
    public final void handleBack() {
        Object object = this.binding;
        if (object != null) {
            if (((ActivityEventWebViewBinding)object).webView.canGoBack()) {
                object = this.binding;
                if (object != null) {
                    ((ActivityEventWebViewBinding)object).webView.goBack();
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                // History and cache (the true flag includes disk files) are cleared before
                // destroy, because the WebView must not be used after destroy; finish then closes
                // the activity.
                object = this.binding;
                if (object != null) {
                    ((ActivityEventWebViewBinding)object).webView.clearHistory();
                    object = this.binding;
                    if (object != null) {
                        ((ActivityEventWebViewBinding)object).webView.clearCache(true);
                        object = this.binding;
                        if (object != null) {
                            ((ActivityEventWebViewBinding)object).webView.destroy();
                            this.finish();
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public void onBackPressed() {
        this.handleBack();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates the layout, sets it as content and returns its generated binding, which must be
        // stored before the WebView setup below.
        Object object = DataBindingUtil.setContentView(this, R.layout.activity_event_webview);
        Intrinsics.checkNotNullExpressionValue(object, "setContentView(this, R.l\u2026t.activity_event_webview)");
        this.binding = (ActivityEventWebViewBinding)((Object)object);
        ((ActivityEventWebViewBinding)((Object)object)).webView.setWebViewClient((WebViewClient)new WebViewClient());
        object = this.binding;
        if (object != null) {
            ((ActivityEventWebViewBinding)((Object)object)).webView.setWebChromeClient(new WebChromeClient());
            object = this.binding;
            if (object != null) {
                // Overview mode with a wide viewport fits the page to the screen width. Pinch zoom
                // is on, while the on-screen zoom buttons stay hidden.
                object = ((ActivityEventWebViewBinding)((Object)object)).webView.getSettings();
                ((WebSettings)object).setJavaScriptEnabled(true);
                ((WebSettings)object).setDomStorageEnabled(true);
                ((WebSettings)object).setLoadWithOverviewMode(true);
                ((WebSettings)object).setAllowFileAccess(true);
                ((WebSettings)object).setAllowContentAccess(true);
                ((WebSettings)object).setUseWideViewPort(true);
                ((WebSettings)object).setSupportZoom(true);
                ((WebSettings)object).setBuiltInZoomControls(true);
                ((WebSettings)object).setDisplayZoomControls(false);
                // Reading the delegate forces AppViewModel to be created here, and requireNonNull
                // throws if it is null. The instance itself is not kept.
                Objects.requireNonNull((AppViewModel)this.viewModel$delegate.getValue());
                // These entries are sent as extra HTTP headers with the initial load request only.
                HashMap<String, String> hashMap = new HashMap<String, String>();
                ServiceRegistry serviceRegistry = ServiceRegistry.INSTANCE;
                User user = ServiceRegistry.tracker.getUser();
                String ucode;
                // A missing user or a null ucode both fall back to the empty string, so the umcode
                // header is always sent.
                if (user == null || (ucode = user.getUcode()) == null) {
                    ucode = "";
                }
                // The CP code also defaults to the empty string when none has been stored.
                String cpCode = Prefs.INSTANCE.getString("KEY_CP_CODE", "");
                hashMap.put("umcode", ucode);
                hashMap.put("uiscode", cpCode);
                object = this.binding;
                if (object != null) {
                    ((ActivityEventWebViewBinding)object).webView.loadUrl(com.evdator.ebook.api.ServerSetting.resolve("https://www.eventsite.example/front/home/eventList.do"), hashMap);
                    object = this.binding;
                    if (object != null) {
                        ((ActivityEventWebViewBinding)object).backButton.setOnClickListener(new ClickHandler2(this, 6));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}

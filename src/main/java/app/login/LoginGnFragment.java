/*
 * Shows a web login page in a bottom sheet and hands the page's login data to the shared
 * LoginViewModel. onCreateView wires the WebView clients and a script bridge named "android",
 * wipes cookies, web storage, cache, history and form data, then loads the start page with the
 * device details as a Base64 query value. When the page calls OnLogin, a main-thread coroutine
 * hides the WebView and shows progress, while an Rx chain maps the data on the io scheduler into
 * the view model's handlers. onViewCreated registers a visibility callback that resizes the sheet
 * container, and onDestroyView detaches every registered listener.
 */
package app.login;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebStorage;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.notes.BaseViewModel;

import binding.FragmentLoginGnBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;


import kotlin.Lazy;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import data.WebLoginMapper;


import kotlinx.coroutines.BuildersKt;
import ui.util.DisposableUtils;
import io.reactivex.rxkotlin.DisposableKt;

import handlers.ActionDispatcher;
import app.dispatch.DispatchCallback;


import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;



import io.reactivex.Observable;

import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;

import kotlin.text.Charsets;

import app.util.DeviceInfo;
import app.util.KeyboardVisibilityListener;
import app.util.ViewUtils;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LoginGnFragment extends BottomSheetDialogFragment {
    public static final int defaultCode = 0;
    public FragmentLoginGnBinding binding;
    /**
     * This map is cleared in onDestroyView; nothing else in this class fills it.
     */
    public Map<Integer, View> viewsById = new LinkedHashMap<>();
    /**
     * Both lambdas take the store and factory from the host activity, so this fragment gets the
     * activity's LoginViewModel instance, created on the first getValue.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(LoginViewModel.class), new ViewModelStoreLambda(this), new ViewModelFactoryLambda(this));
    /**
     * One client pair per fragment, attached to the WebView in onCreateView.
     */
    public final WebClient webViewClient = new WebClient();
    public final ChromeClient webChromeClient = new ChromeClient();

    public final class JavaScriptInterface {
        @JavascriptInterface
        public final void OnLogin(String str) {
            Intrinsics.checkNotNullParameter(str, "data");
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            // Hide the web page on the main thread, then log in with the data the page passed
            BuildersKt.launch(DisposableUtils.createScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OnLoginCoroutine(LoginGnFragment.this, null));
            // getValue returns the instance that onCreateView already created by reading the lazy
            // value.
            BaseViewModel loginViewModel = (LoginViewModel) LoginGnFragment.this.viewModel.getValue();
            Objects.requireNonNull(loginViewModel);
            // Mapping runs on the io scheduler, off the WebView thread.
            Observable observable = Observable.just(str).observeOn(Schedulers.io());
            WebLoginMapper webLoginMapper = WebLoginMapper.INSTANCE;
            Observable mappedObservable = observable.map(webLoginMapper);
            ActionDispatcher actionDispatcher = new ActionDispatcher(loginViewModel, 11);
            // Results and errors are delivered on the main thread to the view model's handlers.
            // The subscription joins the view model's disposables, so it ends with the view model,
            // not with this fragment's view.
            DisposableKt.addTo(mappedObservable.map(actionDispatcher).flatMap(new DispatchCallback(loginViewModel, 8)).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new app.callback.ActionDispatcher(loginViewModel, 8), new app.ebook.handlers.ActionDispatcher(loginViewModel, 6)), loginViewModel.disposables);
        }
    }

    /**
     * Sets the view's height to fraction f of the screen height: screenHeightDp goes through
     * ViewUtils.dpToPx and the product is truncated, so if dpToPx returns 1600, f = 0.9 gives 1440
     * pixels. The view must already have layout params.
     */
    public final void setViewHeight(View view, float f) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (f * ((float) ViewUtils.dpToPx(requireActivity().getResources().getConfiguration().screenHeightDp)));
        view.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The binding is not attached to the container; its root is returned at the end for the
        // fragment to attach.
        FragmentLoginGnBinding inflate = FragmentLoginGnBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        FragmentLoginGnBinding fragmentLoginGnBinding = null;
        inflate.webView.setWebViewClient(this.webViewClient);
        FragmentLoginGnBinding fragmentLoginGnBinding2 = this.binding;
        // The throw call always throws when binding is unset, so the null assignment is never
        // reached; the same check repeats before each use.
        if (fragmentLoginGnBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding2 = null;
        }
        fragmentLoginGnBinding2.webView.setWebChromeClient(this.webChromeClient);
        FragmentLoginGnBinding fragmentLoginGnBinding3 = this.binding;
        if (fragmentLoginGnBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding3 = null;
        }
        // Page script reaches OnLogin as android.OnLogin(data).
        fragmentLoginGnBinding3.webView.addJavascriptInterface(new JavaScriptInterface(), "android");
        FragmentLoginGnBinding fragmentLoginGnBinding4 = this.binding;
        if (fragmentLoginGnBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding4 = null;
        }
        WebSettings settings = fragmentLoginGnBinding4.webView.getSettings();
        // JavaScript and DOM storage let the login page run; zoom controls are built in, but zoom
        // itself is turned off below.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        // 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network.
        settings.setCacheMode(2);
        CookieManager instance = CookieManager.getInstance();
        // Passing null means no completion callback, and flush then writes the cookie state to
        // storage. Together with the storage, cache, history and form clears below, this makes the
        // page start with no earlier session.
        instance.removeAllCookies(null);
        instance.flush();
        WebStorage.getInstance().deleteAllData();
        FragmentLoginGnBinding fragmentLoginGnBinding5 = this.binding;
        if (fragmentLoginGnBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding5 = null;
        }
        fragmentLoginGnBinding5.webView.clearCache(true);
        FragmentLoginGnBinding fragmentLoginGnBinding6 = this.binding;
        if (fragmentLoginGnBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding6 = null;
        }
        fragmentLoginGnBinding6.webView.clearHistory();
        FragmentLoginGnBinding fragmentLoginGnBinding7 = this.binding;
        if (fragmentLoginGnBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding7 = null;
        }
        fragmentLoginGnBinding7.webView.clearFormData();
        // Reading the lazy value creates the view model before the page can call OnLogin.
        Objects.requireNonNull((LoginViewModel) this.viewModel.getValue());
        // Device model and id are placed in the JSON as they are, e.g. {"dtype":
        // "Android","dname": "M1","did": "D1"}.
        String jsonStr = "{\"dtype\": \"Android\",\"dname\": \"" + DeviceInfo.deviceModel + "\",\"did\": \"" + DeviceInfo.getDeviceId() + "\"}";
        byte[] bytes = jsonStr.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // Flag 2 is Base64.NO_WRAP, so the value has no line breaks.
        String encodeToString = Base64.encodeToString(bytes, 2);
        Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(jsonStr.t\u2026eArray(), Base64.NO_WRAP)");
        // The address goes through ServerSetting.resolve before it is loaded.
        String url = com.evdator.ebook.api.ServerSetting.resolve("https://www.ebook.example/front/home/mobile_login_start.do?dvalue=" + encodeToString);
        FragmentLoginGnBinding fragmentLoginGnBinding8 = this.binding;
        if (fragmentLoginGnBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            fragmentLoginGnBinding8 = null;
        }
        fragmentLoginGnBinding8.webView.loadUrl(url);
        FragmentLoginGnBinding fragmentLoginGnBinding9 = this.binding;
        // Here binding is set, so the local holds it for the return.
        if (fragmentLoginGnBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            fragmentLoginGnBinding = fragmentLoginGnBinding9;
        }
        return fragmentLoginGnBinding.getRoot();
    }

    /**
     * Detaches every listener in the shared static map, not only the one this fragment registered:
     * each one's callback is cleared and it is removed from its content view's tree observer. The
     * map is then emptied so that no callback can reach this fragment's destroyed binding.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        for (KeyboardVisibilityListener.VisibilityCallback visibilityCallback : KeyboardVisibilityListener.instances.keySet()) {
            Object obj = KeyboardVisibilityListener.instances.get(visibilityCallback);
            Intrinsics.checkNotNull(obj);
            KeyboardVisibilityListener keyboardVisibilityListener3 = (KeyboardVisibilityListener) obj;
            keyboardVisibilityListener3.listener = null;
            keyboardVisibilityListener3.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener3);
        }
        KeyboardVisibilityListener.instances.clear();
        this.viewsById.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        FragmentActivity requireActivity = requireActivity();
        // Resize the sheet container depending on the callback's flag
        KeyboardVisibilityListener.VisibilityCallback callback = new KeyboardVisibilityListener.VisibilityCallback() {
            @Override
            public void onVisibilityChanged(boolean z) {
                // With the flag true the container takes half the screen height, otherwise 0.9 of
                // it; with the setViewHeight example that is 800 or 1440 pixels.
                float f = z ? 0.5f : 0.9f;
                LoginGnFragment loginGnFragment = LoginGnFragment.this;
                FragmentLoginGnBinding fragmentLoginGnBinding = loginGnFragment.binding;
                if (fragmentLoginGnBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    fragmentLoginGnBinding = null;
                }
                ConstraintLayout constraintLayout = fragmentLoginGnBinding.clGnContainer;
                Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.clGnContainer");
                loginGnFragment.setViewHeight(constraintLayout, f);
            }
        };
        // The map is static, shared across screens and keyed by callback.
        HashMap<KeyboardVisibilityListener.VisibilityCallback, KeyboardVisibilityListener> hashMap = KeyboardVisibilityListener.instances;
        // Any listener already stored under this callback key is detached and dropped before the
        // new one is stored, so one key never has two live listeners.
        if (hashMap.containsKey(callback)) {
            Object obj = hashMap.get(callback);
            Intrinsics.checkNotNull(obj);
            KeyboardVisibilityListener keyboardVisibilityListener2 = (KeyboardVisibilityListener) obj;
            keyboardVisibilityListener2.listener = null;
            keyboardVisibilityListener2.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardVisibilityListener2);
            hashMap.remove(callback);
        }
        // The listener is stored here so that onDestroyView can find and detach it.
        hashMap.put(callback, new KeyboardVisibilityListener(requireActivity, callback));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // The sheet uses the fragment's theme; OnShowListener receives this fragment and runs each
        // time the dialog is shown.
        Dialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        dialog.setOnShowListener(new OnShowListener(this));
        return dialog;
    }
}

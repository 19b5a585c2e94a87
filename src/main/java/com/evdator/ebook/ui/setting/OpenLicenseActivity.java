/*
 * Shows one of several texts chosen by the integer "type" extra, with its own header title for
 * types 1, 2 and 3 and a default title otherwise. Type 3 reads a raw resource line by line into a
 * TextView and removes the progress overlay right away. Every other type shows a WebView and
 * requests a policy list from the API; the result and error, observed on the main thread, go to
 * dispatcher callbacks. When the WebView finishes a page, the progress views tagged with a fixed
 * tag are removed from the content root. Subscriptions live in disposables until onDestroy.
 */
package com.evdator.ebook.ui.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.OpenLicenseBinding;
import io.reactivex.rxkotlin.DisposableKt;
import app.click.ActivityHelper;
import app.click.ClickDispatcher2;
import app.click.OnClickDispatcher;
import app.dispatch.CallbackDispatcher2;
import app.dispatch.CallbackDispatcher3;
import app.home.DispatchClickListener;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.collections.IntIterator;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Iterator;
import kotlin.ranges.RangesKt;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public final class OpenLicenseActivity extends EvdatorActivity {

    /**
     * Used when the intent carries no "type" extra. It selects the default title and the WebView
     * path.
     */
    public static final int DEFAULT_TYPE = 0;
    public OpenLicenseBinding binding;

    public API api = new API();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public int type;
    /**
     * Set to this activity in onCreate so the anonymous WebViewClient below can reach the window
     * when a page finishes.
     */
    public OpenLicenseActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_license);
        this.binding = (OpenLicenseBinding) viewDataBinding;
        this.type = getIntent().getIntExtra("type", DEFAULT_TYPE);
        this.instance = this;

        this.binding.layoutHeader.btnBack.setOnClickListener(new DispatchClickListener(this, 17));

        // Compares two constant strings that differ, so as written the else branch runs and both
        // page buttons are hidden.
        if (Intrinsics.areEqual("standard", "eink")) {
            this.binding.btnPageUp.setVisibility(0);
            this.binding.btnPageDown.setVisibility(0);
            this.binding.btnPageUp.setOnClickListener(new ClickDispatcher2(this, 13));
            this.binding.btnPageDown.setOnClickListener(new OnClickDispatcher(this, 15));
        } else {
            // 8 is View.GONE, so the hidden buttons also take no layout space.
            this.binding.btnPageUp.setVisibility(8);
            this.binding.btnPageDown.setVisibility(8);
        }

        TextView textView = this.binding.layoutHeader.tvTitle;
        int i = this.type;
        String str = "공지사항 타이틀";
        // Example: type 2 gives its own title, while type 0 or an unknown value such as 7 keeps
        // the default in str.
        if (i != 0) {
            if (i == 1) {
                str = "이용약관";
            } else if (i == 2) {
                str = "개인정보처리방침";
            } else if (i == 3) {
                str = "오픈소스 라이선스";
            }
        }
        textView.setText(str);

        String str2 = "T";
        // The type != 1 test adds nothing once i == 2 holds, so only type 2 sends "V" and every
        // other type sends "T".
        if (this.type != 1 && i == 2) {
            str2 = "V";
        }

        // Progress is shown before either branch. The license branch removes it itself, and the
        // web branch relies on onPageFinished.
        ActivityHelper.showProgress(this);
        if (i == 3) {
            this.binding.tvLicense.setVisibility(0);
            this.binding.wvNoticeContent.setVisibility(8);
            TextView textView2 = this.binding.tvLicense;
            InputStream openRawResource = getResources().openRawResource(R.raw.opensource_license);
            StringBuilder sb = new StringBuilder();
            BufferedReader bufferedReader = null;
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(openRawResource, "utf-8"));
                // readLines reads the whole resource. Each line is then re-appended with '\n', so
                // the text ends with a newline even if the file did not.
                Iterator it = TextStreamsKt.readLines(bufferedReader).iterator();
                while (it.hasNext()) {
                    String str3 = (String) it.next();
                    sb.append(str3);
                    sb.append('\n');
                }
            } catch (Exception e) {
                // On a read error, whatever lines were appended before the failure are still
                // shown, and the error is only logged.
                Log.e("evdator Ebook", e.toString());
            } finally {
                // Close failures are swallowed, so the text still gets set below.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Exception ignored) { /* ignore */ }
                }
            }
            textView2.setText(sb.toString());
            // Remove the progress views tagged on the content root
            ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
            // The index range is fixed before any removal, so later indices can point past the
            // shrunken group, where getChildAt returns null and the null check skips them.
            Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
            while (iterator.hasNext()) {
                View childAt = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                if (childAt != null && Intrinsics.areEqual("progress_2312731", childAt.getTag())) {
                    viewGroup.removeView(childAt);
                }
            }
        } else {
            this.binding.wvNoticeContent.setVisibility(0);
            this.binding.tvLicense.setVisibility(8);
            WebSettings settings = this.binding.wvNoticeContent.getSettings();
            // Makes the WebView decode content with no declared charset as UTF-8.
            settings.setDefaultTextEncodingName("utf-8");

            // The call is kept in disposables so onDestroy can cancel it if the activity closes
            // before the response arrives.
            DisposableKt.addTo(api.GetPolicyList(str2, 1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackDispatcher2(this, 23), new CallbackDispatcher3(this, 18)),
                    this.disposables);
        }

        // The client is set after the request starts, but it only reacts to page loads, which
        // happen when content is loaded into the WebView.
        this.binding.wvNoticeContent.setWebViewClient(new WebViewClient() {
            @Override public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
                if (webView != null) {
                    ViewGroup viewGroup = (ViewGroup) OpenLicenseActivity.this.instance.getWindow().getDecorView().findViewById(android.R.id.content);
                    Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
                    while (iterator.hasNext()) {
                        View childAt2 = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                        if (childAt2 != null && Intrinsics.areEqual("progress_2312731", childAt2.getTag())) {
                            viewGroup.removeView(childAt2);
                        }
                    }
                }
            }

            // Returning true after loading the URL here keeps every followed link inside this
            // WebView instead of passing it to another app.
            @Override public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                if (str != null) {
                    webView.loadUrl(str);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Disposing first stops pending callbacks from touching views after the activity is gone.
        this.disposables.dispose();
        super.onDestroy();
    }
}

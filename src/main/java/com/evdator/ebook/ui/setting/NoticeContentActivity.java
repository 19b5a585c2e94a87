/*
 * Shows one notice in a WebView. onCreate reads the notice primary key from the intent, finds the
 * matching BlogArt in a Realm obtained from AnalyticsHub, puts its title in the toolbar and loads
 * HTML built by HtmlRenderer. It then installs a WebViewClient that removes the loading overlay
 * when a page finishes and keeps followed links inside the same WebView. Each read of binding or
 * noticeViewModel is null-checked and throws UninitializedPropertyAccessException when the field
 * is unset.
 */
package com.evdator.ebook.ui.setting;

import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.click.ThemedDialogs;

import app.settings.BlogArtRepository;

import app.registry.BoardType;
import app.registry.ServiceRegistry;

import databinding.ActivityNoticeContentBinding;

import app.home.DispatchClickListener;

import app.util.HtmlRenderer;

import app.realm.listeners.AnalyticsHub;


import com.evdator.ebook.R;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.ui.EvdatorActivity;

import kotlin.collections.IntIterator;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.Iterator;
import java.util.LinkedHashMap;



import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import io.realm.Case;

public final class NoticeContentActivity extends EvdatorActivity {
    /**
     * Created in onCreate for the notice board; here it is only checked for null before the
     * lookup.
     */
    public BlogArtRepository noticeViewModel;
    public ActivityNoticeContentBinding binding;
    /**
     * Lets the WebViewClient reach this activity's window; it is set before the client is
     * installed.
     */
    public NoticeContentActivity activityInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_notice_content);
        Intrinsics.checkNotNullExpressionValue(binding, "setContentView(this, R.l\u2026.activity_notice_content)");
        this.binding = (ActivityNoticeContentBinding) binding;
        this.noticeViewModel = new BlogArtRepository(BoardType.notice);
        this.activityInstance = this;
        ActivityNoticeContentBinding currentBinding = this.binding;
        if (currentBinding != null) {
            currentBinding.webView.setVerticalScrollBarEnabled(false);
            currentBinding = this.binding;
            if (currentBinding != null) {
                currentBinding.toolbar.back.setOnClickListener((View.OnClickListener)new DispatchClickListener(this, 16));
                Intent intent = this.getIntent();
                if (intent != null) {
                    // Without an intent or the "KEY_NOTICE_PK" extra the lookup is skipped, but
                    // the WebViewClient is still installed and the page stays empty.
                    String string = intent.getStringExtra("KEY_NOTICE_PK");
                    if (string != null) {
                        BlogArtRepository viewModel = this.noticeViewModel;
                        if (viewModel != null) {
                            ServiceRegistry registry = ServiceRegistry.INSTANCE;
                            
                            AnalyticsHub provider = AnalyticsHub.INSTANCE;
                            // A null Realm leaves art null, so the title and content stay unset.
                            Realm realm = AnalyticsHub.openRealmOrNull();
                            BlogArt art;
                            if (realm == null) {
                                art = null;
                            } else {
                                // Look up the notice by its primary key
                                RealmQuery query = realm.where(BlogArt.class);
                                // Matches "pk" exactly and case-sensitively; findFirst returns
                                // null when no notice has that key.
                                query.equalTo("pk", string, Case.SENSITIVE);
                                Object result = query.findFirst();
                                art = (BlogArt) result;
                            }
                            if (art != null) {
                                ActivityNoticeContentBinding contentBinding = this.binding;
                                if (contentBinding != null) {
                                    contentBinding.toolbar.title.setText((CharSequence)String.valueOf(art.getTitle()));
                                    contentBinding = this.binding;
                                    if (contentBinding != null) {
                                        // HTML is loaded with no base URL and no history URL, from
                                        // the page that buildHtmlPage wraps around the notice
                                        // content.
                                        contentBinding.webView.loadDataWithBaseURL((String)null,
                                                HtmlRenderer.buildHtmlPage(art.getContent(), false), "text/html", "utf-8", (String)null);
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                            // The Realm is closed only after title and content have been read,
                            // because managed Realm objects cannot be read once their Realm is
                            // closed.
                            if (realm != null) {
                                realm.close();
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("noticeViewModel");
                            throw null;
                        }
                    }
                }
                currentBinding = this.binding;
                if (currentBinding != null) {
                    currentBinding.webView.setWebViewClient(new WebViewClient() {

                        @Override
                        public void onPageFinished(WebView webView, String url) {

                            super.onPageFinished(webView, url);
                            // When a page finishes, the children of the content frame are scanned
                            // and any child carrying the overlay tag is removed.
                            if (webView != null) {
                                Activity activity = NoticeContentActivity.this.activityInstance;
                                if (activity == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                                    throw null;
                                }
                                // Remove the loading overlay once the page is shown
                                ViewGroup viewGroup =
                                        (ViewGroup)activity.getWindow().getDecorView().findViewById(android.R.id.content);
                                Iterator iterator = RangesKt.until(0, viewGroup.getChildCount()).iterator();
                                while (iterator.hasNext()) {
                                    View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
                                    if (view == null || !Intrinsics.areEqual("progress_2312731", view.getTag()))
                                        continue;
                                    viewGroup.removeView(view);
                                }
                            }
                        }

                        @Override
                        public void onReceivedSslError(WebView view, SslErrorHandler sslError, SslError error) {
                            super.onReceivedSslError(view, sslError, error);
                        }

                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String input) {
                            Intrinsics.checkNotNullParameter(view, "view");
                            // Every followed URL is loaded in this same WebView, and true is
                            // returned so that nothing else handles it; a null URL is ignored but
                            // still reports the load as handled.
                            if (input != null) {
                                view.loadUrl(input);
                            }
                            return true;
                        }
                    });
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


    public NoticeContentActivity() {
        new LinkedHashMap();
    }


}

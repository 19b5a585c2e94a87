/*
 * Loads a new page into the fragment's WebView each time the query LiveData changes. The page
 * depends on the fragment's "what" argument, which selects an index into DisposableUtils. An empty
 * or null query loads the fixed URL stored at that index. Any other query is put into the matching
 * format string at the same index.
 */
package app.epub.search;

import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.lifecycle.Observer;


import ui.util.DisposableUtils;

public final class SearchUrlObserver implements Observer {
    public final EpubSearchFragment fragment;
    public final Bundle bundle;

    public SearchUrlObserver(EpubSearchFragment epubSearchFragment, Bundle bundle) {
        this.fragment = epubSearchFragment;
        this.bundle = bundle;
    }

    @Override
    public final void onChanged(Object obj) {
        EpubSearchFragment epubSearchFragment = this.fragment;
        Bundle bundle = this.bundle;
        String str = (String) obj;
        // The first update after the flag is set is skipped.
        if (epubSearchFragment.ignoreNextUpdate) {
            epubSearchFragment.ignoreNextUpdate = false;
            return;
        }
        Log.e("asdf", "# " + (bundle == null));
        Bundle bundle2 = epubSearchFragment.getArguments();
        String string = bundle2 == null ? null : bundle2.getString("what");
        // 0: no "what" argument, 1: "n", 2: any other value
        int i11 = 2;
        if (string == null) {
            i11 = 0;
        } else if (string.equals("n")) {
            i11 = 1;
        }
        String[] strArr = DisposableUtils.urls;
        WebView webView = epubSearchFragment.getBinding().webview;
        // For example, what = "n" and the query "abc" give String.format(urlFormats[1], "abc"),
        // while what = "n" and an empty query give urls[1].
        String string2 = str == null || str.length() == 0 ? strArr[i11] : String.format(DisposableUtils.urlFormats[i11], new Object[]{str});
        webView.loadUrl(string2);
    }
}

package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evdator.ebook.R;

/** Binding of web_viewer_activity: its one WebView. The layout has no variables. */
public class WebViewerBinding extends PlainBinding {
    public final WebView webView;

    public WebViewerBinding(@Nullable DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        this.webView = root.findViewById(R.id.web_view);
        setRootTag(root);
    }
}

/*
 * Holds the event page's back button and web view, each looked up once by id in the constructor,
 * and inflates activity_event_webview through DataBindingUtil. It has no single-argument inflate
 * and no bind, so callers always pass parent and attachToParent.
 */
package databinding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.evdator.ebook.R;

/**
 * Binding of activity_event_webview (the event pages, EventWebViewActivity): back button and web view.
 */
public class ActivityEventWebViewBinding extends PlainBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final WebView webView;

    public ActivityEventWebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_toolbar_back);
        this.webView = root.findViewById(R.id.wv_event);
        // Tags root with this binding so that DataBindingUtil.getBinding on that view returns this
        // object.
        setRootTag(root);
    }

    @NonNull
    public static ActivityEventWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_event_webview, parent, attachToParent);
    }
}

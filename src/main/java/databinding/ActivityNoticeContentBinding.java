/*
 * Wraps a notice's layout: the constructor looks up the toolbar and the web view once, and inflate
 * or bind return the wrapper. Because bind reuses the binding already tagged on a view, repeated
 * bind calls on one root give the same wrapper.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import app.binding.LayoutTitleToolbarBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.binding.PlainBinding;
import com.evdator.ebook.R;

/** Plain binding of activity_notice_content (a notice's content, NoticeContentActivity). */
public class ActivityNoticeContentBinding extends PlainBinding {
    @NonNull
    public final LayoutTitleToolbarBinding toolbar;
    @NonNull
    public final WebView webView;

    public ActivityNoticeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The toolbar becomes its own nested binding, rooted at the included view with id toolbar.
        this.toolbar = new LayoutTitleToolbarBinding(bindingComponent, root.findViewById(R.id.toolbar));
        this.webView = root.findViewById(R.id.web_view);
        setRootTag(root);
    }

    @NonNull
    public static ActivityNoticeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_notice_content, parent, attachToParent);
    }

    @NonNull
    public static ActivityNoticeContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and false, so the root comes back detached and its layout_ attributes
        // are not applied to any container.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of activity_notice_content: the one already made for it, or a new one. */
    @NonNull
    public static ActivityNoticeContentBinding bind(@NonNull View view) {
        // A view with no binding, or with a binding of another class, gets a new one built with
        // the default component.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof ActivityNoticeContentBinding) {
            return (ActivityNoticeContentBinding) existing;
        }
        return new ActivityNoticeContentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

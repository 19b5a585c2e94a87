package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Views of activity_open_license (terms, privacy, licences and notices, OpenLicenseActivity): the
 * toolbar (background_white_toolbar_back, layoutHeader), the web view and the licence text with
 * its scroll view, and the page up/down buttons. NoticeBinding maps them; toolbarBinding and
 * webView are layoutHeader and wvNoticeContent under the names of other users.
 */
public abstract class OpenLicenseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnPageDown;
    @NonNull
    public final ImageView btnPageUp;
    @NonNull
    public final ToolbarBindingBase layoutHeader;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View toolbarLine;
    @NonNull
    public final TextView tvLicense;
    @NonNull
    public final WebView wvNoticeContent;
    /** The same view as layoutHeader. */
    @NonNull
    public final ToolbarBindingBase toolbarBinding;
    /** The same view as wvNoticeContent. */
    @NonNull
    public final WebView webView;

    protected OpenLicenseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView btnPageDown,
            ImageView btnPageUp,
            ToolbarBindingBase layoutHeader,
            ScrollView scrollView,
            View toolbarLine,
            TextView tvLicense,
            WebView wvNoticeContent) {
        super(bindingComponent, root, localFieldCount);
        this.btnPageDown = btnPageDown;
        this.btnPageUp = btnPageUp;
        this.layoutHeader = layoutHeader;
        this.scrollView = scrollView;
        this.toolbarLine = toolbarLine;
        this.tvLicense = tvLicense;
        this.wvNoticeContent = wvNoticeContent;
        this.toolbarBinding = layoutHeader;
        this.webView = wvNoticeContent;
    }

    // The layout has no variables.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }
}

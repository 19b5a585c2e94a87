/*
 * Holds the settings screen's views. The three included layouts (setting header, reader header,
 * bottom bar) are wrapped by calling their binding constructors with this binding's component, and
 * every other view is found by id under root. inflate builds the layout through DataBindingUtil.
 * bind reuses the binding already tied to a view when it is of this class, and otherwise
 * constructs one on that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import app.binding.LayoutSettingHeaderBinding;
import app.binding.LayoutReaderHeaderBinding;
import app.binding.LayoutBottomBarBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/** Plain binding of activity_setting (the settings screen, SettingActivity; loginButton and tvLogin are one label, switchDataPopup and dataPopupSwitch one switch). */
public class SettingBinding extends PlainBinding {
    @NonNull
    public final LayoutSettingHeaderBinding layoutHeader;
    @NonNull
    public final LayoutReaderHeaderBinding layoutCommon;
    @NonNull
    public final TextView userIdText;
    @NonNull
    public final TextView loginButton;
    @NonNull
    public final TextView tvLogin;
    @NonNull
    public final TextView menuAccount;
    @NonNull
    public final TextView menuDevice;
    @NonNull
    public final TextView menuDownload;
    @NonNull
    public final TextView menuViewer;
    @NonNull
    public final TextView menuNotification;
    @NonNull
    public final SwitchCompat switchNotification;
    @NonNull
    public final SwitchCompat switchDataPopup;
    @NonNull
    public final SwitchCompat dataPopupSwitch;
    @NonNull
    public final TextView menuNotice;
    @NonNull
    public final TextView menuTerms;
    @NonNull
    public final TextView menuFaq;
    @NonNull
    public final TextView menuPrivacy;
    @NonNull
    public final TextView menuOpenSource;
    @NonNull
    public final TextView menuAppInfo;
    @NonNull
    public final TextView tvVersion;
    @NonNull
    public final LayoutBottomBarBinding layoutBottomMenu;

    /** The mark shown beside the version when the store has an update. */
    @NonNull
    public final ImageView updateBadge;

    /** The storage books are downloaded to (internal or external). */
    @NonNull
    public final TextView tvSavePath;

    public SettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // The included bindings are constructed directly rather than through a bind lookup, so
        // each construction of SettingBinding makes new ones. They share this binding's component.
        this.layoutHeader = new LayoutSettingHeaderBinding(bindingComponent, root.findViewById(R.id.layout_header));
        this.layoutCommon = new LayoutReaderHeaderBinding(bindingComponent, root.findViewById(R.id.layout_common));
        this.userIdText = root.findViewById(R.id.tv_user_id);
        this.loginButton = root.findViewById(R.id.tv_login);
        // This is a second lookup of tv_login, so both fields end up with the same TextView, and
        // text or listeners set through one show through the other.
        this.tvLogin = root.findViewById(R.id.tv_login);
        this.menuAccount = root.findViewById(R.id.menu_account);
        this.menuDevice = root.findViewById(R.id.menu_device);
        this.menuDownload = root.findViewById(R.id.menu_download);
        this.menuViewer = root.findViewById(R.id.menu_viewer);
        this.menuNotification = root.findViewById(R.id.menu_notification);
        // The notification switch is found separately from the menu_notification row, so the row's
        // text and the switch's state are two views.
        this.switchNotification = root.findViewById(R.id.switch_notification);
        this.switchDataPopup = root.findViewById(R.id.switch_data_popup);
        // This uses the same id as switchDataPopup, so a checked state set through either name is
        // the state of the one switch.
        this.dataPopupSwitch = root.findViewById(R.id.switch_data_popup);
        this.menuNotice = root.findViewById(R.id.menu_notice);
        this.menuTerms = root.findViewById(R.id.menu_terms);
        this.menuFaq = root.findViewById(R.id.menu_faq);
        this.menuPrivacy = root.findViewById(R.id.menu_privacy);
        this.menuOpenSource = root.findViewById(R.id.menu_open_source);
        this.menuAppInfo = root.findViewById(R.id.menu_app_info);
        this.tvVersion = root.findViewById(R.id.tv_version);
        // The bottom bar is bound like the header: a new LayoutBottomBarBinding on the included
        // root, with the same component.
        this.layoutBottomMenu = new LayoutBottomBarBinding(bindingComponent, root.findViewById(R.id.layout_bottom_menu));
        this.updateBadge = root.findViewById(R.id.iv_update_badge);
        this.tvSavePath = root.findViewById(R.id.tv_save_path);
        setRootTag(root);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_setting, parent, attachToParent);
    }

    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of activity_setting: the one already made for it, or a new one. */
    @NonNull
    public static SettingBinding bind(@NonNull View view) {
        // getBinding gives the binding already set on view, or null when there is none.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof SettingBinding) {
            return (SettingBinding) existing;
        }
        // Reached when view has no binding, or has one of another class; a new SettingBinding is
        // built on it with the default component.
        return new SettingBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

/*
 * Holds the views of the login screen's activity_login tree, from the company and credential
 * fields to the two login buttons and the loading overlay. The constructor looks each one up once
 * under the root, then adds etPassword as a second name for the password field. inflate creates
 * the tree through DataBindingUtil. bind hands back a binding already stored on a root rather than
 * making a second one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Binding of activity_login, the login screen (com.evdator.ebook.ui.login.LoginActivity).
 */
public class LoginBinding extends PlainBinding {
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final EditText companyField;
    @NonNull
    public final RecyclerView companyList;
    @NonNull
    public final EditText userIdField;
    @NonNull
    public final EditText passwordField;
    @NonNull
    public final ImageView ivPasswordToggle;
    @NonNull
    public final LinearLayout saveArea;
    @NonNull
    public final ImageView ivSave;
    @NonNull
    public final TextView btnLogin;
    @NonNull
    public final TextView btnLoginWeb;
    @NonNull
    public final FrameLayout loadingView;
    /** The password field under the name the show/hide toggle uses (same view as passwordField). */
    @NonNull
    public final EditText etPassword;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Every lookup is scoped to root, and an id missing from activity_login leaves its field
        // null although it is marked NonNull.
        this.scrollView = root.findViewById(R.id.scroll_view);
        this.companyField = root.findViewById(R.id.company_field);
        this.companyList = root.findViewById(R.id.company_list);
        this.userIdField = root.findViewById(R.id.user_id_field);
        this.passwordField = root.findViewById(R.id.password_field);
        this.ivPasswordToggle = root.findViewById(R.id.iv_password_toggle);
        this.saveArea = root.findViewById(R.id.save_area);
        this.ivSave = root.findViewById(R.id.iv_save);
        this.btnLogin = root.findViewById(R.id.btn_login);
        this.btnLoginWeb = root.findViewById(R.id.btn_login_web);
        this.loadingView = root.findViewById(R.id.loading_view);
        // Set only after passwordField is assigned, so both names hold the same EditText. Text or
        // input type changed through one shows through the other.
        this.etPassword = this.passwordField;
        setRootTag(root);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_login, parent, attachToParent);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are dropped and the view is left
        // detached for the caller to add.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the activity_login layout: the one already made for it, or a new one. */
    @NonNull
    public static LoginBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        // A binding of another class stored on the same view fails this test and falls through to
        // building a new LoginBinding.
        if (existing instanceof LoginBinding) {
            return (LoginBinding) existing;
        }
        return new LoginBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

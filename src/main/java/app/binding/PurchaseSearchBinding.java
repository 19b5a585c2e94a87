package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of purchase_search_activity (the purchase search screen; the field names are those the screen reads): each field is the view of that id.
 */
public class PurchaseSearchBinding extends PlainBinding {
    @NonNull
    public final Toolbar r;
    @NonNull
    public final ImageView s;
    @NonNull
    public final ImageView t;
    @NonNull
    public final EditText v;
    @NonNull
    public final ImageView y;
    @NonNull
    public final LinearLayout u;
    @NonNull
    public final RecyclerView x;
    @NonNull
    public final RecyclerView z;
    @NonNull
    public final LinearLayout w;
    @NonNull
    public final TextView A;
    /** y (btn_search_clear) under the name the search text watcher uses. */
    public final ImageView btnClear;

    /** The search field (et_search_text), under the name the click handlers read. */
    @NonNull
    public EditText getSearchEdit() {
        return v;
    }

    /** The search field (et_search_text), under the other name the click handlers read. */
    @NonNull
    public EditText getEtSearch() {
        return v;
    }

    public PurchaseSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.r = root.findViewById(R.id.toolbar_search);
        this.s = root.findViewById(R.id.btn_search_back);
        this.t = root.findViewById(R.id.btn_search_go);
        this.v = root.findViewById(R.id.et_search_text);
        this.y = root.findViewById(R.id.btn_search_clear);
        this.u = root.findViewById(R.id.layout_search_history);
        this.x = root.findViewById(R.id.rv_search_history);
        this.z = root.findViewById(R.id.rv_search_result);
        this.w = root.findViewById(R.id.layout_search_empty);
        this.A = root.findViewById(R.id.tv_search_empty);
        this.btnClear = this.y;
        setRootTag(root);
    }

    @NonNull
    public static PurchaseSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_search_activity, parent, attachToParent);
    }

    @NonNull
    public static PurchaseSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the purchase_search_activity layout: the one already made for it, or a new one. */
    @NonNull
    public static PurchaseSearchBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof PurchaseSearchBinding) {
            return (PurchaseSearchBinding) existing;
        }
        return new PurchaseSearchBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

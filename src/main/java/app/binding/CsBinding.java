package app.binding;

import android.view.View;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.evdator.ebook.R;

/** Plain binding of activity_cs (customer service: contact by mail, share the app). */
public class CsBinding extends PlainBinding {
    @NonNull
    public final LayoutToolbarBinding toolbar;
    @NonNull
    public final Button btnContact;
    @NonNull
    public final Button btnShare;
    /** The customer centre's phone number, which the dial action reads. */
    @NonNull
    public final android.widget.TextView phone;

    public CsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.toolbar = LayoutToolbarBinding.bind(root.findViewById(R.id.toolbar));
        this.btnContact = root.findViewById(R.id.btn_contact);
        this.btnShare = root.findViewById(R.id.btn_share);
        this.phone = root.findViewById(R.id.tv_cs_phone);
        setRootTag(root);
    }
}

/*
 * Gives the notice popup direct references to its six views, each found by id once in the
 * constructor; inflate creates the layout through DataBindingUtil and returns this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import com.evdator.ebook.R;

/**
 * Binding of home_notice_dialog_fragment (the home notice popup, NoticeDialogFragment): title,
 * the scrollable content, the "more" link button and the close / don't-show-today buttons.
 */
public class HomeNoticeDialogFragmentBinding extends PlainBinding {
    @NonNull
    public final TextView titleText;
    /**
     * contentLayout and contentText are separate views: the ScrollView and the TextView that holds
     * the notice body.
     */
    @NonNull
    public final ScrollView contentLayout;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final Button moreButton;
    @NonNull
    public final TextView todayCloseButton;
    @NonNull
    public final TextView closeButton;

    /**
     * Lookups are scoped to root, so tv_today_close and tv_close, ids also used by the new-books
     * popup's binding, resolve to this dialog's views.
     */
    public HomeNoticeDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.titleText = root.findViewById(R.id.tv_notice_title);
        this.contentLayout = root.findViewById(R.id.sv_notice_content);
        this.contentText = root.findViewById(R.id.tv_notice_content);
        this.moreButton = root.findViewById(R.id.btn_notice_more);
        this.todayCloseButton = root.findViewById(R.id.tv_today_close);
        this.closeButton = root.findViewById(R.id.tv_close);
        setRootTag(root);
    }

    @NonNull
    public static HomeNoticeDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result is cast to this class, so the layout must map here; attachToParent true needs
        // a non-null parent.
        return DataBindingUtil.inflate(inflater, R.layout.home_notice_dialog_fragment, parent, attachToParent);
    }
}

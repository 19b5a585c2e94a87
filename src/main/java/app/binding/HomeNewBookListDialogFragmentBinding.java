/*
 * Gives the new-books popup direct references to its nine views, each found by id once in the
 * constructor. inflate is the only static factory here; it inflates the layout through
 * DataBindingUtil, whose mapper must produce this class for the cast to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Binding of home_new_book_list_dialog_fragment (the new-books popup, NewBookListDialogFragment):
 * the header book (cover, title, series title, writer), the list of the other new books, and the
 * more / close / don't-show-today buttons.
 */
public class HomeNewBookListDialogFragmentBinding extends PlainBinding {
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView ucmTitleText;
    @NonNull
    public final TextView writerText;
    /**
     * bookList is a RecyclerView, so it shows nothing until a caller gives it an adapter and a
     * layout manager.
     */
    @NonNull
    public final RecyclerView bookList;
    @NonNull
    public final Button moreButton;
    @NonNull
    public final TextView todayCloseButton;
    @NonNull
    public final TextView closeButton;

    /**
     * Each field is set once here and never reassigned; an id absent under root leaves its field
     * null.
     */
    public HomeNewBookListDialogFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.headerLayout = root.findViewById(R.id.cl_new_book_header);
        this.coverImage = root.findViewById(R.id.iv_new_book_cover);
        this.titleText = root.findViewById(R.id.tv_new_book_title);
        this.ucmTitleText = root.findViewById(R.id.tv_new_book_ucm_title);
        this.writerText = root.findViewById(R.id.tv_new_book_writer);
        this.bookList = root.findViewById(R.id.rv_new_book);
        this.moreButton = root.findViewById(R.id.btn_new_book_more);
        // Lookups search only under root, so the ids tv_today_close and tv_close, which the notice
        // popup's binding also uses, resolve to this dialog's own buttons.
        this.todayCloseButton = root.findViewById(R.id.tv_today_close);
        this.closeButton = root.findViewById(R.id.tv_close);
        setRootTag(root);
    }

    @NonNull
    public static HomeNewBookListDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result is cast to this class, so the layout must map here; with attachToParent true,
        // parent must not be null.
        return DataBindingUtil.inflate(inflater, R.layout.home_new_book_list_dialog_fragment, parent, attachToParent);
    }
}

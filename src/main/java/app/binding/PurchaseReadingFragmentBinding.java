package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Binding of purchase_reading_fragment (the reading list tab: count, view type, sort and file type buttons, the list, its empty and loading views and the chosen book's panel).
 */
public class PurchaseReadingFragmentBinding extends PlainBinding {
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageButton viewTypeButton;
    @NonNull
    public final TextView sortButton;
    @NonNull
    public final TextView fileTypeButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final View loadingView;

    /** The loading indicator (loadingView), as the delete step (LambdaCallbackDispatcher kind 13) reaches it. */
    public static final class Loading {
        public final View progressBar;

        public Loading(View progressBar) {
            this.progressBar = progressBar;
        }
    }

    public final Loading loading;
    @NonNull
    public final ImageButton topButton;
    @NonNull
    public final PurchaseCategoryBinding categoryLayout;
    @NonNull
    public final PurchaseEmptyViewBinding emptyLayout;
    @NonNull
    public final PurchaseBookActionBinding bookActionLayout;
    /** The notice strip (download_notice_layout) and the login-required view (purchase_empty_view). */
    @NonNull
    public final DownloadNoticeBinding noticeLayout;
    @NonNull
    public final PurchaseEmptyViewBinding layoutLoginRequired;
    /** The book information button with its update badge (download_badge_button). */
    @NonNull
    public final DownloadBadgeButtonBinding infoLayout;
    /** The book report guide (purchase_book_report_guide). */
    @NonNull
    public final PurchaseBookReportGuideBinding bookReportLayout;
    /** bookActionLayout under the name the panel's close action uses. */
    @NonNull
    public final PurchaseBookActionBinding overlayLayout;

    /** The list under the name the click dispatchers read. */
    @NonNull
    public RecyclerView getRvReadBook() {
        return recyclerView;
    }

    public PurchaseReadingFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.countText = root.findViewById(R.id.tv_count);
        this.viewTypeButton = root.findViewById(R.id.btn_view_type);
        this.sortButton = root.findViewById(R.id.btn_sort);
        this.fileTypeButton = root.findViewById(R.id.btn_file_type);
        this.recyclerView = root.findViewById(R.id.recycler_view);
        this.loadingView = root.findViewById(R.id.loading_view);
        this.loading = new Loading(this.loadingView);
        this.topButton = root.findViewById(R.id.iv_goto_top);
        this.categoryLayout = PurchaseCategoryBinding.bind(root.findViewById(R.id.category_layout));
        this.emptyLayout = PurchaseEmptyViewBinding.bind(root.findViewById(R.id.empty_layout));
        this.bookActionLayout = PurchaseBookActionBinding.bind(root.findViewById(R.id.book_action_layout));
        this.overlayLayout = this.bookActionLayout;
        this.bookReportLayout = PurchaseBookReportGuideBinding.bind(root.findViewById(R.id.book_report_layout));
        this.noticeLayout = DownloadNoticeBinding.bind(root.findViewById(R.id.notice_layout));
        this.infoLayout = DownloadBadgeButtonBinding.bind(root.findViewById(R.id.info_layout));
        this.layoutLoginRequired = PurchaseEmptyViewBinding.bind(root.findViewById(R.id.login_required_layout));
        setRootTag(root);
    }

    @NonNull
    public static PurchaseReadingFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.purchase_reading_fragment, parent, attachToParent);
    }

    @NonNull
    public static PurchaseReadingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the purchase_reading_fragment layout: the one already made for it, or a new one. */
    @NonNull
    public static PurchaseReadingFragmentBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof PurchaseReadingFragmentBinding) {
            return (PurchaseReadingFragmentBinding) existing;
        }
        return new PurchaseReadingFragmentBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

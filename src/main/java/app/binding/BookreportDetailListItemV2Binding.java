package app.binding;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.click.AppConfig;
import bookreport.ReportCommentUpdateAction;
import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivityV2;

/**
 * Binding of bookreport_detail_list_item_v2, one report of the report list screen
 * (BookReportListAdapter when the list shows reports): title, text without its markup, date and
 * whether it is public. The menu button (the writer's own reports only) opens the report menu; a
 * tap on the row opens the report, handed over through AppConfig.report. The like area shows the
 * report's likes and sends the reader's like of another's report (ReportCommentUpdateAction).
 */
public class BookreportDetailListItemV2Binding extends ViewDataBinding {
    public static final int LAYOUT_ID = R.layout.bookreport_detail_list_item_v2;

    @NonNull
    public final TextView tvReportTitle;
    @NonNull
    public final TextView tvReportContent;
    @NonNull
    public final TextView tvReportDate;
    @NonNull
    public final TextView tvReportOpen;
    @NonNull
    public final ImageView ivReportMenu;
    @NonNull
    public final LinearLayout favoriteArea;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final TextView tvFavoriteCnt;

    @Nullable
    protected ReportViewModel viewModel;
    @Nullable
    protected Report report;
    @Nullable
    protected ReportMenuActivity handler;

    public BookreportDetailListItemV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.tvReportTitle = root.findViewById(R.id.tv_report_item_title);
        this.tvReportContent = root.findViewById(R.id.tv_report_item_content);
        this.tvReportDate = root.findViewById(R.id.tv_report_item_date);
        this.tvReportOpen = root.findViewById(R.id.tv_report_item_open);
        this.ivReportMenu = root.findViewById(R.id.iv_report_item_menu);
        this.favoriteArea = root.findViewById(R.id.ll_favorite_area);
        this.ivFavorite = root.findViewById(R.id.iv_favorite);
        this.tvFavoriteCnt = root.findViewById(R.id.tv_favorite_cnt);
        setRootTag(root);
    }

    @NonNull
    public static BookreportDetailListItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, LAYOUT_ID, parent, attachToParent);
    }

    public void setViewModel(@Nullable ReportViewModel viewModel) {
        this.viewModel = viewModel;
        requestRebind();
    }

    public void setReport(@Nullable Report report) {
        this.report = report;
        requestRebind();
    }

    public void setHandler(@Nullable ReportMenuActivity handler) {
        this.handler = handler;
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        final Report item = this.report;
        final ReportViewModel model = this.viewModel;
        final ReportMenuActivity host = this.handler;
        if (item == null) {
            return;
        }
        tvReportTitle.setText(item.getTitle());
        String content = item.getContent() == null ? "" : item.getContent();
        // The report text is the editor's HTML; the row shows it as plain text.
        tvReportContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().trim());
        tvReportDate.setText(item.getRegdate());
        tvReportOpen.setText("Y".equals(item.getIsopen()) ? R.string.report_open : R.string.report_private);
        boolean own = model != null && model.isOwnReport(item);
        ivReportMenu.setVisibility(own ? View.VISIBLE : View.GONE);
        ivReportMenu.setOnClickListener(view -> {
            if (host != null && model != null) {
                host.showReportMenu(view, model, item);
            }
        });
        bindLike(favoriteArea, ivFavorite, tvFavoriteCnt, item, model, host);
        getRoot().setOnClickListener(view -> {
            if (host == null) {
                return;
            }
            AppConfig.getInstance().report = item;
            Intent intent = new Intent(host, BookReportDetailActivityV2.class);
            intent.putExtra("isReport", true);
            intent.putExtra("hasreportdata", true);
            String bookCode = item.getBook() != null && item.getBook().getBookcode() != null
                    ? item.getBook().getBookcode() : (model != null ? model.args.bookCode : "");
            intent.putExtra("bookcode", bookCode);
            intent.putExtra("title", item.getTitle() == null ? "" : item.getTitle());
            host.startActivity(intent);
        });
    }

    /**
     * The report's likes (filled icon when the reader likes it); a tap sends the reader's like, or
     * takes it back, once the network is there. The answer replaces the report in the model.
     */
    static void bindLike(View area, ImageView icon, TextView count, Report item, ReportViewModel model, ReportMenuActivity host) {
        int likes = item.getReportlike() == null ? 0 : item.getReportlike();
        count.setText(String.valueOf(likes));
        boolean mine = likes > 0 && item.getMycount() != null && item.getMycount() > 0;
        icon.setImageResource(mine ? R.drawable.icon_favorite_on : R.drawable.icon_favorite_off);
        area.setOnClickListener(view -> {
            if (host != null && model != null) {
                host.checkNetworkThen(new ReportCommentUpdateAction(model, item));
            }
        });
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A set report is drawn on the next frame (executePendingBindings runs only when true).
        return this.report != null;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}

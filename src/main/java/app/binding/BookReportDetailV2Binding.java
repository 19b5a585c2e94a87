/*
 * Shows one report and keeps the screen in step with the model. The model and the screen arrive
 * through two setters, in either order, and each setter calls bindWhenReady. bindVariables wires
 * the back button and starts observing selectedReport only when both are present. From then on,
 * each value of selectedReport is drawn by showReport, which also rebuilds the menu and like
 * listeners for that report.
 */
package app.binding;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;

import bookreport.ReportMenuActivity;
import bookreport.ReportViewModel;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Report;

/**
 * Binding of activity_book_report_detail_v2, one report (BookReportDetailActivityV2): back
 * button, title, text, date, public or private, and the menu of the writer's own report. Once the
 * screen, its ReportViewModel and a lifecycle owner are set, the views follow the model's
 * selectedReport; the menu opens the report menu (edit, open or private, delete); the like area
 * is the list rows' (BookreportDetailListItemV2Binding.bindLike).
 */
public class BookReportDetailV2Binding extends PlainBinding {
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvOpen;
    @NonNull
    public final ImageView ivMenu;
    @NonNull
    public final View favoriteArea;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final TextView tvFavoriteCnt;

    /**
     * Null until setViewModel; bindVariables and showReport both read it, so neither does anything
     * while it is missing.
     */
    @Nullable
    protected ReportViewModel viewModel;
    @Nullable
    protected ReportMenuActivity activity;

    public BookReportDetailV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        this.backButton = root.findViewById(R.id.iv_report_detail_back);
        this.tvTitle = root.findViewById(R.id.tv_report_detail_title);
        this.tvContent = root.findViewById(R.id.tv_report_detail_content);
        this.tvDate = root.findViewById(R.id.tv_report_detail_date);
        this.tvOpen = root.findViewById(R.id.tv_report_detail_open);
        this.ivMenu = root.findViewById(R.id.iv_report_detail_menu);
        this.favoriteArea = root.findViewById(R.id.ll_favorite_area);
        this.ivFavorite = root.findViewById(R.id.iv_favorite);
        this.tvFavoriteCnt = root.findViewById(R.id.tv_favorite_cnt);
        setRootTag(root);
    }

    @NonNull
    public static BookReportDetailV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_book_report_detail_v2, parent, attachToParent);
    }

    /**
     * Either setter may come first; only the call that completes the pair finds both fields set in
     * bindVariables.
     */
    public void setViewModel(@Nullable ReportViewModel viewModel) {
        this.viewModel = viewModel;
        bindWhenReady();
    }

    public void setActivity(@Nullable ReportMenuActivity activity) {
        this.activity = activity;
        bindWhenReady();
    }

    @Override
    protected boolean bindVariables(LifecycleOwner owner) {
        ReportViewModel model = this.viewModel;
        ReportMenuActivity host = this.activity;
        if (model == null || host == null) {
            return false;
        }
        backButton.setOnClickListener(view -> host.onBackPressed());
        // The observer is tied to owner's lifecycle, so it gets values only while owner is active
        // and is removed when owner is destroyed.
        model.selectedReport.observe(owner, report -> showReport(report));
        return true;
    }

    /**
     * A null report leaves whatever the views showed before. So does calling this before both the
     * model and the screen are set.
     */
    private void showReport(@Nullable Report report) {
        ReportViewModel model = this.viewModel;
        ReportMenuActivity host = this.activity;
        if (report == null || model == null || host == null) {
            return;
        }
        tvTitle.setText(report.getTitle());
        // A null text becomes an empty string so fromHtml always receives a string.
        String content = report.getContent() == null ? "" : report.getContent();
        // Unlike the list row, the detail keeps the parsed HTML as a styled Spanned rather than
        // flattening it to plain text.
        tvContent.setText(Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY));
        tvDate.setText(report.getRegdate());
        // Only the exact string "Y" counts as public; null or any other value shows the private
        // label.
        tvOpen.setText("Y".equals(report.getIsopen()) ? R.string.report_open : R.string.report_private);
        boolean own = model.isOwnReport(report);
        // The listener below is set in both cases, but a GONE view takes no taps, so only the
        // writer can open the menu.
        ivMenu.setVisibility(own ? View.VISIBLE : View.GONE);
        ivMenu.setOnClickListener(view -> host.showReportMenu(view, model, report));
        // The like area is drawn by the same code as the list rows. For example, reportlike 3 with
        // mycount 1 shows "3" with the filled icon, while reportlike 0 always shows the empty
        // icon.
        BookreportDetailListItemV2Binding.bindLike(favoriteArea, ivFavorite, tvFavoriteCnt, report, model, host);
    }
}

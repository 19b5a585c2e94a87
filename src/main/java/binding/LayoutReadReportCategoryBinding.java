/*
 * Holds the views of the reading record's category section, each looked up once by id under root
 * in the constructor, which then tags root with this binding. inflate passes this layout to
 * DataBindingUtil, which creates the binding. bind asks DataBindingUtil for a binding already
 * tagged on the view before building one, so repeated calls on the same root share an instance.
 */
package binding;

import app.binding.PlainBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_read_report_category (the category part of the reading record tab, ReadReportFragment): each field is the view of that id.
 */
public class LayoutReadReportCategoryBinding extends PlainBinding {
    @NonNull
    public final TextView tvTabEbook;
    @NonNull
    public final TextView tvTabAudio;
    @NonNull
    public final TextView btnCategoryDetail;
    @NonNull
    public final TextView tvMostReadCategory;
    /**
     * Both LinearLayouts are plain lookups, and this binding sets the visibility of neither.
     */
    @NonNull
    public final LinearLayout layoutCategoryEmpty;
    @NonNull
    public final LinearLayout layoutCategoryContent;
    @NonNull
    public final TextView tvCategoryFirst;
    @NonNull
    public final TextView tvCategorySecond;
    @NonNull
    public final TextView tvCategoryThird;
    @NonNull
    public final RecyclerView rvCategory;

    public LayoutReadReportCategoryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // Each lookup searches root and every view under it, and returns the first view that
        // carries that id.
        this.tvTabEbook = root.findViewById(R.id.tv_tab_ebook);
        this.tvTabAudio = root.findViewById(R.id.tv_tab_audio);
        this.btnCategoryDetail = root.findViewById(R.id.btn_category_detail);
        this.tvMostReadCategory = root.findViewById(R.id.tv_most_read_category);
        this.layoutCategoryEmpty = root.findViewById(R.id.layout_category_empty);
        this.layoutCategoryContent = root.findViewById(R.id.layout_category_content);
        this.tvCategoryFirst = root.findViewById(R.id.tv_category_first);
        this.tvCategorySecond = root.findViewById(R.id.tv_category_second);
        this.tvCategoryThird = root.findViewById(R.id.tv_category_third);
        this.rvCategory = root.findViewById(R.id.rv_category);
        // Tagging root with this binding is what lets a later bind or getBinding on the same root
        // return this object.
        setRootTag(root);
    }

    @NonNull
    public static LayoutReadReportCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_read_report_category, parent, attachToParent);
    }

    @NonNull
    public static LayoutReadReportCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the root unattached, so the caller adds it to a
        // container.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_read_report_category layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutReadReportCategoryBinding bind(@NonNull View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutReadReportCategoryBinding) {
            // A binding of some other class already on the view is not reused; a new one of this
            // class is built over the same root, and its constructor retags root.
            return (LayoutReadReportCategoryBinding) existing;
        }
        return new LayoutReadReportCategoryBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

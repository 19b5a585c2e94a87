/*
 * Gives the book edit screen's filter panel direct references to its close button, sort area, four
 * radio groups and thirteen radio buttons, plus the panel's own root. All are found by id once in
 * the constructor. inflate creates the layout through DataBindingUtil, and bind returns the
 * binding a view already carries or builds one on the default component. Which buttons belong to
 * which group is set by the layout, not here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.evdator.ebook.R;

/**
 * Plain binding of layout_book_edit_filter (the sort, file-type and view-mode panel of the book edit screen): each field is the view of that id.
 */
public class LayoutBookEditFilterBinding extends PlainBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final LinearLayout layoutSort;
    /**
     * Each RadioGroup keeps at most one of its child RadioButtons checked; getCheckedRadioButtonId
     * gives -1 when none is.
     */
    @NonNull
    public final RadioGroup rgSort;
    @NonNull
    public final RadioGroup rgSeriseSort;
    @NonNull
    public final RadioGroup rgFileType;
    @NonNull
    public final RadioGroup rgViewMode;
    /**
     * The radio button fields give direct access to single options, so a caller can read or set
     * one option without going through its group.
     */
    @NonNull
    public final RadioButton cbRecent;
    @NonNull
    public final RadioButton cbOlder;
    @NonNull
    public final RadioButton cbTitle;
    @NonNull
    public final RadioButton cbAuthor;
    @NonNull
    public final RadioButton cbSeriseFirst;
    @NonNull
    public final RadioButton cbSeriseLast;
    @NonNull
    public final RadioButton cbAll;
    @NonNull
    public final RadioButton cbEpub;
    @NonNull
    public final RadioButton cbPdf;
    @NonNull
    public final RadioButton cbComic;
    @NonNull
    public final RadioButton cbAudio;
    @NonNull
    public final RadioButton cbList;
    @NonNull
    public final RadioButton cbImg;

    /** The whole filter panel (the layout's root), which the close button hides. */
    @NonNull
    public final View filterPanel;

    public LayoutBookEditFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
        // filterPanel is root itself rather than a lookup, so it is never null; the other fields
        // are searched for under root.
        this.filterPanel = root;
        // A lookup whose id is absent from the layout leaves that field null.
        this.btnClose = root.findViewById(R.id.btn_close);
        this.layoutSort = root.findViewById(R.id.layout_sort);
        this.rgSort = root.findViewById(R.id.rg_sort);
        this.rgSeriseSort = root.findViewById(R.id.rg_serise_sort);
        this.rgFileType = root.findViewById(R.id.rg_file_type);
        this.rgViewMode = root.findViewById(R.id.rg_view_mode);
        this.cbRecent = root.findViewById(R.id.cb_recent);
        this.cbOlder = root.findViewById(R.id.cb_older);
        this.cbTitle = root.findViewById(R.id.cb_title);
        this.cbAuthor = root.findViewById(R.id.cb_author);
        this.cbSeriseFirst = root.findViewById(R.id.cb_serise_first);
        this.cbSeriseLast = root.findViewById(R.id.cb_serise_last);
        this.cbAll = root.findViewById(R.id.cb_all);
        this.cbEpub = root.findViewById(R.id.cb_epub);
        this.cbPdf = root.findViewById(R.id.cb_pdf);
        this.cbComic = root.findViewById(R.id.cb_comic);
        this.cbAudio = root.findViewById(R.id.cb_audio);
        this.cbList = root.findViewById(R.id.cb_list);
        this.cbImg = root.findViewById(R.id.cb_img);
        setRootTag(root);
    }

    @NonNull
    public static LayoutBookEditFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The result is cast to this class, so the layout must map here; attachToParent true needs
        // a non-null parent.
        return DataBindingUtil.inflate(inflater, R.layout.layout_book_edit_filter, parent, attachToParent);
    }

    @NonNull
    public static LayoutBookEditFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and false: the view stays unattached and its root layout_ attributes are
        // dropped.
        return inflate(inflater, null, false);
    }

    /** The binding of view, a root of the layout_book_edit_filter layout: the one already made for it, or a new one. */
    @NonNull
    public static LayoutBookEditFilterBinding bind(@NonNull View view) {
        // getBinding returns null for an unbound view, which fails the instanceof test and leads
        // to a new binding; a view already bound as this class returns that same object.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        if (existing instanceof LayoutBookEditFilterBinding) {
            return (LayoutBookEditFilterBinding) existing;
        }
        return new LayoutBookEditFilterBinding(DataBindingUtil.getDefaultComponent(), view);
    }
}

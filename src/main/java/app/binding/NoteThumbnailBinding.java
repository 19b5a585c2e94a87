/*
 * Binds a note thumbnail card and sets a single value, the page label built from the note's page
 * number. setNote stores the note and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * copies and clears the flags, then writes the label to tvPage when either bit is set. A null note
 * gives page 0.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import text.PageTextHelper;

public class NoteThumbnailBinding extends NoteThumbnailBindingBase {
    public static final SparseIntArray thumbnailViewIds;
    static {
        thumbnailViewIds = new SparseIntArray();
        // Slot 1 is not in this map. It holds the page text set in executeBindings, which
        // mapBindings places by the layout's own tag.
        thumbnailViewIds.put(R.id.iv_edit, 2);
        thumbnailViewIds.put(R.id.iv_type, 3);
        thumbnailViewIds.put(R.id.iv_thumbnail, 4);
        thumbnailViewIds.put(R.id.tv_date, 5);
    }
    public long dirtyFlags = -1;

    public NoteThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, thumbnailViewIds));
    }

    private NoteThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (ImageView) bindings[2],
                (ImageView) bindings[4],
                (ImageView) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // The page text's tag is cleared here, alongside the root's, after mapping.
        this.tvPage.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setNote(Note note) {
        this.note = note;
        synchronized (this) {
            // Bit 1 marks a new note. Together with bit 2 from invalidateAll, both fall in the 0x3
            // mask checked below.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Note note = this.note;
        String notePage = null;
        int pageNumber;
        String pageNumberText;

        if ((dirtyFlags & 0x3L) != 0) {
            // The page number is turned into a string, so 7 becomes "7", and handed with 'p' to
            // PageTextHelper.withSuffix to make the label.
            pageNumber = (note != null) ? note.getPage() : 0;
            pageNumberText = String.valueOf(pageNumber);
            notePage = PageTextHelper.withSuffix(pageNumberText, 'p');
        }
        // This uses the same mask as above, so notePage is only written after it has been
        // computed, and no view is touched when neither bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvPage, notePage);
        }
    }
}

package scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

/**
 * The top scroll button of a list screen; kind chooses the screen. Kind 1: the PDF
 * scrap-note list goes to its first note.
 */
public final class TopButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public TopButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1: {
                RecyclerView list = ((PDFAnnotationFragment) this.target).rv_bookmark;
                RecyclerView.Adapter<?> adapter = list == null ? null : list.getAdapter();
                if (adapter != null && adapter.getItemCount() > 0) {
                    list.scrollToPosition(0);
                }
                return;
            }
            default:
                throw new IllegalStateException("TopButtonClickListener has no branch for kind " + this.kind);
        }
    }
}

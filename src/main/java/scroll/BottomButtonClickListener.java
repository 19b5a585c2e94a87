package scroll;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

/**
 * The bottom scroll button of a list screen; kind chooses the screen. Kind 1: the PDF
 * scrap-note list goes to its last note.
 */
public final class BottomButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BottomButtonClickListener(Object target, int kind) {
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
                    list.scrollToPosition(adapter.getItemCount() - 1);
                }
                return;
            }
            default:
                throw new IllegalStateException("BottomButtonClickListener has no branch for kind " + this.kind);
        }
    }
}

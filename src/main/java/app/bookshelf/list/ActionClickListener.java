/*
 * Routes a click to one of four actions chosen by an integer kind, so one listener class serves a
 * book row, a font row, a progress row and a PDF popup item. The constructor stores an untyped
 * target and payload, and onClick casts both to the types its case expects. Kind 0 sends a book
 * event, 1 reports a chosen font, 2 hands a progress entry to an adapter callback, and any other
 * kind closes a popup and asks for confirmation about clearing ink.
 */
package app.bookshelf.list;

import android.view.View;
import android.widget.PopupWindow;

import app.lorvatia.LorvaTiaAdapter;
import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.dialog.AppUtils;
import font.list.FontAdapter;
import app.pdf.popup.ToggleInkClearAction;
import reader.ProgressState;
import app.viewer.style.FontDialogState;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; every value other than 0, 1 and 2 takes the popup branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // target and payload must match the types of their kind, or the cast throws
                // ClassCastException when the view is clicked.
                BookActionListener bookActionListener = (BookActionListener) this.target;
                MyBook myBook = (MyBook) this.payload;
                bookActionListener.onEvent(new ViewerEvent.MyBookEvent(myBook));
                return;
            }
            case 1: {
                FontAdapter fontAdapter = (FontAdapter) this.target;
                Font font = (Font) this.payload;
                fontAdapter.clickListener.invoke(new FontDialogState.FontSelected(font));
                return;
            }
            case 2: {
                LorvaTiaAdapter lorvaTiaAdapter = (LorvaTiaAdapter) this.target;
                ProgressState progressState = (ProgressState) this.payload;
                lorvaTiaAdapter.onItemClick.invoke(progressState);
                return;
            }
            default: {
                PopupWindow popupWindow = (PopupWindow) this.target;
                PDFMainFragment fragment = (PDFMainFragment) this.payload;
                // The popup is closed first, so it is gone before the confirmation is shown.
                popupWindow.dismiss();
                // ToggleInkClearAction, built for the same fragment, is handed to the confirmation
                // helper rather than run here.
                AppUtils.showConfirm(fragment, R.string.pdf_ink_remove_all_confirm, 0, false, new ToggleInkClearAction(fragment), 2);
                return;
            }
        }
    }
}

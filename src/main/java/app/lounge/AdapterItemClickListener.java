/*
 * Handles a tap on one row of an ItemAdapter list: the tapped string becomes the adapter's
 * selection, and the adapter's other-text value is either taken from the row's etOther field or
 * cleared. The row holder, adapter and item are fixed when the listener is built, and the adapter
 * is redrawn at the end so all rows show the new choice.
 */
package app.lounge;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

public final class AdapterItemClickListener implements View.OnClickListener {
    public final ItemAdapter.ItemHolder holder;
    public final String item;
    public final ItemAdapter dialog;

    public AdapterItemClickListener(ItemAdapter.ItemHolder itemHolder, ItemAdapter simpleTextAdapter, String str) {
        this.holder = itemHolder;
        this.dialog = simpleTextAdapter;
        this.item = str;
    }

    @Override
    public final void onClick(View view) {
        ItemAdapter.ItemHolder holder = this.holder;
        ItemAdapter dialog = this.dialog;
        String item = this.item;
        holder.selector.isSelected();
        holder.selector.isSelected();
        EditText etOther = holder.etOther;
        // Composing text is only cleared when the field exists and holds at least one character.
        if (etOther != null && etOther.length() > 0) {
            holder.etOther.clearComposingText();
        }
        dialog.setSelected(item);
        String text;
        // The typed text is kept only when dialog.selected, read after setSelected(item) has run,
        // equals this one fixed label; any other selection sets the other text to an empty string.
        // If etOther is null, String.valueOf receives null and yields the text null.
        if (Intrinsics.areEqual(dialog.selected, "\uae30\ud0c0")) {
            EditText etOther1 = holder.etOther;
            text = String.valueOf(etOther1 != null ? etOther1.getText() : null);
        } else {
            text = "";
        }
        dialog.setOtherText(text);
        dialog.notifyDataSetChanged();
    }
}

package ui.inkcolor;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ink.InkColor;

/**
 * Row holder of the ink colour list (phone and tablet rows): binds a colour and updates the mark of
 * the selected one.
 */
public abstract class BaseInkColorViewHolder extends RecyclerView.ViewHolder {

    public BaseInkColorViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
    }

    /** Shows ink in the row. */
    public abstract void bind(InkColor ink);

    /** Shows whether ink is selected; changed false leaves the mark as it is. */
    public abstract void updateSelection(InkColor ink, boolean changed);
}

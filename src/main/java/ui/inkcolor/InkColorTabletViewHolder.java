/*
 * Binds one ink color to the tablet item layout: tints the image with the color, shows or hides
 * the selected mark, and sets a click listener built from this holder and the ink.
 */
package ui.inkcolor;

import app.binding.ItemInkColorTabletBinding;
import app.ink.InkColor;
import app.widget.ItemClickListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class InkColorTabletViewHolder extends BaseInkColorViewHolder {
    public static final int defaultValue = 0;
    public final ItemInkColorTabletBinding binding;
    public final Function1<Integer, Unit> callback;

    public InkColorTabletViewHolder(ItemInkColorTabletBinding binding, Function1<? super Integer, Unit> callback) {
        super(binding);
        this.binding = binding;
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void bind(InkColor ink) {
        this.binding.colorImage.setColorFilter(ink.color);
        // Passing true forces the mark to match selected on every full bind, since a recycled view
        // may still show a previous item's state.
        updateSelection(ink, true);
        this.binding.getRoot().setOnClickListener(new ItemClickListener(this, ink, 1));
    }

    @Override
    public void updateSelection(InkColor ink, boolean changed) {
        if (changed) {
            // 0 and 8 are View.VISIBLE and View.GONE, so an unselected item's mark takes no space.
            int visibility = ink.selected ? 0 : 8;
            this.binding.selectedMark.setVisibility(visibility);
        }
    }
}

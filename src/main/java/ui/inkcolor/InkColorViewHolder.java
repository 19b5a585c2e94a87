/*
 * Binds one ink color to the standard item layout: tints the image with the color, shows or hides
 * the selected mark, and sets a click listener built from this holder and the ink.
 */
package ui.inkcolor;

import app.binding.ItemInkColorBinding;
import app.ink.InkColor;
import app.search.ActionClickListener;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class InkColorViewHolder extends BaseInkColorViewHolder {
    public static final int defaultValue = 0;
    public final ItemInkColorBinding binding;
    public final Function1<Integer, Unit> callback;

    public InkColorViewHolder(ItemInkColorBinding binding, Function1<? super Integer, Unit> callback) {
        super(binding);
        this.binding = binding;
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void bind(InkColor ink) {
        this.binding.colorImage.setColorFilter(ink.color);
        // Passing true makes a full bind always set the mark from selected, overriding whatever a
        // recycled view showed.
        updateSelection(ink, true);
        this.binding.getRoot().setOnClickListener(new ActionClickListener(this, ink, 2));
    }

    @Override
    public void updateSelection(InkColor ink, boolean changed) {
        if (changed) {
            // When changed is false the mark is left alone, which matches a diff payload saying
            // selected did not flip; 0 and 8 are View.VISIBLE and View.GONE.
            this.binding.selectedMark.setVisibility(ink.selected ? 0 : 8);
        }
    }
}

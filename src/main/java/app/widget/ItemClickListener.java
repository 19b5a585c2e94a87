package app.widget;

import android.view.View;

import ui.inkcolor.InkColorTabletViewHolder;

import app.ink.InkColor;

/**
 * Click listener whose handling is chosen by kind; listener and target hold that kind's types.
 * Kind 1: a colour of the tablet ink colour list was tapped, its colour goes to the row's callback.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object listener;
    public final Object target;
    public final int kind;

    public ItemClickListener(Object listener, Object target, int kind) {
        this.listener = listener;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 1: {
                InkColorTabletViewHolder holder = (InkColorTabletViewHolder) this.listener;
                InkColor ink = (InkColor) this.target;
                holder.callback.invoke(ink.color);
                return;
            }
            default:
                throw new IllegalStateException("ItemClickListener has no branch for kind " + this.kind);
        }
    }
}

/*
 * Row of four scroll buttons (top-most, top, bottom, bottom-most) that forwards each click to one
 * ScrollControlListener. The buttons are looked up after the layout is inflated, and any button
 * the layout lacks is skipped. The listener field is read at click time, so it may be set or
 * replaced after construction. Clicks before a listener is set are ignored.
 */
package com.evdator.ebook.ui.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evdator.ebook.R;

public final class ScrollControlView extends LinearLayout {

    public ScrollControlListener listener;
    public ImageView topMostButton;
    public ImageView topButton;
    public ImageView bottomButton;
    public ImageView bottomMostButton;

    public ScrollControlView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflate(getContext(), R.layout.layout_scroll_control_view, this);
        topMostButton = findViewById(R.id.btnTopMost);
        topButton = findViewById(R.id.btnTop);
        bottomButton = findViewById(R.id.btnBottom);
        bottomMostButton = findViewById(R.id.btnBottomMost);

        // findViewById gives null when the inflated layout has no view with that id, so each
        // button is wired only if present.
        if (topButton != null) {
            topButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTop();
                }
            });
        }

        if (topMostButton != null) {
            topMostButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onTopMost();
                }
            });
        }

        if (bottomButton != null) {
            bottomButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBottom();
                }
            });
        }

        if (bottomMostButton != null) {
            bottomMostButton.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onBottomMost();
                }
            });
        }
    }

    // scroll control view click event
    public final void setListener(ScrollControlListener listener) {
        // Passing null is accepted and turns every button click into a no-op.
        this.listener = listener;
    }

    /** Same as setListener, under the name the contents list uses. */
    public final void setScrollListener(ScrollControlListener listener) {
        setListener(listener);
    }

    public interface ScrollControlListener {
        void onTopMost();

        void onTop();

        void onBottom();

        void onBottomMost();
    }
}

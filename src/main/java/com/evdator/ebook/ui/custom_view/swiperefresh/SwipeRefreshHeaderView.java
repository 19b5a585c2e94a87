/*
 * Header for a swipe-to-refresh layout with an arrow, a progress spinner, a status line and a
 * last-refresh time, updated as the layout reports refresh state changes. Each change first sets
 * visibility from the new state, then sets the status text and the arrow animation from the pair
 * of old and new states. Entering the refreshing or complete state stamps the current time into
 * the time line.
 */
package com.evdator.ebook.ui.custom_view.swiperefresh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evdator.ebook.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SwipeRefreshHeaderView extends LinearLayout implements CustomSwipeRefreshLayout.OnRefreshStateListener {
    public ImageView arrowImage;
    public Animation rotateDownAnimation;
    public Animation rotateUpAnimation;
    public TextView stateText;
    public TextView timeText;

    public ProgressBar progressBar;

    public SwipeRefreshHeaderView(Context context) {
        super(context);
        // ViewGroups skip their own drawing by default, and this turns that drawing back on.
        setWillNotDraw(false);
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        // The inflated layout fills this header, which then anchors its content to the bottom,
        // since gravity 80 is Gravity.BOTTOM.
        addView((LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.default_swiperefresh_head_layout, null), layoutParams);
        setGravity(80);
        this.arrowImage = (ImageView) findViewById(R.id.default_header_arrow);
        this.stateText = (TextView) findViewById(R.id.default_header_textview);
        this.timeText = (TextView) findViewById(R.id.default_header_time);
        this.progressBar = (ProgressBar) findViewById(R.id.default_header_progressbar);
        // A half turn about the arrow's center over 180 ms; fillAfter keeps the arrow flipped
        // after the animation ends, and rotateDownAnimation turns it back.
        this.rotateUpAnimation = new RotateAnimation(0.0f, -180.0f, 1, 0.5f, 1, 0.5f);
        this.rotateUpAnimation.setAnimationListener(null);
        this.rotateUpAnimation.setDuration(180);
        this.rotateUpAnimation.setFillAfter(true);
        this.rotateDownAnimation = new RotateAnimation(-180.0f, 0.0f, 1, 0.5f, 1, 0.5f);
        this.rotateDownAnimation.setDuration(180);
        this.rotateDownAnimation.setFillAfter(true);
    }

    // States: 0 normal, 1 ready, 2 refreshing, 3 complete
    @Override
    public void onRefreshStateChanged(CustomSwipeRefreshLayout.RefreshState newState
            , CustomSwipeRefreshLayout.RefreshState oldState) {
        int state = newState.value;
        int previous = oldState.value;
        // Repeated reports of the same state are ignored, so running animations are not restarted.
        if (state == previous) {
            return;
        }
        // Complete hides both the arrow and the spinner, refreshing swaps the arrow for the
        // spinner, and the normal and ready states show the arrow.
        if (state == 3) {
            this.arrowImage.clearAnimation();
            this.arrowImage.setVisibility(INVISIBLE);
            this.progressBar.setVisibility(INVISIBLE);
        } else if (state == 2) {
            this.arrowImage.clearAnimation();
            this.arrowImage.setVisibility(INVISIBLE);
            this.progressBar.setVisibility(VISIBLE);
        } else {
            this.arrowImage.setVisibility(VISIBLE);
            this.progressBar.setVisibility(INVISIBLE);
        }
        switch (state) {
            case 0:
                // Coming back from ready flips the arrow down again, while coming from refreshing
                // drops any leftover rotation.
                if (previous == 1) {
                    this.arrowImage.startAnimation(this.rotateDownAnimation);
                }
                if (previous == 2) {
                    this.arrowImage.clearAnimation();
                }
                this.stateText.setText(R.string.csr_text_state_normal);
                return;
            case 1:
                if (previous == 1) {
                    return;
                }
                // Clearing first makes the flip start from the unrotated position.
                this.arrowImage.clearAnimation();
                this.arrowImage.startAnimation(this.rotateUpAnimation);
                this.stateText.setText(R.string.csr_text_state_ready);
                return;
            case 2:
                this.stateText.setText(R.string.csr_text_state_refresh);
                updateLastRefreshTime();
                return;
            case 3:
                this.stateText.setText(R.string.csr_text_state_complete);
                updateLastRefreshTime();
                return;
            default:
                return;
        }
    }

    public void updateLastRefreshTime() {
        // Label, a space, then the device's local time as year-month-day and 24-hour
        // hours:minutes:seconds.
        String timeStr = getResources().getString(R.string.csr_text_last_refresh) + " " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        TextView textView = this.timeText;
        if (timeStr != null) {
            textView.setVisibility(VISIBLE);
            textView.setText(timeStr);
        } else {
            textView.setVisibility(GONE);
        }
    }
}

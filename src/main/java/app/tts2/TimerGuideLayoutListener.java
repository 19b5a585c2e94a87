/*
 * Sizes the timer sheet once a layout pass has run. Phones in landscape get a shorter content
 * height and a single-line guide text; every other case gets the regular height and guide text.
 * The fragment registers it in onViewCreated with the orientation read at that moment, and it
 * unregisters itself after one run.
 */
package app.tts2;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.DeviceInfo;

import com.evdator.ebook.R;

public final class TimerGuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TimerSettingsFragment fragment;
    /**
     * Configuration orientation captured when the view was created; 2 is the landscape value
     * compared below.
     */
    public final int orientation;

    @Override
    public void onGlobalLayout() {
        TextView guideView;
        Activity activity;
        int labelRes;
        // phones in landscape get the compact layout and a one-line guide label
        if (!DeviceInfo.isTablet(this.fragment.requireContext()) && this.orientation == 2) {
            ((ConstraintLayout) this.fragment.findViewCached(R.id.AudioSettingContent)).getLayoutParams().height = this.fragment.requireActivity().getResources()
                    .getDimensionPixelSize(R.dimen.epub_tts_timer_size_landscape);
            guideView = (TextView) this.fragment.findViewCached(R.id.tv_tts_timer_guide);
            activity = this.fragment.requireActivity();
            labelRes = R.string.tts_timer_guide_label_one_line;
        } else {
            ((ConstraintLayout) this.fragment.findViewCached(R.id.AudioSettingContent)).getLayoutParams().height = this.fragment.requireActivity().getResources()
                    .getDimensionPixelSize(R.dimen.epub_tts_timer_size);
            guideView = (TextView) this.fragment.findViewCached(R.id.tv_tts_timer_guide);
            activity = this.fragment.requireActivity();
            labelRes = R.string.tts_timer_guide_label;
        }
        guideView.setText(activity.getString(labelRes));
        View root = this.fragment.getView();
        if (root != null) {
            // The height was changed on the layout params object directly, so a new layout pass is
            // requested for it to take effect.
            root.requestLayout();
        }
        View root2 = this.fragment.getView();
        if (root2 != null) {
            ViewTreeObserver viewTreeObserver = root2.getViewTreeObserver();
            if (viewTreeObserver != null) {
                // Removing itself makes this a one-shot adjustment; left registered, the
                // requestLayout above would trigger another global layout and run it again.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
            }
        }
    }

    public TimerGuideLayoutListener(TimerSettingsFragment fragment2, int orientation) {
        this.fragment = fragment2;
        this.orientation = orientation;
    }
}

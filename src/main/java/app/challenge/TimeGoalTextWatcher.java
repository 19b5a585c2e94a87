/*
 * Time counterpart of the page goal watcher. Typed text is parsed, capped at 100, written back
 * under a tag, stored as the time setting's goal, and shown in the title as the goal times 60. The
 * tag branch only moves the cursor, which keeps the write-back out of the parsing path.
 */
package app.challenge;

import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.ebook.R;

import ui.util.ViewUtils;

public final class TimeGoalTextWatcher implements TextWatcher {
    public final ChallengeFragment fragment;

    @Override
    public void afterTextChanged(Editable editable) {
        Object tag = fragment.binding.etGoal.getTag();
        if(tag != null){
            // Programmatic change: only move the cursor to the end
            if(editable != null && editable.length() != 0){
                fragment.binding.etGoal.setSelection(editable.length());
            }
        }else {
            // Unparseable text, such as empty text, counts as 0.
            int i = 0;
            try {
                i = Integer.parseInt(String.valueOf(editable));
            } catch(Exception e){
            }

            if(i > 100){
                i = 100;
            }

            EditText etGoal = fragment.binding.etGoal;
            String value = String.valueOf(i);
            etGoal.setTag(value);
            etGoal.setText(value.toString());
            etGoal.setTag(null);
            fragment.getViewModel3().getTimeSetting().goal = i;
            // Goal 10 gives "600" plus a fixed suffix; this whole string is coloured within the
            // title below.
            String secondsText = fragment.getViewModel3().getTimeSetting().goal * 60 + "\ucd08";

            String template = fragment.getString(R.string.challenge_time_goal);
            String title = String.format(template, new Object[]{secondsText});
            fragment.binding.tvGoalTitle.setText(title);
            TextView tvGoalTitle = fragment.binding.tvGoalTitle;
            ViewUtils.applyColorSpan(tvGoalTitle, secondsText, ContextCompat.getColor(fragment.requireContext(), R.color.challenge_red));
            // Minus stays enabled above 5, plus below 100.
            fragment.binding.btnMinus.setEnabled(fragment.getViewModel3().getTimeSetting().goal > 5);
            fragment.binding.btnPlus.setEnabled(fragment.getViewModel3().getTimeSetting().goal < 100);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public TimeGoalTextWatcher(final ChallengeFragment challengeFragment) {
        this.fragment = challengeFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

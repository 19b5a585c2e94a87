/*
 * Keeps ChallengeFragment's page goal field in range and in sync. Typed text is parsed, capped at
 * the view model's maxPage, written back, stored as the page setting's goal, and shown in the
 * title as a percentage of maxPage. The write-back fires this watcher again, and the tag set
 * around it sends that nested call to the cursor-only branch.
 */
package app.challenge;

import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.evdator.ebook.R;

import java.util.Arrays;

import ui.util.ViewUtils;

public final class GoalTextWatcher implements TextWatcher {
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
            // Text that does not parse, such as empty text, counts as 0.
            int int1 = 0;
            try {
                int1 = Integer.parseInt(String.valueOf(editable));
            } catch(Exception e){
            }

            if(int1 > fragment.getViewModel3().maxPage){
                int1 = fragment.getViewModel3().maxPage;
            }

            // Same tag, setText, untag steps as setTextSilently; without the tag the nested call
            // would run this branch again on every write.
            EditText etGoal = fragment.binding.etGoal;
            String value = String.valueOf(int1);
            etGoal.setTag(value);
            etGoal.setText(value.toString());
            etGoal.setTag(null);
            fragment.getViewModel3().getPageSetting().goal = int1;
            // Float division: goal 50 of maxPage 200 gives 25.0, shown as "25.0%"; the default
            // locale formats the number.
            String percent = String.format("%.1f", Arrays.copyOf(new Object[]{Float.valueOf((float) fragment.getViewModel3().getPageSetting().goal / fragment.getViewModel3().maxPage * 100)}, 1));
            String percentText = percent + "%";
            String template = fragment.getString(R.string.challenge_page_goal);
            String title = String.format(template, new Object[]{percentText});
            fragment.binding.tvGoalTitle.setText(title);
            TextView tvGoalTitle = fragment.binding.tvGoalTitle;
            // Only the percentage inside the title is coloured.
            ViewUtils.applyColorSpan(tvGoalTitle, percentText, ContextCompat.getColor(fragment.requireContext(), R.color.challenge_red));
            // Minus stays enabled above 5, plus below maxPage; for example, goal 5 disables minus.
            fragment.binding.btnMinus.setEnabled(fragment.getViewModel3().getPageSetting().goal > 5);
            fragment.binding.btnPlus.setEnabled(fragment.getViewModel3().getPageSetting().goal < fragment.getViewModel3().maxPage);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public GoalTextWatcher(final ChallengeFragment challengeFragment) {
        fragment = challengeFragment;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}

/*
 * Screen for the epub auto-scroll speed. onCreate needs a "KEY_CALLER" string argument and keeps
 * it in caller. Views are found by id through findCachedView, which keeps hits in viewCache until
 * onDestroyView clears it. The stored speed preference is turned into seek-bar steps of 0.2
 * starting at 0.6. setSpeedProgress turns a step back into a speed for display.
 */
package com.evdator.ebook.ui.viewer.epub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.evdator.ebook.R;

import app.click.ClickHandler2;
import app.binding.AutoScrollBinding;
import app.ui.reader.AbstractReaderBase;
import app.data.Prefs;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AutoScrollFragment extends Fragment {

    public final static int ZERO_INDEX = 0;

    public String caller;

    // View 캐시. 화면 닫을때 삭제한다.
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("KEY_CALLER");
            // A bundle without KEY_CALLER fails this null check.
            Intrinsics.checkNotNull(string);
            caller = string;
        }
        // With no arguments bundle, caller stays null, so creating the fragment without the caller
        // argument throws either way.
        if (caller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("caller");
            throw null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AutoScrollBinding binding = DataBindingUtil.inflate(inflater, R.layout.auto_scroll, container, false);
        getViewModel();
        throw null;
    }

    public View findCachedView(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        // Only non-null lookups are cached, so a miss before the view exists, or for an absent id,
        // returns null and is tried again on the next call.
        if(view == null) {
            View view2 = getView();
            if(view2 != null && (view = view2.findViewById(id)) != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cached views belong to the destroyed hierarchy, so they are dropped and a recreated view
        // is looked up afresh.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        TextView tvToolbarTitle = ((TextView) findCachedView(R.id.tv_toolbar_title));
        tvToolbarTitle.setText(getString(R.string.auto_scroll_label));
        ImageView ivToolbarClose = (ImageView) findCachedView(R.id.iv_toolbar_close);
        ivToolbarClose.setOnClickListener(new ClickHandler2(this, 19));

        float autoScrollSpeed = Prefs.preferences.getFloat("KEY_AUTO_SCROLL_SPEED", 1.0f);
        // Inverts the formula in setSpeedProgress; the int cast drops any fraction of a step.
        int progress = (int) ((autoScrollSpeed - 0.6f) / 0.2f + 1);
        setSpeedProgress(progress);
        throw null;
    }

    // 속도 = (progress - 1) * 0.2 + 0.6, 기본 속도 1.0은 3단계
    public final void setSpeedProgress(int progress) {
        SeekBar seekbarAutoSpeed = (SeekBar) findCachedView(R.id.sb_auto_speed);
        // SeekBar clamps progress to its own range, so out-of-range steps show at the nearest end.
        seekbarAutoSpeed.setProgress(progress);
        // Progress 5 gives 4 times 0.2 plus 0.6, about 1.4.
        float autoScrollSpeed = (progress - 1) * 0.2f + 0.6f;

        TextView tvCurrentAutoScollSpeed = (TextView) findCachedView(R.id.tv_current_auto_scroll_speed);
        // The computed speed is passed as the format argument of the speed label string.
        tvCurrentAutoScollSpeed.setText(getString(R.string.auto_scroll_cur_speed, autoScrollSpeed));

        getViewModel();
        throw null;
    }

    // viewModel이 초기화되지 않아 항상 예외를 던진다.
    public final AbstractReaderBase getViewModel() {
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}

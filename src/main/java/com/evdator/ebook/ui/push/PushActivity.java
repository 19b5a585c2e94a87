/*
 * Shows push messages in two tabs, all and notices, and each page is a PushFragment told its
 * position. The tab strip and the ViewPager are kept in step both ways: selecting a tab moves the
 * pager, and a TabLayoutOnPageChangeListener moves the tab when the pager is swiped. Views are
 * looked up through findCachedView, which memoizes findViewById by id. The back icon closes the
 * screen and the settings icon opens SettingActivity, both handled in onClick.
 */
package com.evdator.ebook.ui.push;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.notifications.PushFragment;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * 알림 메시지 페이지
 */
public final class PushActivity extends EvdatorActivity {

    /**
     * Id-to-view cache filled by findCachedView; it holds views of the content layout, so it is
     * only useful after setContentView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @SuppressLint("WrongConstant")
    public final class PushPagerAdapter extends FragmentPagerAdapter {
        public PushPagerAdapter(FragmentManager fm) {
            // The literal 1 is FragmentPagerAdapter's resume-only-the-current-fragment behavior;
            // passing it as a bare int is why the lint suppression is there.
            super(fm, 1);
        }


        @Override
        public int getCount() {
            // Must match the two tabs added in onCreate, whose positions 0 and 1 are the positions
            // getItem receives.
            return 2;
        }

        /** The page of a tab: a PushFragment told its position (0 all, 1 notices). */
        @Override
        public Fragment getItem(int position) {
            PushFragment fragment = new PushFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("KEY_PUSH_FRAGMENT_POSITION", position);
            fragment.setArguments(arguments);
            return fragment;
        }

    }

    public View findCachedView(int i) {
        Map<Integer, View> map = viewCache;
        View view = map.get(i);
        // Only views that are found get stored, so a miss returns null and repeats the lookup on
        // the next call.
        if (view == null) {
            view = getDelegate().findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        // Tabs are appended in order, so the all tab gets position 0 and the notice tab position
        // 1, matching the pager pages.
        TabLayout tab_push = (TabLayout) findCachedView(R.id.tab_push);
        TabLayout.Tab allTab = ((TabLayout) findCachedView(R.id.tab_push)).newTab();
        allTab.setCustomView(createTabView("전체"));
        tab_push.addTab(allTab);
        tab_push = (TabLayout) findCachedView(R.id.tab_push);
        TabLayout.Tab noticeTab = ((TabLayout) findCachedView(R.id.tab_push)).newTab();
        noticeTab.setCustomView(createTabView("공지"));
        tab_push.addTab(noticeTab);
        ((TabLayout) findCachedView(R.id.tab_push)).addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Throws if the listener is ever handed a null tab.
                Intrinsics.checkNotNullParameter(tab, "p0");
                ((ViewPager) PushActivity.this.findCachedView(R.id.vp_push)).setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        ((TextView) findCachedView(R.id.tv_toolbar_title)).setText("알림 메세지");
        ((ImageView) findCachedView(R.id.iv_toolbar_back)).setOnClickListener(this);
        ((ImageView) findCachedView(R.id.iv_toolbar_setting)).setOnClickListener(this);
        ViewPager vp_push = (ViewPager) findCachedView(R.id.vp_push);
        // Swiping the pager selects the matching tab, and that selection calls setCurrentItem with
        // the page already on screen.
        vp_push.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener((TabLayout) findCachedView(R.id.tab_push)));
        vp_push = (ViewPager) findCachedView(R.id.vp_push);
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // The adapter is set last, after both listeners are attached, and it uses the activity's
        // support fragment manager.
        vp_push.setAdapter(new PushPagerAdapter(fragmentManager));
    }

    @Override
    public void onClick(View v) {
        if (Intrinsics.areEqual(v, (ImageView) findCachedView(R.id.iv_toolbar_back))) {
            finish();
        } else if (Intrinsics.areEqual(v, (ImageView) findCachedView(R.id.iv_toolbar_setting))) {
            // setFlags replaces any flags already on the intent with this fixed bit set before
            // SettingActivity starts.
            startActivity(new Intent(PushActivity.this, SettingActivity.class).setFlags(603979776));
        }

    }
}

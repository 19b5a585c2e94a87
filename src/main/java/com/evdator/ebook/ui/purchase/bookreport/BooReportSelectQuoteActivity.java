/*
 * Sets up a quote-selection screen with a toolbar title and a close button, finding each view
 * through a cache keyed by view id.
 */
package com.evdator.ebook.ui.purchase.bookreport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdator.ebook.R;

import common.ToolbarCloseListener;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BooReportSelectQuoteActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Filled lazily by findCachedView, and lasts as long as the activity.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * On a cache miss the view is looked up through the AppCompat delegate and stored; a null
     * result is not cached, so a later call looks it up again.
     */
    public View findCachedView(int viewId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(viewId);
        if (view == null) {
            View findViewById = getDelegate().findViewById(viewId);
            if (findViewById == null) {
                return null;
            }
            map.put(viewId, findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boo_report_select_quote);

        ((TextView) findCachedView(R.id.tv_toolbar_title)).setText("리딩노트 인용구 선택");
        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new ToolbarCloseListener(this, 4));
    }
}

/*
 * Shows the user's notices as an expandable list. onCreate reads the tab from the arguments and
 * creates the adapter; onViewCreated sets the empty-list message and, only when a login token
 * exists, starts GetNotiList on the main thread, handing the response to DispatchCallback kind 14
 * and keeping the subscription in disposables until onDestroy. NotiAdapter binds each Noti with a
 * day header, a today badge, its title, HTML content in a WebView and a banner image. Expanded
 * rows are tracked by notice number in selectedNotiIds, which PushItemClickListener toggles before
 * asking the list to rebind that row.
 */
package app.notifications;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DispatchCallback;
import app.dispatch.ResultMapper;
import app.sync.ReadBookManager;

import io.reactivex.disposables.CompositeDisposable;


import app.util.DateUtils;
import app.util.HtmlRenderer;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Noti;
import com.bumptech.glide.Glide;

import kotlin.collections.CollectionsKt;

import android.text.TextUtils;

import io.reactivex.rxkotlin.DisposableKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.text.StringsKt;

public final class PushFragment extends Fragment implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Stays 0 when onCreate gets no arguments bundle, and Bundle.getInt also returns 0 when the
     * key is absent.
     */
    public int pushFragmentPosition;
    public NotiAdapter adapter;
    public transient List<Noti> allNotis = new ArrayList<>();
    public API api = new API();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public List<Noti> notis = new ArrayList<>();
    public List<Noti> pendingNotis = new ArrayList<>();
    /**
     * Notice numbers of the rows whose content is expanded; onBindViewHolder shows cl_msg_content
     * only for these, and PushItemClickListener adds or removes a number on each click.
     */
    public final List<Integer> selectedNotiIds = new ArrayList<>();
    /**
     * PushItemClickListener removes a clicked item from this list while that row's new badge is
     * showing.
     */
    public List<Noti> unreadNotis = new ArrayList<>();
    /**
     * The server's alarms as the list response (DispatchCallback kind 14) sorts them: type "A..."
     * alarms for the first tab, the others for the second; currentAlarms is the selected tab's
     * list and todayAlarms its alarms of today (they show the tab's "new" badge).
     */
    public final List<Noti> firstTabAlarms = new ArrayList<>();
    public final List<Noti> secondTabAlarms = new ArrayList<>();
    public List<Noti> currentAlarms = new ArrayList<>();
    public final List<Noti> todayAlarms = new ArrayList<>();

    /** The tab this page shows (0 all, 1 notices): its KEY_PUSH_FRAGMENT_POSITION. */
    public int getSelectedTab() {
        return this.pushFragmentPosition;
    }

    /** The list's adapter, under the name the list response uses. */
    public NotiAdapter getPushAdapter() {
        return this.adapter;
    }

    /** Same as getCachedView. */
    public View findCachedView(int id) {
        return getCachedView(id);
    }
    /**
     * Filled by getCachedView and cleared in onDestroyView, so views from a destroyed root are not
     * handed out after the view is recreated.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment framework attaches the returned root itself.
        return layoutInflater.inflate(R.layout.fragment_push, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        String token = ReadBookManager.companion.token();
        ((TextView) getCachedView(R.id.tv_empty_msg)).setText(getString(R.string.push_message_empty));
        // TextUtils.isEmpty is true for null too, so with no token no request is made and the list
        // keeps what the adapter already holds; a response goes to DispatchCallback kind 14, an
        // error to ResultMapper.FALLBACK.
        if (!TextUtils.isEmpty(token)) {
            // Kept in disposables so that onDestroy disposes it.
            DisposableKt.addTo(this.api.GetNotiList(token, 1, 100, 1).observeOn(AndroidSchedulers.mainThread()).subscribe(new DispatchCallback(this, 14), ResultMapper.FALLBACK), this.disposables);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.pushFragmentPosition = arguments.getInt("KEY_PUSH_FRAGMENT_POSITION");
        }
        View view = this.getView();
        Context context;
        ApplicationInfo applicationInfo;
        int flags;
        // Falls back to 0 when the view, its context or the ApplicationInfo is missing, which
        // leaves WebView debugging off.
        if (view != null && (context = view.getContext()) != null
                && (applicationInfo = context.getApplicationInfo()) != null) {
            flags = applicationInfo.flags;
        } else {
            flags = 0;
        }
        // allow WebView debugging when the app is debuggable
        if ((flags & 2) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Created here because onCreate runs before onViewCreated starts the request whose
        // response reads it through getPushAdapter.
        this.adapter = new NotiAdapter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the root being destroyed; clearing makes the next lookups
        // search the new root.
        this.viewCache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels a GetNotiList request still in flight, so its callback does not run
        // for a destroyed fragment.
        this.disposables.dispose();
    }

    @Override
    public void onClick(View p0) {
    }

    /** Finds a view in the fragment's root view, caching the lookup. */
    public View getCachedView(int i) {
        // A hit returns the cached view. On a miss it searches the current root; with no root, or
        // no view with that id, it returns null and caches nothing, so a later call searches
        // again.
        Map<Integer, View> cache = this.viewCache;
        View view = cache.get(i);
        if (view == null) {
            View root = this.getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    cache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * items is the list shown, read by position in getItemCount and onBindViewHolder.
     */
    public final class NotiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public List<Noti> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            // Both branches inflate push_list_item, so every view type yields a NotiViewHolder
            // with the same views.
            if (i == 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.push_list_item, viewGroup, false);
                view = inflate;
            } else {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.push_list_item, viewGroup, false);
            }
            return new NotiViewHolder(view);
        }

        @Override
        public int getItemViewType(int i) {
            // The position itself is the view type, so a holder is reused only for a row at the
            // same position.
            return i;
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            Noti noti = this.items.get(i);
            // noti and item are the same element, read twice.
            Noti item = this.items.get(i);
            if (viewHolder instanceof NotiViewHolder) {
                ((NotiViewHolder) viewHolder).contentWebView.setScrollBarSize(0);
                ((NotiViewHolder) viewHolder).contentWebView.setWebViewClient(new NotiWebViewClient());
                // At position 0 previous is the row itself, but the header check below tests i !=
                // 0 first, so the first row always shows its header.
                Noti previous = noti;
                if (i > 0) {
                    previous = this.items.get(i - 1);
                }
                DateUtils dateUtils = DateUtils.defaultFormatter;
                String date = item.getDate();
                // Throws NullPointerException for a notice without a date.
                Objects.requireNonNull(date);
                String day = dateUtils.convertDateFormat(date, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
                // Both dates go from "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd", so the row's day and
                // today compare as plain strings; equal days make the new badge visible (0),
                // others hide it with INVISIBLE (4), which keeps its space.
                String today = dateUtils.convertDateFormat(DateUtils.formatDefault$default(dateUtils, null, 1), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd");
                ((NotiViewHolder) viewHolder).newIndicator.setVisibility(!Objects.equals(day, today) ? 4 : 0);
                // A row whose day equals the row above hides its header with GONE (8), so only the
                // first row of each same-day run shows the day title; the compare is
                // case-sensitive.
                if (i != 0 && previous.getDate() != null && StringsKt.equals(day, dateUtils.convertDateFormat(previous.getDate(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"), false)) {
                    ((NotiViewHolder) viewHolder).headerArea.setVisibility(8);
                } else {
                    ((NotiViewHolder) viewHolder).headerArea.setVisibility(0);
                    ((NotiViewHolder) viewHolder).groupTitleView.setText(day);
                }
                PushFragment fragment = PushFragment.this;
                ((NotiViewHolder) viewHolder).titleView.setText(item.getTitle());
                // The content is wrapped into a full HTML page and loaded with no base URL as
                // UTF-8 text.
                String html = HtmlRenderer.buildHtmlPage(item.getContent(), false);
                ((NotiViewHolder) viewHolder).contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                Glide.with(((NotiViewHolder) viewHolder).itemView).load(item.getBanner()).into(((NotiViewHolder) viewHolder).thumbnail);
                // Expanded rows show cl_msg_content (0), others collapse it with GONE (8); the
                // check icon gets a listener holding this holder, row and position.
                if (CollectionsKt.contains(fragment.selectedNotiIds, item.getNo())) {
                    ((NotiViewHolder) viewHolder).contentLayout.setVisibility(0);
                } else {
                    ((NotiViewHolder) viewHolder).contentLayout.setVisibility(8);
                }
                ((NotiViewHolder) viewHolder).checkIcon.setOnClickListener(new PushItemClickListener(viewHolder, fragment, item, item, i));
            }
        }

        /**
         * Loads any clicked link in the same row's WebView and returns true so the link is not
         * handed to another app; a null URL is consumed without loading.
         */
        public final class NotiWebViewClient extends WebViewClient {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url != null) {
                    webView.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                super.onPageFinished(webView, str);
            }
        }

        public final class NotiViewHolder extends RecyclerView.ViewHolder {
            public final ImageView checkIcon;
            public final ConstraintLayout contentLayout;
            public final WebView contentWebView;
            public final TextView groupTitleView;
            public final ConstraintLayout headerArea;
            public final View itemView;
            public final ImageView newIndicator;
            public final ImageView thumbnail;
            public final TextView titleView;

            /**
             * Looks up each child view once per holder so binding does no findViewById calls.
             */
            public NotiViewHolder(View view) {
                super(view);
                this.itemView = view;
                this.newIndicator = (ImageView) view.findViewById(R.id.Iv_list_new);
                this.checkIcon = (ImageView) view.findViewById(R.id.Iv_list_icon);
                this.titleView = (TextView) view.findViewById(R.id.tv_msg_title);
                this.contentLayout = (ConstraintLayout) view.findViewById(R.id.cl_msg_content);
                this.contentWebView = (WebView) view.findViewById(R.id.tv_msg_content);
                this.thumbnail = (ImageView) view.findViewById(R.id.iv_msg_img);
                this.headerArea = (ConstraintLayout) view.findViewById(R.id.cl_header_area);
                this.groupTitleView = (TextView) view.findViewById(R.id.tv_msg_group_title);
            }
        }
    }
}

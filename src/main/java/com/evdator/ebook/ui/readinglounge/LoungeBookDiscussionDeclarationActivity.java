/*
 * Lets the user report a book discussion by picking one of six fixed reasons. onCreate reads the
 * book and discussion codes from the intent and preselects the first reason. It then binds a
 * DeclarationAdapter over the reason list to a vertical RecyclerView and routes the send button to
 * ClickDispatcher2. Views come from findCachedView, which memoizes findViewById by id, and
 * onDestroy clears disposeBag.
 */
package com.evdator.ebook.ui.readinglounge;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.api.API;
import com.evdator.ebook.ui.EvdatorActivity;

import app.click.ClickDispatcher2;


import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import lounge.DeclarationAdapter;
import lounge.DeclarationAdapterListener;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.CollectionsKt;

/**
 * 신고하기 화면
 */
public final class LoungeBookDiscussionDeclarationActivity extends EvdatorActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    public DeclarationAdapter adapter;
    /**
     * The order matters: selectedReason starts as element 0, and the adapter receives the reasons
     * in this order.
     */
    public ArrayList<String> declarationReasons = CollectionsKt.arrayListOf(new String[]{"욕설/인신", "영리목적/홍보성", "음란성/선정성", "반복 내용 개시", "저작권 등 법적문제", "기타"});
    public API api = new API();
    public CompositeDisposable disposeBag;
    public String bookCode = " ";
    public String discussionCode = " ";
    public String selectedReason = "";
    public String extraText = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lounge_book_discussion_declaration);
        disposeBag = new CompositeDisposable();

        Intent intent = getIntent();
        // getStringExtra returns null when an extra is absent, so the single-space defaults can be
        // replaced with null.
        bookCode = intent.getStringExtra("bookcode");
        discussionCode = intent.getStringExtra("disscussionCode");
        selectedReason = declarationReasons.get(0);

        // 툴바
        ((ImageView) findCachedView(R.id.iv_toolbar_back)).setOnClickListener(v -> finish());

        // 전송버튼
        ((TextView) findCachedView(R.id.tv_send)).setOnClickListener(new ClickDispatcher2(this, 10));

        adapter = new DeclarationAdapter(this, declarationReasons, new DeclarationAdapterListener(this));
        // The adapter's selection is set to selectedReason before the adapter is attached to the
        // list.
        getAdapter().setSelectedItem(selectedReason);
        ((RecyclerView) findCachedView(R.id.rv_declaration)).setAdapter(getAdapter());

        // Orientation 1 is vertical; the list is neither reversed nor stacked from the end, so the
        // first reason is at the top.
        LinearLayoutManager layout = new LinearLayoutManager(this, 1, false);
        layout.setReverseLayout(false);
        layout.setStackFromEnd(false);
        ((RecyclerView) findCachedView(R.id.rv_declaration)).setLayoutManager(layout);
        ((RecyclerView) findCachedView(R.id.rv_declaration)).setHasFixedSize(true);
        // Forces a full bind of the reason rows once the adapter, the layout manager and the
        // fixed-size flag are all in place.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeBag.clear();
    }

    public View findCachedView(int i) {
        Map map = viewCache;
        View view = (View) map.get(i);
        if (view == null) {
            View iV = getDelegate().findViewById(i);
            // Only lookups that find a view are cached; an id that is not in the layout is
            // searched again on each call.
            if (iV != null) {
                map.put(i, iV);
                view = iV;
            } else {
                view = null;
            }
        }
        return view;
    }

    public final DeclarationAdapter getAdapter() {
        DeclarationAdapter dA = this.adapter;
        if (dA != null) {
            return dA;
        }
        // Reached only while adapter is still null, which is before onCreate assigns it; the error
        // names the property pAdapter.
        Intrinsics.throwUninitializedPropertyAccessException("pAdapter");
        throw null;
    }
}

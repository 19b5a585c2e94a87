/*
 * Stand-in for com.lanbevia.runaengine.view.BDBePubSelectionDialog of the Runa EPUB engine, which
 * cannot be had here: the popup shown over a text selection of the reading view. Only the members
 * the app uses: f, the reading view the selection is on (null once the popup is detached).
 */
package com.lanbevia.runaengine.view;

import android.app.Dialog;
import android.content.Context;

import com.lanbevia.runaengine.BDBePubView;

public class BDBePubSelectionDialog extends Dialog {
    public BDBePubView f;

    public BDBePubSelectionDialog(Context context, BDBePubView view) {
        super(context);
        this.f = view;
    }

    /**
     * The menu over selection: "하이라이트" (tag "highlight") and "메모" (tag "memo") hand the
     * selection, as a highlight or a memo, to the reading view's listener and close the popup;
     * "공유" (tag "share") hands it on to be shared (SHARE_MENU).
     */
    public BDBePubSelectionDialog(Context context, BDBePubView view,
                                  com.lanbevia.runaengine.data.BDBePubAnnotation selection) {
        this(context, view);
        android.widget.LinearLayout menu = new android.widget.LinearLayout(context);
        addItem(menu, "하이라이트", "highlight", selection, com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT);
        addItem(menu, "메모", "memo", selection, com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE.MEMO);
        android.widget.Button share = new android.widget.Button(getContext());
        share.setText("공유");
        share.setTag("share");
        share.setOnClickListener(v -> {
            dismiss();
            if (f != null) f.onSelectionMenu(com.lanbevia.runaengine.data.BDBePubMenuType.SHARE_MENU, selection);
        });
        menu.addView(share);
        setContentView(menu);
    }

    private void addItem(android.widget.LinearLayout menu, String label, String tag,
                         com.lanbevia.runaengine.data.BDBePubAnnotation selection,
                         com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE type) {
        android.widget.Button item = new android.widget.Button(getContext());
        item.setText(label);
        item.setTag(tag);
        item.setOnClickListener(v -> {
            dismiss();
            selection.type = type;
            if (f != null) f.onSelectionMenu(com.lanbevia.runaengine.data.BDBePubMenuType.ADD_MEMO_MENU, selection);
        });
        menu.addView(item);
    }
}

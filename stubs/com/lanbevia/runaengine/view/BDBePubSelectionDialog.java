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
}

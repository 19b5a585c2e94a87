/*
 * Stand-in for com.lanbevia.runaengine.data.BDBePubMenuType, the Runa EPUB engine's selection-menu
 * actions that open the memo and colour screens, and the share of the selected text, which cannot
 * be had here.
 */
package com.lanbevia.runaengine.data;

public enum BDBePubMenuType {
    ADD_MEMO_MENU,
    VIEW_MEMO_MENU,
    HIGHLIGHT_TO_MEMO_MENU,
    CHANGE_COLOR_MENU,
    SHARE_MENU
}

/*
 * Diff rules for ink colors: items are matched by color value, their contents are never treated as
 * equal, and each change carries a bundle saying whether the selected state differs.
 */
package ui.inkcolor;

import androidx.recyclerview.widget.DiffUtil;

import app.ink.InkColor;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.os.BundleKt;

public final class InkColorDiffCallback extends DiffUtil.ItemCallback {
    public static final InkColorDiffCallback INSTANCE = new InkColorDiffCallback();

    // Contents are never reported as equal, so a change payload is always requested.
    @Override
    public boolean areContentsTheSame(Object oldObject, Object newObject) {
        InkColor item1 = (InkColor) oldObject;
        InkColor item2 = (InkColor) newObject;
        Intrinsics.checkNotNullParameter(item1, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        return false;
    }

    @Override
    public boolean areItemsTheSame(Object oldObject, Object newObject) {
        InkColor item1 = (InkColor) oldObject;
        InkColor item2 = (InkColor) newObject;
        Intrinsics.checkNotNullParameter(item1, "oldItem");
        Intrinsics.checkNotNullParameter(item2, "newItem");
        // Equal color ints mark the same row even when selected differs, so a selection change
        // becomes an in-place update instead of a removal and insertion.
        if (item1.color != item2.color) {
            return false;
        }
        return true;
    }

    @Override
    public Object getChangePayload(Object oldObject, Object newObject) {
        InkColor item1 = (InkColor) oldObject;
        InkColor item2 = (InkColor) newObject;
        Pair[] pairArr = new Pair[1];
        // For example, old selected false and new selected false gives false, and the holder then
        // leaves its mark as it is; a flip in either direction gives true.
        pairArr[0] = new Pair<>("KEY_INK_SELECT_CHANGED", item1.selected != item2.selected);
        return BundleKt.bundleOf(pairArr);
    }
}

package ui.inkcolor;

import androidx.recyclerview.widget.DiffUtil;

import app.ink.InkColor;

import cd.g_2;

public final class InkColorDiffCallback extends DiffUtil.ItemCallback {
    public static final InkColorDiffCallback INSTANCE = new InkColorDiffCallback();

    // Contents are never reported as equal, so a change payload is always requested.
    @Override
    public boolean a(Object oldObject, Object newObject) {
        InkColor item1 = (InkColor) oldObject;
        InkColor item2 = (InkColor) newObject;
        r5.c_2.h(item1, "oldItem");
        r5.c_2.h(item2, "newItem");
        return false;
    }

    @Override
    public boolean b(Object oldObject, Object newObject) {
        InkColor item1 = (InkColor) oldObject;
        InkColor item2 = (InkColor) newObject;
        r5.c_2.h(item1, "oldItem");
        r5.c_2.h(item2, "newItem");
        if (item1.color != item2.color) {
            return false;
        }
        return true;
    }

    @Override
    public Object c(Object oldObject, Object newObject) {
        InkColor item1 = (InkColor) oldObject;
        InkColor item2 = (InkColor) newObject;
        g_2[] pairArr = new g_2[1];
        pairArr[0] = new g_2<>("KEY_INK_SELECT_CHANGED", item1.selected == item2.selected);
        return c.e_2.d(pairArr);
    }
}

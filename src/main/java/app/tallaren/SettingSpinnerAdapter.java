/*
 * Spinner adapter for setting strings. It shows each entry in the spinner_list_setting_item layout
 * and turns off the drop-down's vertical scroll bar.
 */
package app.tallaren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evdator.ebook.R;

import kotlin.jvm.internal.Intrinsics;

public final class SettingSpinnerAdapter extends ArrayAdapter<String> {

    public SettingSpinnerAdapter(String[] strArr, Context context) {
        // The array passed in supplies the entries in order, one row each.
        super(context, R.layout.spinner_list_setting_item, strArr);
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // The scroll bar is turned off on the parent each time a drop-down row is built, before
        // super renders that row.
        viewGroup.setVerticalScrollBarEnabled(false);
        View dropDownView = super.getDropDownView(i, view, viewGroup);
        Intrinsics.checkNotNullExpressionValue(dropDownView, "super.getDropDownView(po…ion, convertView, parent)");
        return dropDownView;
    }
}

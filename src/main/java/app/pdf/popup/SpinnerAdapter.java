/*
 * String ArrayAdapter for settings spinners. It uses the spinner_list_setting_item layout and
 * hides the drop-down list's vertical scrollbar.
 */
package app.pdf.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.evdator.ebook.R;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerAdapter extends ArrayAdapter<String> {
    public SpinnerAdapter(String[] strArr, Context context) {
        super(context, R.layout.spinner_list_setting_item, strArr);
    }

    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is the drop-down list, so the scrollbar is turned off again each time a row
        // is built. The row itself comes from ArrayAdapter unchanged.
        parent.setVerticalScrollBarEnabled(false);
        View dropDownView = super.getDropDownView(position, convertView, parent);
        Intrinsics.checkNotNullExpressionValue(dropDownView, "super.getDropDownView(po\u2026ion, convertView, parent)");
        return dropDownView;
    }
}

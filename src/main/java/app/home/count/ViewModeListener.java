package app.home.count;

import android.widget.RadioGroup;

import com.evdator.ebook.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The list/grid switch of a home list's header row: hands the chosen mode to the list's callback,
 * 2 for the grid button and 1 for the list button (the modes BookListAdapter.gridViewType takes).
 */
public final class ViewModeListener implements RadioGroup.OnCheckedChangeListener {
    public final Function1<Integer, Unit> callback;
    public final int kind;

    public ViewModeListener(Function1<Integer, Unit> callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        this.callback.invoke(checkedId == R.id.rb_grid ? 2 : 1);
    }
}

package ui.purchase.report;

import android.view.View;

/**
 * Click listener of the rows of the e-book search screen (display mode 4). It holds no row, so a
 * tap on such a row does nothing. One shared instance.
 */
public final class EbookItemClickListener implements View.OnClickListener {
    public static final EbookItemClickListener INSTANCE = new EbookItemClickListener();

    private EbookItemClickListener() {
    }

    @Override
    public void onClick(View view) {
    }
}

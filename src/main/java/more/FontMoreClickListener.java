package more;

import android.view.View;

import app.viewer.style.FontDialogState;
import com.evdator.ebook.db.data.Font;
import font.list.FontAdapter;

/**
 * The more button of a user font row of the font list (kind 1): the adapter's listener hears a
 * request to delete that font (FontDialogState.FontDeleteRequested), which asks for confirmation.
 */
public final class FontMoreClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final Font font;
    public final int kind;

    public FontMoreClickListener(FontAdapter adapter, Font font, int kind) {
        this.adapter = adapter;
        this.font = font;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.invoke(new FontDialogState.FontDeleteRequested(font));
    }
}

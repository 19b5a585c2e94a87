package listeners;

import android.view.View;

import app.viewer.style.FontDialogState;
import com.evdator.ebook.db.data.Font;
import font.list.FontAdapter;

/**
 * Click on a font row of the font list (kind 2): the adapter's listener hears that the font was
 * chosen (FontDialogState.FontSelected), which applies it, downloading it first if needed.
 */
public final class FontItemClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final Font font;
    public final int kind;

    public FontItemClickListener(FontAdapter adapter, Font font, int kind) {
        this.adapter = adapter;
        this.font = font;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        adapter.clickListener.invoke(new FontDialogState.FontSelected(font));
    }
}

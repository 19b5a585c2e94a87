/*
 * Handles clicks that open either the book info screen or a search list, depending on kind and
 * mode. For kind 0 the owner is a BookDetailHolder and the payload is a Book. For kind 1 the owner
 * is a compact search row, and for any other kind a detailed search row, both with the search text
 * as the payload. Each branch casts the owner and payload, then starts an activity from the
 * rootView's Context. The three-argument constructor fixes kind at 2, so its listeners always use
 * the default branch.
 */
package app.bookshelf.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.ui.home.UpdateBookInfoActivity;
import com.evdator.ebook.ui.purchase.search.SearchListActivity;

import app.search.SearchResultAdapter;

/**
 * Click listener that opens the book info screen or a search list, depending on its kind.
 */
public final class NavigationClickListener implements View.OnClickListener {
    /**
     * Integer code that selects the target screen or the search type.
     */
    public final int mode;
    /**
     * View holder that owns this listener.
     */
    public final Object owner;
    /**
     * Book or search text passed to the opened screen.
     */
    public final Object payload;
    /**
     * Selects which click behaviour runs.
     */
    public final int kind;

    /**
     * The content argument becomes payload. The kind, owner and payload must match each other, but
     * this is checked only by the casts at click time.
     */
    public NavigationClickListener(final int mode, final RecyclerView.ViewHolder owner,
            final Object content, final int kind) {
        this.kind = kind;
        this.mode = mode;
        this.owner = owner;
        this.payload = content;
    }

    @Override
    public void onClick(View v) {
        switch(kind) {
            case 0: {
                BookDetailHolder self = (BookDetailHolder) this.owner;
                Book e = (Book) payload;
                Intent intent;
                Context mContext = null;
                // Modes 0, 1 and 2 build the same intent: the book info screen with the book code
                // and isHome true. Any other mode does nothing.
                switch (mode) {
                    case 2: {
                        mContext = self.rootView.getContext();
                        intent = new Intent(self.rootView.getContext(),
                                UpdateBookInfoActivity.class);
                        intent.putExtra("bookcode", e.getBookcode());
                        intent.putExtra("isHome", true);
                        mContext.startActivity(intent);
                        break;
                    }
                    case 0:
                    case 1: {
                        mContext = self.rootView.getContext();
                        intent = new Intent(self.rootView.getContext(), UpdateBookInfoActivity.class);
                        intent.putExtra("bookcode", e.getBookcode());
                        intent.putExtra("isHome", true);
                        mContext.startActivity(intent);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case 1: {
                SearchResultAdapter.CompactViewHolder self = (SearchResultAdapter.CompactViewHolder) this.owner;
                String _searchText = (String) this.payload;
                int mode = this.mode;
                // Only modes 5 and above open the search list. For example, mode 4 does nothing,
                // while mode 5 starts SearchListActivity with type 5 and the search text.
                if (mode > 4) {
                    Context mContext = self.rootView.getContext();
                    Intent intent = new Intent(self.rootView.getContext(), SearchListActivity.class);
                    intent.putExtra("type", mode);
                    intent.putExtra("searchText", _searchText);
                    mContext.startActivity(intent);
                }

                break;
            }

            // Unlike kind 1, this branch has no mode check, so every mode opens the search list
            // with that mode as its type.
            default: {
                SearchResultAdapter.DetailViewHolder self = (SearchResultAdapter.DetailViewHolder) this.owner;
                int mode = this.mode;
                // A null payload passes this cast and is put into the intent as a null searchText
                // extra.
                String _searchText = (String) this.payload;
                {
                    Context mContext = self.rootView.getContext();
                    Intent intent = new Intent(self.rootView.getContext(), SearchListActivity.class);
                    intent.putExtra("type", mode);
                    intent.putExtra("searchText", _searchText);
                    mContext.startActivity(intent);
                }

                break;
            }
        }
    }

    /**
     * Fixes kind at 2, so clicks go to the default branch. Because the owner is typed as a
     * DetailViewHolder and the search text as a String, the casts in that branch cannot fail.
     */
    public NavigationClickListener(final SearchResultAdapter.DetailViewHolder owner, final int mode,
            final String searchText) {
        this.kind = 2;
        this.owner = owner;
        this.mode = mode;
        this.payload = searchText;
    }
}

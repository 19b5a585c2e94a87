/*
 * Feeds a RecyclerView from an AsyncListDiffer of Book entries. An entry with a blank book code
 * becomes a total-count header, and every other entry becomes a book cell whose holder is picked
 * by gridViewType. Lists arrive through submitList and are diffed off the main thread; after each
 * commit a BookListRunnable of kind 0 fires submitListCallback. The constructor's viewType is a
 * screen mode: it is handed to every bind and also changes how diffing matches items. The header's
 * grid/list radio group reports changes through buttonChangeCallback.
 */
package app.home.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.HomeBookTotalCountItemBinding;
import app.click.BookActionListener;
import com.bumptech.glide.RequestManager;
import app.home.count.BookTotalCountViewHolder;
import app.home.count.ViewModeListener;
import app.util.DeviceInfo;
import app.util.ThemeUtils;
import app.util.ViewUtils;

import kotlin.Unit;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Book;

import java.text.DecimalFormat;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BookListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Every count, type and bind lookup reads getCurrentList(), so positions refer to the last
     * committed list, not the one most recently submitted.
     */
    public final AsyncListDiffer<Book> asyncDiffer;
    public final Function1<Integer, Unit> buttonChangeCallback;
    public final RequestManager glide;
    /**
     * Row type returned for book entries: 2 (the default) gives grid cells and 1 gives list rows.
     * The header's radio group shows grid only when this is 2. It is a plain field, so changing it
     * does not rebind any row.
     */
    public int gridViewType;
    public final BookActionListener listener;
    public final Function0<Unit> submitListCallback;
    /**
     * Screen mode fixed at construction. 3 shows the total-count text in the header, 2 makes the
     * diff treat no two items as the same, and the value is passed to each book holder's bind,
     * where 2 shows ranks.
     */
    public final int viewType;

    @Override
    public int getItemCount() {
        return this.asyncDiffer.getCurrentList().size();
    }

    @Override
    public int getItemViewType(int position) {
        // entries without a book code are shown as the total-count header
        CharSequence charSequence = this.asyncDiffer.getCurrentList().get(position).getBookcode();
        // Example: a book code of "" or null yields 8, the header type. A code such as "B123"
        // yields gridViewType, which is 2 unless a caller changed it.
        return (charSequence == null || charSequence.length() == 0 ? 1 : 0) != 0 ? 8 : this.gridViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (holder instanceof ListItemViewHolder) {
            ListItemViewHolder listItemViewHolder = (ListItemViewHolder) holder;
            Object obj = this.asyncDiffer.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj, "asyncDiffer.currentList[position]");
            listItemViewHolder.bind((Book) obj, this.listener, this.viewType, null);
        } else if (holder instanceof BookViewHolder) {
            BookViewHolder bookViewHolder = (BookViewHolder) holder;
            Object obj2 = this.asyncDiffer.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj2, "asyncDiffer.currentList[position]");
            // The null tag becomes the second value of the click event. The null width and height
            // keep the cover area at its layout size.
            bookViewHolder.bind((Book) obj2, this.listener, this.viewType, null, null, null);
        } else if (holder instanceof BookTotalCountViewHolder) {
            BookTotalCountViewHolder bookTotalCountViewHolder = (BookTotalCountViewHolder) holder;
            Object obj3 = this.asyncDiffer.getCurrentList().get(position);
            Intrinsics.checkNotNullExpressionValue(obj3, "asyncDiffer.currentList[position]");
            Book book = (Book) obj3;
            int gridType = this.gridViewType;
            int type = this.viewType;
            Function1<Integer, Unit> callback = this.buttonChangeCallback;
            // Only the header needs buttonChangeCallback, so a null callback fails here, on the
            // first header bind, and not in the constructor.
            Intrinsics.checkNotNullParameter(callback, "buttonChangeCallback");
            // The count text is shown only for viewType 3; otherwise totalCountArea is set GONE
            // (8). The view-mode buttons below are bound in both cases.
            if (type == 3) {
                bookTotalCountViewHolder.binding.totalCountArea.setVisibility(0);
                Context context = bookTotalCountViewHolder.binding.getRoot().getContext();
                DeviceInfo deviceInfo = DeviceInfo.companion;
                Intrinsics.checkNotNullExpressionValue(context, "context");
                int resId = DeviceInfo.isTablet(context) ? R.string.total_book_count_for_tablet : R.string.total_book_count_for_mobile;
                // Groups thousands, e.g. 12345 becomes "12,345" with a comma-separator locale.
                // This exact string is given to applyColorSpan together with the full text.
                String format = new DecimalFormat("#,###").format(book.getTotalCount());
                String string = ViewUtils.getString(bookTotalCountViewHolder, R.string.app_name);
                String string2 = context.getString(resId);
                Intrinsics.checkNotNullExpressionValue(string2, "context.getString(resId)");
                // The chosen resource is filled with the app name first and the formatted count
                // second.
                String format2 = String.format(string2, new Object[]{string, format});
                int color = Color.parseColor(ThemeUtils.getMainColorHex());
                bookTotalCountViewHolder.binding.tvBookTotal.setText(format2, TextView.BufferType.SPANNABLE);
                TextView textView = bookTotalCountViewHolder.binding.tvBookTotal;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvBookTotal");
                Intrinsics.checkNotNullExpressionValue(format, "count");
                ui.util.ViewUtils.applyColorSpan(textView, format, color);
            } else {
                bookTotalCountViewHolder.binding.totalCountArea.setVisibility(8);
            }
            // Example: gridType 2 checks rb_grid; 1 or any other value checks rb_list. The check
            // is made before this bind's ViewModeListener is attached.
            int checkId = gridType == 2 ? R.id.rb_grid : R.id.rb_list;
            bookTotalCountViewHolder.binding.viewModeGroup.check(checkId);
            bookTotalCountViewHolder.binding.viewModeGroup.setOnCheckedChangeListener(new ViewModeListener(callback, 0));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        RecyclerView.ViewHolder viewHolder;
        Intrinsics.checkNotNullParameter(parent, "parent");
        // This viewType is the item type from getItemViewType, not the field of the same name.
        if (viewType == 1) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_view_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            viewHolder = new ListItemViewHolder(inflate, this.glide);
        } else if (viewType != 2) {
            // Any type other than 1, 2 or 8 falls back to a grid cell, the same as type 2.
            if (viewType != 8) {
                inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_grid_item, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "view");
                return new BookViewHolder(inflate, this.glide);
            }
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            int bindingId = HomeBookTotalCountItemBinding.ID;
            androidx.databinding.DataBindingComponent component = androidx.databinding.DataBindingUtil.getDefaultComponent();
            // The header is inflated through its generated binding, so the holder reaches
            // totalCountArea, tvBookTotal and viewModeGroup as fields.
            HomeBookTotalCountItemBinding bookTotalCountItemBinding2 = (HomeBookTotalCountItemBinding) HomeBookTotalCountItemBinding.inflate(from, parent, false);
            Intrinsics.checkNotNullExpressionValue(bookTotalCountItemBinding2, "inflate(LayoutInflater.f\u2026.context), parent, false)");
            return new BookTotalCountViewHolder(bookTotalCountItemBinding2);
        } else {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_list_grid_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "view");
            RequestManager glide2 = this.glide;
            return new BookViewHolder(inflate, glide2);
        }
        return viewHolder;
    }

    /**
     * Only submitListCallback is checked here. glide is checked by BookViewHolder's constructor, a
     * null listener makes book clicks do nothing, and buttonChangeCallback is checked on the first
     * header bind.
     */
    public BookListAdapter(int viewType, RequestManager glide2, BookActionListener listener2, Function0<Unit> submitListCallback2, Function1<? super Integer, Unit> buttonChangeCallback2) {
        super();
        Intrinsics.checkNotNullParameter(submitListCallback2, "submitListCallback");
        this.viewType = viewType;
        this.glide = glide2;
        this.listener = listener2;
        this.submitListCallback = submitListCallback2;
        this.buttonChangeCallback = (Function1<Integer, Unit>) buttonChangeCallback2;

        DiffUtil.ItemCallback itemCallback = new DiffUtil.ItemCallback() {
            @Override
            public boolean areContentsTheSame(Object oldItem, Object newItem) {
                Book book = (Book) oldItem;
                Book book2 = (Book) newItem;
                Intrinsics.checkNotNullParameter(book, "oldItem");
                Intrinsics.checkNotNullParameter(book2, "newItem");
                // Contents match only when the two Books are equal by equals, so any changed field
                // rebinds the row.
                return Intrinsics.areEqual(book, book2);
            }

            @Override
            public boolean areItemsTheSame(Object oldItem, Object newItem) {
                Book book = (Book) oldItem;
                Book book2 = (Book) newItem;
                Intrinsics.checkNotNullParameter(book, "oldItem");
                Intrinsics.checkNotNullParameter(book2, "newItem");
                // With viewType 2 nothing matches, so every submit replaces all rows. Otherwise
                // identity is book code plus total count: two headers with totals 10 and 11 are
                // different items.
                return BookListAdapter.this.viewType != 2 && Intrinsics.areEqual(book.getBookcode(), book2.getBookcode()) && Intrinsics.areEqual(book.getTotalCount(), book2.getTotalCount());
            }
        };
        this.asyncDiffer = new AsyncListDiffer<>(this, itemCallback);
        this.gridViewType = 2;
    }

    /** submitList under the name the home list's observer calls. */
    public final void submitBooks(List<? extends Book> list) {
        submitList(list);
    }

    public final void submitList(List<? extends Book> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The new list is diffed against the current one off the main thread. BookListRunnable
        // kind 0 runs after the commit, so submitListCallback can rely on getCurrentList() holding
        // the new list.
        this.asyncDiffer.submitList((List<Book>) list, new BookListRunnable(this, 0));
    }
}

package notes;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * Rows of the comic note list: the page's thumbnail, its page number and date. A tap calls onItemClick
 * with (selectMode, note): in select mode the row's check mark is toggled and the host keeps the
 * selection; otherwise the host jumps to the note's page. thumbLoader gives the thumbnail of a page
 * (0-based) at a width in pixels.
 */
public final class NoteAdapter extends ListAdapter<Note, NoteAdapter.NoteViewHolder> {
    /** Row thumbnails are this many pixels wide. */
    public static final int THUMB_WIDTH = 160;

    public final Function2 onItemClick;
    public final Function2 thumbLoader;
    public boolean selectMode;
    /** Ids of the rows checked in select mode (cleared when select mode ends). */
    public final Set<String> checkedIds = new HashSet<>();
    /** Select all: every row bound in select mode is checked. Switching select mode clears it. */
    public boolean selectAll;

    public NoteAdapter(Function2 onItemClick, Function2 thumbLoader) {
        super(new DiffUtil.ItemCallback<Note>() {
            @Override
            public boolean areItemsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull Note oldItem, @NonNull Note newItem) {
                return Objects.equals(oldItem.getId(), newItem.getId()) && oldItem.getPage() == newItem.getPage()
                        && Objects.equals(oldItem.getDate(), newItem.getDate());
            }
        });
        this.onItemClick = onItemClick;
        this.thumbLoader = thumbLoader;
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pdf_annotation_bookmark, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        Note note = getItem(position);
        int page = note.getPage() > 0 ? note.getPage() - 1 : 0;
        holder.pageText.setText(String.valueOf(page + 1));
        holder.dateText.setText(note.getDate());
        holder.tocText.setVisibility(View.GONE);
        Object thumb = thumbLoader.invoke(page, THUMB_WIDTH);
        if (thumb instanceof Bitmap) {
            holder.thumbImage.setImageBitmap((Bitmap) thumb);
        } else {
            holder.thumbImage.setImageDrawable(null);
        }
        if (selectMode) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.selectIcon.setSelected(checkedIds.contains(note.getId()));
            if (selectAll) {
                checkedIds.add(note.getId());
                holder.selectIcon.setSelected(true);
            }
        } else {
            checkedIds.clear();
            holder.selectIcon.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (selectMode) {
                if (!checkedIds.remove(note.getId())) {
                    checkedIds.add(note.getId());
                }
                holder.selectIcon.setSelected(checkedIds.contains(note.getId()));
            }
            onItemClick.invoke(selectMode, note);
        });
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public final ImageView selectIcon;
        public final ImageView thumbImage;
        public final TextView pageText;
        public final TextView dateText;
        public final TextView tocText;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);
            selectIcon = itemView.findViewById(R.id.iv_select);
            thumbImage = itemView.findViewById(R.id.iv_bookmark_img);
            pageText = itemView.findViewById(R.id.tv_bookmark_page);
            dateText = itemView.findViewById(R.id.tv_bookmark_date);
            tocText = itemView.findViewById(R.id.tv_annotation_toc);
        }
    }
}

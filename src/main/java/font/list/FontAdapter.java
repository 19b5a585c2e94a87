/*
 * Shows the font list of a font dialog with three row kinds chosen per font by getFontPosType: 4 a
 * user font, 3 an add row, anything else a regular font. Rows are read from an AsyncListDiffer, so
 * the item count, each view type and each bound font come from the differ's current list and
 * change when a new list is submitted through getDiffer. A user row's tap reports FontSelected
 * through clickListener, while other taps go to separate listener classes that receive this
 * adapter.
 */
package font.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.bookshelf.list.ActionClickListener;
import app.click.DispatchClickListener;
import kotlin.Unit;
import kotlin.Pair;
import app.binding.FontAddItemBinding;
import app.binding.FontItemBinding;
import databinding.FontUserItemBinding;
import kotlin.jvm.functions.Function1;
import listeners.FontItemClickListener;
import more.FontMoreClickListener;
import app.viewer.style.FontDialogState;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Font;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.core.os.BundleKt;

public final class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final DiffUtil.ItemCallback<Font> DIFF_CALLBACK = new DiffUtil.ItemCallback<Font>() {
        @Override
        public boolean areItemsTheSame(Font font, Font font2) {
            // Returning false makes DiffUtil match no old font with any new one, so each submitted
            // list is applied as removals and insertions and rows are bound afresh.
            return false;
        }

        @Override
        public boolean areContentsTheSame(Font font, Font font2) {
            // Equal content means equal font families, compared with Objects.equals, so two null
            // families also match.
            return Objects.equals(font.getFontFamily(), font2.getFontFamily());
        }

        @Override
        public Object getChangePayload(Font font, Font font2) {
            // Each entry holds true when that value is equal in both fonts; progress uses
            // Objects.equals, so two null progresses count as equal.
            boolean sameSelection = font.getCurrentSelected() == font2.getCurrentSelected();
            boolean sameProgress = Objects.equals(font.getProgress(), font2.getProgress());
            return BundleKt.bundleOf(new Pair[]{
                    new Pair<>("key_progress_changed", Boolean.valueOf(sameProgress)),
                    new Pair<>("KEY_FONT_SELECT_CHANGED", Boolean.valueOf(sameSelection))
            });
        }
    };
    /**
     * Receives FontDialogState values from rows; the user row's root tap passes FontSelected with
     * its font through ActionClickListener kind 1.
     */
    public final Function1<FontDialogState, Unit> clickListener;
    public final AsyncListDiffer<Font> asyncDiffer;

    @SuppressWarnings("unchecked")
    public FontAdapter(Function1<? super FontDialogState, Unit> clickListener) {
        super();
        // The unchecked cast holds, since a function accepting any supertype of FontDialogState
        // can be invoked with a FontDialogState.
        this.clickListener = (Function1<FontDialogState, Unit>) clickListener;
        this.asyncDiffer = new AsyncListDiffer<>(this, DIFF_CALLBACK);
    }

    /** The list differ, as Kotlin callers name it (adapter.differ). */
    public AsyncListDiffer<Font> getDiffer() {
        return this.asyncDiffer;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An empty payload list makes the three-argument bind do a full bind.
        this.onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == 4) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FontUserItemBinding binding = (FontUserItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_font_user, parent, false, null);
            holder = new FontUserViewHolder(binding);
        } else if (viewType == 3) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FontAddItemBinding binding = (FontAddItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_font_add, parent, false, null);
            holder = new FontAddViewHolder(binding);
        } else {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FontItemBinding binding = (FontItemBinding) DataBindingUtil.inflate(inflater, R.layout.list_item_font, parent, false, null);
            holder = new FontViewHolder(binding);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Add rows read no font from the list; only a DispatchClickListener for this adapter is
        // attached.
        if (holder instanceof FontAddViewHolder) {
            ((FontAddViewHolder) holder).binding.getRoot().setOnClickListener(new DispatchClickListener(this, 17));
        } else if (holder instanceof FontUserViewHolder) {
            FontUserViewHolder fontUserViewHolder = (FontUserViewHolder) holder;
            // position must lie within the differ's current list, or get throws
            // IndexOutOfBoundsException.
            Font font = this.asyncDiffer.getCurrentList().get(position);
            fontUserViewHolder.binding.fontName.setText(font.getFontName());
            fontUserViewHolder.binding.fontName.setSelected(font.getCurrentSelected());
            // The root tap reports this font as selected, while the more button is handled by
            // FontMoreClickListener.
            fontUserViewHolder.binding.getRoot().setOnClickListener(new ActionClickListener(this, font, 1));
            fontUserViewHolder.binding.moreButton.setOnClickListener(new FontMoreClickListener(this, font, 1));
        } else if (holder instanceof FontViewHolder) {
            if (payloads.isEmpty()) {
                Font font = this.asyncDiffer.getCurrentList().get(position);
                ((FontViewHolder) holder).bindFont(font);
                return;
            }
            // Each Bundle payload leads to a full bindFont with the current font, so several
            // bundles rebind the row several times; payloads of other types are skipped.
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    Bundle bundle = (Bundle) payload;
                    bundle.getBoolean("key_progress_changed", false);
                    bundle.getBoolean("KEY_FONT_SELECT_CHANGED", false);
                    FontViewHolder fontViewHolder = (FontViewHolder) holder;
                    fontViewHolder.bindFont(this.asyncDiffer.getCurrentList().get(position));
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with onCreateViewHolder: 4 and 3 pick special layouts, every other value the
        // regular layout.
        return this.asyncDiffer.getCurrentList().get(position).getFontPosType();
    }

    @Override
    public int getItemCount() {
        return this.asyncDiffer.getCurrentList().size();
    }

    public final class FontUserViewHolder extends RecyclerView.ViewHolder {
        public final FontUserItemBinding binding;

        public FontUserViewHolder(FontUserItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class FontAddViewHolder extends RecyclerView.ViewHolder {
        public final FontAddItemBinding binding;

        public FontAddViewHolder(FontAddItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public final FontItemBinding binding;

        public FontViewHolder(FontItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Shows one of two states: a download in progress, or the selection mark and download
         * icon.
         */
        public final void bindFont(Font font) {
            binding.fontName.setText(font.getFontName());
            Integer progress = font.getProgress();
            int visibility = 8;
            int defaultProgress = 0;
            // A non-null progress means the font is downloading: both icons are hidden and the bar
            // is shown with that value, or 0 if a second read returns null.
            if (progress != null) {
                binding.downloadIcon.setVisibility(8);
                binding.selectedMark.setVisibility(8);
                binding.progressBar.setVisibility(0);
                ProgressBar progressBar = binding.progressBar;
                Integer currentProgress = font.getProgress();
                progressBar.setProgress(currentProgress != null ? currentProgress.intValue() : defaultProgress);
            } else {
                binding.progressBar.setVisibility(8);
                boolean currentSelected = font.getCurrentSelected();
                ImageView icon;
                // A selected font shows the check mark and a selected name, and its download icon
                // stays hidden because visibility is still 8.
                if (currentSelected) {
                    binding.selectedMark.setVisibility(0);
                    binding.fontName.setSelected(true);
                    icon = binding.downloadIcon;
                } else {
                    binding.selectedMark.setVisibility(8);
                    binding.fontName.setSelected(false);
                    icon = binding.downloadIcon;
                    // the icon shows only for type 2 fonts that have no local path
                    if (font.getFontPosType() == 2 && font.getPath().length() == 0) {
                        visibility = 0;
                    }
                }
                icon.setVisibility(visibility);
            }
            // The listener is replaced on each bind, so it carries the font last bound to this
            // row.
            binding.getRoot().setOnClickListener(new FontItemClickListener(FontAdapter.this, font, 2));
        }
    }
}

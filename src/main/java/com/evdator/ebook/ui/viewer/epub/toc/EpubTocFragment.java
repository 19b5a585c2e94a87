/*
 * Builds the chapter list once, from the table of contents held in the shared view model's
 * tocState. Two parallel lists are filled: the engine's entries and the rows shown. Each row's
 * title is indented by its depth, and it carries the entry's spine index plus one. The current
 * chapter is the last entry whose spine is at or before the last-read spine; it is drawn bold and
 * scrolled to. A tap comes back as a ChapterEvent, and its row index is used to find the engine
 * entry.
 */
package com.evdator.ebook.ui.viewer.epub.toc;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.R;
import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubHistoryItem;
import com.lanbevia.runaengine.data.BDBePubTocItem;

import java.util.ArrayList;
import java.util.List;

import app.click.BookActionListener;
import app.click.ViewerEvent;
import app.epub.task.AnnotationViewModel;
import app.listeners.TocData;

/**
 * The EPUB viewer's table of contents (the engine's, as the main screen put it in the view model's
 * tocState). A tap on a chapter moves the book to it (the place left goes on the history) and goes
 * back to the book.
 */
public final class EpubTocFragment extends Fragment implements BookActionListener {
    public AnnotationViewModel viewModel;
    /** The engine's entries, in the order of the list shown. */
    public final List<BDBePubTocItem> entries = new ArrayList<>();
    /**
     * Kept at the same indices as entries, which onHomeEvent relies on.
     */
    public final List<TocData.Item> items = new ArrayList<>();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.epub_toc_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(AnnotationViewModel.class);
        List<BDBePubTocItem> toc = viewModel.tocState.toc.getValue();
        entries.clear();
        items.clear();
        int current = 0;
        BDBePubView epubView = viewModel.epubView;
        // With no viewer view the spine is taken as 0.
        int spine = epubView != null ? epubView.getLastReadPosition().SpineIdx : 0;
        if (toc != null) {
            for (BDBePubTocItem entry : toc) {
                // The last entry at or before the reading spine wins. For example, spines 0, 2 and
                // 5 with reading spine 3 give index 1. If no entry qualifies, the index stays 0.
                if (entry.spineIdx <= spine) current = entries.size();
                entries.add(entry);
                StringBuilder title = new StringBuilder();
                // Four spaces for each depth level, so depth 2 gives eight spaces.
                for (int i = 0; i < entry.depth; i++) title.append("    ");
                // The row's number is one more than the spine index.
                items.add(new TocData.Item(title.append(entry.title).toString(), entry.spineIdx + 1));
            }
        }
        RecyclerView list = view.findViewById(R.id.rv_toc);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(new TocAdapter(items, current, this));
        list.scrollToPosition(current);
        view.findViewById(R.id.iv_toc_back).setOnClickListener(v -> NavHostFragment.findNavController(this).popBackStack());
    }

    /** A chapter was tapped: the book moves to it. */
    @Override
    public void onHomeEvent(@NonNull ViewerEvent ev) {
        if (!(ev instanceof ViewerEvent.ChapterEvent)) return;
        // Takes the first row equal to the tapped item. An item that is not in the list is
        // ignored.
        int index = items.indexOf(((ViewerEvent.ChapterEvent) ev).chapter);
        if (index < 0) return;
        BDBePubTocItem entry = entries.get(index);
        BDBePubView view = viewModel.epubView;
        if (view != null) {
            // The place being left goes onto the history before the move, and historyChanged is
            // then set.
            viewModel.historyItems.add(new BDBePubHistoryItem(view.getLastReadPosition().SpineIdx,
                    view.getLastReadPosition().LastReadPosition));
            viewModel.historyChanged.setValue(true);
            view.MoveToSpineFirstPage(entry.spineIdx);
        }
        // The screen closes even when no viewer view exists.
        NavHostFragment.findNavController(this).popBackStack();
    }

    @Override
    public void onItemClicked(@NonNull ViewerEvent ev) {
        onHomeEvent(ev);
    }

    @Override
    public void onEvent(@NonNull ViewerEvent ev) {
        onHomeEvent(ev);
    }

    @Override
    public void onAction(@NonNull ViewerEvent ev) {
        onHomeEvent(ev);
    }

    /**
     * A list of chapters (TocData.Item) with the current one in bold; a tap tells the listener with
     * a ChapterEvent. The EPUB and PDF tables of contents both use it.
     */
    public static final class TocAdapter extends RecyclerView.Adapter<TocAdapter.TocViewHolder> {
        public final List<TocData.Item> items;
        /**
         * Fixed at construction, so the bold row does not follow later moves.
         */
        public final int selectedPosition;
        public final BookActionListener listener;

        public TocAdapter(List<TocData.Item> items, int selectedPosition, BookActionListener listener) {
            this.items = items;
            this.selectedPosition = selectedPosition;
            this.listener = listener;
        }

        @NonNull
        @Override
        public TocViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_epub_toc, parent, false);
            return new TocViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TocViewHolder holder, int position) {
            TocData.Item item = items.get(position);
            holder.title.setText(item.title);
            holder.title.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
            // Each row reports through onAction. EpubTocFragment sends onAction and its other
            // listener methods to onHomeEvent.
            holder.itemView.setOnClickListener(v -> listener.onAction(new ViewerEvent.ChapterEvent(item)));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /** One chapter row. */
        public static final class TocViewHolder extends RecyclerView.ViewHolder {
            /** The position a list starts at when none is chosen. */
            public static final int defaultPosition = 0;

            public final TextView title;

            public TocViewHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tv_toc_title);
            }
        }
    }
}

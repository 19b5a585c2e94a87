/*
 * Lists the reading notes of one book. onCreate reads the book code, cover URL, title, writer and
 * add mode from the Intent, loads the cover with Glide, sets up the header, back and close buttons
 * and a two-entry sort spinner, then requests the notes from HomeAPI when a token exists. The
 * result reaches showNotes, which filters, builds the NoteListAdapter and calls sortNotes;
 * sortNotes can run again whenever sortIndex changes. In add mode the screen works as a picker
 * that returns the chosen note's text as its result. The API subscription lives in disposeBag,
 * disposed in onDestroy.
 */
package com.evdator.ebook.ui.purchase.readnote;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.bumptech.glide.RequestManager;

import app.click.ActivityHelper;
import app.click.ClickDispatcher;
import app.click.ClickHandler;
import com.bumptech.glide.RequestBuilder;

import app.db.tx.ReadBookModel;

import app.binding.ReadNoteBinding;

import app.dispatch.ActionDispatcher;
import app.dispatch.DispatchCallback;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;


import imaging.PlaceholderOptions;

import notes.CoverRequestListener;
import app.notes2.NoteListAdapter;
import notes.NoteScrollListener;
import notes.SortItemSelectedListener;
import notes.SortTouchListener;

import app.registry.ServiceRegistry;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.sync.ReadBookManager;

import kotlin.text.StringsKt;

import app.util.ThemeUtils;

import io.reactivex.rxkotlin.DisposableKt;
import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ReadNoteDetailActivity extends EvdatorActivity {
   public static final int DEFAULT_VALUE;
   public ReadNoteBinding binding;
   public CompositeDisposable disposeBag;
   /**
    * True when opened with the isAdd extra; the screen then acts as a quote picker instead of a
    * plain list.
    */
   public boolean addMode;
   /**
    * Position in the sort spinner's entries; it starts at 0, the first entry.
    */
   public int sortIndex;
   public String coverUrl;
   public NoteListAdapter adapter;
   public List<Note> notes;
   public final HomeAPI homeApi = new HomeAPI();
   public String bookCode = "";
   public String title = "";
   public String writer = "";
   public String fileType = "";

   static {
      DEFAULT_VALUE = 0;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ThemeUtils.applyStatusBarColor(this, ThemeUtils.StatusBarColor.MAIN_STATUS_BAR);
      ViewDataBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.activity_read_note_list_detail_v2);
      this.binding = (ReadNoteBinding) dataBinding;
      this.disposeBag = new CompositeDisposable();
      Intent intent = this.getIntent();
      // Each string extra falls back to "" so later code never sees null; a missing bookcode still
      // goes to the lookup and the API as "".
      this.bookCode = intent.getStringExtra("bookcode");
      if (this.bookCode == null) {
         this.bookCode = "";
      }

      this.coverUrl = intent.getStringExtra("imageUrl");
      if (this.coverUrl == null) {
         this.coverUrl = "";
      }

      this.title = intent.getStringExtra("title");
      if (this.title == null) {
         this.title = "";
      }

      this.writer = intent.getStringExtra("writer");
      if (this.writer == null) {
         this.writer = "";
      }

      this.addMode = intent.getBooleanExtra("isAdd", false);
      ReadBookModel readBookModel = ServiceRegistry.syncManager;
      String type = "";
      // fileType stays "" when no ReadBook is stored for this code, and sortNotes then sorts by
      // page rather than by chapter.
      if (readBookModel.getReadBook(this.bookCode) != null) {
         ReadBook book = readBookModel.getReadBook(this.bookCode);
         Objects.requireNonNull(book);
         type = book.getFiletype();
         Objects.requireNonNull(type);
      }

      this.fileType = type;
      // The progress shown here is hidden in showNotes once notes arrive, or removed below when
      // there is no token.
      ActivityHelper.showProgress(this);
      StringBuilder builder = new StringBuilder();
      builder = builder.append(ReadBookManager.imageBaseUrl);
      // The Intent's cover path is appended to imageBaseUrl: a base "img/" and imageUrl "a.jpg"
      // give "img/a.jpg", and an empty imageUrl leaves only the base.
      String url = builder.append(this.coverUrl).toString();
      try {
         // makes the IOException handler below legal in Java
         if (false) {
            throw (IOException) null;
         }

         RequestManager requestManager = Glide.with(this);
         // Clearing first cancels any load still aimed at the cover view.
         requestManager.clear(this.binding.coverImage);
         RequestBuilder request = Glide.with(this).asBitmap();
         request.load(url);
         request.placeholder(R.drawable.img_no_image);
         // With the memory cache skipped, each opening loads the bitmap again rather than reusing
         // one held in memory.
         request.skipMemoryCache(true);
         request.apply(PlaceholderOptions.DEFAULT);
         CoverRequestListener listener = new CoverRequestListener(this);
         request.listener(listener);
         request.submit();
      } catch (IOException ignored) {
      }

      // The header shows a quote-selection title in add mode and the plain reading-note title
      // otherwise.
      this.binding.headerTitle.setText(this.addMode ? "리딩 노트 인용구 선택" : "리딩노트");
      // A blank title, such as "" or only spaces, hides its view with GONE (8) so it takes no
      // space; otherwise it is shown with VISIBLE (0). The writer line below follows the same
      // rule.
      if (!StringsKt.isBlank(this.title)) {
         this.binding.titleText.setVisibility(0);
         this.binding.titleText.setText(this.title);
      } else {
         this.binding.titleText.setVisibility(8);
      }

      if (!StringsKt.isBlank(this.writer)) {
         this.binding.writerText.setVisibility(0);
         this.binding.writerText.setText(this.writer);
      } else {
         this.binding.writerText.setVisibility(8);
      }

      this.binding.backButton.setOnClickListener(new ClickDispatcher(this, 9));
      this.binding.closeButton.setOnClickListener(new ClickHandler(this, 11));
      this.binding.noteList.addOnScrollListener(new NoteScrollListener(this));
      // Entry order matters: position 0 is newest first and position 1 is by page, matching the
      // branches in sortNotes.
      ArrayList<String> items = new ArrayList<>();
      items.add("최신순");
      items.add("페이지순");
      ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.bdb_spinner_item, items);
      adapter.setDropDownViewResource(R.layout.bdb_spinner_dropdown_item);
      this.binding.sortSpinner.setAdapter(adapter);
      this.binding.sortSpinner.setOnItemSelectedListener(new SortItemSelectedListener(this));
      // The spinner opens on the current sortIndex, which is 0 unless it was changed earlier.
      this.binding.sortSpinner.setSelection(this.sortIndex);
      this.binding.sortSpinner.setOnTouchListener(new SortTouchListener(this));
      String token = ReadBookManager.companion.getToken();
      // The request runs only with a non-empty token, and results are observed on the main thread
      // because both handlers reach the views.
      if (token.length() > 0) {
         Disposable disposable = this.homeApi.GetReadingNoteBookAnnotationList(token, this.bookCode, 1)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new ActionDispatcher(this, 17), new DispatchCallback(this, 12));
         DisposableKt.addTo(disposable, this.disposeBag);
      } else {
         // Without a token nothing is loaded, so the progress views are removed
         ViewGroup group = (ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content);
         for (int index = 0, count = group.getChildCount(); index < count; ++index) {
            View childAt = group.getChildAt(index);
            // Progress views are found by this tag, and only direct children of the content view
            // are checked.
            if (childAt != null && Objects.equals("progress_2312731", childAt.getTag())) {
               group.removeView(childAt);
            }
         }
      }
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      // Disposing cancels a request that is still running, so its callbacks do not run after the
      // activity is destroyed.
      this.disposeBag.dispose();
   }

   /**
    * The book's notes arrived (ActionDispatcher 17). When a quote is being picked (addMode) the
    * bookmarks, which hold no text, are left out. The notes are sorted by sortIndex and listed; in
    * quote mode a tap hands the note's text back to the report editor.
    */
   public final void showNotes(List<Note> received) {
      // A null list gives an empty one. With types 0, 1 and 2 in add mode two notes are shown;
      // outside add mode all three are.
      ArrayList<Note> shown = new ArrayList<>();
      if (received != null) {
         for (Note note : received) {
            if (!this.addMode || note.getType() != 0) {
               shown.add(note);
            }
         }
      }
      this.notes = shown;
      // The tap callback returns Unit because the adapter takes a Kotlin function; outside add
      // mode a tap does nothing here.
      this.adapter = new NoteListAdapter(this, shown, false, note -> {
         if (this.addMode) {
            Intent result = new Intent();
            result.putExtra("text", note.getText());
            // RESULT_OK with the "text" extra is what BookReportWriteActivityV2.onActivityResult
            // checks before it posts the text.
            this.setResult(android.app.Activity.RESULT_OK, result);
            this.finish();
         }
         return kotlin.Unit.INSTANCE;
      });
      this.adapter.mode = this.fileType;
      this.binding.noteList.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
      this.binding.noteList.setAdapter(this.adapter);
      // Called after both adapter and notes are set, so sortNotes passes its guard on this first
      // call.
      sortNotes();
      ActivityHelper.hideProgress(this);
   }

   /**
    * Sorts the shown notes by sortIndex: 0 newest first, otherwise by page (by chapter and play
    * position for an audio book). Nothing happens before the notes arrived.
    */
   public final void sortNotes() {
      if (this.adapter == null || this.notes == null) {
         return;
      }
      java.util.Comparator comparator;
      if (this.sortIndex == 0) {
         comparator = NoteListAdapter.DateComparator.INSTANCE;
      } else if ("AUDIO".equalsIgnoreCase(this.fileType)) {
         comparator = NoteListAdapter.ChapterComparator.INSTANCE;
      } else {
         comparator = NoteListAdapter.PageComparator.INSTANCE;
      }
      // This sorts this.notes in place, the list handed to the adapter, and notifyDataSetChanged
      // then redraws every row.
      java.util.Collections.sort(this.notes, comparator);
      this.adapter.notifyDataSetChanged();
   }
}

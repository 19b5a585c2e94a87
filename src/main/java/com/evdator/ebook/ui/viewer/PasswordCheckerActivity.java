/*
 * Looks up a stored ReadBook by its key and launches the viewer that matches its file type.
 * start() puts the key and request code 10 into an Intent. onCreate reads them, fetches the book
 * copy from the registry's sync manager into readBook, and for code 10 calls openViewer before
 * finishing. openViewer builds a BDBBookInfo from readBook, picks the comic, PDF, audio or EPUB
 * activity and starts it. onActivityResult reopens the viewer on RESULT_OK for code 10, and
 * finishes for codes 10 and 9.
 */
package com.evdator.ebook.ui.viewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import app.sync.ReadBookManager;

import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.ui.viewer.comic.ComicActivity;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;

import app.db.tx.ReadBookModel;

import app.filter.PurchaseFilter;

import taldatro.ReaderState;

import app.registry.ServiceRegistry;

/** Looks up a stored book by its key and opens the viewer that fits its file type. */
public final class PasswordCheckerActivity extends BaseActivity {

  /**
   * Key of the book to open; it is empty rather than null when the Intent carries no KEY_PK.
   */
  public String bookPk;
  /**
   * Decides what onCreate does: 10 opens the viewer and then finishes, 9 only finishes, and any
   * other value (0 when the extra is absent) leaves the activity open with no viewer.
   */
  public int requestCode;
  /**
   * Set in onCreate before openViewer runs; openViewer reads it through getReadBook, so calling it
   * first would throw NullPointerException.
   */
  public ReadBook readBook;

  /**
   * A null context makes this return without doing anything. The request code is always 10, so an
   * activity started this way opens the viewer at once.
   */
  public static final void start(Context context, String pk) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, PasswordCheckerActivity.class);

    intent.putExtra("KEY_PK", pk);
    intent.putExtra("KEY_REQ_CODE", 10);

    context.startActivity(intent);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    bookPk = getIntent().getStringExtra("KEY_PK");
    if (bookPk == null) {
      bookPk = "";
    }
    getIntent().getStringExtra("KEY_CALLER");

    requestCode = getIntent().getIntExtra("KEY_REQ_CODE", 0);

    Parcelable parcelableFilter = getIntent().getParcelableExtra("KEY_FILTER");
    PurchaseFilter filter = null;
    if (parcelableFilter instanceof PurchaseFilter) {
      filter = (PurchaseFilter) parcelableFilter;
    }

    ReadBookModel readBookModel = ServiceRegistry.INSTANCE.getSyncManager();
    ReadBook book = readBookModel.findBookCopy(bookPk);
    // If no stored copy is found, this finishes without opening a viewer.
    if (book == null) {
      finish();
      return;
    }
    readBook = book;

    // The case 10 block runs on into case 9, so finish() runs after openViewer has started the
    // viewer.
    switch (requestCode) {
      case 10:
      {
        openViewer();
        // falls through
      }
      case 9:
      {
        finish();
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Here requestCode is the parameter, not the field. For code 10, a result other than RESULT_OK
    // skips the viewer but still finishes.
    switch (requestCode) {
      case 10 :
      {
        if (resultCode == Activity.RESULT_OK) {
          openViewer();
        }
        // falls through
      }
      case 9:
      {
        finish();
        break;
      }
    }
  }

  public final void openViewer() {
    // String.valueOf gives the switch a non-null string to compare with the type names.
    String filetype = String.valueOf(getReadBook().getFiletype());
    // Each nullable text value becomes "" before it reaches BDBBookInfo. The cover address is the
    // image base URL followed by the stored cover path.
    BDBBookInfo book = new BDBBookInfo(
        getReadBook().getBookcode() == null ? "" : getReadBook().getBookcode(),
        getReadBook().getTitle() == null ? "" : getReadBook().getTitle(),
        getReadBook().getWriter() == null ? "" : getReadBook().getWriter(),
        getReadBook().getPublisher() == null ? "" : getReadBook().getPublisher(),
            ReadBookManager.Companion.getImageBaseUrl() + getReadBook().getCoverurl(),
            getReadBook().getSubtitle() == null ? "" : getReadBook().getSubtitle(),
        getReadBook().getSyncLastReadFile(),
            getReadBook().getSynclastReadPos() == null ? "" : getReadBook().getSynclastReadPos(),
            getReadBook().getSynclastReadDate() == null ? "" : getReadBook().getSynclastReadDate(),
        getReadBook().getDrm() == null ? "" : getReadBook().getDrm(),
            getReadBook().getSavepath() == null ? "" : getReadBook().getSavepath(),
        getReadBook().getSyncLastReadPercent(),
        getReadBook().getSeq(),
        getReadBook().getTts() == null ? "" : getReadBook().getTts(),
        getReadBook().getDrmVersion(),
            getReadBook().getDownload() == null ? "" : getReadBook().getDownload()

    );

    Intent intent = new Intent();
    Class<?> goActivity = null;
    // The shared ReaderState is stopped for every type except AUDIO, so opening an audio book
    // leaves it running.
    if (!"AUDIO".equals(filetype)) {
      ReaderState.Companion.getInstance().stop();
    }
    // Every branch puts the same BOOK_INFO_EXTRA and only the target class differs; for example,
    // PDF_EDU goes to PDFActivity and USER_ZIP goes to ComicActivity.
    switch (filetype) {
      case "EPUB_COMIC":
      case "COMIC":
      case "USER_ZIP": {
        intent.putExtra("BOOK_INFO_EXTRA", book);
        goActivity = ComicActivity.class;
        break;
      }
      case "PDF":
      case "PDF_EDU": {
        intent.putExtra("BOOK_INFO_EXTRA", book);
        goActivity = PDFActivity.class;
        break;
      }
      case "AUDIO": {
        intent.putExtra("BOOK_INFO_EXTRA", book);
        goActivity = NewAudioActivity.class;
        break;
      }
      default: {
        // every other file type opens in the EPUB viewer
        intent.putExtra("BOOK_INFO_EXTRA", book);
        goActivity = EpubActivity.class;
      }
    }
    intent.setClass(this, goActivity);
    ContextCompat.startActivity(this, intent, null);
  }

  public final ReadBook getReadBook() {
    return readBook;
  }

}

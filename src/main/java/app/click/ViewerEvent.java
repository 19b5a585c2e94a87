/*
 * Defines the event objects passed between screens. Each nested class extends ViewerEvent and
 * carries at most the data one kind of event needs, so a receiver tells events apart by their
 * class and reads the typed fields. The base constructor takes a Kotlin DefaultConstructorMarker
 * and ignores it, and every subclass passes null. BookCloseEvent, BookOpenEvent and ListEvent keep
 * none of their constructor argument, so only their type reaches a receiver.
 */
package app.click;

import com.lanbevia.runaengine.data.BDBePubAnchorsItem;
import com.evdator.ebook.db.data.MyBook;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.Report;

import java.util.ArrayList;
import java.util.List;

import app.listeners.TocData;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewerEvent {
    /**
     * The marker is never read, so passing null is enough.
     */
    public ViewerEvent(DefaultConstructorMarker marker) {
    }

    public static final class AnchorEvent
    extends ViewerEvent {
        /**
         * The anchor item the event refers to, stored as given.
         */
        public final BDBePubAnchorsItem anchor;

        public AnchorEvent(BDBePubAnchorsItem bDBePubAnchorsItem) {
            super(null);
            this.anchor = bDBePubAnchorsItem;
        }
    }

    public static final class BookCloseEvent
    extends ViewerEvent {
        public BookCloseEvent(ReadBook readBook) {
            super(null);
        }
    }

    public static final class BookOpenEvent
    extends ViewerEvent {
        public BookOpenEvent(ReadBook readBook) {
            super(null);
        }
    }

    public static final class ChapterEvent
    extends ViewerEvent {
        /**
         * The table-of-contents item of the chapter the event names.
         */
        public final TocData.Item chapter;

        public ChapterEvent(TocData.Item chapter) {
            super(null);
            this.chapter = chapter;
        }
    }

    public static final class CloseEvent
    extends ViewerEvent {
        /**
         * A shared instance for an event that carries no data. The constructor is still public, so
         * matching by class covers every instance, while a reference comparison covers only this
         * one.
         */
        public static final CloseEvent INSTANCE = new CloseEvent();

        public CloseEvent() {
            super(null);
        }
    }

    public static final class EmptyEvent
    extends ViewerEvent {
        /**
         * Being a final class with a protected constructor, it can be created only by code in
         * package app.click; NoneEvent follows the same rule.
         */
        protected EmptyEvent() {
            super(null);
        }
    }

    public static final class FlagEvent
    extends ViewerEvent {
        public final boolean enabled;

        public FlagEvent(boolean bl2) {
            super(null);
            this.enabled = bl2;
        }
    }

    public static final class IndexedTextEvent
    extends ViewerEvent {
        /**
         * The index is stored as passed, with no range check here.
         */
        public final int index;
        public final String text;

        public IndexedTextEvent(int n10, String string2) {
            super(null);
            this.index = n10;
            this.text = string2;
        }

        /** The index, so that Kotlin can destructure the event as (index, text). */
        public final int component1() {
            return this.index;
        }

        /** The text, the second value when the event is destructured. */
        public final String component2() {
            return this.text;
        }
    }

    public static final class ListEvent
    extends ViewerEvent {
        public ListEvent(List<Object> list) {
            super(null);
        }
    }

    /**
     * Left open so that OpenBookEvent can extend it; a receiver that checks for MyBookDetailEvent
     * with instanceof also receives every OpenBookEvent.
     */
    public static class MyBookDetailEvent
    extends ViewerEvent {
        public final MyBook myBook;

        public MyBookDetailEvent(MyBook myBook) {
            super(null);
            this.myBook = myBook;
        }
    }

    /**
     * The book's row asks to open the book's page (a book not downloaded, or whose file is gone):
     * handled as MyBookDetailEvent, under the name the shelf row's download button
     * (app.bookshelf.list.BookOpenClickListener2) sends it.
     */
    public static final class OpenBookEvent
    extends MyBookDetailEvent {
        public OpenBookEvent(MyBook myBook) {
            super(myBook);
        }
    }

    /**
     * MyBookEvent, MyBookRemoveEvent and MyBookDetailEvent each carry one MyBook; only the class
     * says which action is meant.
     */
    public static final class MyBookEvent
    extends ViewerEvent {
        public final MyBook myBook;

        public MyBookEvent(MyBook myBook) {
            super(null);
            this.myBook = myBook;
        }
    }

    public static final class MyBookRemoveEvent
    extends ViewerEvent {
        public final MyBook myBook;

        public MyBookRemoveEvent(MyBook myBook) {
            super(null);
            this.myBook = myBook;
        }
    }

    public static final class NoneEvent
    extends ViewerEvent {
        protected NoneEvent() {
            super(null);
        }
    }

    public static final class NoteEvent
    extends ViewerEvent {
        public final Note note;

        public NoteEvent(Note note) {
            super(null);
            this.note = note;
        }
    }

    public static final class NoteListEvent
    extends ViewerEvent {
        /**
         * The list object itself is kept, so later changes made through the sender's reference
         * show through to receivers.
         */
        public final ArrayList<Note> notes;

        public NoteListEvent(ArrayList<Note> arrayList) {
            super(null);
            this.notes = arrayList;
        }
    }

    public static final class PairStringEvent
    extends ViewerEvent {
        /**
         * The two strings are kept in the order they were passed.
         */
        public final String first;
        public final String second;

        public PairStringEvent(String string2, String string3) {
            super(null);
            this.first = string2;
            this.second = string3;
        }
    }

    public static final class RefreshEvent
    extends ViewerEvent {
        /**
         * A shared instance with a public constructor, as with CloseEvent.
         */
        public static final RefreshEvent INSTANCE = new RefreshEvent();

        public RefreshEvent() {
            super(null);
        }
    }

    /**
     * ReportCommentEvent, ReportDetailEvent, ReportEvent and ReportShareEvent each hold one
     * Report; the class alone selects the action.
     */
    public static final class ReportCommentEvent
    extends ViewerEvent {
        public final Report report;

        public ReportCommentEvent(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class ReportDetailEvent
    extends ViewerEvent {
        public final Report report;

        public ReportDetailEvent(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class ReportEvent
    extends ViewerEvent {
        public final Report report;

        public ReportEvent(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class ReportShareEvent
    extends ViewerEvent {
        public final Report report;

        public ReportShareEvent(Report report) {
            super(null);
            this.report = report;
        }
    }

    public static final class TitleEvent
    extends ViewerEvent {
        public final String title;

        public TitleEvent(String string2) {
            super(null);
            this.title = string2;
        }
    }

}

/*
 * Draws reading notes in one row layout that holds a container for each kind: bookmark, highlight,
 * memo and capture. Binding shows the container that matches the note's type and hides the other
 * three. Each row also gets a chapter title where the chapter changes, a page or start label, a
 * divider and a date reformatted for display. The mode string switches page labels for AUDIO and
 * bookmark drawing for PDF, where the bookmark is a Base64 image loaded through Glide. The three
 * nested comparators order note lists by chapter, by page or by date.
 */
package app.notes2;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.RequestBuilder;
import app.home.fragment.ClickDispatcher;

import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Note;
import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import ui.util.DateParser;

public final class NoteListAdapter extends RecyclerView.Adapter {
   /**
    * Used both to inflate rows and as the Glide context for PDF bookmark images.
    */
   public final Context context;
   /**
    * Held by reference and read on every bind, so changes to it only show after the adapter's
    * notify methods are called; getItemCount is its size.
    */
   public final List<Note> notes;
   /**
    * Handed to every NoteViewHolder; the row click itself is wired through the ClickDispatcher set
    * in onBindViewHolder.
    */
   public final Function1<Note, Unit> itemClickListener;
   /**
    * Starts empty, so pages show as numbers and bookmarks as text until it equals AUDIO or PDF
    * exactly; any other value behaves like the empty string.
    */
   public String mode;

   public NoteListAdapter(Context context, List<Note> notes, boolean unusedFlag, Function1<? super Note, Unit> itemClickListener) {
      this.context = context;
      this.notes = notes;
      this.itemClickListener = (Function1<Note, Unit>) itemClickListener;
      this.mode = "";
   }

   @Override
   public int getItemCount() {
      return this.notes.size();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflates with the adapter's context rather than the parent's, and with attachToRoot false
      // because RecyclerView attaches the row itself.
      View view = LayoutInflater.from(this.context).inflate(R.layout.read_book_note_list_book_down_item, parent, false);
      return new NoteListAdapter.NoteViewHolder(view, this.itemClickListener);
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      NoteListAdapter.NoteViewHolder holder = (NoteListAdapter.NoteViewHolder) viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Note note = this.notes.get(position);
      Context context = this.context;
      Intrinsics.checkNotNullParameter(note, "noteBookDetail");
      Intrinsics.checkNotNullParameter(context, "context");
      LinearLayout tocTitleLayout = holder.tocTitleLayout;
      TextView tocText;
      // The chapter title row is shown for the first item and wherever the chapter changes
      if (position < 1) {
         if (tocTitleLayout != null) {
            tocTitleLayout.setVisibility(0);
         }

         // A negative chapter hides the title even on the first row, undoing the line just above.
         if (note.getChapter() < 0) {
            if (tocTitleLayout != null) {
               tocTitleLayout.setVisibility(8);
            }
         } else {
            tocText = holder.tocText;
            if (tocText != null) {
               // Text is set only when the title is shown; a hidden title row keeps whatever text
               // its recycled view last had.
               tocText.setText((CharSequence) note.getChaptertitle());
            }
         }
      } else {
         // Hidden by default for later rows. It is shown again only when this note has a chapter
         // (>= 0) that differs from the one above. This assumes the list is
         // already grouped by chapter.
         if (tocTitleLayout != null) {
            tocTitleLayout.setVisibility(8);
         }

         // Only the row directly above is compared. Chapters [3, 3, 5] show a title on rows 0 and
         // 2 and hide it on row 1, and chapters [-1, 2] show one only on row 1.
         Note previous = this.notes.get(position - 1);
         if (note.getChapter() >= 0 && note.getChapter() != previous.getChapter()) {
            if (tocTitleLayout != null) {
               tocTitleLayout.setVisibility(0);
            }

            tocText = holder.tocText;
            if (tocText != null) {
               tocText.setText((CharSequence) note.getChaptertitle());
            }
         }
      }

      TextView pageText = holder.pageText;
      if (pageText != null) {
         String pageLabel;
         // AUDIO mode shows the note's start string as it is; otherwise the label is the page
         // followed by P, so page 12 reads 12P.
         if (Intrinsics.areEqual(this.mode, "AUDIO")) {
            pageLabel = String.valueOf(note.getStart());
         } else {
            StringBuilder builder = new StringBuilder();
            builder.append(note.getPage());
            builder.append('P');
            pageLabel = builder.toString();
         }

         pageText.setText((CharSequence) pageLabel);
      }

      View divider = holder.divider;
      int dividerVisibility;
      if (divider != null) {
         // The last row gets INVISIBLE (4) rather than GONE (8), so its divider still takes up
         // space but is not drawn. Every other row gets VISIBLE (0).
         if (this.notes.size() - 1 == position) {
            dividerVisibility = 4;
         } else {
            dividerVisibility = 0;
         }

         divider.setVisibility(dividerVisibility);
      }

      ConstraintLayout container;
      ImageView typeIcon;
      // Type 0 is drawn as a bookmark, 1 as a highlight, 2 as a memo and 3 as a capture. Each case
      // sets all four container visibilities because a recycled holder may still show another
      // kind. Any other type changes neither the containers nor the icon, so the row keeps what
      // its holder last showed.
      switch (note.getType()) {
      case 0: {
         container = holder.bookmarkContainer;
         if (container != null) {
            container.setVisibility(0);
         }

         container = holder.highlightContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.memoContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.captureContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         typeIcon = holder.typeIcon;
         if (typeIcon != null) {
            typeIcon.setImageResource(R.drawable.icon_bookmark_sm);
         }

         // PDF bookmarks show an image built from the note's freewrite string instead of a title;
         // a null freewrite throws at the checkNotNull below.
         if (Intrinsics.areEqual(this.mode, "PDF")) {
            TextView bookmarkTitle = holder.bookmarkTitle;
            if (bookmarkTitle != null) {
               bookmarkTitle.setVisibility(8);
            }

            ImageView bookmarkImage = holder.bookmarkImage;
            if (bookmarkImage != null) {
               bookmarkImage.setVisibility(0);
               String freewrite = note.getFreewrite();
               Intrinsics.checkNotNull(freewrite);
               // Flag 0 is Base64.DEFAULT; the decoded bytes are handed to Glide as an in-memory
               // image source.
               byte[] decodedByte = Base64.decode(freewrite, 0);
               Intrinsics.checkNotNullExpressionValue(decodedByte, "decode(noteBookDetail.freewrite!!, DEFAULT)");
               ((RequestManager) Glide.with(context)).clear(holder.bookmarkImage);
               // The preceding clear cancels any load still running for this recycled ImageView,
               // so an earlier row's image cannot land in it after this request starts.
               RequestBuilder request = (RequestBuilder) ((RequestManager) Glide.with(context)).asDrawable().load(decodedByte);
               // The placeholder is shown while the request is in progress.
               request.placeholder(R.drawable.img_no_image);
               request.into(holder.bookmarkImage);
            }
         } else {
            TextView bookmarkTitle = holder.bookmarkTitle;
            if (bookmarkTitle != null) {
               bookmarkTitle.setVisibility(0);
            }

            ImageView bookmarkImage = holder.bookmarkImage;
            if (bookmarkImage != null) {
               bookmarkImage.setVisibility(8);
            }

            // Non-PDF bookmarks show the note text and hide the image view.
            bookmarkTitle = holder.bookmarkTitle;
            if (bookmarkTitle != null) {
               bookmarkTitle.setText((CharSequence) note.getText());
            }
         }

         TextView dateText = holder.bookmarkDate;
         if (dateText != null) {
            // A null date leaves the field empty. Otherwise the stored yyyy-MM-dd HH:mm:ss string
            // is parsed and shown as yyyy.MM.dd with the time dropped, and SimpleDateFormat uses
            // the default locale.
            String dateString = note.getDate();
            String formatted = "";
            if (dateString != null) {
               Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", dateString);
               SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
               formatted = format.format(date);
               Intrinsics.checkNotNullExpressionValue(formatted, "{\n                val pa\u2026ormat(date)\n            }");
            }

            dateText.setText((CharSequence) formatted);
         }
         break;
      }
      case 1: {
         container = holder.highlightContainer;
         if (container != null) {
            container.setVisibility(0);
         }

         container = holder.bookmarkContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.memoContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.captureContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         // The color string picks a highlight icon. The first listed value and any unmatched
         // value, including null, get the same icon, and UNDERLINE gets the underline image.
         String color = note.getColor();
         typeIcon = holder.typeIcon;
         if (!Intrinsics.areEqual(color, "#FBEDB8")) {
            if (Intrinsics.areEqual(color, "#E1EFB8")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_highlight_g);
               }
            } else if (Intrinsics.areEqual(color, "#B1E7F9")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_highlight_b);
               }
            } else if (Intrinsics.areEqual(color, "#FBBFBE")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_highlight_pk);
               }
            } else if (Intrinsics.areEqual(color, "#CEC0E9")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_highlight_pp);
               }
            } else if (Intrinsics.areEqual(color, "UNDERLINE")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.img_underline);
               }
            } else {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_highlight_y);
               }
            }
         } else {
            if (typeIcon != null) {
               typeIcon.setImageResource(R.drawable.icon_highlight_y);
            }
         }

         TextView highlightTitle = holder.highlightTitle;
         if (highlightTitle != null) {
            highlightTitle.setText((CharSequence) note.getText());
         }

         TextView dateText = holder.highlightDate;
         if (dateText != null) {
            String dateString = note.getDate();
            String formatted = "";
            if (dateString != null) {
               Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", dateString);
               SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
               formatted = format.format(date);
               Intrinsics.checkNotNullExpressionValue(formatted, "{\n                val pa\u2026ormat(date)\n            }");
            }

            dateText.setText((CharSequence) formatted);
         }
         break;
      }
      case 2: {
         container = holder.memoContainer;
         if (container != null) {
            container.setVisibility(0);
         }

         container = holder.highlightContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.bookmarkContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.captureContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         // Memos map the same color strings to the memo icon set. UNDERLINE again uses the
         // underline image, and unmatched values fall back to the first value's icon.
         String color = note.getColor();
         typeIcon = holder.typeIcon;
         if (!Intrinsics.areEqual(color, "#FBEDB8")) {
            if (Intrinsics.areEqual(color, "#E1EFB8")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_memo_g);
               }
            } else if (Intrinsics.areEqual(color, "#B1E7F9")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_memo_b);
               }
            } else if (Intrinsics.areEqual(color, "#FBBFBE")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_memo_pk);
               }
            } else if (Intrinsics.areEqual(color, "#CEC0E9")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_memo_pp);
               }
            } else if (Intrinsics.areEqual(color, "UNDERLINE")) {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.img_underline);
               }
            } else {
               if (typeIcon != null) {
                  typeIcon.setImageResource(R.drawable.icon_memo_y);
               }
            }
         } else {
            if (typeIcon != null) {
               typeIcon.setImageResource(R.drawable.icon_memo_y);
            }
         }

         TextView memoContent = holder.memoContent;
         if (memoContent != null) {
            memoContent.setText((CharSequence) note.getText());
         }

         // A memo row shows two texts: the note text as the content and the memo field as the
         // comment.
         TextView memoComment = holder.memoComment;
         if (memoComment != null) {
            memoComment.setText((CharSequence) note.getMemo());
         }

         TextView dateText = holder.memoDate;
         if (dateText != null) {
            String dateString = note.getDate();
            String formatted = "";
            if (dateString != null) {
               Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", dateString);
               SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
               formatted = format.format(date);
               Intrinsics.checkNotNullExpressionValue(formatted, "{\n                val pa\u2026ormat(date)\n            }");
            }

            dateText.setText((CharSequence) formatted);
         }
         break;
      }
      case 3: {
         container = holder.captureContainer;
         if (container != null) {
            container.setVisibility(0);
         }

         container = holder.bookmarkContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.highlightContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         container = holder.memoContainer;
         if (container != null) {
            container.setVisibility(8);
         }

         // Captures use one fixed icon and show only a date.
         typeIcon = holder.typeIcon;
         if (typeIcon != null) {
            typeIcon.setImageResource(R.drawable.icon_write_bk);
         }

         TextView dateText = holder.captureDate;
         if (dateText != null) {
            String dateString = note.getDate();
            String formatted = "";
            if (dateString != null) {
               Date date = DateParser.parse("yyyy-MM-dd HH:mm:ss", dateString);
               SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
               formatted = format.format(date);
               Intrinsics.checkNotNullExpressionValue(formatted, "{\n                val pa\u2026ormat(date)\n            }");
            }

            dateText.setText((CharSequence) formatted);
         }
         break;
      }
      }

      // A new ClickDispatcher is set on every bind so that a tap always carries this row's current
      // note rather than one bound to the view earlier.
      holder.itemView.setOnClickListener(new ClickDispatcher(holder, note, 2));
   }

   /**
    * Orders by chapter ascending and, within a chapter, by start string descending, compared as
    * text. Text comparison ranks "9" above "10", so within one chapter a note starting at 9 sorts
    * before one starting at 10. A null start throws when chapters tie.
    */
   public static final class ChapterComparator implements Comparator {
      /**
       * One shared instance is enough because the comparator keeps no state.
       */
      public static final NoteListAdapter.ChapterComparator INSTANCE;

      static {
         INSTANCE = new NoteListAdapter.ChapterComparator();
      }

      @Override
      public int compare(Object first, Object second) {
         Note note = (Note) first;
         Note other = (Note) second;
         Intrinsics.checkNotNullParameter(note, "data1");
         Intrinsics.checkNotNullParameter(other, "data2");
         int result;
         if (note.getChapter() == other.getChapter()) {
            String otherStart = other.getStart();
            Intrinsics.checkNotNull(otherStart);
            String start = note.getStart();
            Intrinsics.checkNotNull(start);
            // The arguments are swapped here (other before note), which is what makes the order
            // within a chapter descending.
            result = otherStart.compareTo(start);
         } else {
            // Intrinsics.compare returns -1, 0 or 1, so chapter 2 sorts before chapter 5.
            result = Intrinsics.compare(note.getChapter(), other.getChapter());
         }

         return result;
      }
   }

   /**
    * Orders by page ascending and, on the same page, by date descending, comparing the trimmed
    * date strings as text. For dates in the fixed-width yyyy-MM-dd HH:mm:ss form that binding
    * parses, text order matches time order, so the newest note on a page comes first. A null date
    * throws when pages tie.
    */
   public static final class PageComparator implements Comparator {
      public static final NoteListAdapter.PageComparator INSTANCE;

      static {
         INSTANCE = new NoteListAdapter.PageComparator();
      }

      @Override
      public int compare(Object first, Object second) {
         Note note = (Note) first;
         Note other = (Note) second;
         Intrinsics.checkNotNullParameter(note, "data1");
         Intrinsics.checkNotNullParameter(other, "data2");
         int result;
         if (note.getPage() == other.getPage()) {
            String otherDate = other.getDate();
            Intrinsics.checkNotNull(otherDate);
            // Trimming stops stray whitespace from deciding the order, since a leading space sorts
            // before any digit.
            String trimmedOtherDate = StringsKt.trim(otherDate).toString();
            String date = note.getDate();
            Intrinsics.checkNotNull(date);
            result = trimmedOtherDate.compareTo(StringsKt.trim(date).toString());
         } else {
            result = Intrinsics.compare(note.getPage(), other.getPage());
         }

         return result;
      }
   }

   /**
    * Orders by the trimmed date strings alone, newest first for fixed-width dates, using the same
    * swapped comparison; a null date on either note throws.
    */
   public static final class DateComparator implements Comparator {
      public static final NoteListAdapter.DateComparator INSTANCE;

      static {
         INSTANCE = new NoteListAdapter.DateComparator();
      }

      @Override
      public int compare(Object first, Object second) {
         Note note = (Note) first;
         Note other = (Note) second;
         Intrinsics.checkNotNullParameter(note, "p1");
         Intrinsics.checkNotNullParameter(other, "p2");
         String otherDate = other.getDate();
         Intrinsics.checkNotNull(otherDate);
         String trimmedOtherDate = StringsKt.trim(otherDate).toString();
         String date = note.getDate();
         Intrinsics.checkNotNull(date);
         return trimmedOtherDate.compareTo(StringsKt.trim(date).toString());
      }
   }

   /**
    * Looks up every child view once, when the holder is created, so binding does not search the
    * view tree for each row. findViewById returns null for an id missing from the inflated layout,
    * which is why onBindViewHolder checks each field before use.
    */
   public final class NoteViewHolder extends RecyclerView.ViewHolder {
      public static final int DEFAULT_FLAG = 0;
      public final Function1<Note, Unit> onItemClick;
      public final ImageView typeIcon;
      public final View divider;
      public final TextView pageText;
      public final ConstraintLayout highlightContainer;
      public final TextView highlightTitle;
      public final TextView highlightDate;
      public final ConstraintLayout memoContainer;
      public final TextView memoContent;
      public final TextView memoComment;
      public final TextView memoDate;
      public final ConstraintLayout captureContainer;
      public final TextView captureDate;
      public final ConstraintLayout bookmarkContainer;
      public final TextView bookmarkTitle;
      public final ImageView bookmarkImage;
      public final TextView bookmarkDate;
      public final LinearLayout tocTitleLayout;
      public final TextView tocText;

      public NoteViewHolder(View view, Function1<? super Note, Unit> itemClick) {
         super(view);
         Intrinsics.checkNotNullParameter(itemClick, "itemClick");
         this.onItemClick = (Function1<Note, Unit>) itemClick;
         this.typeIcon = (ImageView) view.findViewById(R.id.iv_note_ListItemType);
         this.divider = view.findViewById(R.id.view_LineListItem);
         this.pageText = (TextView) view.findViewById(R.id.tv_NoteMark_Page);
         this.highlightContainer = (ConstraintLayout) view.findViewById(R.id.Note_Highlight_Container);
         this.highlightTitle = (TextView) view.findViewById(R.id.tv_note_highlight_Title);
         this.highlightDate = (TextView) view.findViewById(R.id.tv_Note_Highlight_Date);
         this.memoContainer = (ConstraintLayout) view.findViewById(R.id.Note_Memo_Container);
         this.memoContent = (TextView) view.findViewById(R.id.tv_note_Memo_Contents);
         this.memoComment = (TextView) view.findViewById(R.id.tv_Note_Memo_Comment);
         this.memoDate = (TextView) view.findViewById(R.id.tv_Note_Memo_Date);
         this.captureContainer = (ConstraintLayout) view.findViewById(R.id.Note_Capture_Container);
         ImageView captureImage = (ImageView) view.findViewById(R.id.iv_note_Capture);
         this.captureDate = (TextView) view.findViewById(R.id.tv_Note_Capture_Date);
         this.bookmarkContainer = (ConstraintLayout) view.findViewById(R.id.Note_Bookmark_Container);
         this.bookmarkTitle = (TextView) view.findViewById(R.id.tv_note_Bookmark_Title);
         this.bookmarkImage = (ImageView) view.findViewById(R.id.iv_bookmark_img);
         this.bookmarkDate = (TextView) view.findViewById(R.id.tv_Note_Bookmark_Date);
         this.tocTitleLayout = (LinearLayout) view.findViewById(R.id.ll_toc_title);
         this.tocText = (TextView) view.findViewById(R.id.tv_toc);
      }
   }
}

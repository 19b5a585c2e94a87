/*
 * Defines what a popup can carry as a closed set of Parcelable variants: a list of notices, a list
 * of books, or nothing. The notice and book variants write a presence flag, then a count, then
 * each element. Their creators read that sequence back in the same order, so a writer and its
 * reader must change together. The empty variant writes one int and reads back its shared
 * instance.
 */
package app.popup;

import android.os.Parcel;
import android.os.Parcelable;

import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.api.response.ResGetAppNotice;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class PopupContent
  implements Parcelable {

  /**
   * The subclasses reach this constructor through super(null); it does nothing beyond the
   * no-argument one.
   */
  public PopupContent(DefaultConstructorMarker $constructor_marker) {
  }

  public PopupContent() {
  }
  
  @Override
  public int describeContents() {
    // Returns 0 for every variant, reporting no special objects such as file descriptors in the
    // parcel.
    return 0;
  }

  public static final class NoticePopup extends PopupContent
  {

    /**
     * May be null; the leading flag in the parcel keeps a null list apart from an empty one.
     */
    public List<ResGetAppNotice.Notice> notices;
    public static final Parcelable.Creator<NoticePopup> CREATOR = new NoticeCreator();
    
    
    public NoticePopup(List<ResGetAppNotice.Notice> notices) {
      super(null);
      this.notices = notices;
    }
    
    
    /**
     * Two NoticePopups are equal when their lists are equal, including when both lists are null.
     */
    @Override
    public boolean equals(Object other) {
      if (this != other) {
        if (!(other instanceof NoticePopup)) {
          return false;
        } else {
          NoticePopup popup = (NoticePopup)other;
          if (!Intrinsics.areEqual(notices, popup.notices)) {
            return false;
          }
        }
      }
      return true;
    }
  
    /**
     * Consistent with equals: the hash is 0 for a null list, otherwise the list's own hash.
     */
    public int hashCode() {
      List list = notices;
      int hash;
      if (list == null) {
          hash = 0;
      } else {
          hash = list.hashCode();
      }
      return hash;
    }
  
    public String toString() {
      // The text label is PopupNotice, not the class name.
      StringBuilder builder = new StringBuilder("PopupNotice(notices=");
      builder.append(notices);
      builder.append(')');
      return builder.toString();
    }
  

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "out");
      List<ResGetAppNotice.Notice> notices = this.notices;
      // Layout: int 0 for null; otherwise int 1, then the size, then each notice in list order.
      // For example, two notices write 1, 2, notice, notice.
      if (notices == null) {
        parcel.writeInt(0);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(notices.size());
        for (ResGetAppNotice.Notice notice : notices) {
          notice.writeToParcel(parcel, flags);
        }
      }
    }

    public static final class NoticeCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "parcel");
        List list;
        // Only a flag of 0 means null; any other value counts as present.
        if (in.readInt() == 0) {
            list = null;
        } else {
            int count = in.readInt();
            // A negative count makes the ArrayList constructor throw before the loop runs.
            ArrayList notices = new ArrayList(count);
            int index = 0;
            while(index != count) {
                notices.add(ResGetAppNotice.Notice.CREATOR.createFromParcel(in));
                index++;
            }
            list = notices;
        }
        return new NoticePopup(list);
      }
  
      @Override
      public Object[] newArray(int size) {
          return new NoticePopup[size];
      }
  
    }
  
  }


  public static final class BookPopup extends PopupContent {
    public final List<ResGetAppBook.AppBook> books;
    
    public static final Parcelable.Creator<BookPopup> CREATOR = new BookCreator();
    
    
    public BookPopup(List<ResGetAppBook.AppBook> books) {
        super(null);
        this.books = books;
    }
    
    /**
     * Two BookPopups are equal when their book lists are equal, including when both are null.
     */
    public boolean equals(Object other) {
        if (this != other) {
          if (!(other instanceof BookPopup)) {
            return false;
          } else {
            BookPopup popup = (BookPopup)other;
            if (!Intrinsics.areEqual(books, popup.books)) {
              return false;
            }
          }
        }
        return true;
    }
    
    /**
     * Consistent with equals: the hash is 0 for a null list, otherwise the list's own hash.
     */
    public int hashCode() {
        List list = books;
        int hash;
        if (list == null) {
            hash = 0;
        } else {
            hash = list.hashCode();
        }
        return hash;
    }
    
    public String toString() {
        // The text label reads PopupNewBook(newBooks=...), not the class name.
        StringBuilder builder = new StringBuilder("PopupNewBook(newBooks=");
        builder.append(books);
        builder.append(')');
        return builder.toString();
    }
    
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "out");
      List<ResGetAppBook.AppBook> data = books;
      // Same layout as the notice variant: flag, then size, then each book in list order.
      if (data == null) {
        parcel.writeInt(0);
      } else {
        parcel.writeInt(1);
        parcel.writeInt(data.size());
        for (ResGetAppBook.AppBook book : data) {
          book.writeToParcel(parcel, flags);
        }
      }
    }
    
    public static final class BookCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // A flag of 0 yields a null list. Any other flag is followed by a count and that many
        // books, each read with the book's CREATOR.
        int _temp = parcel.readInt();
        List<ResGetAppBook.AppBook> _beans = null;
        if (_temp == 0) {
          _beans = null;
        } else {
          int count = parcel.readInt();
          _beans = new ArrayList<>(count);
          for (int i = 0; i != count; i++) {
            _beans.add(
                    ResGetAppBook.AppBook.CREATOR.createFromParcel(
                            parcel)
            );
          }
        }
        return new BookPopup(_beans);
      }
    
      @Override
      public Object[] newArray(int size) {
          return new BookPopup[size];
      }
    }
  }

  public static final class EmptyPopup extends PopupContent {
    /**
     * createFromParcel always returns this object, so a parcelled empty popup reads back as this
     * same instance.
     */
    public static final EmptyPopup instance = new EmptyPopup();
    
    public static final Parcelable.Creator<EmptyPopup> CREATOR = new EmptyCreator();
    
    public EmptyPopup() {
      super(null);
    }
    
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "out");
      // Writes one placeholder int; the reader consumes it without checking its value.
      parcel.writeInt( 1 );
    }
    
    public static final class EmptyCreator implements Parcelable.Creator {
      @Override
      public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Consumes the int written by writeToParcel so that anything read after it starts at the
        // right position.
        parcel.readInt();
        return EmptyPopup.instance;
      }
    
      @Override
      public Object[] newArray(int size) {
        return new EmptyPopup[size];
      }
    }
  }
  
}

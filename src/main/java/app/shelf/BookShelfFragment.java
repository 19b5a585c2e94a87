/*
 * Holds the list state for a shelf of read books: a purchase filter, a sort, a view type and the
 * categories taken from the service registry when the object is built. It listens for purchase and
 * user events but does nothing when one arrives. It reads the download and reading view types from
 * preferences.
 */
package app.shelf;

import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.ReadBook;

import java.util.List;

import app.bookshelf.list.BookListAdapter;

import app.data.Prefs;

import app.filter.PurchaseFilter;

import app.notes.BaseViewModel;

import app.purchase.PurchaseSort;

import event.EventType;

import app.registry.ServiceRegistry;
import kotlin.collections.CollectionsKt;

public class BookShelfFragment extends BaseViewModel<ReadBook> implements BookListAdapter.ListViewModel {
   public PurchaseFilter filter = new PurchaseFilter(null, null, null, 0, null, 0, 0, 127);
   public PurchaseSort sort = new PurchaseSort(0, 1);
   public int viewType = 2;
   public final List<Category> categories;

   public BookShelfFragment() {
      this.categories = ServiceRegistry.navHelper.getCategories();
      Prefs.INSTANCE.getString("KEY_CATEGORY_BOOK", "");
   }

   @Override
   public List<EventType> getAnnotationFilter() {
      return CollectionsKt.listOf(new EventType[]{EventType.purchase, EventType.user});
   }

   public final int getDownloadViewType() {
      // Both getters fall back to 2 when the key has not been stored, which is the value viewType
      // starts with.
      return Prefs.INSTANCE.getInt("KEY_DOWNLAOD_VIEW_TYPE", 2);
   }

   public final int getReadingViewType() {
      return Prefs.INSTANCE.getInt("KEY_READING_VIEW_TYPE", 2);
   }

   @Override
   public void onAnnotationChanged(EventType source) {
   }
}

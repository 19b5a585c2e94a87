/*
 * Loads the undeleted notes of one book from a Realm database, sorts them and publishes them as
 * items. The book code, sort order and annotation type are read from fields at each call.
 * filterByColor takes a single colour, and filterByColors takes a list and joins one clause per
 * colour with OR. Both copy the results out of Realm and close it before storing them. They then
 * emit dataChanged, so the view reads the list that was just set. The constructor and every
 * annotation event reload with a blank colour.
 */
package app.notes;

import app.ebook.binding.PaymentClient;
import app.realm.listeners.AnalyticsHub;
import event.EventType;
import app.registry.ServiceRegistry;

import kotlin.collections.EmptyList;

import com.evdator.ebook.db.data.Note;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import sorting.SortOrder;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;
import io.realm.Case;

public final class NoteListViewModel extends BaseViewModel<Note> {
    public String bookCode;

    /**
     * Only stores the type; no reload happens until a filter method runs.
     */
    public final void setAnnotationType(int annotationType) {
        Intrinsics.checkNotNullParameter(annotationType, "<set-?>");
        this.annotationType = annotationType;
    }

    public int annotationType;

    public SortOrder order;

    public NoteListViewModel(String bookcode, SortOrder order, int annotationType) {
        super();
        Intrinsics.checkNotNullParameter(bookcode, "bookcode");
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(annotationType, "annotationType");
        this.bookCode = bookcode;
        this.order = order;
        this.annotationType = annotationType;
        // A blank colour means the first load filters by type alone, or not at all when the type
        // is 4.
        this.filterByColor("");
    }

    @Override
    public void onAnnotationChanged(EventType annotationFilter) {
        // Reloads with a blank colour, so any colour filter chosen before is dropped when an
        // annotation event arrives.
        this.filterByColor("");
    }

    @Override
    public List<EventType> getAnnotationFilter() {
        // Narrows the base filter so this model reloads only on annotation events.
        return CollectionsKt.listOf(EventType.annotation);
    }

    /**
     * Builds one Realm query on bookcode (case sensitive) with status not "D", then sorts it and
     * publishes it. With type 4 every type matches and color is ignored. Otherwise type must
     * match, and color must also match when it is not blank.
     */
    public final void filterByColor(String color) {
        Intrinsics.checkNotNullParameter(color, "color");
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        PaymentClient paymentClient = ServiceRegistry.paymentClient;
        String bookCode = this.bookCode;
        SortOrder sortOrder = this.order;
        int type = this.annotationType;
        Sort sort = Sort.ASCENDING;
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        Intrinsics.checkNotNullParameter(sortOrder, "order");
        AnalyticsHub hub = AnalyticsHub.INSTANCE;
        // When no Realm can be opened, items becomes an empty list, and dataChanged is still
        // emitted so the view shows nothing instead of old data.
        Realm realm = AnalyticsHub.openRealmOrNull();
        List notes;
        if (realm == null) {
            notes = EmptyList.INSTANCE;
        } else {
            RealmQuery query;
            RealmResults results;
            if (type == 4) {
                query = realm.where(Note.class);
                query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                query.notEqualTo("status", "D");
                results = query.findAll();
            } else if (!StringsKt.isBlank(color)) {
                query = realm.where(Note.class);
                query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                query.notEqualTo("status", "D");
                query.equalTo("type", type);
                query.equalTo("color", color, Case.SENSITIVE);
                results = query.findAll();
            } else {
                query = realm.where(Note.class);
                query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                query.notEqualTo("status", "D");
                query.equalTo("type", type);
                results = query.findAll();
            }
            RealmResults sorted;
            // The sort is picked by ordinal. Ordinal 0 puts the newest date first, then sorts
            // percent and page ascending. Ordinal 1 sorts by page, then percent, both ascending.
            // Any other ordinal throws NoWhenBranchMatchedException.
            switch (sortOrder.ordinal()) {
                case 0: {
                    sorted = results.sort(new String[]{"date", "percent", "page"}, new Sort[]{Sort.DESCENDING, sort, sort});
                    break;
                }
                case 1: {
                    sorted = results.sort(new String[]{"page", "percent"}, new Sort[]{sort, sort});
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            // copyFromRealm gives detached objects, which stay readable after realm.close(); live
            // results would not.
            notes = realm.copyFromRealm(sorted);
            realm.close();
        }
        // items must be set before the event is emitted, because observers read it as soon as they
        // are told.
        this.items = notes;
        this.dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    /**
     * Like filterByColor, but matches any of several colours. Here type 0, not 4, selects every
     * type and ignores colors. A null colors list throws NullPointerException unless the type is
     * 0.
     */
    public final void filterByColors(ArrayList<String> colors) {
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        PaymentClient paymentClient = ServiceRegistry.paymentClient;
        String bookCode = this.bookCode;
        SortOrder sortOrder = this.order;
        int type = this.annotationType;
        Sort sort = Sort.ASCENDING;
        Intrinsics.checkNotNullParameter(bookCode, "bookCode");
        Intrinsics.checkNotNullParameter(sortOrder, "order");
        AnalyticsHub hub = AnalyticsHub.INSTANCE;
        Realm realm = AnalyticsHub.openRealmOrNull();
        List notes;
        if (realm == null) {
            notes = EmptyList.INSTANCE;
        } else {
            RealmQuery query;
            RealmResults results;
            if (type == 0) {
                query = realm.where(Note.class);
                query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                query.notEqualTo("status", "D");
                results = query.findAll();
            } else if (colors.size() != 0) {
                query = realm.where(Note.class);
                query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                query.notEqualTo("status", "D");
                query.beginGroup();
                // Only up to five colors are applied; more colors filter by type alone.
                switch (colors.size()) {
                    case 1: {
                        query.equalTo("type", type);
                        query.and();
                        String s = colors.get(0);
                        query.equalTo("color", s, Case.SENSITIVE);
                        break;
                    }
                    case 2: {
                        query.equalTo("type", type);
                        query.and();
                        String s1 = colors.get(0);
                        query.equalTo("color", s1, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s = colors.get(1);
                        query.equalTo("color", s, Case.SENSITIVE);
                        break;
                    }
                    case 3: {
                        query.equalTo("type", type);
                        query.and();
                        String s1 = colors.get(0);
                        query.equalTo("color", s1, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s2 = colors.get(1);
                        query.equalTo("color", s2, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s = colors.get(2);
                        query.equalTo("color", s, Case.SENSITIVE);
                        break;
                    }
                    case 4: {
                        query.equalTo("type", type);
                        query.and();
                        String s1 = colors.get(0);
                        query.equalTo("color", s1, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s2 = colors.get(1);
                        query.equalTo("color", s2, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s3 = colors.get(2);
                        query.equalTo("color", s3, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s = colors.get(3);
                        query.equalTo("color", s, Case.SENSITIVE);
                        break;
                    }
                    case 5: {
                        query.equalTo("type", type);
                        query.and();
                        String s1 = colors.get(0);
                        query.equalTo("color", s1, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s2 = colors.get(1);
                        query.equalTo("color", s2, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s3 = colors.get(2);
                        query.equalTo("color", s3, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s4 = colors.get(3);
                        query.equalTo("color", s4, Case.SENSITIVE).or();
                        query.equalTo("type", type);
                        query.and();
                        String s = colors.get(4);
                        query.equalTo("color", s, Case.SENSITIVE);
                        break;
                    }
                    // With six or more colours the group holds only type==t, so notes of every
                    // colour of that type match.
                    default: {
                        query.equalTo("type", type);
                        break;
                    }
                }
                // endGroup closes the bracket that beginGroup opened; without it the OR clauses
                // would bind to the bookcode and status checks.
                query.endGroup();
                results = query.findAll();
            } else {
                query = realm.where(Note.class);
                query.equalTo("bookcode", bookCode, Case.SENSITIVE);
                query.notEqualTo("status", "D");
                query.equalTo("type", type);
                results = query.findAll();
            }
            RealmResults sorted;
            switch (sortOrder.ordinal()) {
                case 0: {
                    sorted = results.sort(new String[]{"date", "percent", "page"}, new Sort[]{Sort.DESCENDING, sort, sort});
                    break;
                }
                case 1: {
                    // In this method ordinal 1 sorts by percent first and then page, while
                    // filterByColor sorts by page first.
                    sorted = results.sort(new String[]{"percent", "page"}, new Sort[]{sort, sort});
                    break;
                }
                default: {
                    throw new NoWhenBranchMatchedException();
                }
            }
            notes = realm.copyFromRealm(sorted);
            realm.close();
        }
        this.items = notes;
        this.dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }
}

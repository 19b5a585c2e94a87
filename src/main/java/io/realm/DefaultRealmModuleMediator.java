/*
 * Dispatches Realm's per-model work for sixteen model classes: the expected schema map, column
 * info, new managed instances, copies into a Realm, bulk inserts, insert-or-update and detached
 * copies. Most methods find the model class of their argument, test it against a fixed chain of
 * equals checks, and then either do the work inline or call a static method of the class paired
 * with that model. When nothing matches, they end in the exception from
 * getMissingProxyClassException. Code that constructs managed instances fills the shared
 * BaseRealm.objectContext first and clears it right after. The write paths pass a cache map along,
 * so an object reached twice resolves to one row.
 */
package io.realm;

import com.evdator.ebook.db.data.Annotation;
import com.evdator.ebook.db.data.BlogArt;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Category;
import com.evdator.ebook.db.data.CategorySelect;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.db.data.Device;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.InkColor;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.db.data.ReadBook2;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.SearchHistory;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.db.data.ViewerSetting;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method below that branches on the model class needs one branch for each class in
 * MODEL_CLASSES. A class added to the set but left out of a chain reaches the
 * getMissingProxyClassException throw at the end of that chain. Adding a model therefore means
 * touching the set, the schema map, and each dispatch chain together.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The read-only set of the sixteen model classes this mediator handles. getModelClasses
     * returns this same instance. The keys of getExpectedObjectSchemaInfoMap and the branches of
     * every dispatch chain must name exactly these classes, or the lookups fall through to the
     * missing-proxy exception.
     */
    public static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 16 with the HashSet default load factor of 0.75 makes the table
        // grow once, after the twelfth add. This costs only a rehash while the class loads and
        // does not change what the set holds.
        Set<Class<? extends RealmModel>> set = new HashSet<>(16);
        // The order of these adds has no effect on the result. A HashSet keeps no insertion order,
        // so iteration over MODEL_CLASSES follows hash order, not the order of these lines.
        set.add(CategorySelect.class);
        set.add(BlogArt.class);
        set.add(Category.class);
        set.add(User.class);
        set.add(Font.class);
        set.add(SearchHistory.class);
        set.add(Note.class);
        set.add(ReadBook.class);
        set.add(Comment.class);
        set.add(Book.class);
        set.add(Device.class);
        set.add(InkColor.class);
        set.add(ReadBook2.class);
        set.add(ViewerSetting.class);
        set.add(Report.class);
        set.add(Annotation.class);
        // Wrapping the set in an unmodifiable view makes any add or remove through the returned
        // set throw UnsupportedOperationException. The contents therefore stay exactly as built in
        // this static block for the life of the class.
        MODEL_CLASSES = Collections.unmodifiableSet(set);
    }

    /**
     * Builds a new map on every call, so a caller can change its result without affecting the next
     * caller. Each model class maps to a static field read from its paired class: c for most, and
     * d for ReadBook, Book, ReadBook2 and Report. The sixteen keys must match MODEL_CLASSES one
     * for one.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> map = new HashMap<>(16);
        map.put(CategorySelect.class, z0_2.c);
        map.put(BlogArt.class, t0_2.c);
        map.put(Category.class, x0.c);
        map.put(User.class, t1_2.c);
        map.put(Font.class, f1_2.c);
        map.put(SearchHistory.class, r1_2.c);
        map.put(Note.class, j1_2.c);
        map.put(ReadBook.class, n1_2.d);
        map.put(Comment.class, b1_2.c);
        map.put(Book.class, v0_2.d);
        map.put(Device.class, d1_2.c);
        map.put(InkColor.class, h1_2.c);
        map.put(ReadBook2.class, l1_2.d);
        map.put(ViewerSetting.class, v1_2.c);
        map.put(Report.class, p1_2.d);
        map.put(Annotation.class, q0_2.c);
        return map;
    }

    /**
     * Creates column info for one model class by constructing a new a_2 of the paired class from
     * schemaInfo. Because each call builds a fresh object, nothing is shared between calls.
     * checkClass runs before any branch is tested, so a class it rejects never reaches the chain.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClass(clazz);

        if (clazz.equals(CategorySelect.class)) {
            return new z0_2.a_2(schemaInfo);
        }
        if (clazz.equals(BlogArt.class)) {
            return new t0_2.a_2(schemaInfo);
        }
        if (clazz.equals(Category.class)) {
            return new x0.a_2(schemaInfo);
        }
        if (clazz.equals(User.class)) {
            return new t1_2.a_2(schemaInfo);
        }
        if (clazz.equals(Font.class)) {
            return new f1_2.a_2(schemaInfo);
        }
        if (clazz.equals(SearchHistory.class)) {
            return new r1_2.a_2(schemaInfo);
        }
        if (clazz.equals(Note.class)) {
            return new j1_2.a_2(schemaInfo);
        }
        if (clazz.equals(ReadBook.class)) {
            return new n1_2.a_2(schemaInfo);
        }
        if (clazz.equals(Comment.class)) {
            return new b1_2.a_2(schemaInfo);
        }
        if (clazz.equals(Book.class)) {
            return new v0_2.a_2(schemaInfo);
        }
        if (clazz.equals(Device.class)) {
            return new d1_2.a_2(schemaInfo);
        }
        if (clazz.equals(InkColor.class)) {
            return new h1_2.a_2(schemaInfo);
        }
        if (clazz.equals(ReadBook2.class)) {
            return new l1_2.a_2(schemaInfo);
        }
        if (clazz.equals(ViewerSetting.class)) {
            return new v1_2.a_2(schemaInfo);
        }
        if (clazz.equals(Report.class)) {
            return new p1_2.a_2(schemaInfo);
        }
        if (clazz.equals(Annotation.class)) {
            return new q0_2.a_2(schemaInfo);
        }
        // Reached only by a class that passes checkClass but equals none of the sixteen branches
        // above. The exception is built by the base class and thrown here.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Maps a model class to a literal string equal to its simple Java name; for example,
     * Book.class gives "Book". The strings are literals, so they do not follow a rename of the
     * class. Unlike createColumnInfo, there is no checkClass call first, so an unknown class goes
     * straight to the throw at the end.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        if (clazz.equals(CategorySelect.class)) {
            return "CategorySelect";
        }
        if (clazz.equals(BlogArt.class)) {
            return "BlogArt";
        }
        if (clazz.equals(Category.class)) {
            return "Category";
        }
        if (clazz.equals(User.class)) {
            return "User";
        }
        if (clazz.equals(Font.class)) {
            return "Font";
        }
        if (clazz.equals(SearchHistory.class)) {
            return "SearchHistory";
        }
        if (clazz.equals(Note.class)) {
            return "Note";
        }
        if (clazz.equals(ReadBook.class)) {
            return "ReadBook";
        }
        if (clazz.equals(Comment.class)) {
            return "Comment";
        }
        if (clazz.equals(Book.class)) {
            return "Book";
        }
        if (clazz.equals(Device.class)) {
            return "Device";
        }
        if (clazz.equals(InkColor.class)) {
            return "InkColor";
        }
        if (clazz.equals(ReadBook2.class)) {
            return "ReadBook2";
        }
        if (clazz.equals(ViewerSetting.class)) {
            return "ViewerSetting";
        }
        if (clazz.equals(Report.class)) {
            return "Report";
        }
        if (clazz.equals(Annotation.class)) {
            return "Annotation";
        }
        // Any class that is not one of the sixteen listed above ends here. This includes a
        // subclass of a model class, because every test uses equals rather than isAssignableFrom.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an instance of the class paired with the model class, bound to the given realm, row
     * and column info. The binding travels through objectContext, which is filled before
     * construction and emptied in the finally block. The values are therefore present only while
     * the constructor runs.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both set and clear, so the context that
        // was filled is the one that gets emptied.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass runs, so the finally block still clears it
            // when checkClass or a later cast throws. baseRealm arrives as Object and is cast to
            // BaseRealm here; a value of any other type fails with ClassCastException inside the
            // try.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            checkClass(clazz);

            // Each branch builds the paired object with its no-argument constructor, and
            // clazz.cast checks it against E. For Note.class, the result is a new j1_2 returned as
            // a Note.
            if (clazz.equals(CategorySelect.class)) {
                return clazz.cast(new z0_2());
            }
            if (clazz.equals(BlogArt.class)) {
                return clazz.cast(new t0_2());
            }
            if (clazz.equals(Category.class)) {
                return clazz.cast(new x0());
            }
            if (clazz.equals(User.class)) {
                return clazz.cast(new t1_2());
            }
            if (clazz.equals(Font.class)) {
                return clazz.cast(new f1_2());
            }
            if (clazz.equals(SearchHistory.class)) {
                return clazz.cast(new r1_2());
            }
            if (clazz.equals(Note.class)) {
                return clazz.cast(new j1_2());
            }
            if (clazz.equals(ReadBook.class)) {
                return clazz.cast(new n1_2());
            }
            if (clazz.equals(Comment.class)) {
                return clazz.cast(new b1_2());
            }
            if (clazz.equals(Book.class)) {
                return clazz.cast(new v0_2());
            }
            if (clazz.equals(Device.class)) {
                return clazz.cast(new d1_2());
            }
            if (clazz.equals(InkColor.class)) {
                return clazz.cast(new h1_2());
            }
            if (clazz.equals(ReadBook2.class)) {
                return clazz.cast(new l1_2());
            }
            if (clazz.equals(ViewerSetting.class)) {
                return clazz.cast(new v1_2());
            }
            if (clazz.equals(Report.class)) {
                return clazz.cast(new p1_2());
            }
            if (clazz.equals(Annotation.class)) {
                return clazz.cast(new q0_2());
            }
            // An unknown class that got past checkClass leaves through this throw, and the finally
            // below still runs.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Clearing on every exit, normal or exceptional, keeps this row and column info from
            // lingering in the context for the next construction that reads it.
            objectContext.clear();
        }
    }

    /**
     * Returns the shared unmodifiable set itself rather than a copy, so every caller sees the same
     * instance.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Turns obj into a managed object of realm, reusing existing rows where the model has a key
     * and update allows it. Seven model classes are handled inline. The other nine are passed to a
     * static c method of their paired class, together with update, cache and flags. The cache maps
     * each source object to the managed object already made for it in this operation, so a graph
     * that reaches one object twice yields one row.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>)
                ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // This branch never reads the update flag for CategorySelect and does no key lookup.
        // Unless the object already lives in this Realm or is in the cache, a new row is built
        // every time. Copying the same unmanaged CategorySelect in two separate calls therefore
        // gives two rows.
        if (clazz.equals(CategorySelect.class)) {
            z0_2.a_2 columnInfo = (z0_2.a_2) realm.getSchema().getColumnInfo(CategorySelect.class);
            CategorySelect object = (CategorySelect) obj;
            // The same object is viewed as a1_2 only so its realmGet$ getters can be called for
            // the builder below.
            a1_2 source = (a1_2) object;
            // An object that is already a managed proxy may belong to this Realm, to another Realm
            // file, or to no Realm at all. Only the first case returns early, and only after the
            // thread check below.
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    // A managed object from a Realm opened on a different thread is rejected
                    // before any of its fields is read. For example, an object loaded with
                    // threadId 7 and passed to a Realm with threadId 3 throws
                    // IllegalArgumentException here.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // A matching path means the object already lives in this Realm file, so it is
                    // returned unchanged and nothing is written. A proxy from another file on the
                    // same thread falls through and is copied like an unmanaged object.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            // A source already seen earlier in the same operation returns the managed object
            // created for it then. This way a repeated reference does not add a second row.
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            // The builder collects the field values and writes nothing until createNewObject runs.
            // flags is passed through unchanged from the caller.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(CategorySelect.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$code());
            builder.addString(columnInfo.g, source.realmGet$type());
            // createNewObject adds one row holding both string values and returns it so the new
            // object can be bound to it.
            UncheckedRow row = builder.createNewObject();
            // The new object is bound by filling the context with this realm, the fresh row and
            // the schema's column info, then constructing the object, then clearing the context at
            // once.
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            objectContext.set(realm, row, realm.getSchema().getColumnInfo(CategorySelect.class), false, Collections.<String>emptyList());
            z0_2 proxy = new z0_2();
            objectContext.clear();
            // Caching after creation makes later references to the same source object, within this
            // call, reuse this row instead of adding another.
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // BlogArt is keyed by realmGet$pk. With update false, the flow matches CategorySelect.
        // With update true, an existing row holding the same pk is overwritten in place, and no
        // row is added.
        if (clazz.equals(BlogArt.class)) {
            t0_2.a_2 columnInfo = (t0_2.a_2) realm.getSchema().getColumnInfo(BlogArt.class);
            BlogArt object = (BlogArt) obj;
            u0_2 source = (u0_2) object;
            // The same already-managed checks as CategorySelect apply: a Realm on another thread
            // throws, and the same Realm path returns the object untouched.
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            // The context is fetched before the key lookup because the update path binds an object
            // to the found row through it.
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            t0_2 realmObject = null;
            // canUpdate starts as the caller's flag and drops to false when no row holds the key,
            // so the rest of the branch creates instead of updating. For example, update true with
            // pk "b7" absent gives rowIndex -1, canUpdate false, and a new row.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(BlogArt.class);
                // findFirstString searches the key column for the source's pk. A result of -1
                // means no row holds that value.
                long rowIndex = table.findFirstString(columnInfo.q, source.realmGet$pk());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        // When a row is found, the object bound to it is made and cached before
                        // any field is written. A reference back to this source during the write
                        // then resolves to the same row. The finally clears the context even if
                        // construction throws.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new t0_2();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (!canUpdate) {
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                }
            }
            // All twelve values, pk included, go into the builder on both paths. An update
            // therefore overwrites every column with the source's current values rather than only
            // the ones that changed.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(BlogArt.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$blogType());
            builder.addInteger(columnInfo.g, source.realmGet$no());
            builder.addString(columnInfo.h, source.realmGet$type());
            builder.addString(columnInfo.i, source.realmGet$title());
            builder.addString(columnInfo.j, source.realmGet$content());
            builder.addString(columnInfo.k, source.realmGet$date());
            builder.addString(columnInfo.l, source.realmGet$banner());
            builder.addString(columnInfo.m, source.realmGet$start());
            builder.addString(columnInfo.n, source.realmGet$end());
            builder.addString(columnInfo.o, source.realmGet$userid());
            builder.addInteger(columnInfo.p, source.realmGet$readStatus());
            builder.addString(columnInfo.q, source.realmGet$pk());
            // On update, the builder writes into the row found above, and the object bound to it
            // earlier is returned; no new row is made. For example, pk "b7" found at row 4 means
            // row 4 receives all twelve values, and the returned object reads from row 4.
            if (canUpdate) {
                builder.updateExistingObject();
                return clazz.cast(realmObject);
            }
            // This is the create path, reached when update was false or the key was absent. The
            // row is made, a fresh object is bound to it, and the object is cached.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(BlogArt.class), false, Collections.<String>emptyList());
            t0_2 proxy = new t0_2();
            newObjectContext.clear();
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // Category is keyed by realmGet$code. The lookup and the first builder value both use
        // code, so an update finds the row by code and rewrites code with the same value, along
        // with parent, name, type, depth and priorty.
        if (clazz.equals(Category.class)) {
            x0.a_2 columnInfo = (x0.a_2) realm.getSchema().getColumnInfo(Category.class);
            Category object = (Category) obj;
            y0 source = (y0) object;
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            // The context is fetched up front because the update branch binds a Category object to
            // the found row through it.
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            x0 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Category.class);
                // For example, update true with a code already stored at row 2 keeps canUpdate
                // true, so row 2 is rewritten. A code not yet stored gives -1 and a fresh row.
                long rowIndex = table.findFirstString(columnInfo.f, source.realmGet$code());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new x0();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (!canUpdate) {
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                }
            }
            // Six values go in, all strings except depth, which goes through addInteger.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Category.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$code());
            builder.addString(columnInfo.g, source.realmGet$parent());
            builder.addString(columnInfo.h, source.realmGet$name());
            builder.addString(columnInfo.i, source.realmGet$type());
            builder.addInteger(columnInfo.j, source.realmGet$depth());
            builder.addString(columnInfo.k, source.realmGet$priorty());
            if (canUpdate) {
                builder.updateExistingObject();
                return clazz.cast(realmObject);
            }
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Category.class), false, Collections.<String>emptyList());
            x0 proxy = new x0();
            newObjectContext.clear();
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // User is keyed by realmGet$uid, not ucode. Two users with the same ucode but different
        // uid values end up as two rows. Two with the same uid share one row when update is true.
        if (clazz.equals(User.class)) {
            t1_2.a_2 columnInfo = (t1_2.a_2) realm.getSchema().getColumnInfo(User.class);
            User object = (User) obj;
            u1_2 source = (u1_2) object;
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            t1_2 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(User.class);
                // The key lookup reads uid only. Every other User column is rewritten from the
                // source on a match.
                long rowIndex = table.findFirstString(columnInfo.g, source.realmGet$uid());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new t1_2();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (!canUpdate) {
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                }
            }
            // Twelve values are written on both paths, so an update with a matching uid replaces
            // ucode, token, the company fields and the three flag strings of the existing row.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(User.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$ucode());
            builder.addString(columnInfo.g, source.realmGet$uid());
            builder.addInteger(columnInfo.h, source.realmGet$userNo());
            builder.addString(columnInfo.i, source.realmGet$storeId());
            builder.addString(columnInfo.j, source.realmGet$token());
            builder.addString(columnInfo.k, source.realmGet$imageBaseUrl());
            builder.addString(columnInfo.l, source.realmGet$cname());
            builder.addString(columnInfo.m, source.realmGet$logourl());
            builder.addString(columnInfo.n, source.realmGet$companyColor());
            builder.addString(columnInfo.o, source.realmGet$uisPwFlag());
            builder.addString(columnInfo.p, source.realmGet$umPwChange());
            builder.addString(columnInfo.q, source.realmGet$uisReturnFlag());
            if (canUpdate) {
                builder.updateExistingObject();
                return clazz.cast(realmObject);
            }
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(User.class), false, Collections.<String>emptyList());
            t1_2 proxy = new t1_2();
            newObjectContext.clear();
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // Font is keyed by realmGet$fontFamily rather than fontName. With update true, two fonts
        // that share a family but differ in name map to one row, and the later copy's values
        // remain.
        if (clazz.equals(Font.class)) {
            f1_2.a_2 columnInfo = (f1_2.a_2) realm.getSchema().getColumnInfo(Font.class);
            Font object = (Font) obj;
            g1_2 source = (g1_2) object;
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            f1_2 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Font.class);
                // If a row with this family exists, the Font object bound to it is returned after
                // updateExistingObject. Otherwise the branch creates a row.
                long rowIndex = table.findFirstString(columnInfo.h, source.realmGet$fontFamily());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new f1_2();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (!canUpdate) {
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                }
            }
            // Five values are written, fontPosType through addInteger and the rest as strings.
            // fontFamily is rewritten with the value it was found by.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Font.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$fontName());
            builder.addInteger(columnInfo.g, source.realmGet$fontPosType());
            builder.addString(columnInfo.h, source.realmGet$fontFamily());
            builder.addString(columnInfo.i, source.realmGet$url());
            builder.addString(columnInfo.j, source.realmGet$path());
            if (canUpdate) {
                builder.updateExistingObject();
                return clazz.cast(realmObject);
            }
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Font.class), false, Collections.<String>emptyList());
            f1_2 proxy = new f1_2();
            newObjectContext.clear();
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // SearchHistory is keyed by realmGet$pk. Its date is a java.util.Date passed to addDate,
        // while BlogArt and Note pass their date fields through addString.
        if (clazz.equals(SearchHistory.class)) {
            r1_2.a_2 columnInfo = (r1_2.a_2) realm.getSchema().getColumnInfo(SearchHistory.class);
            SearchHistory object = (SearchHistory) obj;
            s1_2 source = (s1_2) object;
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            r1_2 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(SearchHistory.class);
                // The lookup uses pk. A SearchHistory with the same title and date but a different
                // pk becomes a separate row.
                long rowIndex = table.findFirstString(columnInfo.i, source.realmGet$pk());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new r1_2();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (!canUpdate) {
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                }
            }
            // Four values are written: title, date, type and pk. On update, all four overwrite the
            // matched row.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(SearchHistory.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$title());
            builder.addDate(columnInfo.g, source.realmGet$date());
            builder.addInteger(columnInfo.h, source.realmGet$type());
            builder.addString(columnInfo.i, source.realmGet$pk());
            if (canUpdate) {
                builder.updateExistingObject();
                return clazz.cast(realmObject);
            }
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(SearchHistory.class), false, Collections.<String>emptyList());
            r1_2 proxy = new r1_2();
            newObjectContext.clear();
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // Note is keyed by realmGet$code and carries twenty values. All twenty are written on
        // update, so each column of the matched row takes the source's current value.
        if (clazz.equals(Note.class)) {
            j1_2.a_2 columnInfo = (j1_2.a_2) realm.getSchema().getColumnInfo(Note.class);
            Note object = (Note) obj;
            k1_2 source = (k1_2) object;
            if (object instanceof RealmObjectProxy) {
                BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return clazz.cast(object);
                    }
                }
            }
            BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
            RealmObjectProxy cachedRealmObject = cache.get(object);
            if (cachedRealmObject != null) {
                return clazz.cast(cachedRealmObject);
            }
            j1_2 realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Note.class);
                // The row is looked up by code. A Note with an unchanged id but a new code
                // therefore creates a new row rather than updating the old one.
                long rowIndex = table.findFirstString(columnInfo.f, source.realmGet$code());
                if (rowIndex == -1L) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                        realmObject = new j1_2();
                        cache.put(object, realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            if (!canUpdate) {
                cachedRealmObject = cache.get(object);
                if (cachedRealmObject != null) {
                    return clazz.cast(cachedRealmObject);
                }
            }
            // Twenty values: the string fields go through addString, and type, seq, ver, fileno,
            // chapter, page and percent go through addInteger.
            OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(Note.class), columnInfo.e, flags);
            builder.addString(columnInfo.f, source.realmGet$code());
            builder.addString(columnInfo.g, source.realmGet$id());
            builder.addInteger(columnInfo.h, source.realmGet$type());
            builder.addString(columnInfo.i, source.realmGet$bookcode());
            builder.addString(columnInfo.j, source.realmGet$status());
            builder.addInteger(columnInfo.k, source.realmGet$seq());
            builder.addInteger(columnInfo.l, source.realmGet$ver());
            builder.addInteger(columnInfo.m, source.realmGet$fileno());
            builder.addInteger(columnInfo.n, source.realmGet$chapter());
            builder.addString(columnInfo.o, source.realmGet$chaptertitle());
            builder.addString(columnInfo.p, source.realmGet$start());
            builder.addString(columnInfo.q, source.realmGet$end());
            builder.addString(columnInfo.r, source.realmGet$text());
            builder.addString(columnInfo.s, source.realmGet$memo());
            builder.addString(columnInfo.t, source.realmGet$color());
            builder.addString(columnInfo.u, source.realmGet$freewrite());
            builder.addInteger(columnInfo.v, source.realmGet$page());
            builder.addInteger(columnInfo.w, source.realmGet$percent());
            builder.addString(columnInfo.x, source.realmGet$date());
            builder.addString(columnInfo.y, source.realmGet$pdfink());
            // On the update path, the row found by code receives all twenty values, and the object
            // bound to it earlier is returned.
            if (canUpdate) {
                builder.updateExistingObject();
                return clazz.cast(realmObject);
            }
            // Create path for Note. The object is bound to the new row with the same
            // set-construct-clear steps as the other branches, and then cached.
            UncheckedRow row = builder.createNewObject();
            BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
            newObjectContext.set(realm, row, realm.getSchema().getColumnInfo(Note.class), false, Collections.<String>emptyList());
            j1_2 proxy = new j1_2();
            newObjectContext.clear();
            cache.put(object, proxy);
            return clazz.cast(proxy);
        }
        // The remaining nine model classes are copied by a static c method of their paired class.
        // That method receives the column info cast to that class's a_2, plus the same update
        // flag, cache and flags.
        if (clazz.equals(ReadBook.class)) {
            return clazz.cast(n1_2.c(realm, (n1_2.a_2) realm.getSchema().getColumnInfo(ReadBook.class), (ReadBook) obj, update, cache, flags));
        }
        if (clazz.equals(Comment.class)) {
            return clazz.cast(b1_2.c(realm, (b1_2.a_2) realm.getSchema().getColumnInfo(Comment.class), (Comment) obj, update, cache, flags));
        }
        if (clazz.equals(Book.class)) {
            return clazz.cast(v0_2.c(realm, (v0_2.a_2) realm.getSchema().getColumnInfo(Book.class), (Book) obj, update, cache, flags));
        }
        if (clazz.equals(Device.class)) {
            return clazz.cast(d1_2.c(realm, (d1_2.a_2) realm.getSchema().getColumnInfo(Device.class), (Device) obj, update, cache, flags));
        }
        if (clazz.equals(InkColor.class)) {
            return clazz.cast(h1_2.c(realm, (h1_2.a_2) realm.getSchema().getColumnInfo(InkColor.class), (InkColor) obj, update, cache, flags));
        }
        if (clazz.equals(ReadBook2.class)) {
            return clazz.cast(l1_2.c(realm, (l1_2.a_2) realm.getSchema().getColumnInfo(ReadBook2.class), (ReadBook2) obj, update, cache, flags));
        }
        if (clazz.equals(ViewerSetting.class)) {
            return clazz.cast(v1_2.c(realm, (v1_2.a_2) realm.getSchema().getColumnInfo(ViewerSetting.class), (ViewerSetting) obj, update, cache, flags));
        }
        if (clazz.equals(Report.class)) {
            return clazz.cast(p1_2.c(realm, (p1_2.a_2) realm.getSchema().getColumnInfo(Report.class), (Report) obj, update, cache, flags));
        }
        if (clazz.equals(Annotation.class)) {
            return clazz.cast(q0_2.c(realm, (q0_2.a_2) realm.getSchema().getColumnInfo(Annotation.class), (Annotation) obj, update, cache, flags));
        }
        // No class check precedes this chain, so an unknown class is reported only here, after all
        // sixteen tests fail.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Writes one object into realm without returning a managed object, recording source-to-row
     * entries in cache. Each branch calls a static method of the paired class, and the method
     * letter differs by class: c for the first seven, e for ReadBook, Comment and Book, and d for
     * the other six.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>)
                ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The same order of tests as copyOrUpdate. When copying a branch from one chain to
        // another, check the method letter, because it is not the same across classes.
        if (clazz.equals(CategorySelect.class)) {
            z0_2.c(realm, (CategorySelect) object, cache);
        } else if (clazz.equals(BlogArt.class)) {
            t0_2.c(realm, (BlogArt) object, cache);
        } else if (clazz.equals(Category.class)) {
            x0.c(realm, (Category) object, cache);
        } else if (clazz.equals(User.class)) {
            t1_2.c(realm, (User) object, cache);
        } else if (clazz.equals(Font.class)) {
            f1_2.c(realm, (Font) object, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            r1_2.c(realm, (SearchHistory) object, cache);
        } else if (clazz.equals(Note.class)) {
            j1_2.c(realm, (Note) object, cache);
        } else if (clazz.equals(ReadBook.class)) {
            n1_2.e(realm, (ReadBook) object, cache);
        } else if (clazz.equals(Comment.class)) {
            b1_2.e(realm, (Comment) object, cache);
        } else if (clazz.equals(Book.class)) {
            v0_2.e(realm, (Book) object, cache);
        } else if (clazz.equals(Device.class)) {
            d1_2.d(realm, (Device) object, cache);
        } else if (clazz.equals(InkColor.class)) {
            h1_2.d(realm, (InkColor) object, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            l1_2.d(realm, (ReadBook2) object, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            v1_2.d(realm, (ViewerSetting) object, cache);
        } else if (clazz.equals(Report.class)) {
            p1_2.d(realm, (Report) object, cache);
        } else if (clazz.equals(Annotation.class)) {
            q0_2.d(realm, (Annotation) object, cache);
        } else {
            // Reached for any class outside the sixteen, including an unmanaged instance of a
            // subclass of a model class.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Inserts a whole collection on the assumption that every element has the class of the first.
     * The first element goes through the same single-object method as the other insert. The
     * remaining elements are written inline for eight classes, or passed as the live iterator to a
     * static method of the paired class for the other eight. An element of a different class fails
     * its cast with ClassCastException.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // The cache is sized to the collection and lives only for this call, so duplicates are
        // caught within this collection but not against earlier calls.
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection returns here, before any table is touched.
        if (!iterator.hasNext()) {
            return;
        }
        // The first element alone decides the branch below. A list holding a Note followed by a
        // Font fails when the Font is cast to Note.
        RealmModel firstObj = iterator.next();
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>)
                ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

        // The single-object insert for the first element fills cache, so a later element that is
        // the same instance is skipped by the loops below.
        if (clazz.equals(CategorySelect.class)) {
            z0_2.c(realm, (CategorySelect) firstObj, cache);
        } else if (clazz.equals(BlogArt.class)) {
            t0_2.c(realm, (BlogArt) firstObj, cache);
        } else if (clazz.equals(Category.class)) {
            x0.c(realm, (Category) firstObj, cache);
        } else if (clazz.equals(User.class)) {
            t1_2.c(realm, (User) firstObj, cache);
        } else if (clazz.equals(Font.class)) {
            f1_2.c(realm, (Font) firstObj, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            r1_2.c(realm, (SearchHistory) firstObj, cache);
        } else if (clazz.equals(Note.class)) {
            j1_2.c(realm, (Note) firstObj, cache);
        } else if (clazz.equals(ReadBook.class)) {
            n1_2.e(realm, (ReadBook) firstObj, cache);
        } else if (clazz.equals(Comment.class)) {
            b1_2.e(realm, (Comment) firstObj, cache);
        } else if (clazz.equals(Book.class)) {
            v0_2.e(realm, (Book) firstObj, cache);
        } else if (clazz.equals(Device.class)) {
            d1_2.d(realm, (Device) firstObj, cache);
        } else if (clazz.equals(InkColor.class)) {
            h1_2.d(realm, (InkColor) firstObj, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            l1_2.d(realm, (ReadBook2) firstObj, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            v1_2.d(realm, (ViewerSetting) firstObj, cache);
        } else if (clazz.equals(Report.class)) {
            p1_2.d(realm, (Report) firstObj, cache);
        } else if (clazz.equals(Annotation.class)) {
            q0_2.d(realm, (Annotation) firstObj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
        // A one-element collection is finished here. The loops below see only elements two onward,
        // because the iterator has already moved past the first.
        if (!iterator.hasNext()) {
            return;
        }

        // The table, its native pointer and the column info are fetched once and reused for every
        // remaining element.
        if (clazz.equals(CategorySelect.class)) {
            Table table = realm.getTable(CategorySelect.class);
            long tableNativePtr = table.getNativePtr();
            z0_2.a_2 columnInfo = (z0_2.a_2) realm.getSchema().getColumnInfo(CategorySelect.class);
            while (iterator.hasNext()) {
                CategorySelect object = (CategorySelect) iterator.next();
                // An element already in cache, such as the same instance listed twice, is skipped
                // so it gets no second row.
                if (cache.containsKey(object)) {
                    continue;
                }
                // An element that is a managed object of a Realm with the same path is not
                // rewritten. Its current row index goes into cache so that later references, such
                // as list links, point at that row.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                a1_2 source = (a1_2) object;
                // CategorySelect has no key, so each remaining element gets a new row from
                // createRow, with no check for duplicates by content.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$code = source.realmGet$code();
                // A null value is simply not written. The row is new, so the column keeps the
                // value a new row starts with. insertOrUpdate writes nulls explicitly because it
                // can land on an existing row.
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$code, false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
                }
            }
        } else if (clazz.equals(BlogArt.class)) {
            // BlogArt elements are keyed by realmGet$pk, which must not match a row already in the
            // table.
            Table table = realm.getTable(BlogArt.class);
            long tableNativePtr = table.getNativePtr();
            t0_2.a_2 columnInfo = (t0_2.a_2) realm.getSchema().getColumnInfo(BlogArt.class);
            long primaryKeyColumnIndex = columnInfo.q;
            while (iterator.hasNext()) {
                BlogArt object = (BlogArt) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                u0_2 source = (u0_2) object;
                String primaryKeyValue = source.realmGet$pk();
                long rowIndex = -1L;
                // The lookup runs only for a non-null key. A null pk skips the duplicate check in
                // this code and goes straight to createRowWithPrimaryKey.
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                // An existing row with the same key aborts the loop with the duplicate-key
                // exception, and this method does not undo rows written for earlier elements. For
                // example, two BlogArt elements with pk "x": the second finds the first one's row
                // and throws.
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // createRowWithPrimaryKey stores the key while making the row, which is why pk
                // does not appear among the field writes that follow.
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$blogType = source.realmGet$blogType();
                if (realmGet$blogType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$blogType, false);
                }
                // Nullable Number fields are narrowed with longValue. A null leaves the column
                // untouched.
                Number realmGet$no = source.realmGet$no();
                if (realmGet$no != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$no.longValue(), false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$type, false);
                }
                String realmGet$title = source.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
                }
                String realmGet$content = source.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$content, false);
                }
                String realmGet$date = source.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$date, false);
                }
                String realmGet$banner = source.realmGet$banner();
                if (realmGet$banner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$banner, false);
                }
                String realmGet$start = source.realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$start, false);
                }
                String realmGet$end = source.realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$end, false);
                }
                String realmGet$userid = source.realmGet$userid();
                if (realmGet$userid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$userid, false);
                }
                Number realmGet$readStatus = source.realmGet$readStatus();
                if (realmGet$readStatus != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, realmGet$readStatus.longValue(), false);
                }
            }
        } else if (clazz.equals(Category.class)) {
            // Category elements are keyed by realmGet$code, with the same duplicate rule as
            // BlogArt.
            Table table = realm.getTable(Category.class);
            long tableNativePtr = table.getNativePtr();
            x0.a_2 columnInfo = (x0.a_2) realm.getSchema().getColumnInfo(Category.class);
            long primaryKeyColumnIndex = columnInfo.f;
            while (iterator.hasNext()) {
                Category object = (Category) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                y0 source = (y0) object;
                // Because code is stored by createRowWithPrimaryKey, the field writes start with
                // parent.
                String primaryKeyValue = source.realmGet$code();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$parent = source.realmGet$parent();
                if (realmGet$parent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$parent, false);
                }
                String realmGet$name = source.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$type, false);
                }
                // depth is passed straight to nativeSetLong with no null check, unlike the string
                // fields around it.
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, source.realmGet$depth(), false);
                String realmGet$priorty = source.realmGet$priorty();
                if (realmGet$priorty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$priorty, false);
                }
            }
        } else if (clazz.equals(User.class)) {
            // User elements are keyed by realmGet$uid. ucode, the first column written, is an
            // ordinary value and may repeat across rows.
            Table table = realm.getTable(User.class);
            long tableNativePtr = table.getNativePtr();
            t1_2.a_2 columnInfo = (t1_2.a_2) realm.getSchema().getColumnInfo(User.class);
            long primaryKeyColumnIndex = columnInfo.g;
            while (iterator.hasNext()) {
                User object = (User) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                u1_2 source = (u1_2) object;
                String primaryKeyValue = source.realmGet$uid();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$ucode = source.realmGet$ucode();
                if (realmGet$ucode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$ucode, false);
                }
                // userNo goes to nativeSetLong without a null check. The string columns around it
                // are skipped when null.
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, source.realmGet$userNo(), false);
                String realmGet$storeId = source.realmGet$storeId();
                if (realmGet$storeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$storeId, false);
                }
                String realmGet$token = source.realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$token, false);
                }
                String realmGet$imageBaseUrl = source.realmGet$imageBaseUrl();
                if (realmGet$imageBaseUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$imageBaseUrl, false);
                }
                String realmGet$cname = source.realmGet$cname();
                if (realmGet$cname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$cname, false);
                }
                String realmGet$logourl = source.realmGet$logourl();
                if (realmGet$logourl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$logourl, false);
                }
                String realmGet$companyColor = source.realmGet$companyColor();
                if (realmGet$companyColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$companyColor, false);
                }
                String realmGet$uisPwFlag = source.realmGet$uisPwFlag();
                if (realmGet$uisPwFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$uisPwFlag, false);
                }
                String realmGet$umPwChange = source.realmGet$umPwChange();
                if (realmGet$umPwChange != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$umPwChange, false);
                }
                String realmGet$uisReturnFlag = source.realmGet$uisReturnFlag();
                if (realmGet$uisReturnFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$uisReturnFlag, false);
                }
            }
        } else if (clazz.equals(Font.class)) {
            // Font elements are keyed by realmGet$fontFamily, so two fonts with the same family in
            // one collection throw on the second.
            Table table = realm.getTable(Font.class);
            long tableNativePtr = table.getNativePtr();
            f1_2.a_2 columnInfo = (f1_2.a_2) realm.getSchema().getColumnInfo(Font.class);
            long primaryKeyColumnIndex = columnInfo.h;
            while (iterator.hasNext()) {
                Font object = (Font) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                g1_2 source = (g1_2) object;
                String primaryKeyValue = source.realmGet$fontFamily();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$fontName = source.realmGet$fontName();
                if (realmGet$fontName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$fontName, false);
                }
                // fontPosType is written unconditionally, between the string columns.
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, source.realmGet$fontPosType(), false);
                String realmGet$url = source.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$url, false);
                }
                String realmGet$path = source.realmGet$path();
                if (realmGet$path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$path, false);
                }
            }
        } else if (clazz.equals(SearchHistory.class)) {
            // SearchHistory elements are keyed by realmGet$pk.
            Table table = realm.getTable(SearchHistory.class);
            long tableNativePtr = table.getNativePtr();
            r1_2.a_2 columnInfo = (r1_2.a_2) realm.getSchema().getColumnInfo(SearchHistory.class);
            long primaryKeyColumnIndex = columnInfo.i;
            while (iterator.hasNext()) {
                SearchHistory object = (SearchHistory) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                s1_2 source = (s1_2) object;
                String primaryKeyValue = source.realmGet$pk();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$title = source.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
                }
                // A Date is stored as its getTime value in milliseconds since the epoch; for
                // example, new Date(90000) is written as 90000. A null date leaves the column
                // unset.
                Date realmGet$date = source.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$date.getTime(), false);
                }
                // type is written unconditionally through nativeSetLong.
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, source.realmGet$type(), false);
            }
        } else if (clazz.equals(Note.class)) {
            // Note elements are keyed by realmGet$code. The nineteen other values follow the key.
            Table table = realm.getTable(Note.class);
            long tableNativePtr = table.getNativePtr();
            j1_2.a_2 columnInfo = (j1_2.a_2) realm.getSchema().getColumnInfo(Note.class);
            long primaryKeyColumnIndex = columnInfo.f;
            while (iterator.hasNext()) {
                Note object = (Note) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                k1_2 source = (k1_2) object;
                String primaryKeyValue = source.realmGet$code();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                cache.put(object, rowIndex);
                String realmGet$id = source.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$id, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, source.realmGet$type(), false);
                String realmGet$bookcode = source.realmGet$bookcode();
                if (realmGet$bookcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$bookcode, false);
                }
                String realmGet$status = source.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$status, false);
                }
                // seq, ver, fileno and chapter are written without null checks, as are page and
                // percent further down.
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, source.realmGet$seq(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, source.realmGet$ver(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, source.realmGet$fileno(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, source.realmGet$chapter(), false);
                String realmGet$chaptertitle = source.realmGet$chaptertitle();
                if (realmGet$chaptertitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$chaptertitle, false);
                }
                String realmGet$start = source.realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$start, false);
                }
                String realmGet$end = source.realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$end, false);
                }
                String realmGet$text = source.realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$text, false);
                }
                String realmGet$memo = source.realmGet$memo();
                if (realmGet$memo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$memo, false);
                }
                String realmGet$color = source.realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$color, false);
                }
                String realmGet$freewrite = source.realmGet$freewrite();
                if (realmGet$freewrite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$freewrite, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, source.realmGet$page(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, source.realmGet$percent(), false);
                String realmGet$date = source.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$date, false);
                }
                String realmGet$pdfink = source.realmGet$pdfink();
                if (realmGet$pdfink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$pdfink, false);
                }
            }
        } else if (clazz.equals(ReadBook.class)) {
            // ReadBook elements are keyed by realmGet$bookcode and may link to other ReadBook
            // objects through seriesList, which is why this branch can recurse.
            Table table = realm.getTable(ReadBook.class);
            long tableNativePtr = table.getNativePtr();
            n1_2.a_2 columnInfo = (n1_2.a_2) realm.getSchema().getColumnInfo(ReadBook.class);
            long primaryKeyColumnIndex = columnInfo.f;
            while (iterator.hasNext()) {
                ReadBook object = (ReadBook) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                o1_2 source = (o1_2) object;
                String primaryKeyValue = source.realmGet$bookcode();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex != -1L) {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                // Caching the new row before the list is written lets a seriesList that refers
                // back to this same object resolve to this row, instead of inserting it a second
                // time.
                cache.put(object, rowIndex);
                String realmGet$librarybookcode = source.realmGet$librarybookcode();
                if (realmGet$librarybookcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$librarybookcode, false);
                }
                String realmGet$isbn = source.realmGet$isbn();
                if (realmGet$isbn != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$isbn, false);
                }
                String realmGet$title = source.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
                }
                String realmGet$subtitle = source.realmGet$subtitle();
                if (realmGet$subtitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$subtitle, false);
                }
                String realmGet$writer = source.realmGet$writer();
                if (realmGet$writer != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$writer, false);
                }
                String realmGet$publisher = source.realmGet$publisher();
                if (realmGet$publisher != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$publisher, false);
                }
                String realmGet$publishdate = source.realmGet$publishdate();
                if (realmGet$publishdate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$publishdate, false);
                }
                String realmGet$coverurl = source.realmGet$coverurl();
                if (realmGet$coverurl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$coverurl, false);
                }
                String realmGet$thumburl = source.realmGet$thumburl();
                if (realmGet$thumburl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$thumburl, false);
                }
                String realmGet$category = source.realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$category, false);
                }
                String realmGet$filetype = source.realmGet$filetype();
                if (realmGet$filetype != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$filetype, false);
                }
                String realmGet$limitage = source.realmGet$limitage();
                if (realmGet$limitage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$limitage, false);
                }
                // papercount and the other Number getters of ReadBook may return null. When they
                // do, the column is skipped.
                Number realmGet$papercount = source.realmGet$papercount();
                if (realmGet$papercount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.s, rowIndex, realmGet$papercount.longValue(), false);
                }
                String realmGet$tts = source.realmGet$tts();
                if (realmGet$tts != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$tts, false);
                }
                Number realmGet$filesize = source.realmGet$filesize();
                if (realmGet$filesize != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.u, rowIndex, realmGet$filesize.longValue(), false);
                }
                Number realmGet$textcount = source.realmGet$textcount();
                if (realmGet$textcount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, realmGet$textcount.longValue(), false);
                }
                String realmGet$intro = source.realmGet$intro();
                if (realmGet$intro != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.w, rowIndex, realmGet$intro, false);
                }
                String realmGet$introwriter = source.realmGet$introwriter();
                if (realmGet$introwriter != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$introwriter, false);
                }
                String realmGet$review = source.realmGet$review();
                if (realmGet$review != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$review, false);
                }
                String realmGet$toc = source.realmGet$toc();
                if (realmGet$toc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.z, rowIndex, realmGet$toc, false);
                }
                String realmGet$drm = source.realmGet$drm();
                if (realmGet$drm != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.A, rowIndex, realmGet$drm, false);
                }
                Number realmGet$readcount = source.realmGet$readcount();
                if (realmGet$readcount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.B, rowIndex, realmGet$readcount.longValue(), false);
                }
                String realmGet$playtime = source.realmGet$playtime();
                if (realmGet$playtime != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.C, rowIndex, realmGet$playtime, false);
                }
                String realmGet$series = source.realmGet$series();
                if (realmGet$series != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.D, rowIndex, realmGet$series, false);
                }
                Number realmGet$seriesno = source.realmGet$seriesno();
                if (realmGet$seriesno != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.E, rowIndex, realmGet$seriesno.longValue(), false);
                }
                // seriesEndYN and seriesendYN are separate getters that differ only in letter
                // case, and they are written to separate columns.
                String realmGet$seriesEndYN = source.realmGet$seriesEndYN();
                if (realmGet$seriesEndYN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.F, rowIndex, realmGet$seriesEndYN, false);
                }
                String realmGet$seriesendYN = source.realmGet$seriesendYN();
                if (realmGet$seriesendYN != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.G, rowIndex, realmGet$seriesendYN, false);
                }
                Number realmGet$seriestotal = source.realmGet$seriestotal();
                if (realmGet$seriestotal != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.H, rowIndex, realmGet$seriestotal.longValue(), false);
                }
                // seq is written without a null check.
                Table.nativeSetLong(tableNativePtr, columnInfo.I, rowIndex, source.realmGet$seq(), false);
                String realmGet$isdownload = source.realmGet$isdownload();
                if (realmGet$isdownload != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.J, rowIndex, realmGet$isdownload, false);
                }
                String realmGet$download = source.realmGet$download();
                if (realmGet$download != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.K, rowIndex, realmGet$download, false);
                }
                String realmGet$readstatus = source.realmGet$readstatus();
                if (realmGet$readstatus != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.L, rowIndex, realmGet$readstatus, false);
                }
                Number realmGet$lastreadpercent = source.realmGet$lastreadpercent();
                if (realmGet$lastreadpercent != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.M, rowIndex, realmGet$lastreadpercent.longValue(), false);
                }
                Number realmGet$lastreadfile = source.realmGet$lastreadfile();
                if (realmGet$lastreadfile != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.N, rowIndex, realmGet$lastreadfile.longValue(), false);
                }
                String realmGet$lastreadpos = source.realmGet$lastreadpos();
                if (realmGet$lastreadpos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.O, rowIndex, realmGet$lastreadpos, false);
                }
                String realmGet$lastreaddate = source.realmGet$lastreaddate();
                if (realmGet$lastreaddate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.P, rowIndex, realmGet$lastreaddate, false);
                }
                Number realmGet$finishread = source.realmGet$finishread();
                if (realmGet$finishread != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.Q, rowIndex, realmGet$finishread.longValue(), false);
                }
                String realmGet$finishreaddate = source.realmGet$finishreaddate();
                if (realmGet$finishreaddate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.R, rowIndex, realmGet$finishreaddate, false);
                }
                String realmGet$savepath = source.realmGet$savepath();
                if (realmGet$savepath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.S, rowIndex, realmGet$savepath, false);
                }
                Number realmGet$filever = source.realmGet$filever();
                if (realmGet$filever != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.T, rowIndex, realmGet$filever.longValue(), false);
                }
                Number realmGet$reportcount = source.realmGet$reportcount();
                if (realmGet$reportcount != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.U, rowIndex, realmGet$reportcount.longValue(), false);
                }
                String realmGet$orderno = source.realmGet$orderno();
                if (realmGet$orderno != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.V, rowIndex, realmGet$orderno, false);
                }
                String realmGet$rentstartdate = source.realmGet$rentstartdate();
                if (realmGet$rentstartdate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.W, rowIndex, realmGet$rentstartdate, false);
                }
                String realmGet$rentenddate = source.realmGet$rentenddate();
                if (realmGet$rentenddate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.X, rowIndex, realmGet$rentenddate, false);
                }
                String realmGet$status = source.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Y, rowIndex, realmGet$status, false);
                }
                String realmGet$updatedate = source.realmGet$updatedate();
                if (realmGet$updatedate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.Z, rowIndex, realmGet$updatedate, false);
                }
                // The four sync numbers syncLastReadPercent, syncLastReadFile, syncFinishRead and
                // syncFileVer are written unconditionally. The three sync strings among them are
                // skipped when null.
                Table.nativeSetLong(tableNativePtr, columnInfo.a0, rowIndex, source.realmGet$syncLastReadPercent(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.b0, rowIndex, source.realmGet$syncLastReadFile(), false);
                String realmGet$synclastReadPos = source.realmGet$synclastReadPos();
                if (realmGet$synclastReadPos != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.c0, rowIndex, realmGet$synclastReadPos, false);
                }
                String realmGet$synclastReadDate = source.realmGet$synclastReadDate();
                if (realmGet$synclastReadDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.d0, rowIndex, realmGet$synclastReadDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.e0, rowIndex, source.realmGet$syncFinishRead(), false);
                String realmGet$syncFinishReadDate = source.realmGet$syncFinishReadDate();
                if (realmGet$syncFinishReadDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f0, rowIndex, realmGet$syncFinishReadDate, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g0, rowIndex, source.realmGet$syncFileVer(), false);
                Number realmGet$bookmarks = source.realmGet$bookmarks();
                if (realmGet$bookmarks != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.h0, rowIndex, realmGet$bookmarks.longValue(), false);
                }
                Number realmGet$highlights = source.realmGet$highlights();
                if (realmGet$highlights != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.i0, rowIndex, realmGet$highlights.longValue(), false);
                }
                Number realmGet$memos = source.realmGet$memos();
                if (realmGet$memos != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.j0, rowIndex, realmGet$memos.longValue(), false);
                }
                Number realmGet$freewrites = source.realmGet$freewrites();
                if (realmGet$freewrites != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.k0, rowIndex, realmGet$freewrites.longValue(), false);
                }
                Number realmGet$count = source.realmGet$count();
                if (realmGet$count != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.l0, rowIndex, realmGet$count.longValue(), false);
                }
                // A null seriesList writes no list at all. A non-null one, even an empty one,
                // opens an OsList on the new row.
                RealmList<ReadBook> realmGet$seriesList = source.realmGet$seriesList();
                if (realmGet$seriesList != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.m0);
                    for (ReadBook seriesItem : realmGet$seriesList) {
                        // Each list item is looked up in cache first. An item not yet written is
                        // inserted through n1_2.e, which returns its row index, so an item shared
                        // by several books is written once. For example, if books A and B both
                        // list C, A inserts C, and B finds C in cache and links the same row.
                        Long cacheItemIndex = cache.get(seriesItem);
                        if (cacheItemIndex == null) {
                            cacheItemIndex = n1_2.e(realm, seriesItem, cache);
                        }
                        // Links are added in list order, so the stored list keeps the source order
                        // and any repeated entries.
                        osList.addRow(cacheItemIndex);
                    }
                }
                // drmVersion is the last column written for each ReadBook and has no null check.
                Table.nativeSetLong(tableNativePtr, columnInfo.n0, rowIndex, source.realmGet$drmVersion(), false);
            }
        } else if (clazz.equals(Comment.class)) {
            // The other eight classes pass the partly consumed iterator and the shared cache to a
            // static method of their paired class. That method writes every remaining element.
            b1_2.f(realm, iterator, cache);
        } else if (clazz.equals(Book.class)) {
            v0_2.f(realm, iterator, cache);
        } else if (clazz.equals(Device.class)) {
            d1_2.e(realm, iterator, cache);
        } else if (clazz.equals(InkColor.class)) {
            h1_2.e(realm, iterator, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            l1_2.e(realm, iterator, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            v1_2.e(realm, iterator, cache);
        } else if (clazz.equals(Report.class)) {
            p1_2.e(realm, iterator, cache);
        } else if (clazz.equals(Annotation.class)) {
            q0_2.e(realm, iterator, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The same dispatch as insert, but each call goes to the insert-or-update method of the paired
     * class: d for the first seven, g for Comment and Book, and f for the other seven.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>)
                ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // For CategorySelect the call is z0_2.d, not the z0_2.c used by insert.
        if (clazz.equals(CategorySelect.class)) {
            z0_2.d(realm, (CategorySelect) obj, cache);
        } else if (clazz.equals(BlogArt.class)) {
            t0_2.d(realm, (BlogArt) obj, cache);
        } else if (clazz.equals(Category.class)) {
            x0.d(realm, (Category) obj, cache);
        } else if (clazz.equals(User.class)) {
            t1_2.d(realm, (User) obj, cache);
        } else if (clazz.equals(Font.class)) {
            f1_2.d(realm, (Font) obj, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            r1_2.d(realm, (SearchHistory) obj, cache);
        } else if (clazz.equals(Note.class)) {
            j1_2.d(realm, (Note) obj, cache);
        } else if (clazz.equals(ReadBook.class)) {
            n1_2.f(realm, (ReadBook) obj, cache);
        } else if (clazz.equals(Comment.class)) {
            b1_2.g(realm, (Comment) obj, cache);
        } else if (clazz.equals(Book.class)) {
            v0_2.g(realm, (Book) obj, cache);
        } else if (clazz.equals(Device.class)) {
            d1_2.f(realm, (Device) obj, cache);
        } else if (clazz.equals(InkColor.class)) {
            h1_2.f(realm, (InkColor) obj, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            l1_2.f(realm, (ReadBook2) obj, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            v1_2.f(realm, (ViewerSetting) obj, cache);
        } else if (clazz.equals(Report.class)) {
            p1_2.f(realm, (Report) obj, cache);
        } else if (clazz.equals(Annotation.class)) {
            q0_2.f(realm, (Annotation) obj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * The collection form of insertOrUpdate. It has the same shape as the collection insert, but a
     * key that already exists updates that row instead of throwing, and null values are written as
     * nulls.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        Map<RealmModel, Long> cache = new HashMap<>(objects.size());
        // An empty collection returns before any table access, as in insert.
        if (!iterator.hasNext()) {
            return;
        }
        // The first element picks the class for the whole collection, and every later element is
        // cast to it.
        RealmModel firstObj = iterator.next();
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<? extends RealmModel> clazz = (Class<? extends RealmModel>)
                ((firstObj instanceof RealmObjectProxy) ? firstObj.getClass().getSuperclass() : firstObj.getClass());

        if (clazz.equals(CategorySelect.class)) {
            z0_2.d(realm, (CategorySelect) firstObj, cache);
        } else if (clazz.equals(BlogArt.class)) {
            t0_2.d(realm, (BlogArt) firstObj, cache);
        } else if (clazz.equals(Category.class)) {
            x0.d(realm, (Category) firstObj, cache);
        } else if (clazz.equals(User.class)) {
            t1_2.d(realm, (User) firstObj, cache);
        } else if (clazz.equals(Font.class)) {
            f1_2.d(realm, (Font) firstObj, cache);
        } else if (clazz.equals(SearchHistory.class)) {
            r1_2.d(realm, (SearchHistory) firstObj, cache);
        } else if (clazz.equals(Note.class)) {
            j1_2.d(realm, (Note) firstObj, cache);
        } else if (clazz.equals(ReadBook.class)) {
            n1_2.f(realm, (ReadBook) firstObj, cache);
        } else if (clazz.equals(Comment.class)) {
            b1_2.g(realm, (Comment) firstObj, cache);
        } else if (clazz.equals(Book.class)) {
            v0_2.g(realm, (Book) firstObj, cache);
        } else if (clazz.equals(Device.class)) {
            d1_2.f(realm, (Device) firstObj, cache);
        } else if (clazz.equals(InkColor.class)) {
            h1_2.f(realm, (InkColor) firstObj, cache);
        } else if (clazz.equals(ReadBook2.class)) {
            l1_2.f(realm, (ReadBook2) firstObj, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            v1_2.f(realm, (ViewerSetting) firstObj, cache);
        } else if (clazz.equals(Report.class)) {
            p1_2.f(realm, (Report) firstObj, cache);
        } else if (clazz.equals(Annotation.class)) {
            q0_2.f(realm, (Annotation) firstObj, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
        // With a single element the work is done, because the iterator already points past it.
        if (!iterator.hasNext()) {
            return;
        }

        // The set of classes handled inline differs from insert. Here Comment, Device, InkColor
        // and ViewerSetting are inline, while ReadBook is delegated.
        if (clazz.equals(CategorySelect.class)) {
            Table table = realm.getTable(CategorySelect.class);
            long tableNativePtr = table.getNativePtr();
            z0_2.a_2 columnInfo = (z0_2.a_2) realm.getSchema().getColumnInfo(CategorySelect.class);
            while (iterator.hasNext()) {
                CategorySelect object = (CategorySelect) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                a1_2 source = (a1_2) object;
                // Without a key nothing can be matched. Every CategorySelect element that is
                // neither cached nor already managed here becomes a new row, even when an
                // identical one exists.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                String realmGet$code = source.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
            }
        } else if (clazz.equals(BlogArt.class)) {
            // BlogArt elements are matched by realmGet$pk. An existing row is reused; otherwise a
            // new one is created.
            Table table = realm.getTable(BlogArt.class);
            long tableNativePtr = table.getNativePtr();
            t0_2.a_2 columnInfo = (t0_2.a_2) realm.getSchema().getColumnInfo(BlogArt.class);
            long primaryKeyColumnIndex = columnInfo.q;
            while (iterator.hasNext()) {
                BlogArt object = (BlogArt) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                u0_2 source = (u0_2) object;
                String primaryKeyValue = source.realmGet$pk();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                // A result of -1 means either that no row has the key or that the key is null, and
                // both cases create a row. For example, pk "n3" found at row 9 means row 9 is
                // overwritten, while an absent pk means a new row.
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                // The matched or new row is cached before its fields are written, as in insert.
                cache.put(object, rowIndex);
                String realmGet$blogType = source.realmGet$blogType();
                if (realmGet$blogType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$blogType, false);
                } else {
                    // Because the row may already exist, a null source value must clear the
                    // column. Skipping it, as insert does, would leave the old value in place.
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                Number realmGet$no = source.realmGet$no();
                if (realmGet$no != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, realmGet$no.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$title = source.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$content = source.realmGet$content();
                if (realmGet$content != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$content, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$date = source.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$banner = source.realmGet$banner();
                if (realmGet$banner != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$banner, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$start = source.realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$start, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$end = source.realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$end, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$userid = source.realmGet$userid();
                if (realmGet$userid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$userid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                Number realmGet$readStatus = source.realmGet$readStatus();
                if (realmGet$readStatus != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.p, rowIndex, realmGet$readStatus.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
            }
        } else if (clazz.equals(Category.class)) {
            // Category elements are matched by realmGet$code. A match overwrites parent, name,
            // type, depth and priorty.
            Table table = realm.getTable(Category.class);
            long tableNativePtr = table.getNativePtr();
            x0.a_2 columnInfo = (x0.a_2) realm.getSchema().getColumnInfo(Category.class);
            long primaryKeyColumnIndex = columnInfo.f;
            while (iterator.hasNext()) {
                Category object = (Category) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                y0 source = (y0) object;
                String primaryKeyValue = source.realmGet$code();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$parent = source.realmGet$parent();
                if (realmGet$parent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$parent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$name = source.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                // depth is overwritten unconditionally on both new and matched rows.
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, source.realmGet$depth(), false);
                String realmGet$priorty = source.realmGet$priorty();
                if (realmGet$priorty != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$priorty, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
            }
        } else if (clazz.equals(User.class)) {
            // User elements are matched by realmGet$uid. Every other column of a matched row is
            // replaced, and nulls clear columns such as token.
            Table table = realm.getTable(User.class);
            long tableNativePtr = table.getNativePtr();
            t1_2.a_2 columnInfo = (t1_2.a_2) realm.getSchema().getColumnInfo(User.class);
            long primaryKeyColumnIndex = columnInfo.g;
            while (iterator.hasNext()) {
                User object = (User) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                u1_2 source = (u1_2) object;
                String primaryKeyValue = source.realmGet$uid();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$ucode = source.realmGet$ucode();
                if (realmGet$ucode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$ucode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                // userNo is replaced without a null check, so a matched row always takes the
                // source's value.
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, source.realmGet$userNo(), false);
                String realmGet$storeId = source.realmGet$storeId();
                if (realmGet$storeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$storeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$token = source.realmGet$token();
                if (realmGet$token != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$token, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$imageBaseUrl = source.realmGet$imageBaseUrl();
                if (realmGet$imageBaseUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$imageBaseUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$cname = source.realmGet$cname();
                if (realmGet$cname != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$cname, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$logourl = source.realmGet$logourl();
                if (realmGet$logourl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$logourl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$companyColor = source.realmGet$companyColor();
                if (realmGet$companyColor != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$companyColor, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$uisPwFlag = source.realmGet$uisPwFlag();
                if (realmGet$uisPwFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$uisPwFlag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String realmGet$umPwChange = source.realmGet$umPwChange();
                if (realmGet$umPwChange != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$umPwChange, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$uisReturnFlag = source.realmGet$uisReturnFlag();
                if (realmGet$uisReturnFlag != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$uisReturnFlag, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
            }
        } else if (clazz.equals(Font.class)) {
            // Font elements are matched by realmGet$fontFamily. Two elements in one collection
            // with the same family land in one row, and the later element's values remain.
            Table table = realm.getTable(Font.class);
            long tableNativePtr = table.getNativePtr();
            f1_2.a_2 columnInfo = (f1_2.a_2) realm.getSchema().getColumnInfo(Font.class);
            long primaryKeyColumnIndex = columnInfo.h;
            while (iterator.hasNext()) {
                Font object = (Font) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                g1_2 source = (g1_2) object;
                String primaryKeyValue = source.realmGet$fontFamily();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$fontName = source.realmGet$fontName();
                if (realmGet$fontName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$fontName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, source.realmGet$fontPosType(), false);
                String realmGet$url = source.realmGet$url();
                if (realmGet$url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$path = source.realmGet$path();
                if (realmGet$path != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$path, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
            }
        } else if (clazz.equals(SearchHistory.class)) {
            // SearchHistory elements are matched by realmGet$pk.
            Table table = realm.getTable(SearchHistory.class);
            long tableNativePtr = table.getNativePtr();
            r1_2.a_2 columnInfo = (r1_2.a_2) realm.getSchema().getColumnInfo(SearchHistory.class);
            long primaryKeyColumnIndex = columnInfo.i;
            while (iterator.hasNext()) {
                SearchHistory object = (SearchHistory) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                s1_2 source = (s1_2) object;
                String primaryKeyValue = source.realmGet$pk();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$title = source.realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                Date realmGet$date = source.realmGet$date();
                if (realmGet$date != null) {
                    // Dates are stored as getTime milliseconds, and a null date clears the column
                    // of a matched row.
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, source.realmGet$type(), false);
            }
        } else if (clazz.equals(Note.class)) {
            // Note elements are matched by realmGet$code, and all nineteen other columns are
            // rewritten.
            Table table = realm.getTable(Note.class);
            long tableNativePtr = table.getNativePtr();
            j1_2.a_2 columnInfo = (j1_2.a_2) realm.getSchema().getColumnInfo(Note.class);
            long primaryKeyColumnIndex = columnInfo.f;
            while (iterator.hasNext()) {
                Note object = (Note) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                k1_2 source = (k1_2) object;
                String primaryKeyValue = source.realmGet$code();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$id = source.realmGet$id();
                if (realmGet$id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, source.realmGet$type(), false);
                String realmGet$bookcode = source.realmGet$bookcode();
                if (realmGet$bookcode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$bookcode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$status = source.realmGet$status();
                if (realmGet$status != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$status, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                // The four unchecked integers are rewritten on each match, like page and percent
                // below.
                Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, source.realmGet$seq(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, source.realmGet$ver(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, source.realmGet$fileno(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.n, rowIndex, source.realmGet$chapter(), false);
                String realmGet$chaptertitle = source.realmGet$chaptertitle();
                if (realmGet$chaptertitle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$chaptertitle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String realmGet$start = source.realmGet$start();
                if (realmGet$start != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$start, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$end = source.realmGet$end();
                if (realmGet$end != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$end, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
                String realmGet$text = source.realmGet$text();
                if (realmGet$text != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGet$text, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                String realmGet$memo = source.realmGet$memo();
                if (realmGet$memo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGet$memo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                String realmGet$color = source.realmGet$color();
                if (realmGet$color != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGet$color, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                String realmGet$freewrite = source.realmGet$freewrite();
                if (realmGet$freewrite != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGet$freewrite, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.v, rowIndex, source.realmGet$page(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.w, rowIndex, source.realmGet$percent(), false);
                String realmGet$date = source.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.x, rowIndex, realmGet$date, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.x, rowIndex, false);
                }
                String realmGet$pdfink = source.realmGet$pdfink();
                if (realmGet$pdfink != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.y, rowIndex, realmGet$pdfink, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.y, rowIndex, false);
                }
            }
        } else if (clazz.equals(ReadBook.class)) {
            // ReadBook, with its seriesList links, is handled by a static g method of its paired
            // class using the remaining iterator.
            n1_2.g(realm, iterator, cache);
        } else if (clazz.equals(Comment.class)) {
            // Comment elements are matched by realmGet$userid, so the key is the user id, not
            // code. For example, two comments from the same userid with different code values end
            // in one row holding the later comment's values.
            Table table = realm.getTable(Comment.class);
            long tableNativePtr = table.getNativePtr();
            b1_2.a_2 columnInfo = (b1_2.a_2) realm.getSchema().getColumnInfo(Comment.class);
            long primaryKeyColumnIndex = columnInfo.g;
            while (iterator.hasNext()) {
                Comment object = (Comment) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                c1_2 source = (c1_2) object;
                String primaryKeyValue = source.realmGet$userid();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                // code is an ordinary column here and is rewritten on every match.
                String realmGet$code = source.realmGet$code();
                if (realmGet$code != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$code, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$type = source.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$comment = source.realmGet$comment();
                if (realmGet$comment != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$comment, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$regdate = source.realmGet$regdate();
                if (realmGet$regdate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$regdate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
            }
        } else if (clazz.equals(Book.class)) {
            // Book is delegated to a static h method of its paired class.
            v0_2.h(realm, iterator, cache);
        } else if (clazz.equals(Device.class)) {
            // Device elements are matched by realmGet$deviceId. userCode, deviceName, deviceOS and
            // deviceRegDate are rewritten.
            Table table = realm.getTable(Device.class);
            long tableNativePtr = table.getNativePtr();
            d1_2.a_2 columnInfo = (d1_2.a_2) realm.getSchema().getColumnInfo(Device.class);
            long primaryKeyColumnIndex = columnInfo.g;
            while (iterator.hasNext()) {
                Device object = (Device) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                e1_2 source = (e1_2) object;
                String primaryKeyValue = source.realmGet$deviceId();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$userCode = source.realmGet$userCode();
                if (realmGet$userCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$userCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$deviceName = source.realmGet$deviceName();
                if (realmGet$deviceName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$deviceName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$deviceOS = source.realmGet$deviceOS();
                if (realmGet$deviceOS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$deviceOS, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$deviceRegDate = source.realmGet$deviceRegDate();
                if (realmGet$deviceRegDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$deviceRegDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
            }
        } else if (clazz.equals(InkColor.class)) {
            // InkColor is keyed by its color value in an integer column, so the lookup uses
            // nativeFindFirstInt and only order is written afterward.
            Table table = realm.getTable(InkColor.class);
            long tableNativePtr = table.getNativePtr();
            h1_2.a_2 columnInfo = (h1_2.a_2) realm.getSchema().getColumnInfo(InkColor.class);
            long primaryKeyColumnIndex = columnInfo.f;
            while (iterator.hasNext()) {
                InkColor object = (InkColor) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                i1_2 source = (i1_2) object;
                // The primary key is a primitive int, so the boxed value is never null.
                Object primaryKeyValue = source.realmGet$color();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, primaryKeyColumnIndex, source.realmGet$color());
                }
                if (rowIndex == -1L) {
                    // color is read again for the create call; the boxed primaryKeyValue serves
                    // only the null test above.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, source.realmGet$color());
                }
                cache.put(object, rowIndex);
                // order is the only non-key column and is rewritten on every match.
                Table.nativeSetLong(tableNativePtr, columnInfo.g, rowIndex, source.realmGet$order(), false);
            }
        } else if (clazz.equals(ReadBook2.class)) {
            // ReadBook2 is delegated to a static g method of its paired class.
            l1_2.g(realm, iterator, cache);
        } else if (clazz.equals(ViewerSetting.class)) {
            // ViewerSetting elements are matched by realmGet$bookcode, so there is one settings
            // row per book code. ebookId is an ordinary column, rewritten like the rest.
            Table table = realm.getTable(ViewerSetting.class);
            long tableNativePtr = table.getNativePtr();
            v1_2.a_2 columnInfo = (v1_2.a_2) realm.getSchema().getColumnInfo(ViewerSetting.class);
            long primaryKeyColumnIndex = columnInfo.r;
            while (iterator.hasNext()) {
                ViewerSetting object = (ViewerSetting) iterator.next();
                if (cache.containsKey(object)) {
                    continue;
                }
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                w1_2 source = (w1_2) object;
                String primaryKeyValue = source.realmGet$bookcode();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$theme = source.realmGet$theme();
                if (realmGet$theme != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$theme, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGet$keepBookStyle = source.realmGet$keepBookStyle();
                if (realmGet$keepBookStyle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$keepBookStyle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGet$fontSize = source.realmGet$fontSize();
                if (realmGet$fontSize != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$fontSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                String realmGet$lineHeight = source.realmGet$lineHeight();
                if (realmGet$lineHeight != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$lineHeight, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
                }
                String realmGet$textMargin = source.realmGet$textMargin();
                if (realmGet$textMargin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$textMargin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
                }
                String realmGet$paragraphMargin = source.realmGet$paragraphMargin();
                if (realmGet$paragraphMargin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$paragraphMargin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                String realmGet$paragraphIndent = source.realmGet$paragraphIndent();
                if (realmGet$paragraphIndent != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$paragraphIndent, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                String realmGet$textAlign = source.realmGet$textAlign();
                if (realmGet$textAlign != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$textAlign, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGet$fontFamily = source.realmGet$fontFamily();
                if (realmGet$fontFamily != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$fontFamily, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }
                String realmGet$brightness = source.realmGet$brightness();
                if (realmGet$brightness != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$brightness, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
                }
                String realmGet$contrast = source.realmGet$contrast();
                if (realmGet$contrast != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$contrast, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
                }
                String realmGet$ebookId = source.realmGet$ebookId();
                if (realmGet$ebookId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$ebookId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
                }
            }
        } else if (clazz.equals(Report.class)) {
            // Report and Annotation are delegated to static g methods of their paired classes.
            p1_2.g(realm, iterator, cache);
        } else if (clazz.equals(Annotation.class)) {
            q0_2.g(realm, iterator, cache);
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Makes an unmanaged copy of a managed object, following links down to maxDepth. cache maps
     * each managed object to the copy already made, together with the depth at which it was made,
     * so a shared object yields one copy. Thirteen classes are handled inline at depth 0;
     * ReadBook, Comment and Book go to a static d method of their paired class.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // getSuperclass is taken without a proxy check, so realmObject must be a managed proxy. A
        // plain unmanaged model instance resolves to its own superclass, matches no branch and
        // ends in the throw.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        if (clazz.equals(CategorySelect.class)) {
            CategorySelect unmanagedObject = null;
            // A negative maxDepth copies nothing, and the method returns null.
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                // With no cache entry, a new unmanaged object is made and recorded at depth 0
                // before its fields are filled.
                if (cachedObject == null) {
                    unmanagedObject = new CategorySelect();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (CategorySelect) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                a1_2 unmanagedCopy = (a1_2) unmanagedObject;
                a1_2 source = (a1_2) realmObject;
                unmanagedCopy.realmSet$code(source.realmGet$code());
                unmanagedCopy.realmSet$type(source.realmGet$type());
            }
            // Null when maxDepth was negative; otherwise the filled copy.
            return clazz.cast(unmanagedObject);
        }
        // BlogArt copies twelve scalar values, with pk last. It has no links, so any maxDepth of 0
        // or more gives a full copy.
        if (clazz.equals(BlogArt.class)) {
            BlogArt unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new BlogArt();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (BlogArt) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                u0_2 unmanagedCopy = (u0_2) unmanagedObject;
                u0_2 source = (u0_2) realmObject;
                unmanagedCopy.realmSet$blogType(source.realmGet$blogType());
                unmanagedCopy.realmSet$no(source.realmGet$no());
                unmanagedCopy.realmSet$type(source.realmGet$type());
                unmanagedCopy.realmSet$title(source.realmGet$title());
                unmanagedCopy.realmSet$content(source.realmGet$content());
                unmanagedCopy.realmSet$date(source.realmGet$date());
                unmanagedCopy.realmSet$banner(source.realmGet$banner());
                unmanagedCopy.realmSet$start(source.realmGet$start());
                unmanagedCopy.realmSet$end(source.realmGet$end());
                unmanagedCopy.realmSet$userid(source.realmGet$userid());
                unmanagedCopy.realmSet$readStatus(source.realmGet$readStatus());
                unmanagedCopy.realmSet$pk(source.realmGet$pk());
            }
            return clazz.cast(unmanagedObject);
        }
        // Category copies six values, code first. depth is copied like the strings.
        if (clazz.equals(Category.class)) {
            Category unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new Category();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (Category) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                y0 unmanagedCopy = (y0) unmanagedObject;
                y0 source = (y0) realmObject;
                unmanagedCopy.realmSet$code(source.realmGet$code());
                unmanagedCopy.realmSet$parent(source.realmGet$parent());
                unmanagedCopy.realmSet$name(source.realmGet$name());
                unmanagedCopy.realmSet$type(source.realmGet$type());
                unmanagedCopy.realmSet$depth(source.realmGet$depth());
                unmanagedCopy.realmSet$priorty(source.realmGet$priorty());
            }
            return clazz.cast(unmanagedObject);
        }
        // User copies twelve values, and no links are followed.
        if (clazz.equals(User.class)) {
            User unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new User();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (User) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                u1_2 unmanagedCopy = (u1_2) unmanagedObject;
                u1_2 source = (u1_2) realmObject;
                unmanagedCopy.realmSet$ucode(source.realmGet$ucode());
                unmanagedCopy.realmSet$uid(source.realmGet$uid());
                unmanagedCopy.realmSet$userNo(source.realmGet$userNo());
                unmanagedCopy.realmSet$storeId(source.realmGet$storeId());
                unmanagedCopy.realmSet$token(source.realmGet$token());
                unmanagedCopy.realmSet$imageBaseUrl(source.realmGet$imageBaseUrl());
                unmanagedCopy.realmSet$cname(source.realmGet$cname());
                unmanagedCopy.realmSet$logourl(source.realmGet$logourl());
                unmanagedCopy.realmSet$companyColor(source.realmGet$companyColor());
                unmanagedCopy.realmSet$uisPwFlag(source.realmGet$uisPwFlag());
                unmanagedCopy.realmSet$umPwChange(source.realmGet$umPwChange());
                unmanagedCopy.realmSet$uisReturnFlag(source.realmGet$uisReturnFlag());
            }
            return clazz.cast(unmanagedObject);
        }
        // Font copies five values, including fontFamily and fontPosType.
        if (clazz.equals(Font.class)) {
            Font unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new Font();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (Font) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                g1_2 unmanagedCopy = (g1_2) unmanagedObject;
                g1_2 source = (g1_2) realmObject;
                unmanagedCopy.realmSet$fontName(source.realmGet$fontName());
                unmanagedCopy.realmSet$fontPosType(source.realmGet$fontPosType());
                unmanagedCopy.realmSet$fontFamily(source.realmGet$fontFamily());
                unmanagedCopy.realmSet$url(source.realmGet$url());
                unmanagedCopy.realmSet$path(source.realmGet$path());
            }
            return clazz.cast(unmanagedObject);
        }
        // SearchHistory copies title, date, type and pk, each through its getter and setter.
        if (clazz.equals(SearchHistory.class)) {
            SearchHistory unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new SearchHistory();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (SearchHistory) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                s1_2 unmanagedCopy = (s1_2) unmanagedObject;
                s1_2 source = (s1_2) realmObject;
                unmanagedCopy.realmSet$title(source.realmGet$title());
                unmanagedCopy.realmSet$date(source.realmGet$date());
                unmanagedCopy.realmSet$type(source.realmGet$type());
                unmanagedCopy.realmSet$pk(source.realmGet$pk());
            }
            return clazz.cast(unmanagedObject);
        }
        // Note copies all twenty values, code first, with no links to follow.
        if (clazz.equals(Note.class)) {
            Note unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new Note();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (Note) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                k1_2 unmanagedCopy = (k1_2) unmanagedObject;
                k1_2 source = (k1_2) realmObject;
                unmanagedCopy.realmSet$code(source.realmGet$code());
                unmanagedCopy.realmSet$id(source.realmGet$id());
                unmanagedCopy.realmSet$type(source.realmGet$type());
                unmanagedCopy.realmSet$bookcode(source.realmGet$bookcode());
                unmanagedCopy.realmSet$status(source.realmGet$status());
                unmanagedCopy.realmSet$seq(source.realmGet$seq());
                unmanagedCopy.realmSet$ver(source.realmGet$ver());
                unmanagedCopy.realmSet$fileno(source.realmGet$fileno());
                unmanagedCopy.realmSet$chapter(source.realmGet$chapter());
                unmanagedCopy.realmSet$chaptertitle(source.realmGet$chaptertitle());
                unmanagedCopy.realmSet$start(source.realmGet$start());
                unmanagedCopy.realmSet$end(source.realmGet$end());
                unmanagedCopy.realmSet$text(source.realmGet$text());
                unmanagedCopy.realmSet$memo(source.realmGet$memo());
                unmanagedCopy.realmSet$color(source.realmGet$color());
                unmanagedCopy.realmSet$freewrite(source.realmGet$freewrite());
                unmanagedCopy.realmSet$page(source.realmGet$page());
                unmanagedCopy.realmSet$percent(source.realmGet$percent());
                unmanagedCopy.realmSet$date(source.realmGet$date());
                unmanagedCopy.realmSet$pdfink(source.realmGet$pdfink());
            }
            return clazz.cast(unmanagedObject);
        }
        // ReadBook, Comment and Book are copied by static d methods of their paired classes. They
        // start at depth 0 with the same cache, so objects shared with other branches resolve to
        // one copy.
        if (clazz.equals(ReadBook.class)) {
            return clazz.cast(n1_2.d((ReadBook) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Comment.class)) {
            return clazz.cast(b1_2.d((Comment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(Book.class)) {
            return clazz.cast(v0_2.d((Book) realmObject, 0, maxDepth, cache));
        }
        // Device copies its five strings.
        if (clazz.equals(Device.class)) {
            Device unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new Device();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (Device) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                e1_2 unmanagedCopy = (e1_2) unmanagedObject;
                e1_2 source = (e1_2) realmObject;
                unmanagedCopy.realmSet$userCode(source.realmGet$userCode());
                unmanagedCopy.realmSet$deviceId(source.realmGet$deviceId());
                unmanagedCopy.realmSet$deviceName(source.realmGet$deviceName());
                unmanagedCopy.realmSet$deviceOS(source.realmGet$deviceOS());
                unmanagedCopy.realmSet$deviceRegDate(source.realmGet$deviceRegDate());
            }
            return clazz.cast(unmanagedObject);
        }
        // InkColor copies color and order.
        if (clazz.equals(InkColor.class)) {
            InkColor unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new InkColor();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (InkColor) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                i1_2 unmanagedCopy = (i1_2) unmanagedObject;
                i1_2 source = (i1_2) realmObject;
                unmanagedCopy.realmSet$color(source.realmGet$color());
                unmanagedCopy.realmSet$order(source.realmGet$order());
            }
            return clazz.cast(unmanagedObject);
        }
        // ReadBook2 copies its scalar values and then its seriesList of Book objects. The list is
        // the only part of this copy governed by maxDepth.
        if (clazz.equals(ReadBook2.class)) {
            ReadBook2 unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new ReadBook2();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (ReadBook2) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                m1_2 unmanagedCopy = (m1_2) unmanagedObject;
                m1_2 source = (m1_2) realmObject;
                unmanagedCopy.realmSet$bookcode(source.realmGet$bookcode());
                unmanagedCopy.realmSet$librarybookcode(source.realmGet$librarybookcode());
                unmanagedCopy.realmSet$isbn(source.realmGet$isbn());
                unmanagedCopy.realmSet$title(source.realmGet$title());
                unmanagedCopy.realmSet$subtitle(source.realmGet$subtitle());
                unmanagedCopy.realmSet$writer(source.realmGet$writer());
                unmanagedCopy.realmSet$publisher(source.realmGet$publisher());
                unmanagedCopy.realmSet$publishdate(source.realmGet$publishdate());
                unmanagedCopy.realmSet$coverurl(source.realmGet$coverurl());
                unmanagedCopy.realmSet$thumburl(source.realmGet$thumburl());
                unmanagedCopy.realmSet$category(source.realmGet$category());
                unmanagedCopy.realmSet$filetype(source.realmGet$filetype());
                unmanagedCopy.realmSet$limitage(source.realmGet$limitage());
                unmanagedCopy.realmSet$papercount(source.realmGet$papercount());
                unmanagedCopy.realmSet$tts(source.realmGet$tts());
                unmanagedCopy.realmSet$filesize(source.realmGet$filesize());
                unmanagedCopy.realmSet$textcount(source.realmGet$textcount());
                unmanagedCopy.realmSet$intro(source.realmGet$intro());
                unmanagedCopy.realmSet$introwriter(source.realmGet$introwriter());
                unmanagedCopy.realmSet$review(source.realmGet$review());
                unmanagedCopy.realmSet$toc(source.realmGet$toc());
                unmanagedCopy.realmSet$drm(source.realmGet$drm());
                unmanagedCopy.realmSet$readcount(source.realmGet$readcount());
                unmanagedCopy.realmSet$playtime(source.realmGet$playtime());
                unmanagedCopy.realmSet$series(source.realmGet$series());
                unmanagedCopy.realmSet$seriesno(source.realmGet$seriesno());
                unmanagedCopy.realmSet$seriesEndYN(source.realmGet$seriesEndYN());
                unmanagedCopy.realmSet$seriesendYN(source.realmGet$seriesendYN());
                unmanagedCopy.realmSet$seriestotal(source.realmGet$seriestotal());
                unmanagedCopy.realmSet$seq(source.realmGet$seq());
                unmanagedCopy.realmSet$isdownload(source.realmGet$isdownload());
                unmanagedCopy.realmSet$download(source.realmGet$download());
                unmanagedCopy.realmSet$readstatus(source.realmGet$readstatus());
                unmanagedCopy.realmSet$lastreadpercent(source.realmGet$lastreadpercent());
                unmanagedCopy.realmSet$lastreadfile(source.realmGet$lastreadfile());
                unmanagedCopy.realmSet$lastreadpos(source.realmGet$lastreadpos());
                unmanagedCopy.realmSet$lastreaddate(source.realmGet$lastreaddate());
                unmanagedCopy.realmSet$finishread(source.realmGet$finishread());
                unmanagedCopy.realmSet$finishreaddate(source.realmGet$finishreaddate());
                unmanagedCopy.realmSet$savepath(source.realmGet$savepath());
                unmanagedCopy.realmSet$filever(source.realmGet$filever());
                unmanagedCopy.realmSet$orderno(source.realmGet$orderno());
                unmanagedCopy.realmSet$rentstartdate(source.realmGet$rentstartdate());
                unmanagedCopy.realmSet$rentenddate(source.realmGet$rentenddate());
                unmanagedCopy.realmSet$status(source.realmGet$status());
                unmanagedCopy.realmSet$updatedate(source.realmGet$updatedate());
                unmanagedCopy.realmSet$syncLastReadPercent(source.realmGet$syncLastReadPercent());
                unmanagedCopy.realmSet$syncLastReadFile(source.realmGet$syncLastReadFile());
                unmanagedCopy.realmSet$synclastReadPos(source.realmGet$synclastReadPos());
                unmanagedCopy.realmSet$synclastReadDate(source.realmGet$synclastReadDate());
                unmanagedCopy.realmSet$syncFinishRead(source.realmGet$syncFinishRead());
                unmanagedCopy.realmSet$syncFinishReadDate(source.realmGet$syncFinishReadDate());
                unmanagedCopy.realmSet$syncFileVer(source.realmGet$syncFileVer());
                unmanagedCopy.realmSet$bookmarks(source.realmGet$bookmarks());
                unmanagedCopy.realmSet$highlights(source.realmGet$highlights());
                unmanagedCopy.realmSet$memos(source.realmGet$memos());
                unmanagedCopy.realmSet$freewrites(source.realmGet$freewrites());
                unmanagedCopy.realmSet$count(source.realmGet$count());
                // At maxDepth 0 the list is set to null rather than to an empty list, so a copy at
                // depth 0 reads null for seriesList.
                if (maxDepth == 0) {
                    unmanagedCopy.realmSet$seriesList(null);
                } else {
                    // The new list is attached before it is filled, and size is read once. Each
                    // Book is copied at depth 1 through v0_2.d with the shared cache, in list
                    // order.
                    RealmList<Book> managedSeriesList = source.realmGet$seriesList();
                    RealmList<Book> unmanagedSeriesList = new RealmList<Book>();
                    unmanagedCopy.realmSet$seriesList(unmanagedSeriesList);
                    int size = managedSeriesList.size();
                    for (int index = 0; index < size; index++) {
                        unmanagedSeriesList.add(v0_2.d(managedSeriesList.get(index), 1, maxDepth, cache));
                    }
                }
            }
            return clazz.cast(unmanagedObject);
        }
        if (clazz.equals(ViewerSetting.class)) {
            ViewerSetting unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new ViewerSetting();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (ViewerSetting) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                w1_2 unmanagedCopy = (w1_2) unmanagedObject;
                w1_2 source = (w1_2) realmObject;
                unmanagedCopy.realmSet$theme(source.realmGet$theme());
                unmanagedCopy.realmSet$keepBookStyle(source.realmGet$keepBookStyle());
                unmanagedCopy.realmSet$fontSize(source.realmGet$fontSize());
                unmanagedCopy.realmSet$lineHeight(source.realmGet$lineHeight());
                unmanagedCopy.realmSet$textMargin(source.realmGet$textMargin());
                unmanagedCopy.realmSet$paragraphMargin(source.realmGet$paragraphMargin());
                unmanagedCopy.realmSet$paragraphIndent(source.realmGet$paragraphIndent());
                unmanagedCopy.realmSet$textAlign(source.realmGet$textAlign());
                unmanagedCopy.realmSet$fontFamily(source.realmGet$fontFamily());
                unmanagedCopy.realmSet$brightness(source.realmGet$brightness());
                unmanagedCopy.realmSet$contrast(source.realmGet$contrast());
                unmanagedCopy.realmSet$ebookId(source.realmGet$ebookId());
                unmanagedCopy.realmSet$bookcode(source.realmGet$bookcode());
            }
            return clazz.cast(unmanagedObject);
        }
        // Report copies sixteen scalar values, then its comments list and its book link, both at
        // depth 1.
        if (clazz.equals(Report.class)) {
            Report unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new Report();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (Report) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                q1_2 unmanagedCopy = (q1_2) unmanagedObject;
                q1_2 source = (q1_2) realmObject;
                unmanagedCopy.realmSet$code(source.realmGet$code());
                unmanagedCopy.realmSet$userid(source.realmGet$userid());
                unmanagedCopy.realmSet$title(source.realmGet$title());
                unmanagedCopy.realmSet$type(source.realmGet$type());
                unmanagedCopy.realmSet$content(source.realmGet$content());
                unmanagedCopy.realmSet$preview(source.realmGet$preview());
                unmanagedCopy.realmSet$isopen(source.realmGet$isopen());
                unmanagedCopy.realmSet$reportlike(source.realmGet$reportlike());
                unmanagedCopy.realmSet$commentlike(source.realmGet$commentlike());
                unmanagedCopy.realmSet$dislike(source.realmGet$dislike());
                unmanagedCopy.realmSet$isrestrict(source.realmGet$isrestrict());
                unmanagedCopy.realmSet$regdate(source.realmGet$regdate());
                unmanagedCopy.realmSet$mycount(source.realmGet$mycount());
                unmanagedCopy.realmSet$total(source.realmGet$total());
                unmanagedCopy.realmSet$finishRead(source.realmGet$finishRead());
                unmanagedCopy.realmSet$finishReadDate(source.realmGet$finishReadDate());
                // At maxDepth 0, comments is set to null rather than to an empty list.
                if (maxDepth == 0) {
                    unmanagedCopy.realmSet$comments(null);
                } else {
                    // Each comment is copied at depth 1 through b1_2.d with the shared cache,
                    // keeping list order.
                    RealmList<Comment> managedComments = source.realmGet$comments();
                    RealmList<Comment> unmanagedComments = new RealmList<Comment>();
                    unmanagedCopy.realmSet$comments(unmanagedComments);
                    int size = managedComments.size();
                    for (int index = 0; index < size; index++) {
                        unmanagedComments.add(b1_2.d(managedComments.get(index), 1, maxDepth, cache));
                    }
                }
                // book is passed to n1_2.d at depth 1 with the same maxDepth and cache on every
                // call that gets this far.
                unmanagedCopy.realmSet$book(n1_2.d(source.realmGet$book(), 1, maxDepth, cache));
            }
            return clazz.cast(unmanagedObject);
        }
        // Annotation copies twenty-three scalar values, annotationId first and pk last.
        if (clazz.equals(Annotation.class)) {
            Annotation unmanagedObject = null;
            if (maxDepth >= 0) {
                RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
                if (cachedObject == null) {
                    unmanagedObject = new Annotation();
                    cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
                } else if (cachedObject.minDepth <= 0) {
                    return clazz.cast(cachedObject.object);
                } else {
                    unmanagedObject = (Annotation) cachedObject.object;
                    cachedObject.minDepth = 0;
                }
                r0_2 unmanagedCopy = (r0_2) unmanagedObject;
                r0_2 source = (r0_2) realmObject;
                unmanagedCopy.realmSet$annotationId(source.realmGet$annotationId());
                unmanagedCopy.realmSet$bookCode(source.realmGet$bookCode());
                unmanagedCopy.realmSet$noteCode(source.realmGet$noteCode());
                unmanagedCopy.realmSet$type(source.realmGet$type());
                unmanagedCopy.realmSet$status(source.realmGet$status());
                unmanagedCopy.realmSet$seq(source.realmGet$seq());
                unmanagedCopy.realmSet$ver(source.realmGet$ver());
                unmanagedCopy.realmSet$fileno(source.realmGet$fileno());
                unmanagedCopy.realmSet$chapter(source.realmGet$chapter());
                unmanagedCopy.realmSet$chaptertitle(source.realmGet$chaptertitle());
                unmanagedCopy.realmSet$start(source.realmGet$start());
                unmanagedCopy.realmSet$end(source.realmGet$end());
                unmanagedCopy.realmSet$text(source.realmGet$text());
                unmanagedCopy.realmSet$memo(source.realmGet$memo());
                unmanagedCopy.realmSet$color(source.realmGet$color());
                unmanagedCopy.realmSet$freewrite(source.realmGet$freewrite());
                unmanagedCopy.realmSet$page(source.realmGet$page());
                unmanagedCopy.realmSet$percent(source.realmGet$percent());
                unmanagedCopy.realmSet$btrData(source.realmGet$btrData());
                unmanagedCopy.realmSet$regDate(source.realmGet$regDate());
                unmanagedCopy.realmSet$updateDate(source.realmGet$updateDate());
                unmanagedCopy.realmSet$lastSyncDate(source.realmGet$lastSyncDate());
                unmanagedCopy.realmSet$pk(source.realmGet$pk());
            }
            return clazz.cast(unmanagedObject);
        }
        // Only a superclass that equals none of the sixteen model classes reaches this throw.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the constant true; nothing in this class changes it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

}

/*
 * Holds the BlogArt items of one BoardType, loaded from ServiceRegistry.dbClient when constructed
 * with a type. They are reloaded whenever a blogart event reaches onAnnotationChanged, which then
 * signals subscribers through dataChangedSubject. The no-argument constructor leaves type unset,
 * so getType and any reload throw until type is assigned.
 */
package app.settings;

import app.notes.BaseViewModel;
import app.notes.DataChangeEvents;
import app.registry.BoardType;
import event.EventType;
import app.registry.ServiceRegistry;

import kotlin.jvm.internal.Intrinsics;

import com.evdator.ebook.api.API;
import com.evdator.ebook.db.data.BlogArt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlogArtRepository extends BaseViewModel<BlogArt> {
    public API api = new API();

    public  BoardType type;

    public final BoardType getType() {
         BoardType type = this.type;
            // Acts as a lateinit guard: reading type before it is assigned throws
            // UninitializedPropertyAccessException.
            if(type == null) {
                Intrinsics.throwUninitializedPropertyAccessException("type");
                throw null;
            }

            return type;
    }

    @Override
    public void onAnnotationChanged(EventType key) {
        // The items are replaced before the event is pushed, so subscribers that react to it read
        // the new list.
        this.items = ServiceRegistry.dbClient.findByType(this.getType());
        dataChangedSubject.onNext(DataChangeEvents.dataChanged);
    }

    @Override
    public List<EventType>  getAnnotationFilter() {
        return CollectionsKt.listOf(EventType.blogart);
    }

    public BlogArtRepository() {
    }

    public BlogArtRepository(BoardType type) {
        this.type = type;
        this.items = ServiceRegistry.dbClient.findByType(type);
    }
}

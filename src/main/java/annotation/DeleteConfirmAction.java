/*
 * Handles the answer to a delete-confirmation prompt in the annotation list. When the Boolean
 * argument is true, it deletes the notes selected in the fragment's adapter and then resets the
 * selection. A single note goes through the manager's deleteAnnotation with a
 * SingleDeleteCallback. Two or more notes are marked with status "D" and sent together through
 * AdManager.bdbListener on the computation scheduler, and the outcome reaches a
 * MultiDeleteCallback on the main thread. That subscription is added to the manager's disposables.
 * A false answer changes nothing, and every path returns Unit.
 */
package annotation;

import annotations.AnnotationManager;
import annotations.DeleteFailureConsumer;

import manager.AdManager;

import com.evdator.ebook.ui.viewer.epub.annotation.EpubAnnotationFragment;
import com.evdator.ebook.ui.viewer.epub.annotation.MultiDeleteCallback;
import com.evdator.ebook.ui.viewer.epub.annotation.SingleDeleteCallback;


import io.reactivex.rxkotlin.DisposableKt;


import handler.DeleteErrorConsumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.epub.BDBePubViewDataSource;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.evdator.ebook.db.data.Note;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;

import sync.DeleteNextConsumer;
import sync.DeleteResultConsumer;

import kotlin.collections.CollectionsKt;

public final class DeleteConfirmAction extends Lambda implements Function1 {
    public final /* synthetic */ EpubAnnotationFragment fragment;

    public DeleteConfirmAction(EpubAnnotationFragment epubAnnotationFragment) {
        super(1);
        this.fragment = epubAnnotationFragment;
    }

    @Override
    public Object invoke(Object obj) {
        // Only a confirmed answer does anything, so a cancelled prompt keeps the current selection
        // as it was.
        if (((Boolean) obj).booleanValue()) {
            EpubAnnotationFragment.EpubAnnotationAdapter adapter = this.fragment.adapter;
            // The adapter is assigned after the fragment is built, so reaching this point before
            // then throws the uninitialized-property exception instead of returning.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            if (adapter.selectedNotes.size() >= 1) {
                if (adapter.selectedNotes.size() == 1) {
                    AnnotationManager manager = adapter.manager;
                    String id = adapter.selectedNotes.get(0).getId();
                    Intrinsics.checkNotNull(id);
                    manager.deleteAnnotation(id, adapter.selectedNotes.get(0).getType(), new SingleDeleteCallback(adapter));
                } else if (adapter.selectedNotes.size() > 1) {
                    AnnotationManager manager = adapter.manager;
                    // The selected notes are copied into a new list because the selection is
                    // cleared right after the request starts, while the asynchronous consumers
                    // below still work on this list.
                    ArrayList list = new ArrayList<>(CollectionsKt.toList(adapter.selectedNotes));
                    MultiDeleteCallback callback = new MultiDeleteCallback(adapter);
                    Objects.requireNonNull(manager);
                    Iterator iterator = list.iterator();
                    // The status is set on the Note objects themselves, which the selection also
                    // holds, before the request is built.
                    while (iterator.hasNext()) {
                        // "D" marks the item as deleted
                        ((Note) iterator.next()).setStatus("D");
                    }
                    BDBePubViewDataSource bdbListener = AdManager.bdbListener;
                    if (bdbListener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                        throw null;
                    }
                    // The request runs on the computation scheduler, and so do the doOnNext and
                    // doOnError consumers. Only the subscribe consumers run after observeOn has
                    // moved delivery to the main thread.
                    Observable request = bdbListener.deleteAnnotations(manager.book.bookId, list).subscribeOn(Schedulers.computation());
                    DeleteNextConsumer nextConsumer = new DeleteNextConsumer(list, manager);
                    DisposableKt.addTo(request.doOnNext(nextConsumer)
                            .doOnError(new DeleteErrorConsumer(list, manager, 2))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new DeleteResultConsumer(manager, callback, 2), new DeleteFailureConsumer(manager, list, callback)),
                            manager.disposables);
                }
            }
            // This runs for any selection size once the answer is true, so an empty selection
            // deletes nothing but still resets the selection state and the delete button.
            adapter.selectedNotes.clear();
            EpubAnnotationFragment epubAnnotationFragment = this.fragment;
            epubAnnotationFragment.selectedIds.clear();
            epubAnnotationFragment.updateDeleteButton();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Deletes the host activity's current read book from the sync store by its book code, tells the
 * reading view model that its data changed, clears the activity's read book and action button,
 * then removes every tagged progress view from the window's content root. invoke ignores its first
 * argument, builds a fresh instance bound to the same activity, runs the body at once and returns
 * Unit. create builds the same kind of instance for the coroutine machinery.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import com.evdator.ebook.db.data.ReadBook;

import java.util.Iterator;

import app.db.tx.ReadBookModel;
import app.registry.ServiceRegistry;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import ui.purchase.reading.ReadBookBaseViewModel;
import kotlin.ranges.RangesKt;

@DebugMetadata(c = "com.evdator.ebook.ui.home.MainUpdateBookInfoActivity$bindUi$4$1$1$2", f = "MainUpdateBookInfoActivity.kt", l = {}, m = "invokeSuspend")
public final class BookInfoUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Activity whose readBook, action button and window views the body changes.
    public final UpdateBookInfoActivity2 owner;

    @Override
    public Object invoke(Object obj, Object obj2) {
        BookInfoUpdateCoroutine coroutine = new BookInfoUpdateCoroutine(owner, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value carries a failure, so the deletion only runs on a
        // successful resume.
        ResultKt.throwOnFailure(obj);
        ReadBookBaseViewModel viewModel = owner.getReadBookModel();
        ReadBook readBook = owner.readBook;
        // The activity must still hold a read book here; a null one throws NullPointerException
        // before anything is deleted.
        Intrinsics.checkNotNull(readBook);
        ServiceRegistry registry = ServiceRegistry.INSTANCE;
        ReadBookModel readBookModel = ServiceRegistry.syncManager;
        String bookcode = readBook.getBookcode();
        Intrinsics.checkNotNull(bookcode);
        // The deletion comes before notifyDataChanged, so the notification follows the store
        // change.
        readBookModel.deleteBook(bookcode);
        viewModel.notifyDataChanged();
        UpdateBookInfoActivity2 activity = owner;
        // Clearing readBook first and then passing null puts the action button into its no-book
        // state.
        activity.readBook = null;
        activity.updateActionButton(null);
        ViewGroup viewGroup = (ViewGroup) owner.getInstance().getWindow().getDecorView().findViewById(android.R.id.content);
        // Remove the progress views that were added to the content root
        Iterator iterator = RangesKt.downTo(viewGroup.getChildCount() - 1, 0).iterator();
        // Indices run from last to first, so removing a child never shifts an index still to be
        // visited; with three children the loop visits 2, then 1, then 0.
        while (iterator.hasNext()) {
            View view = viewGroup.getChildAt(((IntIterator) iterator).nextInt());
            // Only children whose tag equals the marker string are removed; untagged children have
            // a null tag and fail the comparison.
            if (view != null && Intrinsics.areEqual("progress_2312731", view.getTag())) {
                viewGroup.removeView(view);
            }
        }
        return Unit.INSTANCE;
    }

    public BookInfoUpdateCoroutine(UpdateBookInfoActivity2 activity, Continuation<? super BookInfoUpdateCoroutine> continuation) {
        // Arity 2 matches the two-argument invoke.
        super(2, (Continuation) continuation);
        this.owner = activity;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new BookInfoUpdateCoroutine(owner, (Continuation) continuation);
    }
}

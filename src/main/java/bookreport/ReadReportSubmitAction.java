/*
 * Zero-argument callback that submits the view model's empty report as a read-report update. It
 * sends the view model's noteKey as the mode and the book code from its arguments. The response is
 * observed on the main thread, and the subscription is kept in the view model's disposables.
 */
package bookreport;

import app.dispatch.EventHandler;
import app.ebook.handlers.LambdaCallbackDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxkotlin.DisposableKt;

public final class ReadReportSubmitAction extends Lambda implements Function0 {
   public final BookReportWriteActivityV2 activity;

   @Override
   public Object invoke() {
      BookReportWriteActivityV2 bookReportWriteActivityV2 = this.activity;
      ReportViewModel vm = bookReportWriteActivityV2.viewModel;
      // viewModel is late-initialised on the activity; invoking this before it is assigned throws
      // UninitializedPropertyAccessException.
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }
      // EventHandler receives success and LambdaCallbackDispatcher receives errors, both bound to
      // this view model.
      DisposableKt.addTo(vm.api.SetReadReportUpdate(vm.deviceId, vm.noteKey, vm.args.bookCode, vm.emptyReport, 1).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new EventHandler(vm, 7), new LambdaCallbackDispatcher(vm, 11)), vm.disposables);
      return Unit.INSTANCE;
   }

   public ReadReportSubmitAction(BookReportWriteActivityV2 activity) {
      super(0);
      this.activity = activity;
   }
}

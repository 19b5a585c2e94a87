/*
 * Zero-argument callback that sends the current user's comment update for a report. It does
 * nothing when no user is signed in and shows a toast when the user wrote the report. Otherwise it
 * reuses the user's existing comment from the report, or a new Comment, and sends it with a mode
 * derived from the report's mycount. The request runs with the loading flag raised, and its
 * subscription is kept in the view model's disposables.
 */
package bookreport;

import app.dispatch.ResultHandler;
import app.listeners.DispatchCallback;
import navigation.NavigationUtil;
import app.registry.ServiceRegistry;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.evdator.ebook.R;
import com.evdator.ebook.db.data.Comment;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.rxkotlin.DisposableKt;

import java.util.Iterator;

public final class ReportCommentUpdateAction extends Lambda implements Function0 {
   public final ReportViewModel viewModel;
   public final Report report;

   @Override
   public Object invoke() {
      ReportViewModel viewModel = this.viewModel;
      Report report = this.report;
      ServiceRegistry registry = ServiceRegistry.INSTANCE;
      User user = ServiceRegistry.tracker.getCurrentUser();
      // With no current user the method returns Unit without any request or message.
      if (user != null) {
         // The author of the report is refused with a toast instead of a request.
         if (!Intrinsics.areEqual(user.getUid(), report.getUserid())) {
            Iterator<Comment> iterator = report.getComments().iterator();
            Object found;
            // Linear search for the first comment whose userid equals the current uid; found stays
            // null when the list is exhausted.
            do {
               if (!iterator.hasNext()) {
                  found = null;
                  break;
               }
               found = iterator.next();
            } while (!Intrinsics.areEqual(((Comment) found).getUserid(), user.getUid()));
            Comment comment = (Comment) found;
            // A user without an existing comment is sent a new, empty Comment.
            Comment myComment = comment == null ? new Comment() : comment;
            // A null mycount also gives "R", as does any non-zero count; only exactly 0 gives "A".
            Integer mycount = report.getMycount();
            // "A" when the user has not commented yet, otherwise "R"
            String mode = mycount == null || mycount.intValue() != 0 ? "R" : "A";
            // The loading flag is set before the report code is checked, so a null code throws
            // after the flag is already true.
            viewModel.isLoading.setValue(Boolean.TRUE);
            HomeAPI api = viewModel.api;
            String deviceId = viewModel.deviceId;
            String code = report.getCode();
            Intrinsics.checkNotNull(code);
            // DispatchCallback receives the success result and ResultHandler the error, both bound
            // to the same view model.
            DisposableKt.addTo(api.SetReportCommentUpdate(deviceId, mode, code, myComment, 1).observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new DispatchCallback(viewModel, 9), new ResultHandler(viewModel, 8)), viewModel.disposables);
         } else {
            NavigationUtil.showToast(viewModel.context, R.string.msg_can_not_favorite_my_write);
         }
      }
      return Unit.INSTANCE;
   }

   public ReportCommentUpdateAction(ReportViewModel viewModel, Report report) {
      super(0);
      this.viewModel = viewModel;
      this.report = report;
   }
}

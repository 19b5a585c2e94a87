/*
 * Runs the follow-up work after a request succeeds, with the types of target and arg set by kind.
 * Kind 0 sends stored sync data to the repository and ignores the emitted value. Kind 1 saves
 * settings from a read-book list, then sends MainActivity to home or to login. Kind 2 updates the
 * discussion screen after a report is removed. Any other kind passes a dialog to SettingActivity.
 * The casts in each branch mean the caller must supply target and arg of the matching types.
 */
package app.data;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.bookshelf.list.ReportAdapter;
import app.click.ViewerEvent;
import app.sync.ReadBookManager;

import com.evdator.ebook.MainActivity;
import com.evdator.ebook.R;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.db.data.Report;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity;
import com.evdator.ebook.ui.setting.SettingActivity;

import java.util.Objects;
import io.reactivex.functions.Consumer;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlin.text.StringsKt;

public final class DispatchConsumer implements Consumer {
    public final Object arg;
    public final int kind;
    /**
     * Bound at construction; for kind 1, target is the token String and arg the MainActivity.
     */
    public final Object target;

    public  DispatchConsumer(Object target, Object arg, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void accept(Object obj)
    {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                EpubRepository repository = (EpubRepository) target;
                ReqSetReadBookUpdate.Book syncData = (ReqSetReadBookUpdate.Book) arg;
                // The emitted obj is unused; the update always sends the Book captured at
                // construction.
                repository.updateReadBook(syncData);
                return;
            }
            case 1: {
                String token = (String) target;
                MainActivity activity = (MainActivity) arg;
                HomeAPI.ReadBookList list = (HomeAPI.ReadBookList) obj;
                String imageBaseUrl = list.getImageBaseUrl();
                // A null or blank URL leaves both the in-memory and the stored base URL unchanged.
                if (imageBaseUrl != null && !StringsKt.isBlank(imageBaseUrl)) {
                    ReadBookManager.companion.setImageBaseUrl(String.valueOf(list.getImageBaseUrl()));
                    // Saves the value read back from ReadBookManager, so this must run after
                    // setImageBaseUrl.
                    Prefs.INSTANCE.putString("KEY_IMAGEBASE_URL", ReadBookManager.imageBaseUrl);
                }
                // Set for every list, whether or not a URL arrived and whichever route follows.
                Prefs.INSTANCE.putBoolean("KEY_READ_BOOK_UPDATE_FILE_SIZE", true);
                // Whether the token passes StringsKt.isBlank decides the route: topic subscription and the
                // home coroutine on one side, or the login screen on the other.
                if (!StringsKt.isBlank(token)) {
                    activity.subscribeCpTopic();
                    Job job = activity.coroutineScope;
                    if (job != null) {
                        // Cancelling the old job first means the activity only tracks the newest
                        // home coroutine.
                        job.cancel(null);
                    }
                    activity.coroutineScope = null;
                    // Stored so that the next call can cancel this job.
                    activity.coroutineScope = BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MoveHomeCoroutine(activity, null));
                } else {
                    activity.moveLogin();
                }
                return;
            }
            case 2: {
                LoungeBookDiscussionListActivity activity = (LoungeBookDiscussionListActivity) target;
                ViewerEvent clicked = (ViewerEvent) arg;
                HomeAPI.ReadingNoteBookList list = (HomeAPI.ReadingNoteBookList) obj;
                Toast.makeText(activity, activity.getString(R.string.lr_alert_007), Toast.LENGTH_SHORT).show();
                ReportAdapter adapter = activity.pAdapter;
                Report item = ((ViewerEvent.ReportEvent) clicked).report;
                // Removes the report carried by the clicked event; arg must be a ReportEvent, or
                // the cast throws ClassCastException.
                adapter.items.remove(item);
                adapter.notifyDataSetChanged();
                activity.selectedReport = null;
                Integer total = list.getTotal();
                // Only a total of exactly 0 shows the empty list, and a null total counts as
                // non-zero. For example, total 5, onlyUser "N" and 4 items left shows "4", because
                // the count comes from the adapter, not from the total.
                if (total == null || total.intValue() != 0) {
                    if (Objects.equals(activity.onlyUser, "N")) {
                        TextView view = (TextView) activity._$_findCachedViewById(R.id.tv_book_discussion_cnt);
                        view.setText(String.valueOf(activity.pAdapter.items.size()));
                    }
                } else {
                    activity.showEmptyList();
                }
                // remove the loading overlay tagged on the content view
                ViewGroup group = (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
                int childCount = group.getChildCount();
                for (int index = 0; index < childCount; index++) {
                    // getChildAt returns null for an index past the current count, and the null
                    // check covers that case once an earlier removal has shrunk the group.
                    View childAt = group.getChildAt(index);
                    if (childAt != null && Objects.equals("progress_2312731", childAt.getTag())) {
                        group.removeView(childAt);
                    }
                }
                return;
            }
            default: {
                // Every kind other than 0, 1 and 2 lands here and needs a SettingActivity target
                // and a DialogInterface arg.
                SettingActivity activity = (SettingActivity) target;
                DialogInterface dialog = (DialogInterface) arg;
                activity.onDialogResult(dialog);
                throw null;
            }
        }
    }
}

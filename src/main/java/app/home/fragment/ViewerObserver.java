/*
 * Routes LiveData updates for many viewer screens through one Observer class: the type given at
 * construction picks a branch in onChanged, which casts target and the emitted value to the types
 * that branch expects and updates that screen's views or state. Types 0 to 13 each have their own
 * branch, and any other type falls to the table-of-contents list. A type that does not match its
 * target fails with ClassCastException on the first update. The challenge branch can open a finish
 * dialog, and the text-to-speech branch binds and starts a service through static state held in
 * TtsServiceManager.
 */
package app.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;
import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.RangeSeekBar;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.search.EpubSearchMetaFragment;
import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;

import app.audio.AudioSeekHandler;
import app.audio.FinishActivityAction;
import app.lorvatia.LorvaTiaAdapter;
import app.callback.ComicViewerViewModel;
import app.challenge.ChallengeFinishFragment;
import app.challenge.ViewModelFragment;
import app.tallaren.ComicStyleFragment;
import app.data.Prefs;
import app.dialog.AppUtils;
import app.download.DownloadBookFragment;
import app.epub.TimeUtils;
import app.epub.search.EpubSearchFragment2;
import app.epub.task.AnnotationViewModel;
import app.filter.ReadFilterFragment;
import app.audio.AudioDrmInfo;
import reader.ProgressState;
import app.progress.ChallengeProgress;
import navigation.NavigationUtil;
import app.state.Outcome;
import app.tts.TtsServiceManager;
import app.util.ThemeUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * 여러 뷰어 화면이 함께 쓰는 Observer. {@code type} 값으로 화면별 처리를 고르고,
 * {@code target} 은 그 처리가 갱신하는 화면 객체다.
 */
public final class ViewerObserver implements Observer {
    public final int type;
    public final Object target;

    public ViewerObserver(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                HomeListFragment fragment = (HomeListFragment) target;
                Integer viewType = (Integer) t;
                int type = HomeListFragment.DEFAULT_SPAN_COUNT;
                // The emitted Integer, possibly null, is passed unchanged to applyLayoutMode.
                fragment.applyLayoutMode(viewType);
                return;
            }
            case 1: {
                DownloadBookFragment fragment = (DownloadBookFragment) target;
                String str = (String) t;
                int type = DownloadBookFragment.DEFAULT_FLAG;
                // A null file type is ignored; otherwise it is saved in Prefs under
                // KEY_DOWNLOAD_FILE_TYPE and also kept on the fragment as searchQuery.
                if (str != null) {
                    Prefs.INSTANCE.putString("KEY_DOWNLOAD_FILE_TYPE", str);
                    fragment.searchQuery = str;
                    return;
                }
                return;
            }
            case 2: {
                ReadFilterFragment fragment = (ReadFilterFragment) target;
                Integer sort = (Integer) t;
                int type = ReadFilterFragment.DEFAULT_WHERE;
                if (sort != null) {
                    // The sort code picks a radio button: 1 selects cb_older, 2 cb_title, 3
                    // cb_author, and any other value, such as 0 or 7, selects cb_recent.
                    int checkedId = R.id.cb_older;
                    if (sort.intValue() != 1) {
                        if (sort.intValue() == 2) {
                            checkedId = R.id.cb_title;
                        } else if (sort.intValue() == 3) {
                            checkedId = R.id.cb_author;
                        } else {
                            checkedId = R.id.cb_recent;
                        }
                    }
                    RadioGroup radioGroup = fragment.getBinding().rgSortReadBookArea;
                    fragment.applyRadioTextColors(radioGroup, checkedId);
                    return;
                }
                return;
            }
            case 3: {
                ViewModelFragment fragment = (ViewModelFragment) target;
                ChallengeProgress challengeProgress = (ChallengeProgress) t;
                int type = ViewModelFragment.defaultValue;
                Pair pair;
                // NotStarted ends the update with no view change, and progress kinds other than
                // page or time return before anything is drawn.
                if (!(challengeProgress instanceof ChallengeProgress.NotStarted)) {
                    // A negative current count is clamped to 0 before any text or percentage is
                    // built.
                    int current = challengeProgress.current.intValue() >= 0 ? challengeProgress.current.intValue() : 0;
                    if (challengeProgress instanceof ChallengeProgress.PageProgress) {
                        // Page progress shows done over total, such as 30 / 120, and puts the
                        // remaining count, 90 in that case, into challenge_finish_page.
                        String pages = current + " / " + challengeProgress.total;
                        int remaining = challengeProgress.total - current;
                        Locale locale = Locale.getDefault();
                        String pageFormat = fragment.getString(R.string.challenge_finish_page);
                        Object[] pageArgs = Arrays.copyOf(new Object[]{Integer.valueOf(remaining)}, 1);
                        String pageText = String.format(locale, pageFormat, Arrays.copyOf(pageArgs, pageArgs.length));
                        pair = new Pair(pages, pageText);
                    } else if (challengeProgress instanceof ChallengeProgress.TimeProgress) {
                        // Time progress treats the remaining amount as seconds and shows it as a
                        // clock.
                        int remaining = challengeProgress.total - current;
                        TimeUnit timeUnit = TimeUnit.SECONDS;
                        // For 3725 remaining seconds: hours is 1, minutes is 62 minus 60 giving 2,
                        // seconds is 3725 minus 3600 giving 125, and restSeconds is 125 minus 120
                        // giving 5, so the clock reads 01:02:05.
                        long hours = timeUnit.toHours(remaining);
                        long minutes = timeUnit.toMinutes(remaining) - TimeUnit.HOURS.toMinutes(hours);
                        long seconds = remaining - TimeUnit.HOURS.toSeconds(hours);
                        TimeUnit minuteUnit = TimeUnit.MINUTES;
                        long restSeconds = seconds - minuteUnit.toSeconds(minutes);
                        Object[] clockArgs = Arrays.copyOf(new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(restSeconds)}, 3);
                        String clockText = String.format(Locale.getDefault(), "%02d:%02d:%02d", Arrays.copyOf(clockArgs, clockArgs.length));
                        Locale timeLocale = Locale.getDefault();
                        String timeFormat = fragment.getString(R.string.challenge_menu_time_info);
                        // The info text uses whole remaining minutes from integer division, 62 for
                        // 3725 seconds.
                        Object[] minuteArgs = Arrays.copyOf(new Object[]{Integer.valueOf(remaining / 60)}, 1);
                        String timeText = String.format(timeLocale, timeFormat, Arrays.copyOf(minuteArgs, minuteArgs.length));
                        pair = new Pair(clockText, timeText);
                    } else {
                        return;
                    }
                    String summary = (String) pair.getFirst();
                    String info = (String) pair.getSecond();
                    int total = challengeProgress.total;
                    // Percent is computed in float and truncated, so 30 of 120 gives 25 and 119 of
                    // 120 gives 99; with a total of 0 the cast yields 0 for current 0 and
                    // Integer.MAX_VALUE otherwise.
                    int percent = (int) ((current * 100.0f) / total);
                    fragment.binding.progressBar.setMax(total);
                    fragment.binding.progressBar.setProgress(current);
                    fragment.binding.percentText.setText(percent + "%");
                    fragment.binding.summaryText.setText(summary);
                    TextView infoText = fragment.binding.infoText;
                    Locale infoLocale = Locale.getDefault();
                    String infoFormat = fragment.getString(R.string.challenge_menu_info);
                    Object[] infoArgs = Arrays.copyOf(new Object[]{info}, 1);
                    String infoMessage = String.format(infoLocale, infoFormat, Arrays.copyOf(infoArgs, infoArgs.length));
                    infoText.setText(infoMessage);
                    // Reaching or passing the total stops observing finishEvent for this view
                    // lifecycle, then shows ChallengeFinishFragment with the finish time under
                    // KEY_DATE.
                    if (current >= challengeProgress.total) {
                        fragment.getViewModel().finishEvent.removeObservers(fragment.getViewLifecycleOwner());
                        Date currentTime = new Date();
                        // The literal is not empty, so the dotted pattern with hours and minutes
                        // is the one used, formatted in the default locale.
                        String pattern = TextUtils.isEmpty("yyyy.MM.dd HH:mm") ? "yyyy-MM-dd HH:mm:ss"
                                : "yyyy.MM.dd HH:mm";
                        String finishDate = new SimpleDateFormat(pattern).format(currentTime);
                        Class viewModelClass = fragment.viewModelClass;
                        ChallengeFinishFragment challengeFinishFragment = new ChallengeFinishFragment(viewModelClass, null);
                        Bundle bundle = new Bundle();
                        bundle.putString("KEY_DATE", finishDate);
                        challengeFinishFragment.setArguments(bundle);
                        challengeFinishFragment.show(fragment.requireActivity().getSupportFragmentManager(), challengeFinishFragment.getTag());
                        return;
                    }
                    return;
                }
                return;
            }
            case 4: {
                ComicMainFragment fragment = (ComicMainFragment) target;
                int type = ComicMainFragment.INITIAL_PAGE_INDEX;
                ((ComicViewerViewModel) fragment.getViewModel()).onPagesChanged();
                return;
            }
            case 5: {
                ComicAnnotationFragment2 fragment = (ComicAnnotationFragment2) target;
                List list = (List) t;
                int type = ComicAnnotationFragment2.INITIAL_POSITION;
                // With a nonempty selection the delete and select-all buttons take unsetIndex as
                // their color and cancel takes dimColor; with an empty list the two colors swap.
                int textColor = !list.isEmpty() ? fragment.unsetIndex : fragment.dimColor;
                int cancelColor = !list.isEmpty() ? fragment.dimColor : fragment.unsetIndex;
                fragment.binding.deleteButton.setTextColor(textColor);
                fragment.binding.selectAllButton.setTextColor(textColor);
                fragment.binding.cancelButton.setTextColor(cancelColor);
                // The delete label appends the selection count in parentheses, (3) for three
                // items, and shows the bare label when the list is empty.
                fragment.binding.deleteButton.setText(!list.isEmpty() ? "삭제(" + list.size() + ")" : "삭제");
                return;
            }
            case 6: {
                ComicStyleFragment fragment = (ComicStyleFragment) target;
                Float brightness = (Float) t;
                int type = ComicStyleFragment.defaultPosition;
                // Brightness is scaled by 100, truncated, then clamped to 1..100: 0.456 gives 45,
                // 0.004 gives 0 and then 1, and 1.2 gives 100.
                int percent = (int) (brightness.floatValue() * 100);
                if (percent < 1) {
                    percent = 1;
                } else if (percent > 100) {
                    percent = 100;
                }
                ((SeekBar) fragment.findCachedView(R.id.sb_brightness)).setProgress(percent);
                ((TextView) fragment.findCachedView(R.id.tv_percent)).setText(percent + "%");
                return;
            }
            case 7: {
                EpubActivity activity = (EpubActivity) target;
                Boolean started = (Boolean) t;
                int type = EpubActivity.NO_FLAGS;
                // True starts text-to-speech and false stops it through TtsServiceManager.stop; a
                // null value throws on unboxing.
                if (started.booleanValue()) {
                    TtsServiceManager ttsServiceManager = TtsServiceManager.INSTANCE;
                    // The view model is stored on every start, even when the service is already
                    // bound.
                    TtsServiceManager.viewModel = activity.getViewModel();
                    // Binding happens only while isBound is false, and flag 1 is
                    // Context.BIND_AUTO_CREATE, which creates the service if needed. context is
                    // set only here, so later starts reuse the activity stored at the first bind.
                    if (!TtsServiceManager.isBound) {
                        TtsServiceManager.context = activity;
                        activity.bindService(new Intent(TtsServiceManager.context, BDBTTSService.class), TtsServiceManager.serviceConnection, 1);
                    }
                    // startService runs only while isStarted is false and a context has been
                    // stored; with a null context nothing is started.
                    if (!TtsServiceManager.isStarted) {
                        Intent intent = new Intent(TtsServiceManager.context, BDBTTSService.class);
                        Context context = TtsServiceManager.context;
                        if (context != null) {
                            context.startService(intent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                TtsServiceManager.INSTANCE.stop();
                return;
            }
            case 8: {
                EpubMainFragment fragment = (EpubMainFragment) target;
                Boolean keepScreenOn = (Boolean) t;
                int type = EpubMainFragment.DEFAULT_INDEX;
                // Lock or unlock runs only when the value differs from keepScreenOnApplied, so
                // repeated emissions of the same value do nothing; the applied value is recorded
                // afterwards. A null value that differs from a stored true or false throws on
                // unboxing.
                if (!Objects.equals(keepScreenOn, ((AnnotationViewModel) fragment.getViewModel()).keepScreenOnApplied)) {
                    if (keepScreenOn.booleanValue()) {
                        NavigationUtil.lockScreen(fragment);
                    } else {
                        NavigationUtil.unlockScreen(fragment);
                    }
                    ((AnnotationViewModel) fragment.getViewModel()).keepScreenOnApplied = keepScreenOn;
                    return;
                }
                return;
            }
            case 9: {
                EpubSearchMetaFragment fragment = (EpubSearchMetaFragment) target;
                Integer state = (Integer) t;
                int type = EpubSearchMetaFragment.DEFAULT_STATE;
                // totalCount is refreshed from the current result list on every emission, before
                // the state is read.
                fragment.getSearchViewModel().totalCount = fragment.searchResult.results.items.size();
                // State 0 with at least one result makes emptyView VISIBLE (0); state 0 with no
                // results, -1 or 1 sets it GONE (8); null and any other state leave it untouched.
                if (state == null || state.intValue() != 0) {
                    if ((state == null || state.intValue() != -1) && (state == null || state.intValue() != 1)) {
                        return;
                    }
                } else if (fragment.getSearchViewModel().totalCount > 0) {
                    fragment.getBinding().emptyView.setVisibility(0);
                    return;
                }
                fragment.getBinding().emptyView.setVisibility(8);
                return;
            }
            case 10: {
                EpubSearchFragment2 fragment = (EpubSearchFragment2) target;
                String str = (String) t;
                int type = EpubSearchFragment2.UNSET_VALUE;
                boolean isNullOrEmpty = str == null || str.length() == 0;
                if (isNullOrEmpty) {
                    // Both branches reveal the search layout when it is GONE (8) by setting it
                    // VISIBLE (0).
                    if (fragment.getBinding().searchLayout.getVisibility() == 8) {
                        fragment.getBinding().searchLayout.setVisibility(0);
                    }
                    // An empty or null query only shows the prompt to enter search text and starts
                    // no search.
                    fragment.getBinding().resultText.setText(fragment.getString(R.string.need_input_search_text));
                } else {
                    if (fragment.getBinding().searchLayout.getVisibility() == 8) {
                        fragment.getBinding().searchLayout.setVisibility(0);
                    }
                    // The no-result text with the query is set before searching, and the search
                    // runs only when the view model holds an epub view; without one, the text
                    // stays as set.
                    fragment.getBinding().resultText.setText(fragment.getString(R.string.search_no_result, str));
                    BDBePubView bDBePubView = fragment.getEpubSearchViewModel().epubView;
                    if (bDBePubView != null) {
                        bDBePubView.Search(str);
                        return;
                    }
                    return;
                }
                return;
            }
            case 11: {
                NewAudioActivity activity = (NewAudioActivity) target;
                Outcome outcome = (Outcome) t;
                int type = NewAudioActivity.INITIAL_VALUE;
                // Loaded shows a confirm built from move_server_last_read_audio, Failure and Idle
                // show short toasts, Timeout shows an alert, and any other outcome is ignored.
                if (outcome instanceof Outcome.Loaded) {
                    Outcome.Loaded loaded = (Outcome.Loaded) outcome;
                    AudioDrmInfo lastBook = loaded.data;
                    boolean fromCache = loaded.fromCache;
                    String oriDate = lastBook.oriDate;
                    String readDate;
                    try {
                        // oriDate is parsed as yyyy-MM-dd HH:mm:ss and reformatted; a null or
                        // unparseable value leaves readDate empty, so the message still shows,
                        // with a blank date.
                        Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(oriDate);
                        readDate = new SimpleDateFormat("yyyy년 MM월 dd일 HH시 mm분").format(parsed);
                    } catch (Exception e) {
                        String error = "toDateFormat: " + e;
                        readDate = "";
                    }
                    String message = activity.getString(R.string.move_server_last_read_audio, readDate, Integer.valueOf(lastBook.lastReadPercent));
                    // AudioSeekHandler receives the activity, the book and the fromCache flag as
                    // the confirm handler.
                    AppUtils.showConfirm(activity, message, R.string.ok, true, new AudioSeekHandler(activity, fromCache, lastBook));
                    return;
                }
                if (outcome instanceof Outcome.Failure) {
                    // Toast length 0 is LENGTH_SHORT.
                    Toast.makeText(activity, ((Outcome.Failure) outcome).message, 0).show();
                    return;
                }
                if (outcome instanceof Outcome.Idle) {
                    Outcome.Idle idle = (Outcome.Idle) outcome;
                    int messageId = R.string.no_timer_set;
                    // Cancelled maps to no_timer_set, Finished to remove_bookmark_finish, and any
                    // other Idle subtype throws NoWhenBranchMatchedException.
                    if (!Objects.equals(idle, Outcome.Idle.Cancelled.INSTANCE)) {
                        if (Objects.equals(idle, Outcome.Idle.Finished.INSTANCE)) {
                            messageId = R.string.remove_bookmark_finish;
                        } else {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    Toast.makeText(activity, messageId, 0).show();
                    return;
                }
                if (outcome instanceof Outcome.Timeout) {
                    Long durationMs = ((Outcome.Timeout) outcome).durationMs;
                    String alertMessage = "DRM 복호화 오류가 발생했습니다. 다시 다운로드 해 주시기 바랍니다. 그래도 안되면 고객센터로 문의해주시기 바랍니다.";
                    // The fixed message is kept unless a duration is present and
                    // ThemeUtils.getErrorMessage returns text for it; FinishActivityAction is
                    // handed to the alert.
                    if (durationMs != null) {
                        String errorMessage = ThemeUtils.getErrorMessage(durationMs.longValue());
                        if (errorMessage != null) {
                            alertMessage = errorMessage;
                        }
                    }
                    AppUtils.showAlert(activity, alertMessage, false, new FinishActivityAction(activity));
                    return;
                }
                return;
            }
            case 12: {
                NewAudioDrivingFragment fragment = (NewAudioDrivingFragment) target;
                Integer num = (Integer) t;
                int type = NewAudioDrivingFragment.REQUEST_CODE;
                // Null values are ignored, and while isPlaying is true the seek bar and time text
                // are left alone.
                if (num != null && !fragment.isPlaying) {
                    fragment.binding.seekBar.setProgress(num.intValue());
                    fragment.binding.timeText.setText(TimeUtils.INSTANCE.format(num.intValue()));
                    return;
                }
                return;
            }
            case 13: {
                NewAudioMainFragment fragment = (NewAudioMainFragment) target;
                ProgressState progressState = (ProgressState) t;
                int type = NewAudioMainFragment.REQUEST_CODE;
                // A null state is ignored; otherwise the title, bar maximum and seek range are
                // reset on every emission.
                if (progressState == null) {
                    return;
                }
                fragment.binding.titleText.setText(progressState.title);
                fragment.binding.progressBar.setMax(progressState.max);
                RangeSeekBar rangeSeekBar = fragment.binding.rangeSeekBar;
                int max = progressState.max;
                // The seek bar is set up field by field: min 0, max from the state, step 1 and
                // start 0, with mode written as 6.
                rangeSeekBar.mode = 6;
                float minValue = 0;
                rangeSeekBar.minValue = minValue;
                float maxValue = max;
                rangeSeekBar.maxValue = maxValue;
                float stepValue = rangeSeekBar.stepValue = 1;
                rangeSeekBar.startValue = minValue;
                // Since min is 0, only a negative max trips this check; the exception is thrown
                // unchecked through sneakyThrow.
                if (maxValue < minValue) {
                    throw sneakyThrow(new Exception("Min value can't be higher than max value"));
                }
                if (!rangeSeekBar.isValidRange(minValue, maxValue, stepValue)) {
                    throw sneakyThrow(new Exception("Incorrect min/max/step, it must be: (maxValue - minValue) % stepValue == 0f"));
                }
                // The normalized thumbs span the whole track, 0 to 1, and postInvalidate queues a
                // redraw that may be requested off the main thread.
                rangeSeekBar.normalizedMinValue = 0.0;
                rangeSeekBar.normalizedMaxValue = 1.0;
                rangeSeekBar.postInvalidate();
                TextView maxTimeText = fragment.binding.maxTimeText;
                maxTimeText.setText(TimeUtils.INSTANCE.format(progressState.max));
                // While the user is touching, current progress is not written, so an ongoing drag
                // is not overwritten; title, max and range are still refreshed.
                if (fragment.isTouching) {
                    return;
                }
                fragment.binding.progressBar.setProgress(progressState.progress);
                fragment.binding.rangeSeekBar.setCurrentValue(progressState.progress);
                fragment.binding.currentTimeText.setText(TimeUtils.INSTANCE.format(progressState.progress));
                return;
            }
            default: {
                // Every type outside 0 to 13 lands here.
                NewLorvaTiaFragment fragment = (NewLorvaTiaFragment) target;
                List list = (List) t;
                int type = NewLorvaTiaFragment.defaultValue;
                // A null list is ignored; a missing tocAdapter throws NullPointerException from
                // requireNonNull, and the list goes to the adapter's differ with no commit
                // callback.
                if (list != null) {
                    LorvaTiaAdapter tocAdapter = fragment.tocAdapter;
                    Objects.requireNonNull(tocAdapter);
                    tocAdapter.differ.submitList(list, null);
                    return;
                }
                return;
            }
        }
    }

    // 검사 예외를 throws 선언 없이 그대로 던진다.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the checked exception is rethrown unwrapped; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}

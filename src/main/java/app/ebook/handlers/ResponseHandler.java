/*
 * Five result handlers for reader screens, chosen by kind. Kind 0 recovers from an error by giving
 * the start position to a callback. Kind 1 applies a loaded last-read record to a viewer view
 * model once. Kinds 2 and 3 handle an error from adding a bookmark or note by still adding the
 * item locally and posting the registered message. Any other kind fills the read report view model
 * and reports success.
 */
package app.ebook.handlers;

import app.epub.task.AnnotationViewModel;

import app.listeners.BaseViewerViewModel;

import com.lanbevia.bdbebookengine.data.BDBBookInfo;
import app.audio.AudioDrmInfo;

import com.lanbevia.runaengine.data.BDBePubAnnotationItem;
import com.evdator.ebook.api.Categorys;
import com.evdator.ebook.api.ReadReCordList;

import app.task.NoteItem;

import viewmodel.PdfViewModel;

import ui.purchase.report.ReadReportViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;

/**
 * Serves accept(). What first and second hold depends on the constructor used and on kind.
 */
public final class ResponseHandler implements Consumer {

    public final Object first;
    public final Object second;
    public final int kind;

    /**
     * Stores the callback in first and the owner in second, the reverse of the parameter order;
     * this is the layout that the kind 1 and default branches cast to.
     */
    public ResponseHandler(androidx.lifecycle.ViewModel owner, Function1 callback, int kind) {
        this.kind = kind;
        this.second = owner;
        this.first = callback;
    }

    /**
     * Stores the values as given; kind 0 expects a Function1 and a String, kinds 2 and 3 a view
     * model followed by the item.
     */
    public ResponseHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void accept(Object value) throws ParseException {
        // changed stays 0 unless kind 1 finds a newer record with a different version or content
        // key; categorys stays null and serves as the fallback in the default branch.
        int changed = 0;
        Categorys categorys = null;
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.first;
                String startPos = (String) this.second;

                Throwable it = (Throwable) value;

                Intrinsics.checkNotNullParameter(callback, "$callback");
                Intrinsics.checkNotNullParameter(startPos, "$startPos");
                Intrinsics.checkNotNullParameter(it, "it");
                // The error itself is not used; the callback receives the captured startPos in
                // place of a result.
                callback.invoke(startPos);
                return;
            }
            case 1: {
                Function1 callback1 = (Function1) this.first;
                BaseViewerViewModel viewModel = (BaseViewerViewModel) this.second;

                Pair pair = (Pair) value;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(callback1, "$callback");
                Intrinsics.checkNotNullParameter(pair, "$dstr$lastBook$noteList");

                AudioDrmInfo lastBook = (AudioDrmInfo) pair.getFirst();
                List noteList = (List) pair.getSecond();

                // recordLoaded limits this branch to one run per view model, and later results are
                // ignored. A ParseException leaves recordLoaded false after setNoteList has
                // already run.
                if (!viewModel.recordLoaded) {
                    Intrinsics.checkNotNullParameter(Intrinsics.stringPlus("noteList.size: ", noteList.size()), "msg");

                    viewModel.setNoteList(noteList);

                    String date = viewModel.bookInfo.updateDate;
                    String date2 = lastBook.date;
                    Intrinsics.checkNotNullParameter(date, "date");
                    Intrinsics.checkNotNullParameter(date2, "date2");
                    // Newer when only the second date is set, or it is later than the first
                    boolean isNewer;
                    if (!StringsKt.isBlank(date) || StringsKt.isBlank(date2)) {
                        if (!StringsKt.isBlank(date) && !StringsKt.isBlank(date2)) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                            Date parsed = format.parse(date);

                            // Example: a later date2 gives a positive difference and isNewer true;
                            // equal times give 0 and therefore false.
                            isNewer = format.parse(date2).getTime() - parsed.getTime() > 0L;
                        } else {
                            isNewer = false;
                        }
                    } else {
                        isNewer = true;
                    }

                    if (isNewer) {
                        BDBBookInfo bookInfo = viewModel.bookInfo;
                        // A newer record counts as changed only when its version or contentKey
                        // differs from the book's. For example, version 2 against 3 sets changed,
                        // while a newer date with the same version and key does not.
                        if (bookInfo.version != lastBook.version || !Intrinsics.areEqual(bookInfo.contentKey, lastBook.contentKey)) {
                            changed = 1;
                        }
                    }

                    if (changed != 0) {
                        callback1.invoke(lastBook);
                    }

                    // The record's page is applied on the first load whether or not the callback
                    // ran.
                    int page = lastBook.page;
                    viewModel.lastPage = page;
                    AudioDrmInfo lastRecord = viewModel.lastRecord;
                    if (lastRecord != null) {
                        lastRecord.page = page;
                    }

                    viewModel.recordLoaded = true;
                }

                return;
            }
            case 2: {
                AnnotationViewModel annotationViewModel = (AnnotationViewModel) this.first;
                BDBePubAnnotationItem bookmarkItem = (BDBePubAnnotationItem) this.second;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(annotationViewModel, "this$0");
                Intrinsics.checkNotNullParameter(bookmarkItem, "$bookmarkItem");
                Intrinsics.checkNotNullParameter(error, "it");
                // This is the error path, yet the bookmark is still added to the list, published
                // through addedBookmark, and the registered message is posted with FALSE.
                annotationViewModel.bookmarks.add(bookmarkItem);
                annotationViewModel.addedBookmark.postValue(bookmarkItem);
                annotationViewModel.message.postValue(new Pair<>("책갈피가 등록되었습니다. ", Boolean.FALSE));
                return;
            }
            case 3: {
                PdfViewModel pdfViewModel = (PdfViewModel) this.first;
                NoteItem note = (NoteItem) this.second;
                Throwable error = (Throwable) value;
                Intrinsics.checkNotNullParameter(pdfViewModel, "this$0");
                Intrinsics.checkNotNullParameter(note, "$note");
                Intrinsics.checkNotNullParameter(error, "it");
                // Same pattern for PDF notes: the note is added locally, the message is posted,
                // then the notes are refreshed and the view reloaded.
                pdfViewModel.pdfNotes.add(note);
                pdfViewModel.message.postValue(new Pair<>("책갈피가 등록되었습니다.", Boolean.FALSE));
                pdfViewModel.refreshNotes();
                PdfViewModel.reload$default(pdfViewModel, false, false, 3, null);
                return;
            }
            default: {
                Function1 callback2 = (Function1) this.first;
                ReadReportViewModel reportViewModel = (ReadReportViewModel) this.second;
                ReadReCordList records = (ReadReCordList) value;

                Intrinsics.checkNotNullParameter(reportViewModel, "this$0");
                Intrinsics.checkNotNullParameter(callback2, "$callback");
                Intrinsics.checkNotNullParameter(records, "res");
                // Recommendations are replaced only when the response has some; an empty list
                // keeps the previous ones. The cast requires getRecommends to return an ArrayList.
                if (!records.getRecommends().isEmpty()) {
                    reportViewModel.reportData.recommendList = (ArrayList) records.getRecommends();
                }

                // Categories are kept when the ebook or the audio total is non-zero;
                // otherwise categorys becomes null.
                reportViewModel.categorys = records.getCategorys().getEbook().getTotal() != 0
                        || records.getCategorys().getAudio().getTotal() != 0 ? records.getCategorys() : categorys;
                // The callback runs on every response, with the records wrapped in Success.
                callback2.invoke(new ReadReportViewModel.OnReportData.Success(records));
                return;
            }
        }
    }
}

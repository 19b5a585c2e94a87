package app.api;

import ae.f0_2;

import com.evdator.ebook.api.request.ReqAppBoard;
import com.evdator.ebook.api.request.ReqAppDeclaration;
import com.evdator.ebook.api.request.ReqAppLogout;
import com.evdator.ebook.api.request.ReqAppNoti;
import com.evdator.ebook.api.request.ReqAppPolicy;
import com.evdator.ebook.api.request.ReqAppReLogin;
import com.evdator.ebook.api.request.ReqAppSearchList;
import com.evdator.ebook.api.request.ReqBookData;
import com.evdator.ebook.api.request.ReqChallengeEnd;
import com.evdator.ebook.api.request.ReqChallengeStart;
import com.evdator.ebook.api.request.ReqDelDownBook;
import com.evdator.ebook.api.request.ReqDownload;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.request.ReqEventService;
import com.evdator.ebook.api.request.ReqGetAppBook;
import com.evdator.ebook.api.request.ReqGetAppNotice;
import com.evdator.ebook.api.request.ReqGetCPList;
import com.evdator.ebook.api.request.ReqGetCategoryBookList;
import com.evdator.ebook.api.request.ReqGetCategoryList;
import com.evdator.ebook.api.request.ReqGetContentLike;
import com.evdator.ebook.api.request.ReqGetDiscussionBookList;
import com.evdator.ebook.api.request.ReqGetDiscussionList;
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList;
import com.evdator.ebook.api.request.ReqGetHomeBookList;
import com.evdator.ebook.api.request.ReqGetReadBookEdit;
import com.evdator.ebook.api.request.ReqGetReadBookList;
import com.evdator.ebook.api.request.ReqGetReadBookSync;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList;
import com.evdator.ebook.api.request.ReqGetRecordReadBookList;
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList;
import com.evdator.ebook.api.request.ReqGetReportBookList;
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate;
import com.evdator.ebook.api.request.ReqGetReportList;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate;
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate;
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate;
import com.evdator.ebook.api.request.ReqSetReportUpdate;
import com.evdator.ebook.api.request.ReqUpdateCheck;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.request.ReqUserDeviceList;
import com.evdator.ebook.api.request.ReqUserPwCheck;
import com.evdator.ebook.api.response.ResAppBoard;
import com.evdator.ebook.api.response.ResAppDeclaration;
import com.evdator.ebook.api.response.ResAppLogout;
import com.evdator.ebook.api.response.ResAppNoti;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.api.response.ResBookData;
import com.evdator.ebook.api.response.ResChallengeEnd;
import com.evdator.ebook.api.response.ResChallengeStart;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResEventService;
import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.api.response.ResGetAppNotice;
import com.evdator.ebook.api.response.ResGetCPList;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetCategoryList;
import com.evdator.ebook.api.response.ResGetContentLike;
import com.evdator.ebook.api.response.ResGetDiscussionList;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResGetReadBookEdit;
import com.evdator.ebook.api.response.ResGetReadBookList;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookList;
import com.evdator.ebook.api.response.ResGetRecordReadBookList;
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResGetSearchList;
import com.evdator.ebook.api.response.ResPwdChange;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.api.response.ResSetReportCommentUpdate;
import com.evdator.ebook.api.response.ResSetReportUpdate;
import com.evdator.ebook.api.response.ResUpdateCheck;
import com.evdator.ebook.api.response.ResUserPwCheck;

import java.util.Map;

import te.o_2;
import te.w_2;
import te.y_2;

import yb.j_2;

/**
 * Defines REST API endpoints for the application.
 * Each method corresponds to an API call with specific request and response types.
 */
public interface EbookApi {

    // ---------- Auth ----------

    /** Logs in a user. */
    @o_2("v2/Api/AuthService.User") j_2<ResEbookAppLogin> loginEbookApp(@te.a_2 ReqEbookAppLogin request, @te.j_2 Map<String, String> headers);

    /** Logs out the current user. */
    @o_2("v2/Api/AuthService.User.Logout") j_2<ResAppLogout> logout(@te.a_2 ReqAppLogout request, @te.j_2 Map<String, String> headers);

    /** Re-activates a user (AcivateUser spelled in the backend). */
    @o_2("v2/Api/AuthService.AcivateUser") j_2<ResEbookAppLogin> reactivateUser(@te.a_2 ReqAppReLogin request, @te.j_2 Map<String, String> headers);

    /** Changes the account password. */
    @o_2("v2/Api/AuthService.User.PwdChange") j_2<ResPwdChange> changePassword(@te.a_2 ReqPwdChange request);

    /** Verifies the current user password. */
    @o_2("v2/Api/AuthService.UserPwCheck") j_2<ResUserPwCheck> checkUserPassword(@te.a_2 ReqUserPwCheck request, @te.j_2 Map<String, String> headers);

    // ---------- App & Content ----------

    /** Fetches app book data. */
    @o_2("v2/Api/AppBook") j_2<ResGetAppBook> getAppBook(@te.a_2 ReqGetAppBook request, @te.j_2 Map<String, String> headers);

    /** Fetches update check information. */
    @o_2("v2/Api/AppUpdateCheck") j_2<ResUpdateCheck> checkAppUpdate(@te.a_2 ReqUpdateCheck request);

    /** Fetches app notices. */
    @o_2("v2/Api/AppNotice") j_2<ResGetAppNotice> getAppNotice(@te.a_2 ReqGetAppNotice request, @te.j_2 Map<String, String> headers);

    /** Fetches board content. */
    @o_2("v2/Api/BoardService") j_2<ResAppBoard> getBoard(@te.a_2 ReqAppBoard request, @te.j_2 Map<String, String> headers);

    /** Fetches alarms. */
    @o_2("v2/Api/AlarmService") j_2<ResAppNoti> getAlarm(@te.a_2 ReqAppNoti request, @te.j_2 Map<String, String> headers);

    /** Calls the copyright declaration service. */
    @o_2("v2/Api/DeclarationService.Copyright") j_2<ResAppDeclaration> getCopyrightDeclaration(@te.a_2 ReqAppDeclaration request, @te.j_2 Map<String, String> headers);

    /** Fetches the policy. */
    @o_2("v2/Api/PolicyService") j_2<ResAppPolicy> getPolicy(@te.a_2 ReqAppPolicy request);

    // ---------- Book info / metadata ----------

    /** Fetches book info. */
    @o_2("v2/Api/BookService.BookInfo") j_2<ResGetHomeBookInfoList> getHomeBookInfoList(@te.a_2 ReqGetHomeBookInfoList request, @te.j_2 Map<String, String> headers);

    /** Fetches the home screen book listing. */
    @o_2("v2/Api/BookService.BookList") j_2<ResGetHomeBookList> getHomeBookList(@te.a_2 ReqGetHomeBookList request, @te.j_2 Map<String, String> headers);

    /** Fetches books filtered by category. */
    @o_2("v2/Api/BookService.TypeBookList") j_2<ResGetCategoryBookList> getCategoryBookList(@te.a_2 ReqGetCategoryBookList request, @te.j_2 Map<String, String> headers);

    /** Fetches the category list. */
    @o_2("v2/Api/CategoriesService") j_2<ResGetCategoryList> getCategoryList(@te.a_2 ReqGetCategoryList request, @te.j_2 Map<String, String> headers);

    /** Fetches a CP (content provider) list. */
    @o_2("v2/Api/ITSService.NewGetList") j_2<ResGetCPList> getCpList(@te.a_2 ReqGetCPList request);

    /** Fetches detailed book info referenced by a deeplink. */
    @o_2("v2/Api/deeplink/book/detail") j_2<ResBookData> getBookDetail(@te.a_2 ReqBookData request, @te.j_2 Map<String, String> headers);

    /** Calls the download book status service. */
    @o_2("v2/Api/BookService.DownloadBookStatus") j_2<ResDonload> getDownloadBookStatus(@te.a_2 ReqDelDownBook request, @te.j_2 Map<String, String> headers);

    /** Sends a download order. */
    @o_2("v2/Api/OrderService") j_2<ResDonload> submitOrder(@te.a_2 ReqDownload request, @te.j_2 Map<String, String> headers);

    // ---------- Search ----------

    /** Searches books. */
    @o_2("v2/Api/SearchNewService") j_2<ResGetSearchList> searchBooks(@te.a_2 ReqAppSearchList request, @te.j_2 Map<String, String> headers);

    // ---------- Read book record / sync ----------

    /** Updates the server-side record of a read book. */
    @o_2("v2/Api/BookService.ReadBookSync.Cmd") j_2<ResSetReadBookUpdate> updateReadBook(@te.a_2 ReqSetReadBookUpdate request, @te.j_2 Map<String, String> headers);

    /** Fetches the server-side edit record of a read book. */
    @o_2("v2/Api/BookService.ReadBook") j_2<ResGetReadBookEdit> getReadBook(@te.a_2 ReqGetReadBookEdit request, @te.j_2 Map<String, String> headers);

    /** Fetches the read-book sync info list. */
    @o_2("v2/Api/BookService.ReadBookSyncInfo") j_2<ResGetReadBookList> getReadBookSyncInfo(@te.a_2 ReqGetReadBookList request, @te.j_2 Map<String, String> headers);

    /** Fetches detailed sync info for a read book. */
    @o_2("v2/Api/BookService.ReadBookSyncDetailInfo") j_2<ResGetReadBookSync> getReadBookSyncDetail(@te.a_2 ReqGetReadBookSync request, @te.j_2 Map<String, String> headers);

    /** Fetches the reading records of the year. */
    @o_2("v2/Api/RecordService.YearReadBook") j_2<ResGetRecordYearReadBookList> getYearReadBookRecord(@te.a_2 ReqGetRecordYearReadBookList request, @te.j_2 Map<String, String> headers);

    /** Fetches the reading records for a book. */
    @o_2("v2/Api/RecordService.ReadBook") j_2<ResGetRecordReadBookList> getReadBookRecord(@te.a_2 ReqGetRecordReadBookList request, @te.j_2 Map<String, String> headers);

    /** Streams raw content from a given URL. */
    @te.f_2
    @w_2 j_2<f0_2> fetchRaw(@y_2 String url);

    // ---------- Reading time / record ----------

    /** Posts updated reading duration to the server. */
    @o_2("v2/Api/ReadingTimeService.cmd")
    j_2<ResSetReadingTimeUpdate> updateReadingTime(
            @te.a_2 ReqSetReadingTimeUpdate request,
            @te.j_2 Map<String, String> headers
    );

    // ---------- Challenge ----------

    /** Starts a reading challenge. */
    @o_2("v2/Api/challenge/start") j_2<ResChallengeStart> startChallenge(@te.a_2 ReqChallengeStart request, @te.j_2 Map<String, String> headers);

    /** Ends a reading challenge. */
    @o_2("v2/Api/challenge/end") j_2<ResChallengeEnd> endChallenge(@te.a_2 ReqChallengeEnd request, @te.j_2 Map<String, String> headers);

    // ---------- Report ----------

    /** Updates a report. */
    @o_2("v2/Api/ReportService.Cmd") j_2<ResSetReportUpdate> updateReport(@te.a_2 ReqSetReportUpdate request, @te.j_2 Map<String, String> headers);

    /** Fetches the report-info sync list. */
    @o_2("v2/Api/ReportService.SyncInfo") j_2<ResGetReportList> getReportSyncInfo(@te.a_2 ReqGetReportList request, @te.j_2 Map<String, String> headers);

    /** Fetches the report book list. */
    @o_2("v2/Api/ReportService.BookList") j_2<ResGetReportBookList> getReportBookList(@te.a_2 ReqGetReportBookList request, @te.j_2 Map<String, String> headers);

    /** Updates a report's "open" (public) status. */
    @o_2("v2/Api/ReportService.OpenCmd") j_2<ResGetReportList> updateReportOpenStatus(@te.a_2 ReqGetReportIsopenUpdate request, @te.j_2 Map<String, String> headers);

    /** Updates a comment on a report. */
    @o_2("v2/Api/ReportService.Comment") j_2<ResSetReportCommentUpdate> updateReportComment(@te.a_2 ReqSetReportCommentUpdate request, @te.j_2 Map<String, String> headers);

    /** Fetches the reading-note sync info. */
    @o_2("v2/Api/ReadingNoteService.SyncInfo") j_2<ResGetReadingNoteBookAnnotationList> getReadingNoteSyncInfo(@te.a_2 ReqGetReadingNoteBookAnnotationList request, @te.j_2 Map<String, String> headers);

    /** Fetches the reading-note book list. */
    @o_2("v2/Api/ReadingNoteService.BookList") j_2<ResGetReadingNoteBookList> getReadingNoteBookList(@te.a_2 ReqGetReadingNoteBookList request, @te.j_2 Map<String, String> headers);

    /** Updates a single reading note. */
    @o_2("v2/Api/ReadingNoteService.Cmd") j_2<ResSetReadingNoteUpdate> updateReadingNote(@te.a_2 ReqSetReadingNoteUpdate request, @te.j_2 Map<String, String> headers);

    /** Updates a reading-note list in one call. */
    @o_2("v2/Api/ReadingNoteService.Cmd") j_2<ResSetReadingNoteUpdate> updateReadingNoteList(@te.a_2 ReqSetReadingNoteListUpdate request, @te.j_2 Map<String, String> headers);

    // ---------- Discussion ----------

    /** Fetches the discussion book list. */
    @o_2("v2/Api/DiscussionService.BookList") j_2<ResGetReportBookList> getDiscussionBookList(@te.a_2 ReqGetDiscussionBookList request, @te.j_2 Map<String, String> headers);

    /** Fetches the discussion list. */
    @o_2("v2/Api/DiscussionService.Cmd") j_2<ResGetDiscussionList> getDiscussionList(@te.a_2 ReqGetDiscussionList request, @te.j_2 Map<String, String> headers);

    /** Updates a comment on a discussion. */
    @o_2("v2/Api/DiscussionService.CommentList") j_2<ResSetDiscussionCommentUpdate> updateDiscussionComment(@te.a_2 ReqSetDiscussionCommentUpdate request, @te.j_2 Map<String, String> headers);

    // ---------- Event ----------

    /** Checks whether an event exists. */
    @o_2("v2/Api/eventService.exist") j_2<ResEventService> checkEventExist(@te.a_2 ReqEventService request, @te.j_2 Map<String, String> headers);

    // ---------- Content like ----------

    /** Posts a like / unlike on a piece of content. */
    @o_2("v2/Api/contentLike.cmd") j_2<ResGetContentLike> updateContentLike(@te.a_2 ReqGetContentLike request, @te.j_2 Map<String, String> headers);

    // ---------- Device ----------

    /** Fetches the device list associated with the account. */
    @o_2("v2/Api/DeviceService") j_2<ResDeviceList> getDeviceList(@te.a_2 ReqUserDeviceList request, @te.j_2 Map<String, String> headers);

    /** Checks the device. */
    @o_2("v2/Api/DeviceService") j_2<ResDeviceList> checkDevice(@te.a_2 ReqUserDeviceCheck request, @te.j_2 Map<String, String> headers);
}

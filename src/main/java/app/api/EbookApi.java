package app.api;

import okhttp3.ResponseBody;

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

import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

/**
 * Defines REST API endpoints for the application.
 * Each method corresponds to an API call with specific request and response types.
 */
public interface EbookApi {

    // ---------- Auth ----------

    /** Logs in a user. */
    @POST("v2/Api/AuthService.User") Observable<ResEbookAppLogin> loginEbookApp(@Body ReqEbookAppLogin request, @HeaderMap Map<String, String> headers);

    /** Logs out the current user. */
    @POST("v2/Api/AuthService.User.Logout") Observable<ResAppLogout> logout(@Body ReqAppLogout request, @HeaderMap Map<String, String> headers);

    /** Re-activates a user (AcivateUser spelled in the backend). */
    @POST("v2/Api/AuthService.AcivateUser") Observable<ResEbookAppLogin> reactivateUser(@Body ReqAppReLogin request, @HeaderMap Map<String, String> headers);

    /** Changes the account password. */
    @POST("v2/Api/AuthService.User.PwdChange") Observable<ResPwdChange> changePassword(@Body ReqPwdChange request);

    /** Verifies the current user password. */
    @POST("v2/Api/AuthService.UserPwCheck") Observable<ResUserPwCheck> checkUserPassword(@Body ReqUserPwCheck request, @HeaderMap Map<String, String> headers);

    // ---------- App & Content ----------

    /** Fetches app book data. */
    @POST("v2/Api/AppBook") Observable<ResGetAppBook> getAppBook(@Body ReqGetAppBook request, @HeaderMap Map<String, String> headers);

    /** Fetches update check information. */
    @POST("v2/Api/AppUpdateCheck") Observable<ResUpdateCheck> checkAppUpdate(@Body ReqUpdateCheck request);

    /** Fetches app notices. */
    @POST("v2/Api/AppNotice") Observable<ResGetAppNotice> getAppNotice(@Body ReqGetAppNotice request, @HeaderMap Map<String, String> headers);

    /** Fetches board content. */
    @POST("v2/Api/BoardService") Observable<ResAppBoard> getBoard(@Body ReqAppBoard request, @HeaderMap Map<String, String> headers);

    /** Fetches alarms. */
    @POST("v2/Api/AlarmService") Observable<ResAppNoti> getAlarm(@Body ReqAppNoti request, @HeaderMap Map<String, String> headers);

    /** Calls the copyright declaration service. */
    @POST("v2/Api/DeclarationService.Copyright") Observable<ResAppDeclaration> getCopyrightDeclaration(@Body ReqAppDeclaration request, @HeaderMap Map<String, String> headers);

    /** Fetches the policy. */
    @POST("v2/Api/PolicyService") Observable<ResAppPolicy> getPolicy(@Body ReqAppPolicy request);

    // ---------- Book info / metadata ----------

    /** Fetches book info. */
    @POST("v2/Api/BookService.BookInfo") Observable<ResGetHomeBookInfoList> getHomeBookInfoList(@Body ReqGetHomeBookInfoList request, @HeaderMap Map<String, String> headers);

    /** Fetches the home screen book listing. */
    @POST("v2/Api/BookService.BookList") Observable<ResGetHomeBookList> getHomeBookList(@Body ReqGetHomeBookList request, @HeaderMap Map<String, String> headers);

    /** Fetches books filtered by category. */
    @POST("v2/Api/BookService.TypeBookList") Observable<ResGetCategoryBookList> getCategoryBookList(@Body ReqGetCategoryBookList request, @HeaderMap Map<String, String> headers);

    /** Fetches the category list. */
    @POST("v2/Api/CategoriesService") Observable<ResGetCategoryList> getCategoryList(@Body ReqGetCategoryList request, @HeaderMap Map<String, String> headers);

    /** Fetches a CP (content provider) list. */
    @POST("v2/Api/ITSService.NewGetList") Observable<ResGetCPList> getCpList(@Body ReqGetCPList request);

    /** Fetches detailed book info referenced by a deeplink. */
    @POST("v2/Api/deeplink/book/detail") Observable<ResBookData> getBookDetail(@Body ReqBookData request, @HeaderMap Map<String, String> headers);

    /** Calls the download book status service. */
    @POST("v2/Api/BookService.DownloadBookStatus") Observable<ResDonload> getDownloadBookStatus(@Body ReqDelDownBook request, @HeaderMap Map<String, String> headers);

    /** Sends a download order. */
    @POST("v2/Api/OrderService") Observable<ResDonload> submitOrder(@Body ReqDownload request, @HeaderMap Map<String, String> headers);

    // ---------- Search ----------

    /** Searches books. */
    @POST("v2/Api/SearchNewService") Observable<ResGetSearchList> searchBooks(@Body ReqAppSearchList request, @HeaderMap Map<String, String> headers);

    // ---------- Read book record / sync ----------

    /** Updates the server-side record of a read book. */
    @POST("v2/Api/BookService.ReadBookSync.Cmd") Observable<ResSetReadBookUpdate> updateReadBook(@Body ReqSetReadBookUpdate request, @HeaderMap Map<String, String> headers);

    /** Fetches the server-side edit record of a read book. */
    @POST("v2/Api/BookService.ReadBook") Observable<ResGetReadBookEdit> getReadBook(@Body ReqGetReadBookEdit request, @HeaderMap Map<String, String> headers);

    /** Fetches the read-book sync info list. */
    @POST("v2/Api/BookService.ReadBookSyncInfo") Observable<ResGetReadBookList> getReadBookSyncInfo(@Body ReqGetReadBookList request, @HeaderMap Map<String, String> headers);

    /** Fetches detailed sync info for a read book. */
    @POST("v2/Api/BookService.ReadBookSyncDetailInfo") Observable<ResGetReadBookSync> getReadBookSyncDetail(@Body ReqGetReadBookSync request, @HeaderMap Map<String, String> headers);

    /** Fetches the reading records of the year. */
    @POST("v2/Api/RecordService.YearReadBook") Observable<ResGetRecordYearReadBookList> getYearReadBookRecord(@Body ReqGetRecordYearReadBookList request, @HeaderMap Map<String, String> headers);

    /** Fetches the reading records for a book. */
    @POST("v2/Api/RecordService.ReadBook") Observable<ResGetRecordReadBookList> getReadBookRecord(@Body ReqGetRecordReadBookList request, @HeaderMap Map<String, String> headers);

    /** Streams raw content from a given URL. */
    @GET
    @Streaming Observable<ResponseBody> fetchRaw(@Url String url);

    // ---------- Reading time / record ----------

    /** Posts updated reading duration to the server. */
    @POST("v2/Api/ReadingTimeService.cmd")
    Observable<ResSetReadingTimeUpdate> updateReadingTime(
            @Body ReqSetReadingTimeUpdate request,
            @HeaderMap Map<String, String> headers
    );

    // ---------- Challenge ----------

    /** Starts a reading challenge. */
    @POST("v2/Api/challenge/start") Observable<ResChallengeStart> startChallenge(@Body ReqChallengeStart request, @HeaderMap Map<String, String> headers);

    /** Ends a reading challenge. */
    @POST("v2/Api/challenge/end") Observable<ResChallengeEnd> endChallenge(@Body ReqChallengeEnd request, @HeaderMap Map<String, String> headers);

    // ---------- Report ----------

    /** Updates a report. */
    @POST("v2/Api/ReportService.Cmd") Observable<ResSetReportUpdate> updateReport(@Body ReqSetReportUpdate request, @HeaderMap Map<String, String> headers);

    /** Fetches the report-info sync list. */
    @POST("v2/Api/ReportService.SyncInfo") Observable<ResGetReportList> getReportSyncInfo(@Body ReqGetReportList request, @HeaderMap Map<String, String> headers);

    /** Fetches the report book list. */
    @POST("v2/Api/ReportService.BookList") Observable<ResGetReportBookList> getReportBookList(@Body ReqGetReportBookList request, @HeaderMap Map<String, String> headers);

    /** Updates a report's "open" (public) status. */
    @POST("v2/Api/ReportService.OpenCmd") Observable<ResGetReportList> updateReportOpenStatus(@Body ReqGetReportIsopenUpdate request, @HeaderMap Map<String, String> headers);

    /** Updates a comment on a report. */
    @POST("v2/Api/ReportService.Comment") Observable<ResSetReportCommentUpdate> updateReportComment(@Body ReqSetReportCommentUpdate request, @HeaderMap Map<String, String> headers);

    /** Fetches the reading-note sync info. */
    @POST("v2/Api/ReadingNoteService.SyncInfo") Observable<ResGetReadingNoteBookAnnotationList> getReadingNoteSyncInfo(@Body ReqGetReadingNoteBookAnnotationList request, @HeaderMap Map<String, String> headers);

    /** Fetches the reading-note book list. */
    @POST("v2/Api/ReadingNoteService.BookList") Observable<ResGetReadingNoteBookList> getReadingNoteBookList(@Body ReqGetReadingNoteBookList request, @HeaderMap Map<String, String> headers);

    /** Updates a single reading note. */
    @POST("v2/Api/ReadingNoteService.Cmd") Observable<ResSetReadingNoteUpdate> updateReadingNote(@Body ReqSetReadingNoteUpdate request, @HeaderMap Map<String, String> headers);

    /** Updates a reading-note list in one call. */
    @POST("v2/Api/ReadingNoteService.Cmd") Observable<ResSetReadingNoteUpdate> updateReadingNoteList(@Body ReqSetReadingNoteListUpdate request, @HeaderMap Map<String, String> headers);

    // ---------- Discussion ----------

    /** Fetches the discussion book list. */
    @POST("v2/Api/DiscussionService.BookList") Observable<ResGetReportBookList> getDiscussionBookList(@Body ReqGetDiscussionBookList request, @HeaderMap Map<String, String> headers);

    /** Fetches the discussion list. */
    @POST("v2/Api/DiscussionService.Cmd") Observable<ResGetDiscussionList> getDiscussionList(@Body ReqGetDiscussionList request, @HeaderMap Map<String, String> headers);

    /** Updates a comment on a discussion. */
    @POST("v2/Api/DiscussionService.CommentList") Observable<ResSetDiscussionCommentUpdate> updateDiscussionComment(@Body ReqSetDiscussionCommentUpdate request, @HeaderMap Map<String, String> headers);

    // ---------- Event ----------

    /** Checks whether an event exists. */
    @POST("v2/Api/eventService.exist") Observable<ResEventService> checkEventExist(@Body ReqEventService request, @HeaderMap Map<String, String> headers);

    // ---------- Content like ----------

    /** Posts a like / unlike on a piece of content. */
    @POST("v2/Api/contentLike.cmd") Observable<ResGetContentLike> updateContentLike(@Body ReqGetContentLike request, @HeaderMap Map<String, String> headers);

    // ---------- Device ----------

    /** Fetches the device list associated with the account. */
    @POST("v2/Api/DeviceService") Observable<ResDeviceList> getDeviceList(@Body ReqUserDeviceList request, @HeaderMap Map<String, String> headers);

    /** Checks the device. */
    @POST("v2/Api/DeviceService") Observable<ResDeviceList> checkDevice(@Body ReqUserDeviceCheck request, @HeaderMap Map<String, String> headers);
}

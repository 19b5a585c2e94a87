package network;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqGetDiscussionList;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Function;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * The send step (flatMap) of several API chains: the request built by the step before goes out
 * with token's Authorization header. kind picks the request: 3 a discussion list, 4 a reading
 * position sync answered as a Maybe, 5 a reading position sync, 6 a book's reading notes, and 8
 * (or any other) a device registration or removal.
 */
public final class TypedRequestFunction implements Function {
    public final String token;
    public final int kind;

    public TypedRequestFunction(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object apply(Object request) {
        switch (this.kind) {
            case 3:
                return HomeAPI.requestDiscussionList(this.token, (ReqGetDiscussionList) request);
            case 4:
                // HomeAPI.GetReadBookUpdate flat-maps this in a Maybe: the answer as a Maybe.
                return HomeAPI.requestReadBookUpdatePublisher(this.token, (ReqSetReadBookUpdate) request).firstElement();
            case 5:
                return HomeAPI.requestReadBookUpdate(this.token, (ReqSetReadBookUpdate) request);
            case 6:
                return HomeAPI.requestReadingNoteBookAnnotationList(this.token, (ReqGetReadingNoteBookAnnotationList) request);
            default:
                return API.Companion.request((ReqUserDeviceCheck) request, MapsKt.mapOf(new Pair<>("Authorization", " " + this.token)));
        }
    }
}

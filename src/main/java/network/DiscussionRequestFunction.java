package network;

import com.evdator.ebook.api.request.ReqGetDiscussionBookList;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Function;

/**
 * The send step (flatMap) of the discussion book list: the request goes out with token's
 * Authorization header. HomeAPI builds it with kind 2, the only kind.
 */
public final class DiscussionRequestFunction implements Function {
    public final String token;
    public final int kind;

    public DiscussionRequestFunction(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object apply(Object request) {
        return HomeAPI.requestDiscussionBookList(this.token, (ReqGetDiscussionBookList) request);
    }
}

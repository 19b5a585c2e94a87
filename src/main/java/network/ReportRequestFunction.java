package network;

import com.evdator.ebook.api.request.ReqGetReportList;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.reactivex.functions.Function;

/**
 * The send step (flatMap) of a book's report list: the request goes out with token's
 * Authorization header. HomeAPI builds it with kind 2, the only kind.
 */
public final class ReportRequestFunction implements Function {
    public final String token;
    public final int kind;

    public ReportRequestFunction(String token, int kind) {
        this.token = token;
        this.kind = kind;
    }

    @Override
    public Object apply(Object request) {
        return HomeAPI.requestReportList(this.token, (ReqGetReportList) request);
    }
}

package app.dispatch;

import com.lanbevia.UnDrmAuthHelper;
import io.reactivex.functions.Function;

/**
 * The last step of a download: the DRM client is closed once the content is written, and the
 * result of the write is passed on unchanged. id picks the step; 0 is the only one.
 */
public final class DownloadChainFinish implements Function<Object, Object> {
    public final UnDrmAuthHelper helper;
    public final int id;

    public DownloadChainFinish(UnDrmAuthHelper helper, int id) {
        this.helper = helper;
        this.id = id;
    }

    @Override
    public Object apply(Object result) {
        helper.close();
        return result;
    }
}

package app.dispatch;

import com.lanbevia.UnDrmAuthHelper;
import download.DownloadItem;
import io.reactivex.functions.Function;
import java.io.InputStream;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * The step of a download that writes the fetched content (size, stream) to the DRM client's
 * download file path, for the job (the queue counts its progress). Gives true once the file is
 * written. id picks the step; 0 is the only one.
 */
public final class DownloadChainStep implements Function<Object, Object> {
    public final UnDrmAuthHelper helper;
    public final Object job;
    public final int id;

    public DownloadChainStep(UnDrmAuthHelper helper, Object job, int id) {
        this.helper = helper;
        this.job = job;
        this.id = id;
    }

    @Override
    public Object apply(Object value) {
        Pair pair = (Pair) value;
        long fileSize = ((Number) pair.getFirst()).longValue();
        InputStream stream = (InputStream) pair.getSecond();
        // The destination must be set before any byte is copied.
        String path = helper.getDownloadFilePath();
        Intrinsics.checkNotNull(path);
        return BookDownloadQueue.instance.copyToFile(fileSize, stream, path, (DownloadItem) job);
    }
}

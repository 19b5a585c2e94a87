package service;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The download service of DownloadClient (its own host, which a call may switch): a file is
 * fetched by GET and streamed, its path taken relative to the client's base URL unless it is a
 * full address.
 */
public interface APIService {

    /** Streams the file at path. */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String path);
}

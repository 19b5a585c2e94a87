package app.api

import com.evdator.ebook.api.DownloadClient
import io.reactivex.Observable
import okhttp3.ResponseBody

/** Plain file downloads (fonts and other files), streamed from a host given with each call. */
object DownloadApi {
    /** Streams the file at path on the host baseUrl. */
    fun download(baseUrl: String, path: String): Observable<ResponseBody> =
        DownloadClient.INSTANCE.getAPIService(baseUrl).downloadFile(path)
}

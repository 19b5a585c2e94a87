package app.result

import app.network.NetworkErrors
import com.google.gson.Gson
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.InputStreamReader
import kotlin.reflect.KClass

/**
 * Maps the raw answer of a generic APIRequest (ApiRequestClient.execute) to an object of [type]:
 * a failed HTTP status throws with its message and code, a missing body throws responseDataNull,
 * and the JSON body is read by Gson into [type]. [kind] is the variant the call site asks for;
 * ApiRequestClient passes 1, the JSON body.
 */
class ResultAdapter<T : Any>(private val type: KClass<T>, private val kind: Int) : Function<Response<ResponseBody>, T> {

    override fun apply(response: Response<ResponseBody>): T {
        if (!response.isSuccessful) {
            throw NetworkErrors.withCode(response.message(), response.code())
        }
        val body = response.body() ?: throw NetworkErrors.responseDataNull
        // The charset comes from the Content-Type header; UTF-8 when it names none.
        val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        return body.byteStream().use { stream ->
            Gson().fromJson(InputStreamReader(stream, charset), type.java)
                ?: throw NetworkErrors.responseDataNull
        }
    }
}

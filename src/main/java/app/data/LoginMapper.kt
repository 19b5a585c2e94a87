package app.data

import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqEbookAppLogin
import com.evdator.ebook.api.response.ResEbookAppLogin
import io.reactivex.functions.Function

/** Sends a login request (AuthService.User) and gives its answer, for a login stream that maps requests to answers. */
object LoginMapper {
    @JvmField
    val DEFAULT: Function<ReqEbookAppLogin, ResEbookAppLogin> = Function { request ->
        API.request<ReqEbookAppLogin, ResEbookAppLogin>(request, null).blockingFirst()
    }
}

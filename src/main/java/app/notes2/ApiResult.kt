package app.notes2

/**
 * Outcome of a reading-note list request, as the note list screen receives it: the number of
 * books found, the error the request failed with, or no result at all.
 */
sealed class ApiResult {
    sealed class ApiError : ApiResult() {
        class CountSuccess(@JvmField val count: Int) : ApiError()
        class ApiThrowable(@JvmField val error: Throwable) : ApiError()
        object EmptyError : ApiError()
    }
}

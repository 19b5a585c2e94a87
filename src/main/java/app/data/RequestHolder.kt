package app.data

import io.reactivex.disposables.Disposable

/** Holds the request in flight for a screen; DispatchCallback kind 3 drops it once the request ended. */
class RequestHolder {
    @JvmField
    var currentRequest: Disposable? = null
}

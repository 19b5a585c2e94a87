/*
 * Moves MainActivity to its home screen for the path that linkHandler holds. With no path yet, it
 * waits and tries again. A book stored on the device leads straight to moveHome. A book not stored
 * on the device is first fetched from the server.
 */
package app.data

import app.callback.ActionHandler
import app.dispatch.EventHandler
import com.evdator.ebook.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

suspend fun MainActivity.moveHomeCoroutine() {
    val path = linkHandler?.path
    // When there is no path yet, the path is read again after 100 ms and passed on to moveHome,
    // even if it is still null.
    if (path == null) {
        delay(100)
        moveHome(linkHandler?.path)
    } else {
        val book = withContext(Dispatchers.IO) {
            lookupBookCoroutine(path)
        }
        if (book == null) {
            // Book is not stored locally: load its details from the server
            val disposable = homeApi.getBookDetailData(path).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ActionHandler(this, path, 4),
                    EventHandler(this, 2)
                )
            // The request is added to disposeBag so it can be disposed together with the
            // activity's other subscriptions.
            disposable.addTo(disposeBag)
        } else {
            delay(100)
            moveHome(path)
        }
    }
}

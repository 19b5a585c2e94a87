/*
 * Keeps one shared, process-wide queue of book downloads and runs them one at a time. enqueueBook
 * registers an item by key and queues it. startNext moves the head of the queue into activeItems
 * and subscribes to that item on the IO scheduler. When the item finishes or fails, removeItem or
 * the error callback calls startNext again. State lives in queue, activeItems, itemsByKey and
 * pendingCount, and changes go out through BehaviorSubjects, so a late subscriber still gets the
 * last event. cancel, markFailed and notifyFailed set failed status 5 with a text from
 * errorMessage, and clearAll resets everything once pendingCount reaches zero.
 */
package app.dispatch

import com.evdator.ebook.R
import download.BookDownloadItem
import download.DownloadEvent
import download.DownloadItem
import engine.BDBeBookEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.InputStream
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import kotlin.math.floor
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

object BookDownloadQueue {
    /** The queue itself, for callers that read it as BookDownloadQueue.instance. */
    @JvmField
    val instance: BookDownloadQueue = this

    /**
     * Waiting items in first-in, first-out order; startNext polls from the head.
     */
    var queue: Queue<BookDownloadItem> = LinkedList<BookDownloadItem>()
    /**
     * Items currently running, keyed by item.key. startNext starts a new item only while this map
     * is empty.
     */
    var activeItems: MutableMap<String, BookDownloadItem> = LinkedHashMap<String, BookDownloadItem>()
    @JvmField
    var itemsByKey: LinkedHashMap<String, BookDownloadItem> = LinkedHashMap<String, BookDownloadItem>()
    @JvmField
    val progressRelay: BehaviorSubject<DownloadItem> = BehaviorSubject.create<DownloadItem>()
    @JvmField
    val dataChangedRelay: BehaviorSubject<DownloadEvent> =
        BehaviorSubject.createDefault(DownloadEvent.DATA_CHANGED)
    @JvmField
    val startRelay: BehaviorSubject<BookDownloadItem> = BehaviorSubject.create<BookDownloadItem>()
    @JvmField
    val stateRelay: BehaviorSubject<DownloadEvent> = BehaviorSubject.create<DownloadEvent>()
    /**
     * Every change of a download for the list rows: its start or waiting (startRelay), its progress
     * and its failure or cancel (progressRelay).
     */
    @JvmField
    val downloadEvents: Observable<DownloadItem> = Observable.merge(startRelay, progressRelay)

    @JvmField
    var pendingCount = 0
    @JvmField
    var downloading: Boolean = false

    /**
     * Enqueued items minus those still waiting. For example, 3 enqueued with 2 still queued gives
     * 1, and 0 enqueued is raised to 1.
     */
    val pendingCountTotal: Int
        /**
         * 시작된 다운로드 개수 (최소 1)
         */
        get() = (pendingCount - queue.size).coerceAtLeast(1)

    @JvmField
    var disposables = CompositeDisposable()

    /**
     * 큐에 아이템 담기 (이미 있는 항목이 실패 상태가 아니면 취소한다)
     */
    fun enqueueBook(pk: String, fileUrl: String, book: Any) {
        val old: BookDownloadItem? = itemsByKey[pk]
        if (old != null) {
            val status: Int = old.status
            // Any existing item not in failed status 5 (running, waiting or done) is cancelled
            // instead, so calling this twice for the same pk toggles the download off. A failed
            // item falls through and is replaced.
            if (status != 5) {
                cancel(pk) // 실패 상태가 아닐 경우 취소
                dataChangedRelay.onNext(DownloadEvent.DATA_CHANGED)
                return
            }
        }
        // The new item replaces any failed one under pk and adds to the total count.
        val item = BookDownloadItem(pk, fileUrl, book)
        itemsByKey.put(pk, item)
        pendingCount++ // 전체 다운로드 개수로 사용
        if (itemsByKey[pk] == null) {
            val item = BookDownloadItem(pk, fileUrl, book)
            itemsByKey.put(pk, item)
            pendingCount++ // 전체 다운로드 개수로 사용
        }
        // If a download is already running, startNext marks this newly queued last item as
        // waiting.
        itemsByKey[pk]?.let { queue.offer(it) }
        startNext()

        dataChangedRelay.onNext(DownloadEvent.DATA_CHANGED)
    }

    /**
     * 다운로드 취소
     */
    fun cancel(pk: String) {
        var item: BookDownloadItem? = null
        // A running item loses its subscription and is marked failed. removeItem then removes it,
        // because its message is no longer blank.
        if (activeItems.get(pk) != null) {
            item = activeItems.get(pk)
            item?.disposable?.dispose()
            markFailed(item, errorMessage(-4000L))
            removeItem(item) // 다운로드중일때 다운로드 취소 실행
        } else { // 대기중일때 다운로드 취소 실행
            // An unknown pk gives null here, so the queue removal and notifyFailed do nothing.
            item = itemsByKey[pk]
            queue.remove(item) // 대기열에서 찾아서 제거한다.
        }
        if (pendingCount > 0) {
            pendingCount--
        }
        val BDB_DOWNLOAD_CANCEL = -4000L
        notifyFailed(item, errorMessage(BDB_DOWNLOAD_CANCEL))
        // Cancelling the last pending download also empties itemsByKey and the other collections.
        if (pendingCount < 1) {
            clearAll()
        }
    }

    /**
     * 완료되었거나 메시지가 있는 항목만 목록에서 제거하고 다음 다운로드를 진행한다.
     */
    fun removeItem(item: BookDownloadItem?) {
        if (item == null) {
            startNext()
            return
        }
        // An item still in progress with no message stays in place. startNext then does nothing
        // while it is still active.
        if (item.progress != 100 && item.message.isNullOrBlank()) {
            startNext()
            return
        }
        queue.remove(item)
        activeItems.remove(item.key)
        startNext()
    }

    /**
     * 진행 중인 다운로드가 없으면 대기열의 다음 항목을 시작한다.
     */
    fun startNext() {
        // Only one download runs at a time.
        if (activeItems.size < 1) {
            if (queue.isEmpty()) {
                // With nothing left to run, the state event is sent on the main thread, and the
                // downloads that ended are told in the download notification
                // (DownloadNotificationUpdate, which then resets the idle queue).
                CoroutineScope(Dispatchers.Main).launch {
                    stateRelay.onNext(DownloadEvent.DATA_CHANGED)
                    if (isIdle && queue.isEmpty() && itemsByKey.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        (DownloadNotificationUpdate(null) as suspend CoroutineScope.() -> Unit)(this)
                    }
                }
            } else {
                val item: BookDownloadItem? = queue.poll()
                if (item != null) {
                    //다운로드 시작
                    item.updateStatus(2)
                    activeItems.put(item.key, item)
                    startRelay.onNext(item)

                    downloading = true
                    //스트림 다운로드
                    val source = Observable.just(item.key)
                        .subscribeOn(Schedulers.io())
                        .flatMap { _ -> item }
                    // Each value the item emits is flattened again, so every emitted target must
                    // itself be an observable source.
                    val checked = source.map { target -> target }
                        .flatMap { target -> target }
                    // Emits true only for values whose progress is 100.
                    val finished = checked.map { target -> target.progress == 100 }
                    // Each result arrives one second later on the main thread. removeItem runs on
                    // every value but removes the item only at progress 100 or once a message is
                    // set.
                    item.disposable =
                        finished.delay(1000L, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { _ -> removeItem(item) },
                                { error ->
                                    notifyFailed(item, error.message.orEmpty())
                                    // Removing the item first lets the size check in startNext
                                    // pass, so the next item can start.
                                    activeItems.remove(item.key)
                                    startNext()
                                }
                            )
                }
            }
        } else {
            // Only the most recently queued item is flagged as waiting, with status 3, and
            // announced.
            if (!queue.isEmpty()) { // 대기열의 마지막 항목을 대기상태로 만든다.
                val item = queue.last()
                item.updateStatus(3)
                startRelay.onNext(item)
            }
        }
    }


    /**
     * Resets all queue state and disposes whatever disposables holds.
     */
    fun finalize() {
        clearAll()
        disposables.clear()
    }

    /**
     * Empties all three collections, resets the counters and tells listeners the data changed.
     */
    fun clearAll() {
        queue.clear()
        activeItems.clear()
        itemsByKey.clear()
        pendingCount = 0
        downloading = false
        dataChangedRelay.onNext(DownloadEvent.DATA_CHANGED)
    }

    /** The count of started downloads shown against the total (pendingCount) in the snackbar. */
    val downloadedCount: Int
        get() = pendingCountTotal

    val isIdle: Boolean
        get() = activeItems.isEmpty()

    /**
     * Also returns finished and failed items until clearAll runs.
     */
    fun findItem(pk: String): BookDownloadItem? {
        return itemsByKey.get(pk)
    }

    /**
     * Listed codes map to resource strings or fixed texts. Any other code is shown as the
     * uppercase hex of its lower 32 bits plus "L", inside the default message; for example, 255
     * gives "FFL".
     */
    fun errorMessage(errorCode: Long): String {
        return when (errorCode) {
            3239182351L -> BDBeBookEngine.res.getString(R.string.bdb_error_drm_c112000f)
            3239182353L -> BDBeBookEngine.res.getString(R.string.bdb_error_drm_c1120011)
            3239182350L -> BDBeBookEngine.res.getString(R.string.bdb_error_drm_c112000e)

            3239183370L -> BDBeBookEngine.res.getString(R.string.bdb_error_drm_c112040a)
            3239183367L -> BDBeBookEngine.res.getString(R.string.bdb_error_drm_c1120407)
            3239184392L -> BDBeBookEngine.res.getString(R.string.bdb_error_drm_c1120808)

            -4000L -> BDBeBookEngine.res.getString(R.string.bdb_download_cancel)
            -100L -> BDBeBookEngine.res.getString(R.string.bdb_error_license_server)
            -102L, -101L -> BDBeBookEngine.res.getString(R.string.bdb_error_license_invalid)
            -104L -> BDBeBookEngine.res.getString(R.string.bdb_error_license_unauth)

            -900L -> "판매중지된 도서이거나 해당 도서가 존재하지 않습니다."
            -901L -> "이용 기관의 이용이 일시 정지된 상태입니다."
            -902L -> "이용 기관의 계약이 만료된 상태입니다. 이용 기관의 담당자에게 문의 바랍니다."
            -903L -> "이용자의 월간 대여 횟수가 초과되었습니다."
            -904L -> "이용 기관의 월간 대여 횟수가 초과되었습니다."
            -905L -> "이용자가 이용이 일시 정지된 상태입니다."
            -906L -> "이용자의 기기가 등록된 기기가 아닙니다."
            -907L -> "주문 처리 중 오류가 발생하였습니다."
            -908L -> "데이터 오류"
            -909L -> "주문 생성 시 오류가 발생하였습니다. (DRM 라이센스 정보 생성 오류)"
            -910L -> "다운로드 도서 삭제 도중 오류가 발생하였습니다."
            -912L -> "해당 도서는 가격정책에 위배 되는 콘텐츠 입니다."
            -913L -> "해당 도서는 금일 대출 권수를 초과 하였습니다. 내일 다시 이용 바랍니다."
            else -> BDBeBookEngine.res.getString(
                R.string.bdb_error_default_msg,
                Integer.toHexString(errorCode.toInt())
                    .uppercase(Locale.getDefault()) + "L"
            )
        }
    }

    /**
     * Returns null and does nothing for a null item. Otherwise the failure goes out on both
     * relays, so downloadEvents sees it twice.
     */
    fun notifyFailed(item: BookDownloadItem?, message: String): Unit? {
        return item?.let {
            markFailed(it, message)
            startRelay.onNext(it)
            progressRelay.onNext(it)
        }
    }

    /**
     * Status 5 is the failed state that enqueueBook allows to be re-enqueued. The non-blank
     * message makes removeItem drop the item.
     */
    fun markFailed(item: BookDownloadItem?, message: String): Unit? {
        return item?.let {
            it.updateStatus(5)
            it.progress = 0
            it.message = message
        }
    }

    /**
     * 스트림을 파일로 저장하면서 진행률을 알린다.
     */
    fun copyToFile(len: Long, `is`: InputStream, path: String?, item: DownloadItem): Boolean {
        // Any exception while opening, reading or writing gives false instead of throwing.
        try {
            `is`.use { input ->
                var progress = 0
                var total: Long = 0
                // Reads in 8 KiB chunks.
                val data = ByteArray(1024 * 8)

                // A null path makes this constructor throw, which is caught and gives false.
                FileOutputStream(path).use { output ->
                    while (true) {
                        val read = input.read(data)
                        if (read == -1) {
                            output.flush()
                            break
                        }
                        output.write(data, 0, read)
                        total += read.toLong()
                        // Progress rounds down. For example, 8192 of 10000 bytes gives 81.92, which
                        // becomes 81. It reaches 100 only once every byte of len has been read.
                        progress = floor(total / len.toDouble() * 100).toInt()
                        // Progress is published after every chunk. If len is 0, the ratio is
                        // infinite and toInt yields Int.MAX_VALUE.
                        item.progress = progress
                        progressRelay.onNext(item)
                    }
                }
            }
            return true
        } catch (ex: Exception) {
            return false
        }
    }

}

/*
 * Holds static helpers of three kinds: themed alert and confirm dialogs, writers for a
 * length-framed field format on an Android Parcel, and small coroutine and atomic-counter
 * utilities. Each dialog path builds an AlertDialog styled by getDialogTheme, which reads stored
 * preferences, and hands it to applyFullScreen, which shows it. The Fragment overloads go through
 * the host activity. Most Parcel writers follow one pattern: a null value writes only the bare id
 * when writeNull is set, and any other value is wrapped by writeHeader before and finishHeader
 * after, which back-patches the byte length. The helpers keep no state of their own.
 */
@file:OptIn(InternalCoroutinesApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dialog

import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.data.AppTheme
import app.data.Prefs
import com.evdator.ebook.R
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.DefaultExecutor
import kotlinx.coroutines.Delay
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith
import kotlinx.coroutines.suspendCancellableCoroutine
import theme.ThemeModeMapper
import com.evdator.ebook.Evdator
import java.util.Collections
import java.util.LinkedHashSet
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import io.reactivex.plugins.RxJavaPlugins

object AppUtils {

    /**
     * Shows the dialog. When the full-screen preference is on, it also hides the navigation bars
     * of the dialog's own window, and a swipe brings them back briefly. A dialog with no window
     * returns early and is never shown.
     */
    @JvmStatic
    fun applyFullScreen(dialog: Dialog) {
        val isFullScreen = Prefs.getBoolean("KEY_FULL_SCREEN", false)

        if (dialog.window == null) return

        // FLAG_NOT_FOCUSABLE is set before show() and cleared only after the insets are changed,
        // so the window is added without taking input focus. Clearing it at the end is what lets
        // the buttons and keys receive input again.
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        dialog.show()
        if (isFullScreen) {
            // The !! cannot fail here because a null window already returned above.
            val controller = WindowInsetsControllerCompat(dialog.window!!, dialog.window!!.decorView)
            controller.hide(WindowInsetsCompat.Type.navigationBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        dialog.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Picks the dark or light AppCompat alert style. With the system-mode preference on, only
     * MODE_NIGHT_YES counts as night, so auto or unknown modes give the light style. Otherwise the
     * stored app theme is mapped through ThemeModeMapper, where 1 means night and 0 means day.
     */
    @JvmStatic
    fun getDialogTheme() : Int {
        val isSystemMode = Prefs.getBoolean("KEY_USE_SYSTEM_MODE", false)
        val isNight = if (isSystemMode)
            (Evdator.getInstance().getSystemService(
                Context.UI_MODE_SERVICE
            ) as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
        else {
            // 저장된 테마가 없으면 첫 번째 테마를 쓴다
            val themeIndex = Prefs.preferences.getInt("KEY_APP_THEME", -1)
            // An unset theme (-1) falls back to LIGHT. A stored index outside AppTheme.values() throws, and a
            // mapper result other than 0 or 1 throws NoWhenBranchMatchedException.
            when (ThemeModeMapper.ordinal(if (themeIndex >= 0) AppTheme.values()[themeIndex] else AppTheme.LIGHT)) {
                0 -> false
                1 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }

        return if(isNight) {
            R.style.Theme_AppCompat_Dialog_Alert
        } else {
            R.style.Theme_AppCompat_Light_Dialog_Alert
        }
    }

    /**
     * Builds a one-button alert and shows it through applyFullScreen. onResult runs only when OK
     * is pressed, not when the dialog is cancelled by back or an outside touch. Unlike the
     * resource overload, onResult has no default here.
     */
    @JvmStatic
    fun Context.showAlert(msg : String, cancelable: Boolean = true, onResult: (() -> Unit)?) {
        AlertDialog.Builder(this, getDialogTheme()).apply {
            setCancelable(cancelable)
            setMessage(msg)
            setPositiveButton(getString(R.string.ok)) { _,_ -> onResult?.invoke() }
        }.create().run { applyFullScreen(this) }
    }

    /**
     * Resolves the string resource and delegates to the String overload, which builds and shows
     * the dialog.
     */
    @JvmStatic
    fun Context.showAlert(@StringRes resId: Int, cancelable: Boolean = true, onResult: (() -> Unit)? = null) {
        showAlert(this.getString(resId), cancelable, onResult)
    }

    /**
     * onResult gets true for the positive button (labelled by resId) and false for the cancel
     * button. It also gets false for a back press or outside touch when cancelable, because a
     * button click dismisses without firing the cancel listener, so each of these ways of closing
     * reports a single answer.
     */
    @JvmStatic
    fun Context.showConfirm(msg: String, @StringRes resId: Int = R.string.ok, cancelable: Boolean = true, onResult: ((Boolean) -> Unit)?) {
        AlertDialog.Builder(this, getDialogTheme()).apply {
            setMessage(msg)
            setCancelable(cancelable)
            setPositiveButton(getString(resId)) { _,_ ->
                onResult?.invoke(true)
            }
            setNegativeButton(getString(R.string.cancel)) { _,_ ->
                onResult?.invoke(false)
            }
            setOnCancelListener { onResult?.invoke(false) }
        }.create().run { applyFullScreen(this) }
    }

    /**
     * Resolves msgResId through the host activity. If the fragment has no activity, nothing is
     * shown and the expression yields null.
     */
    @JvmStatic
    fun Fragment.showConfirm(@StringRes msgResId: Int, @StringRes resId: Int = R.string.ok, cancelable: Boolean = true, onResult: ((Boolean) -> Unit)? = null)
            = activity?.run { showConfirm(getString(msgResId), resId, cancelable, onResult) }

    /** Asks msg with OK and cancel; onConfirm runs on OK. */
    @JvmStatic
    fun showConfirmDialog(context: Context, msg: String, cancelable: Boolean, onConfirm: () -> Unit) =
        context.showConfirm(msg, R.string.ok, cancelable) { ok -> if (ok) onConfirm() }

    /**
     * Fragment.showConfirm with Kotlin's default-argument mask, as the compiled callers call it:
     * bit 2 takes the default button (OK), bit 4 the default cancelable (true).
     */
    @JvmStatic
    fun showConfirmWithResId(fragment: Fragment, @StringRes msgResId: Int, @StringRes resId: Int, cancelable: Boolean, onResult: ((Boolean) -> Unit)?, mask: Int) =
        fragment.showConfirm(msgResId, if (mask and 2 != 0) R.string.ok else resId, if (mask and 4 != 0) true else cancelable, onResult)

    /**
     * Fragment.showConfirm with a message text and Kotlin's default-argument mask, as the compiled
     * callers (the audio note list's remove-all) call it: bit 2 takes the default button (OK),
     * bit 4 the default cancelable (true).
     */
    @JvmStatic
    fun showConfirmFragment(fragment: Fragment, msg: String, @StringRes resId: Int, cancelable: Boolean, onResult: ((Boolean) -> Unit)?, mask: Int) =
        fragment.showConfirm(msg, if (mask and 2 != 0) R.string.ok else resId, if (mask and 4 != 0) true else cancelable, onResult)

    /** [showConfirmWithResId] under the name the compiled callers (the PDF popup's clear-ink action) call it. */
    @JvmStatic
    fun showConfirm(fragment: Fragment, @StringRes msgResId: Int, @StringRes resId: Int, cancelable: Boolean, onResult: ((Boolean) -> Unit)?, mask: Int) =
        showConfirmWithResId(fragment, msgResId, resId, cancelable, onResult, mask)

    /**
     * String-message variant of the fragment confirm; it likewise does nothing when the fragment
     * is detached.
     */
    @JvmStatic
    fun Fragment.showConfirm(msgResId: String, @StringRes resId: Int = R.string.ok, cancelable: Boolean = true, onResult: ((Boolean) -> Unit)? = null)
            = activity?.showConfirm(msgResId, resId, cancelable, onResult)

    /**
     * With a null value and writeNull false, nothing at all is written, so a reader finds no field
     * for this id. Otherwise the strong binder is written inside a writeHeader/finishHeader frame.
     */
    fun writeBinder(dest: Parcel, id: Int, value: IBinder?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                // The id with zero in its upper 16 bits reads as a field of size 0, the same
                // encoding every writer here uses for null.
                dest.writeInt(id or 0)
            }
            return
        }
        val startPos = writeHeader(dest, id)
        dest.writeStrongBinder(value)
        finishHeader(dest, startPos)
    }

    /**
     * Same null rule as writeBinder; the list goes through Parcel.writeStringList inside one
     * length frame.
     */
    fun writeStringList(dest: Parcel, id: Int, value: MutableList<String>?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            val startPos = writeHeader(dest, id)
            dest.writeStringList(value)
            finishHeader(dest, startPos)
        }
    }

    /**
     * Same null rule; the Bundle is written by Parcel.writeBundle inside one length frame.
     */
    fun writeBundle(dest: Parcel, id: Int, value: Bundle?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            val startPos = writeHeader(dest, id)
            dest.writeBundle(value)
            finishHeader(dest, startPos)
        }
    }

    /**
     * Inside one frame, writes the element count and then one entry per element, each produced by
     * writeNestedParcelable so every element carries its own byte length.
     */
    @JvmStatic
    fun <T : Parcelable> writeParcelableList(dest: Parcel, id: Int, value: List<T>?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                // 값이 없을 때는 길이 없는 헤더만 쓴다
                dest.writeInt(id or 0)  // id와 0의 or는 id
            }
            return
        }

        val head = writeHeader(dest, id)
        val n = value.size
        dest.writeInt(n)

        for (i in 0 until n) {
            val item = value[i]
            if (item == null) {
                dest.writeInt(0)
                continue
            }
            // Elements are always written with flags 0, whereas writeParcelableArray passes the
            // caller's flags through.
            writeNestedParcelable(dest, item, 0)
        }

        finishHeader(dest, head)
    }

    /**
     * The 1 written first does not survive: it is overwritten with the byte count of the element's
     * contents, so a reader gets the length before the data. For example, an element that writes
     * two ints ends up as 8 followed by those 8 bytes.
     */
    fun writeNestedParcelable(dest: Parcel, value: android.os.Parcelable, flags: Int) {
        val markerPos = dest.dataPosition()      // 표시값을 쓸 위치
        dest.writeInt(1)                         // 1을 쓴다(값이 있음을 표시)

        val startPos = dest.dataPosition()       // 내용물이 시작되는 위치
        value.writeToParcel(dest, flags)         // 내용물을 기록함
        val endPos = dest.dataPosition()         // 내용물의 기록이 끝난 위치

        dest.setDataPosition(markerPos)          // 표시값 위치로 돌아감
        dest.writeInt(endPos - startPos)         // 내용물의 길이를 기록
        dest.setDataPosition(endPos)             // 다시 되돌리기
    }

    /**
     * The flags parameter plays the role of the id in the other writers: it is the word written on
     * null and the id handed to writeHeader.
     */
    @JvmStatic
    fun writeString(dest: Parcel, flags: Int, value: String?, nullable: Boolean) {
        if (value == null) {
            if (nullable) {
                dest.writeInt(flags or 0)
            }
            return
        }

        val startPos = writeHeader(dest, flags)
        dest.writeString(value)
        finishHeader(dest, startPos)
    }

    /**
     * Same null rule; the array goes through Parcel.writeIntArray inside one length frame.
     */
    fun writeIntArray(dest: Parcel, id: Int, value: IntArray?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            val startPos = writeHeader(dest, id)
            dest.writeIntArray(value)
            finishHeader(dest, startPos)
        }
    }

    /**
     * Fixed-size field with no separate length word: the upper 16 bits of the id hold the payload
     * size, 8 for a long. For example, id 3 becomes 0x00080003 followed by the 8 bytes of the
     * value. Ids must fit in the lower 16 bits or they corrupt the size.
     */
    fun writeLongObject(dest: Parcel, id: Int, value: Long?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            dest.writeInt(id or 0x00080000)
            dest.writeLong(value)
        }
    }

    /**
     * Writes the count and then each array through Parcel.writeByteArray, which also accepts a
     * null entry, all inside one frame.
     */
    fun writeByteArrays(dest: Parcel, id: Int, value: Array<ByteArray?>?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            val startPos = writeHeader(dest, id)
            val n = value.size
            dest.writeInt(n)
            var i = 0
            while (i < n) {
                dest.writeByteArray(value[i])
                i++
            }
            finishHeader(dest, startPos)
        }
    }

    /**
     * Like writeLongObject, but the size in the upper half is 4 and the boolean travels as an int.
     * For example, id 5 with true gives 0x00040005 and then 1.
     */
    fun writeBooleanObject(dest: Parcel, id: Int, value: Boolean?, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            dest.writeInt(id or 0x00040000)
            dest.writeInt(if (value) 1 else 0)
        }
    }

    /**
     * Like writeParcelableList, but each element receives the caller's flags. A null entry is a
     * single 0 int.
     */
    fun writeParcelableArray(dest: Parcel, id: Int, value: Array<out Parcelable?>?, flags: Int, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            val startPos = writeHeader(dest, id)
            val n = value.size
            dest.writeInt(n)
            for (arrayItem in value) {
                if (arrayItem == null) {
                    dest.writeInt(0)
                    continue
                }
                writeNestedParcelable(dest, arrayItem, flags)
            }

            finishHeader(dest, startPos)
        }
    }

    /**
     * Unlike the list and array writers, the value is written straight into the frame with no
     * nested length word, so the frame's length is the only size a reader gets.
     */
    @JvmStatic
    fun writeParcelable(dest: Parcel, id: Int, value: Parcelable?, flags: Int, writeNull: Boolean) {
        if (value == null) {
            if (writeNull) {
                dest.writeInt(id or 0)
            }
        } else {
            val startPos = writeHeader(dest, id)
            value.writeToParcel(dest, flags)
            finishHeader(dest, startPos)
        }
    }

    /**
     * The returned position is needed by finishHeader. For example, starting at position 0, the
     * two ints put the contents at 8 and 8 is returned. An id with bits in the upper half is
     * swallowed by the 0xffff marker.
     */
    @JvmStatic
    fun writeHeader(dest: Parcel, id: Int): Int {
        dest.writeInt(id or 0xffff0000.toInt())     // 길이가 따로 기록됨을 표시한 id
        dest.writeInt(0)                             // 다음 길이를 기록하기 위한 자리값
        return dest.dataPosition()                   // 내용물이 시작되는 위치
    }

    /**
     * Must be called after all of the field's bytes are written, with the position writeHeader
     * returned. For example, startPos 8 with the cursor at 20 stores 12 at position 4, then
     * writing continues at 20.
     */
    @JvmStatic
    fun finishHeader(dest: Parcel, startPos: Int) {
        val pos = dest.dataPosition()          // 현재 위치를 기억
        dest.setDataPosition(startPos - 4)     // 길이 자리로 이동
        dest.writeInt(pos - startPos)          // 길이값 업데이트
        dest.setDataPosition(pos)              // 다시 위치를 되돌린다.
    }

    /**
     * Other durations are scheduled on the context's dispatcher when it implements Delay,
     * otherwise on DefaultExecutor. Because the continuation is cancellable, cancelling the caller
     * ends the wait with a CancellationException.
     */
    suspend fun delay(timeMillis: Long) {
        if (timeMillis <= 0) return // don't delay
        return suspendCancellableCoroutine sc@ { cont: CancellableContinuation<Unit> ->
            // if timeMillis == Long.MAX_VALUE then just wait forever like awaitCancellation, don't schedule.
            if (timeMillis < Long.MAX_VALUE) {
                (cont.context[ContinuationInterceptor] as? Delay ?: DefaultExecutor)
                    .scheduleResumeAfterDelay(timeMillis, cont)
            }
        }
    }

    /**
     * JVM 예외 대응 함수
     *
     * @param requirement
     * true 혹은 false
     * @param message
     * 예외 메시지
     */
    fun require(requirement: Boolean, message: String) {
        if(!requirement) throw IllegalArgumentException(message)
    }

    /**
     * Delegates to kotlin.lazy with its default synchronized mode, so the initializer runs at most
     * once even with concurrent first reads.
     */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * Adds value in a compare-and-set loop and returns the value from before the add.
     * Long.MAX_VALUE is a sticky ceiling, and any sum below zero, as after an overflow, is stored
     * as MAX. For example, MAX-1 plus 5 wraps negative and is clamped to MAX.
     */
    fun getAndAddSaturated(getAndAdd: AtomicLong, value: Long): Long {
        while (true) {
            val get: Long = getAndAdd.get()
            if (get == Long.MAX_VALUE) return Long.MAX_VALUE

            val next = get + value
            val nextChecked = if (next < 0L) Long.MAX_VALUE else next

            // If another thread changed the counter between get and compareAndSet, the loop
            // rereads it and tries again.
            if (getAndAdd.compareAndSet(get, nextChecked)) {
                return get
            }
        }
    }

    /**
     * Unlike getAndAddSaturated, this returns the new value. MAX is never reduced. A result below
     * zero is passed to RxJavaPlugins.onError as an error and stored as 0.
     */
    fun subtractNonNegative(getAndAdd: AtomicLong, value: Long): Long {
        while (true) {
            val get = getAndAdd.get()
            if (get == Long.MAX_VALUE) {
                return Long.MAX_VALUE
            }
            // For example, 3 outstanding minus 5 produced gives -2, which is reported and stored
            // as 0.
            var next = get - value
            if (next < 0L) {
                RxJavaPlugins.onError(IllegalStateException("More produced than requested: $next"))
                next = 0L
            }
            if (getAndAdd.compareAndSet(get, next)) {
                return next
            }
        }
    }

    /**
     * Resumes uCont through its interceptor with a cancellable resume. If that call throws, the
     * exception is delivered to cont as a failure instead of reaching the caller.
     */
    fun safeResume(uCont: Continuation<Unit>, cont: Continuation<*>) {
        try {
            uCont.intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // Fall-back to standard handling
            cont.resumeWith(Result.failure(e))
        }
    }

    /**
     * Creates a coroutine from p with opt as receiver and cont as completion, then starts it
     * through its dispatcher. A throw while starting is handed to cont as a failure.
     */
    fun <R, T> invokeSafely(p: suspend R.() -> T, opt: R, cont: Continuation<T>, onCancellation: ((Throwable) -> Unit)?, flags: Int) {
        try {
            p.createCoroutineUnintercepted(opt, cont).intercepted().resumeCancellableWith(Result.success(Unit), null)
        } catch (e: Throwable) {
            // Fall-back to standard handling
            cont.resumeWith(Result.failure(e))
        }
    }

    /**
     * Zero elements give emptySet and one gives a singleton. More elements give an
     * insertion-ordered set with duplicates dropped, so setOf(1, 2, 1) yields [1, 2]. Null may be
     * an element.
     */
    fun setOf(vararg elements: Any?): Set<Any?> {
        return if (elements.size > 0) {
            when (elements.size) {
                0 -> emptySet()
                1 -> singletonSet(elements[0])
                else -> elements.toSet()
            }
        } else emptySet()
    }

    /**
     * Collections.singleton returns an immutable one-element set that may hold null.
     */
    fun singletonSet(element: Any?): Set<Any?> = Collections.singleton(element)

}

package ui.util

import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleCoroutineScopeImpl
import androidx.lifecycle.LifecycleOwner

import com.evdator.ebook.R
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DispatchedCoroutine
import kotlinx.coroutines.DispatchedTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.LazyStandaloneCoroutine
import kotlinx.coroutines.StandaloneCoroutine
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.UndispatchedCoroutine
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.internal.DispatchedContinuation
import kotlinx.coroutines.internal.ScopedCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.intrinsics.startCoroutineCancellable
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.unboxState

import binding.BindingListener
import binding.BindingRegistry
import feature.FeatureListener
import settings.Settings
import settings.SettingsSource
import app.util.BaselineShiftSpan

/**
 * Apart from loadSettings and construct, the instance methods return fixed values or do nothing.
 */
open class ViewUtils() : ObjectConstructor<Any>, BindingListener, FeatureListener {
    /**
     * The argument is ignored, so this builds the same object as the no-argument constructor.
     */
    constructor(constructorConstructor: ConstructorConstructor) : this()

    companion object {
        @JvmField
        val sharedInstance: BindingListener = ViewUtils()
        @JvmField
        val noopCallback = ViewUtils()

        @JvmField
        val COORDINATOR_LAYOUT = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

        // Positions follow the index comments. Inserting an entry shifts every later index.
        @JvmField
        val LAYOUT_PARAMS = intArrayOf(
            android.R.attr.layout_gravity,        // 0
            R.attr.layout_anchor,                 // 1
            R.attr.layout_anchorGravity,          // 2
            R.attr.layout_behavior,               // 3
            R.attr.layout_dodgeInsetEdges,        // 4
            R.attr.layout_insetEdge,              // 5
            R.attr.layout_keyline                 // 6
        )

        @JvmStatic
        suspend fun <T> callWithContext(
            context: CoroutineContext,
            block: suspend CoroutineScope.() -> T
        ): T =
            suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
                val oldContext = uCont.context
                // Elements of the given context replace same-keyed elements of the caller's
                // context.
                val newContext = oldContext + context
                // always check for cancellation
                newContext.ensureActive()
                // FAST PATH #1 -- new context is the same as the old one
                if (newContext === oldContext) {
                    val coroutine = ScopedCoroutine<T>(newContext, uCont)
                    // Passes through the block's value, or COROUTINE_SUSPENDED when it has to
                    // wait.
                    return@sc runCoroutine(coroutine, coroutine, block)
                }
                // FAST PATH #2 -- the new dispatcher is the same as the old one (something else changed)
                if (newContext[ContinuationInterceptor] == oldContext[ContinuationInterceptor]) {
                    val coroutine = UndispatchedCoroutine<T>(newContext, uCont)
                    // There are changes in the context, so this thread needs to be updated
                    val oldValue = updateThreadContext(newContext, null)
                    try {
                        return@sc runCoroutine(coroutine, coroutine, block)
                    } finally {
                        // Restores the caller's thread-context elements even if the block throws.
                        restoreThreadContext(newContext, oldValue)
                    }
                }
                // SLOW PATH -- use new dispatcher
                val coroutine = DispatchedCoroutine<T>(newContext, uCont)
                // The parent job is linked before the block starts, so cancelling the caller
                // reaches the block.
                coroutine.initParentJob()
                block.startCoroutineCancellable(coroutine, coroutine)
                // Returns COROUTINE_SUSPENDED unless the dispatched block has already finished.
                coroutine.getResult()
            }

        // Both arguments are ignored. Each call returns a new parentless SupervisorJob, so one
        // failing child does not cancel its siblings.
        @JvmStatic
        fun newEmptyScope(parent: Job?,
                                    mask: Int) : CompletableJob =
            SupervisorJob(null)

        @JvmStatic
        fun LifecycleOwner.lifecycleScope(): LifecycleCoroutineScope {
            val lifecycle = this.lifecycle
            var scope: LifecycleCoroutineScopeImpl
            // Retry until this call installs its own scope or finds one already installed
            do {
                val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
                if (existing != null) {
                    return existing
                }
                // A scope built here that then loses the compareAndSet is dropped and never
                // started.
                scope = LifecycleCoroutineScopeImpl(lifecycle, newEmptyScope(null, 1) + Dispatchers.Main.immediate)
            } while (!lifecycle.mInternalScopeRef.compareAndSet(null, scope))
            val newScope = scope
            // Mask 2 replaces the null start with DEFAULT. The dispatcher passed in is kept.
            dispatch(newScope, Dispatchers.Main.immediate, null, {
                // The scope observes the lifecycle only from INITIALIZED on. Otherwise it is
                // cancelled at once.
                if (lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                    lifecycle.addObserver(newScope)
                } else {
                    coroutineContext.cancel()
                }
            }, 2, null)
            return newScope
        }

        // Bit 1 of mask selects the default context, bit 2 the default start
        @JvmStatic
        fun dispatch(
            scope: CoroutineScope,
            context: CoroutineContext,
            start: CoroutineStart?,
            block: suspend CoroutineScope.() -> Unit,
            mask: Int,
            marker: Any?
        ) : Job {
            var launchContext = context
            var launchStart = start
            if ((mask and 1) != 0) {
                launchContext = EmptyCoroutineContext
            }
            if ((mask and 2) != 0) {
                launchStart = CoroutineStart.DEFAULT
            }
            val newContext = scope.newCoroutineContext(launchContext)
            // A lazy start holds the block until the job is started or joined. A null start
            // without mask bit 2 throws here.
            val coroutine = if (launchStart!!.isLazy) LazyStandaloneCoroutine(newContext, block)
            else StandaloneCoroutine(newContext, true)
            coroutine.start(launchStart, coroutine, block)
            return coroutine
        }

        @JvmStatic
        fun requireCondition(cond: Boolean) {
            // Throws with no message, so only the stack trace shows which check failed.
            if (!cond) throw IllegalArgumentException()
        }

        @JvmStatic
        fun Int.clamp(minInclusive: Int, maxInclusive: Int): Int {
            // With bounds 0 and 10, -3 gives 0 and 12 gives 10. Nothing checks that min is not
            // above max.
            return if (this < minInclusive) minInclusive else if (this > maxInclusive) maxInclusive else this
        }

        @JvmStatic
        fun IntArray.containsInt(value: Int): Boolean {
            for (element in this) {
                if (element == value) {
                    return true
                }
            }
            return false
        }

        @JvmStatic
        fun isEqual(first: Any?, second: Any?): Boolean {
            // Null equals only null. Identical references return before equals is called.
            return first === second || first != null && first.equals(second)
        }

        @JvmStatic
        fun isResumableState(state: Int): Boolean {
            // Only states 1 and 2 count, and any other value, 0 included, does not.
            return state == 1 || state == 2
        }

        @JvmStatic
        fun <T> DispatchedTask<T>.resumeWith(delegate: Continuation<T>, useUninterceptedStart: Boolean) {
            // The state is taken once, and that single value feeds both the failure check and the
            // success value.
            val state = takeState()
            val exception = getExceptionalResult(state)
            val result = if (exception != null) Result.failure(exception)
            else Result.success(getSuccessfulResult<T>(state))
            if (useUninterceptedStart) {
                // Here the delegate must be a DispatchedContinuation, or the cast throws.
                val delegate = delegate as DispatchedContinuation<T>
                val context = delegate.context
                val oldValue = updateThreadContext(context, delegate.countOrElement)
                try {
                    // Resumes the inner continuation on this thread without dispatching, with its
                    // thread context swapped in.
                    delegate.continuation.resumeWith(result)
                } finally {
                    restoreThreadContext(context, oldValue)
                }
            } else {
                delegate.resumeWith(result)
            }
        }

        // Runs the block in place; returns its result or COROUTINE_SUSPENDED when it has to wait
        @JvmStatic
        fun <T, Receiver> runCoroutine(coroutine: ScopedCoroutine<T>, receiver: Receiver, block: suspend Receiver.() -> T): Any? {
            // The parent job is linked before the block runs, so cancellation reaches it.
            coroutine.initParentJob()
            var result: Any?
            try {
                @Suppress("UNCHECKED_CAST")
                result = (block as Function2<Receiver, Continuation<T>, Any?>).invoke(receiver, coroutine)
            } catch (e: Throwable) {
                // A throw becomes a completion state, so child jobs still finish before the
                // failure surfaces.
                result = CompletedExceptionally(e)
            }
            if (result !== COROUTINE_SUSPENDED) {
                val state = coroutine.makeCompletingOnce(result)
                // While children are still running, the caller suspends and is resumed when they
                // finish.
                if (state === COMPLETING_WAITING_CHILDREN) {
                    result = COROUTINE_SUSPENDED
                } else {
                    // A failed block rethrows its cause only after the coroutine has completed.
                    if (state is CompletedExceptionally) throw state.cause
                    result = state.unboxState()
                }
            }
            return result
        }

        @JvmStatic
        fun resetBackgroundIfChanged(view: ImageView, selectedColor: String?, color: String) {
            // A null selectedColor always differs, so the background is cleared.
            if (selectedColor != color) {
                view.setBackgroundResource(0)
            }
        }

        @JvmStatic
        fun applyDarkThemeTint(view: ImageView, tintColor: String) {
            // The match is case-sensitive. Only lowercase "#ffffff" gets the dark tint, and
            // "#FFFFFF" clears it.
            if (tintColor == "#ffffff") {
                ImageViewCompat.setImageTintList(
                    view,
                    ContextCompat.getColorStateList(view.context, R.color.dark_theme_tint_color)
                )
            } else {
                ImageViewCompat.setImageTintList(view, null)
            }
        }

        @JvmStatic
        fun setHighlightIcon(view: ImageView, type: Int, color: String) {
            // Type 0 ignores color. Types 1 and 2 match colours case-sensitively, and unknown ones
            // fall back to the "#FBEDB8" icon. Any other type leaves the image unchanged.
            val drawable = when (type) {
                0 -> R.drawable.icon_bookmark_sm
                1 -> when (color) {
                    "#FBEDB8" -> R.drawable.icon_highlight_y
                    "#E1EFB8" -> R.drawable.icon_highlight_g
                    "#B1E7F9" -> R.drawable.icon_highlight_b
                    "#FBBFBE" -> R.drawable.icon_highlight_pk
                    "#CEC0E9" -> R.drawable.icon_highlight_pp
                    "UNDERLINE" -> R.drawable.img_underline
                    else -> R.drawable.icon_highlight_y
                }
                2 -> when (color) {
                    "#FBEDB8" -> R.drawable.icon_memo_y
                    "#E1EFB8" -> R.drawable.icon_memo_g
                    "#B1E7F9" -> R.drawable.icon_memo_b
                    "#FBBFBE" -> R.drawable.icon_memo_pk
                    "#CEC0E9" -> R.drawable.icon_memo_pp
                    "UNDERLINE" -> R.drawable.img_underline
                    else -> R.drawable.icon_memo_y
                }
                else -> return
            }
            view.setImageResource(drawable)
        }

        @JvmStatic
        fun setViewSelected(view: View, isSelected: Boolean){
            view.setSelected(isSelected)
        }

        // nearText is required but never supplied, so this always fails
        @JvmStatic
        fun setTextNear(view: TextView, nearText: String?){
            throw NullPointerException("nearText")
        }

        @JvmStatic
        fun TextView.applyForegroundColorSpan(keyword: String, color: Int) {
            // The text must already be a Spannable, or the cast throws. Only the first match is
            // coloured.
            val spannable: Spannable = text as Spannable
            val start = spannable.indexOf(keyword)
            // For "ab" found at 3, the span covers 3 to 5. A missing keyword gives start -1, and
            // setSpan throws.
            val end = start + keyword.length
            // With EXCLUSIVE_INCLUSIVE, text typed right after the keyword takes the colour too.
            spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }

        @JvmStatic
        fun TextView.applyRelativeSizeSpan(value: String, proportion: Float) {
            var start = 0
            var end = 0
            var spannable: Spannable = text as Spannable
            // Only the first occurrence is sized. A missing value gives start -1, and setSpan
            // throws.
            start = spannable.indexOf(value)
            end = start + value.length
            spannable.setSpan(RelativeSizeSpan(proportion), start, end, 0)
        }

        @JvmStatic
        fun TextView.applyStyleSpan(keyword: String, textFormat: Int) {
            val spannable: Spannable = text as Spannable
            // The text must be a Spannable. A missing keyword gives start -1, and setSpan throws.
            val start = spannable.indexOf(keyword)
            val end = start + keyword.length
            spannable.setSpan(StyleSpan(textFormat), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        @JvmStatic
        fun TextView.applyAlphaSpan(value: String, alpha: Float) {
            // Limits the value to 0 through 1, so 1.4 becomes 1 and -0.2 becomes 0.
            val validAlpha = when {
                alpha < 0f -> 0f
                alpha > 1f -> 1f
                else -> alpha
            }
            val spannable: Spannable = text as Spannable
            // Only the first occurrence is spanned. A missing value gives start -1, and setSpan
            // throws.
            val start = spannable.indexOf(value)
            val end = start + value.length
            spannable.setSpan(BaselineShiftSpan(validAlpha), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun loadSettings(): Any {
        val entries = BindingRegistry.entries
        // The provider is read on every call, and its value must be a Settings or the cast throws.
        return (SettingsSource.provider.get() as Settings).load()
    }

    /**
     * Each call returns a new empty LinkedTreeMap, which keeps insertion order.
     */
    override fun construct(): Any = LinkedTreeMap<String, Any>()

    override fun onSelect(featureId: String) {}

    override fun onDismiss(featureId: String) {}

    override fun onUpdate(featureId: String) {}

    /**
     * Always reports disabled. The feature callbacks here do nothing.
     */
    override fun isEnabled(): Boolean = false

    override fun onError(featureId: String) {

    }
}

package androidx.navigation

import android.os.Bundle
import java.lang.reflect.Method
import kotlin.reflect.KClass

/**
 * A [Lazy] property delegate that will cache on first invocation a [NavArgs] of type [Args] that will be
 * constructed from a [Bundle] provided by [argumentProducer], using the static `fromBundle()`
 * factory method.
 */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    /**
     * Null until the first read; afterwards value returns this instance without calling
     * argumentProducer again.
     */
    private var cached: Args? = null

    override val value: Args
        get() {
            val args = cached
            return if (args == null) {
                val argBundle = argumentProducer()
                // The fromBundle() lookup is shared between instances of the same arguments class
                val method: Method = methodMap[navArgsClass]
                    ?: navArgsClass.java.getMethod("fromBundle", *methodSignature)
                        .also { methodMap[navArgsClass] = it }
                @Suppress("UNCHECKED_CAST")
                (method.invoke(null, argBundle) as Args).also { cached = it }
            } else {
                args
            }
        }

    /**
     * True only after value has been read once.
     */
    override fun isInitialized(): Boolean = cached != null
}

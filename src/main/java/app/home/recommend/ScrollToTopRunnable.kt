package app.home.recommend

/**
 * Posted to the recommend tab's scroll container; kind 0 scrolls the paged groups back to the top.
 */
class ScrollToTopRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as BaseRecommendFragment
                fragment.binding?.container?.scrollTo(0, 0)
            }
            else -> throw IllegalStateException("ScrollToTopRunnable has no branch for kind $kind")
        }
    }
}

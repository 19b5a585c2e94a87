package engine

import android.content.res.Resources
import bdb.BdbConfig

/**
 * The BDB engine's view of the app's resources (the engine's messages are app strings). The value
 * lives in bdb.BdbConfig, which Evdator.onCreate fills.
 */
object BDBeBookEngine {
    @JvmStatic
    val res: Resources
        get() = BdbConfig.resources
}

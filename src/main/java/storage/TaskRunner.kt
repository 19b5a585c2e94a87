package storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Runs the app's start-up jobs (StartupJob, StartupContextJob) off the main thread. The scope
 * lives as long as the process; one failing job does not cancel the others.
 */
object TaskRunner {
    @JvmField
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

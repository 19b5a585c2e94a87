package manager

import android.app.Application
import app.epub.BDBePubViewDataSource

/**
 * The engine's access to the app: the application and the app's data source (the engine's
 * listener, app.data.EpubRepository). Both are set once when the application starts.
 */
object AdManager {
    lateinit var instance: Application

    lateinit var bdbListener: BDBePubViewDataSource
}

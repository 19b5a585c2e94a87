package manager

import android.app.Application
import android.content.res.Resources
import app.epub.BDBePubViewDataSource

/**
 * The engine's access to the app: the application and the app's data source (the engine's
 * listener, app.data.EpubRepository). Both are set once when the application starts.
 */
object AdManager {
    lateinit var instance: Application

    lateinit var bdbListener: BDBePubViewDataSource

    /** The application's resources (set with instance at start; the viewers read the orientation from them). */
    lateinit var res: Resources

    /**
     * The data source under the name the font view model and the read-aloud notification read (a
     * field, as Java reads it): the same object as bdbListener, set with it at start.
     */
    lateinit var listener: BDBePubViewDataSource

    /**
     * The data source under the name the book-download and note-delete callbacks read (a field, as
     * Java reads it): the same object as bdbListener, set with it at start.
     */
    lateinit var adListener: BDBePubViewDataSource

    /** The data source under the name the audio viewer's note sync reads. */
    val engineListener: BDBePubViewDataSource
        get() = bdbListener

    /** The viewer settings the engine is configured with, read through the data source. */
    @JvmStatic
    fun getSettings(): EngineSettings = EngineSettings(bdbListener)
}

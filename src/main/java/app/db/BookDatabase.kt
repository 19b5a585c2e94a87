package app.db

import app.db.tx.ReadBookModel
import app.registry.ServiceRegistry

/** The app's local book store as the delete step names it: its read-book rows are ServiceRegistry.syncManager. */
object BookDatabase {
    @JvmStatic
    val readBookDao: ReadBookModel
        get() = ServiceRegistry.syncManager
}

/*
 * Runs inside a Realm write transaction and, depending on kind, either swaps the whole stored ink
 * colour set for a new list or flags chosen notes with status "D" and a timestamp.
 */
package app.db.tx

import android.text.TextUtils
import com.evdator.ebook.db.data.InkColor
import com.evdator.ebook.db.data.Note
import io.realm.Realm
import io.realm.RealmQuery
import java.text.SimpleDateFormat
import java.util.Date

class RealmTransaction(val items: List<Any?>, val kind: Int) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Kind 0 selects the ink colour branch; every other value treats items as note ids.
        when (kind) {
            0 -> {
                // Replaces all stored ink colours with the given list
                realm.where(InkColor::class.java).findAll().deleteAllFromRealm()
                // Deleting first means colours left out of items do not survive.
                realm.insert(items as List<InkColor>)
            }
            else -> {
                // Sets status "D" and the current time on the notes with the given ids
                val noteQuery = realm.where(Note::class.java)
                noteQuery.`in`("id", (items as List<String>).toTypedArray())
                val list = noteQuery.findAll()
                for (note in list) {
                    note.status = "D"
                    val date = Date()
                    val utc = "yyyy-MM-dd HH:mm:ss"
                    if (!TextUtils.isEmpty(utc)) {
                        // The pattern yields a 19-character timestamp, with hours on a 24-hour
                        // clock.
                        val sdf = SimpleDateFormat(utc)
                        note.date = sdf.format(date)
                    }
                }
            }
        }
    }
}

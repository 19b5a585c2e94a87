package viewmodel

import app.db.tx.RealmTransaction
import app.realm.listeners.AnalyticsHub
import com.evdator.ebook.db.data.InkColor
import kotlinx.coroutines.CoroutineScope
import model.ColorItem
import kotlin.coroutines.Continuation

/**
 * Keeps the PDF ink colour list (order and the selected colour) as the stored InkColor rows; run as
 * a coroutine block (launch) from the view model's scope.
 */
class SaveColorListTask(
    private val colors: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        val rows = colors.filterIsInstance<ColorItem>().mapIndexed { index, item ->
            InkColor().apply {
                color = item.color
                order = index
                isSelected = item.selected
            }
        }
        val realm = AnalyticsHub.openRealmOrNull() ?: return Unit
        try {
            realm.executeTransaction(RealmTransaction(rows, 0))
        } finally {
            realm.close()
        }
        return Unit
    }
}

package repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.realm.listeners.AnalyticsHub
import app.registry.ServiceRegistry
import com.evdator.ebook.db.data.Category
import event.EventType

/**
 * The stored book categories as LiveData. The value is read from the store when first used and
 * read again whenever the stored categories change (app.realm.listeners.CategoryEventListener
 * sends EventType.category).
 */
object CategoryRepository {
    private val categories = MutableLiveData<List<Category>>(ServiceRegistry.navHelper.categories)

    val categoryList: LiveData<List<Category>> = categories

    init {
        AnalyticsHub.events
            .filter { it == EventType.category }
            .subscribe { categories.postValue(ServiceRegistry.navHelper.categories) }
    }
}

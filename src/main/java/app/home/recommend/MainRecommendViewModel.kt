package app.home.recommend

import com.evdator.ebook.ui.home.api.HomeAPI

/**
 * The recommend tab's model: the groups of books the home list request returned and the layout
 * type that follows their number (1 shows the first group as a list or grid, above 1 the paged
 * groups).
 */
class MainRecommendViewModel : HomeViewModel() {
    /** The book groups, kept in categoryList where the recommend screens read them. */
    var books: List<HomeAPI.Books>?
        get() = categoryList
        set(value) { categoryList = value }

    var type: Int = 0

    /** Outcome of one recommend list request. */
    sealed class RecommendApiMessage {
        object LoginRequired : RecommendApiMessage()
        object Success : RecommendApiMessage()
        class Failure(val throwable: Throwable) : RecommendApiMessage()
    }
}

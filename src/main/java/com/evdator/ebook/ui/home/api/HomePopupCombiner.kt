/*
 * Merges the notice and new-book responses into one PopupContent, and notices win. A popup is
 * chosen only when its first item's end date is in the future and its stored cutoff date is either
 * absent or no longer in the future. If no notice qualifies and the current user's uisReturnFlag
 * is "Y", the result is empty before books are checked.
 */
package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.response.ResGetAppBook
import com.evdator.ebook.api.response.ResGetAppNotice
import io.reactivex.functions.BiFunction
import app.popup.PopupContent
import app.registry.ServiceRegistry
import app.data.Prefs
import app.util.DateUtils

/**
 * To decide which type of popup - notice / new-release-book - to show
 */
internal class HomePopupCombiner() : BiFunction<ResGetAppNotice, ResGetAppBook, PopupContent> {

    override fun apply(t1: ResGetAppNotice, t2: ResGetAppBook): PopupContent {
        // Each return@run drops to the next check instead of leaving apply.
        run {
            if (t1.notices.isNullOrEmpty().not()) {
                val endDate = t1.notices?.firstOrNull()?.endDate
                // A null result counts as expired, because only true passes.
                if (DateUtils.defaultFormatter.isInFuture(endDate) != true) {
                    //  if notice end-date has expired !!
                    return@run
                }

                val persistedCutoffStr = Prefs.getStringOrNull("KEY_HOME_NOTICE_DATE_STRING")
                // A stored cutoff still in the future holds the notice back.
                persistedCutoffStr?.let {
                    if (DateUtils.defaultFormatter.isInFuture(it) == true) {
                        //  - no need to show popup
                        return@run
                    }
                }

                return PopupContent.NoticePopup(t1.notices)
            }
        }

        // Reached only when no notice popup was returned.
        if (ServiceRegistry.tracker.currentUser?.uisReturnFlag == "Y") {
            return PopupContent.EmptyPopup.instance
        }


        run {
            // Same rules as for notices, using the new-book cutoff key.
            if (t2.appbooks.isNullOrEmpty().not()) {
                val endDate = t2.appbooks?.firstOrNull()?.endDate
                if (DateUtils.defaultFormatter.isInFuture(endDate) != true) {
                    return@run
                }

                val persistedCutoffStr = Prefs.getStringOrNull("KEY_HOME_NEW_BOOK_DATE_STRING")
                persistedCutoffStr?.let {
                    if (DateUtils.defaultFormatter.isInFuture(it) == true) {
                        return@run
                    }
                }

                return PopupContent.BookPopup(t2.appbooks)
            }
        }

        return PopupContent.EmptyPopup.instance
    }
}

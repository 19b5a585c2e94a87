package app.readbook

/** The reading list under the name its delete handler uses (LambdaCallbackDispatcher kind 13); see ui.purchase.reading.ReadBookListFragment. */
typealias ReadBookListFragment = ui.purchase.reading.ReadBookListFragment

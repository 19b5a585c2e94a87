package ui.purchase.report

/** The recommended-book list adapter under the name the reading report tab uses. */
typealias RecommendAdapter = adapter.RecommendAdapter

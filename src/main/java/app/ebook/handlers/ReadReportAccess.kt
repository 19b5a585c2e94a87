package app.ebook.handlers

import ui.purchase.report.ReadReportFragment
import ui.purchase.report.ReadReportViewModel

/** The reading-record tab's view model (reportViewModel), as its pull-to-refresh (kind 14) reaches it. */
internal fun ReadReportFragment.getViewModel(): ReadReportViewModel = reportViewModel

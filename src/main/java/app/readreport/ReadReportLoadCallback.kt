package app.readreport

import ui.purchase.report.ReadReportFragment
import ui.purchase.report.ReadReportViewModel

/** Hands a reading-record result started by the pull-to-refresh to the tab that shows it. */
class ReadReportLoadCallback(private val fragment: ReadReportFragment) : (ReadReportViewModel.OnReportData) -> Unit {
    override fun invoke(data: ReadReportViewModel.OnReportData) = fragment.showReport(data)
}

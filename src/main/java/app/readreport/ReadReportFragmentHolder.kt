package app.readreport

/** The reading-record tab under the name its refresh handler uses (LambdaCallbackDispatcher kind 14); see ui.purchase.report.ReadReportFragment. */
typealias ReadReportFragmentHolder = ui.purchase.report.ReadReportFragment

package bookreport

/**
 * What the report lists read of ReportViewModel's arguments (ReportViewModel.args): isPublic is
 * true on the reports screens (RecommendState.isReport), where the list shows reports
 * (BookReportListAdapter's detail rows), and false where it shows the books to write about;
 * bookCode is the book of the screen.
 */
class ReportListArgs(
    @JvmField val isPublic: Boolean,
    @JvmField val bookCode: String
) {
    /**
     * The one flag of the arguments under the name the read-report confirm reads it
     * (ReadReportConfirmListener): the loading indicator is raised on the reports screens.
     */
    @JvmField
    val showLoading: Boolean = isPublic
}

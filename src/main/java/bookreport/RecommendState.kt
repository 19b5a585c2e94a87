package bookreport

/**
 * What ReportViewModel reads of the arguments its screen was started with (see NoteSettings,
 * which the screens build from their intent extras).
 */
interface RecommendState {
    /** True for the book report screens, false for the reading-note screens. */
    val isReport: Boolean
    val bookCode: String
    val title: String
    val isEdit: Boolean
    /** The "onlyuser" extra, passed through to the report list request. */
    val readFlag: String
    /** True when the caller already holds the report (the "hasreportdata" extra). */
    val fromList: Boolean
    /** True when the notes are opened to pick a quote for a report (the "isAdd" extra). */
    val isQuoteSelect: Boolean
}

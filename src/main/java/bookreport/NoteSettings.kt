package bookreport

/**
 * The arguments of the report and reading-note screens, read from the launching intent by
 * ReportMenuActivity.readReportArgs, in constructor order.
 */
class NoteSettings(
    override val isReport: Boolean,
    override val bookCode: String,
    @JvmField val imageUrl: String,
    override val title: String,
    @JvmField val writer: String,
    @JvmField val publisher: String,
    override val isEdit: Boolean,
    @JvmField val content: String,
    /** The "isAdd" extra: the notes are opened to pick a quote. */
    @JvmField val isAdd: Boolean,
    /** The "onlyuser" extra. */
    @JvmField val onlyUser: String,
    /** The "hasreportdata" extra. */
    @JvmField val hasReportData: Boolean,
    @JvmField val isShowImage: Boolean
) : RecommendState {
    override val readFlag: String get() = onlyUser
    override val fromList: Boolean get() = hasReportData
    override val isQuoteSelect: Boolean get() = isAdd

    /** The notes are opened to pick one (isAdd): a tapped note is handed back to the caller. */
    @JvmField
    val selectMode: Boolean = isAdd
}

package adapter

/** How a list screen shows its rows. REPORT: the full list of the reading report screens. */
enum class ListMode {
    REPORT
}

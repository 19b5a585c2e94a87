package app.listeners

/**
 * Takes a font download's save result: records the file for the font, tells the callback and
 * clears the view model's downloading flag; see ReportMenuHandler (its font role).
 */
typealias FontDownloadedConsumer = ReportMenuHandler

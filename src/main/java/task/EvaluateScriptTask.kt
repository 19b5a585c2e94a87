package task

/** The script task of the book report editor under the name BookReportWebView uses. */
typealias EvaluateScriptTask = app.epub.task.WebViewScriptTask

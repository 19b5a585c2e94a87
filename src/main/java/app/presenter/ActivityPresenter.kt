package app.presenter

/** The book-report view model under the name its error handler uses (LambdaCallbackDispatcher kind 11); see bookreport.ReportViewModel. */
typealias ActivityPresenter = bookreport.ReportViewModel

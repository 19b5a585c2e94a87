package app.readingnote

/** The book-report tab (its read books and report books) under the name the list response uses; see bookreport.BookReportFragment. */
typealias ReadingNoteFragment = bookreport.BookReportFragment

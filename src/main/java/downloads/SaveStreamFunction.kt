package downloads

/**
 * Saves a downloaded (size, stream) pair to a file for a download job, under the name the font
 * view model uses; see app.dispatch.RealmTaskAction (its apply, id 0).
 */
typealias SaveStreamFunction = app.dispatch.RealmTaskAction

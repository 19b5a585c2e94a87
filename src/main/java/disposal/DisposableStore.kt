package disposal

/** The Rx subscriptions a screen holds until it is destroyed, under the name the screen uses. */
typealias DisposableStore = io.reactivex.disposables.CompositeDisposable

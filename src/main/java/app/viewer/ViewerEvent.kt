package app.viewer

/** The life-cycle state a viewer's view model publishes (BaseViewerViewModel.state). */
sealed class ViewerEvent {
    /** The viewer's running work was cancelled and nothing is loading any more. */
    object Stopped : ViewerEvent()

    /** A viewer menu to show (its kind as the engine names it). */
    sealed class Menu : ViewerEvent() {
        class Show(@JvmField val type: com.lanbevia.runaengine.data.BDBePubMenuType) : Menu()
    }
}

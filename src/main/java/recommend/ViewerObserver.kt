package recommend

/** The viewers' shared observer under the name the audio player imports; see app.home.recommend.ViewerObserver. */
typealias ViewerObserver = app.home.recommend.ViewerObserver

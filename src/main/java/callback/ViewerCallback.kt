package callback

import receiver.EpubReceiver

/** A viewer's receiver: what it does when the screen comes on and when the network changes. */
abstract class ViewerCallback : EpubReceiver()

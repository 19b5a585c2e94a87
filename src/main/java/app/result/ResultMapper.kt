package app.result

import app.data.ApiDispatcher
import app.listeners.DispatchCallback
import app.settings.DeviceListRepository
import com.evdator.ebook.db.data.Device
import io.reactivex.functions.Function

/**
 * Map step of a request chain; [kind] selects the mapping. Kind 13 turns the device list answer
 * into the devices shown by [target]'s screen (a DeviceListRepository): the devices, each stamped
 * with the current user code, are stored and the repository syncs them (DispatchCallback 13), which
 * puts the device in hand first; the server's list as it came when the repository holds none.
 */
class ResultMapper(val target: Any, val kind: Int) : Function<Any, List<Device>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): List<Device> =
        when (kind) {
            13 -> {
                DispatchCallback(target, 13).apply(value)
                (target as DeviceListRepository).getItems() ?: ApiDispatcher.handler16.apply(value) as List<Device>
            }
            else -> throw IllegalStateException("ResultMapper: no mapping for kind $kind")
        }
}

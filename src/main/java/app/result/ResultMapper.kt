package app.result

import app.data.ApiDispatcher
import com.evdator.ebook.db.data.Device
import io.reactivex.functions.Function

/**
 * Map step of a request chain; [kind] selects the mapping. Kind 13 turns the device list answer
 * into the devices shown by [target]'s screen (a DeviceListRepository), each stamped with the
 * current user code, through ApiDispatcher's device list mapping.
 */
class ResultMapper(val target: Any, val kind: Int) : Function<Any, List<Device>> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): List<Device> =
        when (kind) {
            13 -> ApiDispatcher.handler16.apply(value) as List<Device>
            else -> throw IllegalStateException("ResultMapper: no mapping for kind $kind")
        }
}

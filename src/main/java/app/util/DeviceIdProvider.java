/*
 * Function, called lazily, that produces the device id: the Android ID is hashed into a name-based
 * UUID, that UUID string goes through UnDrmHelper.GetEncInfo, and a null result becomes "".
 */
package app.util;

import android.provider.Settings;

import com.lanbevia.UnDrmHelper;
import com.evdator.ebook.Evdator;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

public final class DeviceIdProvider extends Lambda implements Function0 {
    public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();

    public DeviceIdProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        UnDrmHelper helper = new UnDrmHelper(Evdator.getInstance());
        String androidId = Settings.Secure.getString(Evdator.getInstance().getContentResolver(), "android_id");
        byte[] bytes = androidId.getBytes(Charsets.UTF_8);
        // nameUUIDFromBytes gives the same UUID for the same id, so the input to GetEncInfo is
        // stable on one device.
        String uuid = UUID.nameUUIDFromBytes(bytes).toString();
        String encInfo = helper.GetEncInfo(uuid);
        String result = encInfo == null ? "" : encInfo;
        return result;
    }
}

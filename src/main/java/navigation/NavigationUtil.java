package navigation;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages shown to the user.
 */
public final class NavigationUtil {

    private NavigationUtil() {
    }

    /** Shows message in a short toast. */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the string resource messageId in a short toast. */
    public static void showToast(Context context, int messageId) {
        showToast(context, context.getString(messageId));
    }
}

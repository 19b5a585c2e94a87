package navigation;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * Short messages shown to the user.
 */
public final class NavigationUtil {

    private NavigationUtil() {
    }

    /** Shows message in a short toast. */
    /** Keeps the screen of the fragment's activity on (the viewer's keep-screen-on setting). */
    public static void lockScreen(Fragment fragment) {
        android.app.Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /** Lets the screen of the fragment's activity turn off again. */
    public static void unlockScreen(Fragment fragment) {
        android.app.Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** Shows the string resource messageId in a short toast. */
    public static void showToast(Context context, int messageId) {
        showToast(context, context.getString(messageId));
    }

    /** Shows message in a short toast over the fragment's screen. */
    public static void showMessageText(Fragment fragment, String message) {
        showToast(fragment.requireContext(), message);
    }

    /** Shows the string resource messageId in a short toast over the fragment's screen. */
    public static void showMessage(Fragment fragment, int messageId) {
        showToast(fragment.requireContext(), messageId);
    }

    /** Shows the string resource messageId with the icon iconId in a short toast. */
    @SuppressWarnings("deprecation")
    public static void showIconToast(Context context, int messageId, int iconId) {
        android.widget.LinearLayout layout = new android.widget.LinearLayout(context);
        layout.setOrientation(android.widget.LinearLayout.VERTICAL);
        layout.setGravity(android.view.Gravity.CENTER);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(0xCC000000);
        android.widget.ImageView icon = new android.widget.ImageView(context);
        icon.setImageResource(iconId);
        layout.addView(icon);
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(messageId);
        text.setTextColor(0xFFFFFFFF);
        layout.addView(text);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(android.view.Gravity.CENTER, 0, 0);
        toast.show();
    }

    /** Shows message in a short toast over the fragment's screen. */
    public static void showMessage(Fragment fragment, String message) {
        showToast(fragment.requireContext(), message);
    }
}

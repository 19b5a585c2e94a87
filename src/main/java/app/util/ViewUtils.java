package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public final class ViewUtils {
    public static final void addFragment(FragmentActivity activity, int viewId, Fragment fragment) {
        // A null activity is silently ignored, but a null fragment throws below.
        if (activity == null) return;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");

        // Every fragment of the same class gets the same tag.
        String name = fragment.getClass().getSimpleName();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(viewId, fragment, name);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /** The string resId in the holder's context (the name the home list header uses). */
    public static final String getString(RecyclerView.ViewHolder holder, int resId) {
        return getString2(holder, resId);
    }

    public static final String getString2(RecyclerView.ViewHolder holder, int resId) {
        String string = holder.itemView.getContext().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "itemView.context.getString(resId)");

        return string;
    }

    public static final void setImmersive(Activity activity, boolean enabled){
        Window window = activity.getWindow();
        View decorView = window.getDecorView();

        if(enabled) {
            // The layout flags let content draw behind the hidden bars. LAYOUT_STABLE stops the
            // content from relaying out when a swipe briefly reveals them.
            int uiOptions =
                          View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(uiOptions);
        }
        else {
            // setSystemUiVisibility replaces the whole flag set, so this clears the hide and
            // fullscreen flags. IMMERSIVE_STICKY stays set.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

    }

    public static final void setKeepScreenOn(Activity activity, boolean enabled){
        // Any failure, such as a missing window, is swallowed and leaves the flag as it was.
        try {
            Window window = activity.getWindow();
            int flags = window.getAttributes().flags;
            // FLAG_KEEP_SCREEN_ON 이 포함되어 있는 상태인지 체크
            if(enabled) {
                if((flags & LayoutParams.FLAG_KEEP_SCREEN_ON) == 0) {
                    // 적용
                    activity.getWindow().addFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            } else {
                if((flags & LayoutParams.FLAG_KEEP_SCREEN_ON) != 0) {
                    activity.getWindow().clearFlags(LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        }
        catch (Exception e){

        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static final void lockOrientation(Activity context, boolean lock){
        if(!lock){
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }

        int rotation = context.getResources().getConfiguration().orientation;
        switch(rotation) {
            case Configuration.ORIENTATION_PORTRAIT:
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                break;
            case Configuration.ORIENTATION_SQUARE:
                break;
            case Configuration.ORIENTATION_UNDEFINED:
            default:
                break;
        }
    }

    public static final int dpToPx(int dp) {
        // Uses the system display density and truncates the result, e.g. 10 dp at density 2.75
        // gives 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Shows the error met while opening a book, as a long toast from the given view's context. */
    public static final void showDownloadErrorMessage(View view, String message) {
        android.widget.Toast.makeText(view.getContext(), message, android.widget.Toast.LENGTH_LONG).show();
    }
    /** dp to px with the system display density, not truncated: 240 dp at density 2.75 gives 660.0. */
    public static final float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** setImmersive under the name the PDF settings screen calls it. */
    public static void setFullScreen(Activity activity, boolean enabled) {
        setImmersive(activity, enabled);
    }

    /** setImmersive under the name the audio player calls it (null counts as off). */
    public static void applyFullScreen(Activity activity, Boolean enabled) {
        setImmersive(activity, Boolean.TRUE.equals(enabled));
    }

    /** setImmersive under the name the PDF main screen's observers call it (null counts as off). */
    public static void applyFlag(Activity activity, Boolean enabled) {
        setImmersive(activity, Boolean.TRUE.equals(enabled));
    }

    /** setImmersive under the name the PDF main screen's observers call it (null counts as off). */
    public static void applyOption(Activity activity, Boolean enabled) {
        setImmersive(activity, Boolean.TRUE.equals(enabled));
    }

    /** setImmersive under the name the comic viewer calls it (null counts as off). */
    public static void applyScreenMode(Activity activity, Boolean enabled) {
        setImmersive(activity, Boolean.TRUE.equals(enabled));
    }
}

/*
 * Shows a share dialog whose text comes from the SHARE_TEXT argument. onCreate picks a
 * bottom-sheet style on phones or a title-less dialog on tablets, then reads the arguments and
 * dismisses the dialog when there are none. onViewCreated styles the toolbar and connects the
 * close button, background and text and image options to click dispatchers. Views are looked up
 * through a per-instance cache that onDestroyView empties.
 */
package viewer.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.click.ClickDispatcher;
import app.click.ClickHandler;
import app.click.ClickDispatcher3;
import app.click.OnClickDispatcher;

import app.util.ThemeUtils;

import com.lanbevia.runaengine.common.BDBUtil;
import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.subjects.PublishSubject;

public final class ShareDialogFragment extends DialogFragment {
    public static final ShareDialogFragment EMPTY = null;
    /**
     * Shared stream of share requests, each pairing a ShareType with a string; as a PublishSubject
     * it delivers only items emitted after a subscriber joins.
     */
    public static final PublishSubject<Pair<ShareType, String>> pendingShares = PublishSubject.create();
    public String shareText;
    /**
     * Maps view ids to views already found in the current view hierarchy, so it must be emptied
     * whenever that hierarchy is destroyed.
     */
    public Map<Integer, View> viewCache;

    public enum ShareType {
        TEXT,
        IMAGE;

        ShareType() {
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // setStyle takes effect only before the dialog is created, which is why the style is
        // chosen before super.onCreate.
        Activity activity = getActivity();
        Intrinsics.checkNotNull(activity);
        if (!BDBUtil.isTablet(activity.getBaseContext())) {
            // On phones: normal style (0) with the bottom-sheet theme, plus a transparent window
            // background if a dialog already exists.
            setStyle(0, R.style.CustomBottomSheetStyle);
            FragmentActivity hostActivity = getActivity();
            Intrinsics.checkNotNull(hostActivity);
            ThemeUtils.applyStatusBarColor(hostActivity, ThemeUtils.StatusBarColor.TREANSPARENT_STATUS_BAR);
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        } else {
            // On tablets: style 1 (no title) with the default theme.
            setStyle(1, 0);
            FragmentActivity hostActivity = getActivity();
            Intrinsics.checkNotNull(hostActivity);
            ThemeUtils.applyStatusBarColor(hostActivity, ThemeUtils.StatusBarColor.TREANSPARENT_STATUS_BAR);
        }
        super.onCreate(bundle);

        Bundle arguments = getArguments();
        // unit stays null only when the fragment has no arguments, and in that case the dialog
        // dismisses itself.
        Unit unit;
        if (arguments != null) {
            this.shareText = String.valueOf(arguments.getString("SHARE_TEXT"));
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, the dialog's dismiss message is cleared before the view is torn
        // down.
        if (getDialog() != null && getRetainInstance()) {
            Dialog dialog = getDialog();
            Intrinsics.checkNotNull(dialog);
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so the cache is emptied after
        // super.onDestroyView.
        this.viewCache.clear();
    }

    /**
     * Returns the cached view for key, or else finds it under the root view and caches it. Returns
     * null when there is no root view or no match, and null results are not cached, so a later
     * call looks again.
     */
    public View findCachedView(int key) {
        View v = this.viewCache.get(key);
        if (v == null) {
            View view = getView();
            if (view != null && (v = view.findViewById(key)) != null) {
                this.viewCache.put(key, v);
                return v;
            }
            return null;
        }
        return v;
    }

    public ShareDialogFragment() {
        super();
        this.viewCache = new LinkedHashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.share_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        findCachedView(R.id.toolbar_area).setBackgroundColor(Color.parseColor("#415573"));

        ((ImageView) findCachedView(R.id.iv_toolbar_close)).setOnClickListener(new OnClickDispatcher(this, 21));

        View view1 = this.findCachedView(R.id.backgroundView);

        // The background view is optional here: if the layout has none, no listener is set.
        if (view1 != null) {
            view1.setOnClickListener(new ClickDispatcher(this, 20));
        }

        ((TextView) findCachedView(R.id.tv_toolbar_title)).setText(getString(R.string.menu_share));
        TextView view2 = (TextView) findCachedView(R.id.tv_toolbar_title);
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        view2.setTextColor(ContextCompat.getColor(context, R.color.white));
        ((TextView) findCachedView(R.id.rb_text)).setOnClickListener(new ClickHandler(this, 19));
        ((TextView) findCachedView(R.id.rb_image)).setOnClickListener(new ClickDispatcher3(this, 21));
    }
}

/*
 * Lets the user choose whether downloads are saved to internal or external storage. onCreate
 * counts the non-null directories returned by getExternalFilesDirs to set hasMultipleStorage,
 * colors both options, and subscribes to SavePathSettings.savePathFlow, adding the subscription to
 * the shared SavePathSettings.lock container. onDestroy takes it out of that container again. The
 * two option views have click listeners, and the current choice is shown only through text color
 * by updateSavePathColor.
 */
package com.evdator.ebook.ui.setting;

import androidx.core.content.ContextCompat;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;

import app.click.ClickDispatcher3;
import app.click.OnClickDispatcher;

import app.settings.SavePathSettings;

import app.dispatch.CallbackDispatcher2;

import app.search.ChangeSavePathClickListener;

import app.util.ThemeUtils;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.EvdatorActivity;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ChangeSavePathActivity extends EvdatorActivity {
    /** The first index of the content frame's children, where the progress overlay is looked for. */
    public static final int INITIAL_INDEX = 0;
    /**
     * Same memoizing lookup as elsewhere: a hit returns the cached view, a miss asks the delegate
     * and caches only a non-null result.
     */
    public View findCachedView(int n) {
        View view2 = (View)this.viewCache.get((Object)n);
        if (view2 == null) {
            view2 = this.getDelegate().findViewById(n);
            if (view2 != null) {
                this.viewCache.put(n, view2);
            } else {
                view2 = null;
            }
        }
        return view2;
    }

    public Map<Integer, View> viewCache;

    /**
     * Set to true in onCreate when more than one storage directory is available; when false, the
     * external option is drawn dimmed.
     */
    public boolean hasMultipleStorage;

    /**
     * Kept so that onDestroy can take this activity's subscription out of the shared lock
     * container.
     */
    private Disposable savePathDisposable;
    /** Shows the chosen save path: internal (true) or external highlighted. */
    public final void updateSavePath(boolean internal) {
        updateSavePathColor(internal);
    }

    /**
     * The selected option gets the theme's main color. An unselected internal option gets black,
     * or white in night mode. An unselected external option gets the same black or white when
     * there are several storages, and white_apha30 or black_apha30 when there is only one.
     */
    public final void updateSavePathColor(boolean bl2) {
        // The default of black stays in place for day mode and is replaced only by the night-mode
        // or single-storage branches.
        int n = R.color.black;
        if (bl2) {
            ((TextView)this.findCachedView(R.id.tv_save_path_internal)).setTextColor(ThemeUtils.getMainColorInt());
            TextView textView = (TextView)this.findCachedView(R.id.tv_save_path_external);
            if (!this.hasMultipleStorage) {
                // External storage is unavailable, so its option is dimmed
                if (ThemeUtils.isNightMode()) {
                    n = R.color.white_apha30;
                } else {
                    n = R.color.black_apha30;
                }
                textView.setTextColor(ContextCompat.getColor(this.getBaseContext(), n));
            } else {
                if (ThemeUtils.isNightMode()) {
                    n = R.color.white;
                }
                textView.setTextColor(ContextCompat.getColor(this.getBaseContext(), n));
            }
        } else {
            ((TextView)this.findCachedView(R.id.tv_save_path_external)).setTextColor(ThemeUtils.getMainColorInt());
            TextView textView = (TextView)this.findCachedView(R.id.tv_save_path_internal);
            if (ThemeUtils.isNightMode()) {
                n = R.color.white;
            }
            textView.setTextColor(ContextCompat.getColor(this.getBaseContext(), n));
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_change_save_path);
        ((ImageView)this.findCachedView(R.id.iv_toolbar_back)).setOnClickListener((View.OnClickListener)new OnClickDispatcher(this, 14));
        ((TextView)this.findCachedView(R.id.tv_toolbar_title)).setText((CharSequence)"\ucc45 \ub2e4\uc6b4\ub85c\ub4dc \uc704\uce58 \uc124\uc815");
        Log.d("evdator", "android os version = " + Build.VERSION.SDK_INT);

        // getExternalFilesDirs gives one entry per storage volume and null for a volume that is
        // not available, which is why the loop below skips null entries.
        File[] fileArray = this.getExternalFilesDirs(null);
        Log.d("evdator", "getExternalFilesDirs");

        File[] fileArray2 = fileArray;
        Intrinsics.checkNotNullExpressionValue(fileArray2, "files");
        File[] fileArray3 = fileArray2;
        int availableCount = 0;
        for (File file : fileArray3) {
            if (file != null) {
                availableCount++;
                String most = "file.getAbsolutePath = ";
                most = new StringBuilder().append(most).append(file.getAbsolutePath()).toString();
                Log.d("evdator", (String)most);
            }
        }
        // Only non-null entries are counted. The flag is only ever set to true here and is never
        // cleared.
        if (availableCount > 1) {
            this.hasMultipleStorage = true;
        }
        // The first coloring follows the selected state of the internal option view; later changes
        // arrive through the savePathFlow subscriber.
        boolean by2 = ((TextView)this.findCachedView(R.id.tv_save_path_internal)).isSelected();
        this.updateSavePathColor(by2);
        SavePathSettings instance = SavePathSettings.INSTANCE;
        // The subscriber is a CallbackDispatcher2 bound to this activity, and the returned
        // disposable is both added to the shared lock and kept in savePathDisposable.
        this.savePathDisposable = DisposableKt.addTo(SavePathSettings.savePathFlow.subscribe(new CallbackDispatcher2(this, 20)), SavePathSettings.lock);
        ((TextView)this.findCachedView(R.id.tv_save_path_internal)).setOnClickListener((View.OnClickListener)ChangeSavePathClickListener.SAVE_PATH);
        ((TextView)this.findCachedView(R.id.tv_save_path_external)).setOnClickListener((View.OnClickListener)new ClickDispatcher3(this, 17));
    }

    @Override
    public void onDestroy() {
        // Removing it from the CompositeDisposable also disposes it, so the flow stops calling
        // into this destroyed activity; nulling the field makes a repeated call do nothing.
        if (this.savePathDisposable != null) {
            SavePathSettings.lock.remove(this.savePathDisposable);
            this.savePathDisposable = null;
        }
        super.onDestroy();
    }

    public ChangeSavePathActivity() {
        this.viewCache = new LinkedHashMap<>();
    }
}

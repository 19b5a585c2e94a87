package app.login;

import androidx.fragment.app.Fragment;

import app.click.ActivityHelper;

/**
 * Posted by a screen that starts a long task (the EPUB search, kind 1): lays the screen-wide progress
 * overlay (tag progress_2312731) over the fragment's activity. ui.purchase.reading.ProgressViewRunnable
 * takes it down again. A fragment no longer attached gets no overlay.
 */
public final class ProgressOverlayRunnable implements Runnable {
    public final Fragment fragment;
    public final int kind;

    public ProgressOverlayRunnable(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            ActivityHelper.showProgress(fragment.requireActivity());
        }
    }
}

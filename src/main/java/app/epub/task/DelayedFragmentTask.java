package app.epub.task;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.download.DownloadBookListFragment;

/**
 * Work posted a moment after a list screen was built; kind says whose. Kind 1: the downloads list
 * is shown with its rebuilt rows and the progress overlays (views tagged "progress_2312731") are
 * taken off the activity's content.
 */
public final class DelayedFragmentTask implements Runnable {
    public final Object target;
    public final int kind;

    public DelayedFragmentTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                DownloadBookListFragment fragment = (DownloadBookListFragment) target;
                // The task runs after a delay: a fragment whose view has gone is left alone.
                if (!fragment.isAdded() || fragment.getView() == null) {
                    return;
                }
                fragment.getBinding().recyclerView.setVisibility(View.VISIBLE);
                fragment.getAdapter().notifyDataSetChanged();
                Activity activity = fragment.requireActivity();
                ViewGroup content = activity.findViewById(android.R.id.content);
                for (int i = content.getChildCount() - 1; i >= 0; i--) {
                    View child = content.getChildAt(i);
                    if (child != null && "progress_2312731".equals(child.getTag())) {
                        content.removeView(child);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}

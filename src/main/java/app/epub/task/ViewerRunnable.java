/*
 * Type 0 jumps the viewer to a search hit, and type 1 passes a web view and its current spine to
 * the EPUB view's n method; any other type value does nothing.
 */
package app.epub.task;

import android.widget.FrameLayout;

import com.lanbevia.runaengine.BDBePubView;
import com.lanbevia.runaengine.data.BDBePubSearchItem;
import com.lanbevia.runaengine.view.BDBWebView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of two unrelated actions chosen by type. Target and arg change meaning with type, so
 * the casts below must match the type passed.
 */
public final class ViewerRunnable implements Runnable {
    public final int type;

    public ViewerRunnable(Object object, Object arg, int type) {
        this.target = object;
        this.arg = arg;
        this.type = type;
    }

    public final Object target, arg;

    @Override
    public final void run() {
        switch (this.type) {

            case 0: {
                final BDBePubSearchItem searchItem = (BDBePubSearchItem) this.target;
                final AnnotationViewModel viewModel = (AnnotationViewModel) this.arg;

                Intrinsics.checkNotNullParameter(searchItem, "$searchItem");
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                final BDBePubView view = viewModel.epubView;
                if (view != null) {
                    // Navigation uses the hit's SpineId and StartNo. A null epubView skips it, and
                    // the runnable then ends without effect.
                    view.MoveToByCfi(searchItem.SpineId, searchItem.StartNo);
                }
                break;
            }

            case 1: {
                BDBePubView epubView = (BDBePubView) this.target;
                BDBWebView webView = (BDBWebView) this.arg;
                FrameLayout.LayoutParams layoutParams = BDBePubView.M1;
                int currentSpine = webView.currentSpine;
                // A negative currentSpine skips the call, so n never receives a negative spine
                // index from here.
                if (currentSpine >= 0) {
                    epubView.n(webView, currentSpine);
                }
                break;
            }
        }
    }
}

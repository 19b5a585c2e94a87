package app.download;

import android.view.MotionEvent;
import android.view.View;

import com.evdator.ebook.ui.purchase.download.DownloadSnackbar;
import com.evdator.ebook.ui.viewer.pdf.PDFTocFragment;

/**
 * Every type returns true, so touches stop at this view and never reach views behind it.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
	
	/**
	 * Shared instances. Any type other than 0 or 1 behaves like 2.
	 */
	public static final ConsumeTouchListener DOWNLOAD_FRAGMENT = new ConsumeTouchListener(1);
	
	public static final ConsumeTouchListener SNACKBAR = new ConsumeTouchListener(0);
	
	public static final ConsumeTouchListener PDF_TOC = new ConsumeTouchListener(2);

	/** The PDF table of contents' instance, under the name that screen uses. */
	public static final ConsumeTouchListener INSTANCE = PDF_TOC;
	
	public final int type;
	
	public ConsumeTouchListener(int type) {
		this.type = type;
	}
	
	@Override public final boolean onTouch(View v, MotionEvent event) {
		// Nothing to do. This part just prevents from touching down side view
		switch (type) {
			case 0:
			{
				int index = DownloadSnackbar.DEFAULT_INDEX;
				return true;
			}
			case 1:
			{
				int flag = DownloadBookFragment.DEFAULT_FLAG;
				return true;
			}
			default:
			{
				int page = PDFTocFragment.defaultPage;
				return true;
			}
		}
	}
}

/*
 * One-shot layout listener that sizes the EPUB style dialog's setting areas after layout. It
 * stretches the outer setting area to its parent. It then sets the inner view setting area to the
 * label row height plus the top area height, capped at half the screen height. Finally it posts
 * that height through the view model and removes itself.
 */
package app.viewer.style;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;

import app.util.ViewUtils;

public final class SettingAreaLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final EpubStyleSettingDialogFragment fragment;

   public SettingAreaLayoutListener(EpubStyleSettingDialogFragment fragment) {
      this.fragment = fragment;
   }

   public void onGlobalLayout() {
      int height = ViewUtils.dpToPx(this.fragment.requireActivity().getResources().getConfiguration().screenHeightDp);
      ViewGroup.LayoutParams layoutParams = ((ConstraintLayout)this.fragment.findCachedView(R.id.cl_setting_area)).getLayoutParams();
      // -1 is MATCH_PARENT for both height and width.
      layoutParams.height = -1;
      layoutParams.width = -1;
      ((ConstraintLayout)this.fragment.findCachedView(R.id.cl_setting_area)).setLayoutParams(layoutParams);
      // These heights are only measured after layout, which is why this work runs from a global
      // layout callback.
      int contentHeight = ((LinearLayout)this.fragment.findCachedView(R.id.ll_style_setting_label)).getHeight();
      contentHeight = ((ConstraintLayout)this.fragment.findCachedView(R.id.cl_top_area)).getHeight() + contentHeight;
      // Example: a screen 1600 px tall gives a cap of 800, so content of 500 px stays at 500 and
      // content of 900 px is cut to 800.
      int maxHeight = height / 2;
      height = contentHeight;
      if (contentHeight > maxHeight) {
         height = maxHeight;
      }

      ((ConstraintLayout)this.fragment.findCachedView(R.id.cl_view_setting_area)).getLayoutParams().height = height;
      this.fragment.getViewModel().settingAreaHeight.postValue(height);
      View root = this.fragment.getRootView();
      if (root != null) {
         root.requestLayout();
      }

      // Unregistering here stops the height from being recomputed on every later layout.
      root = this.fragment.getRootView();
      if (root != null) {
         ViewTreeObserver observer = root.getViewTreeObserver();
         if (observer != null) {
            observer.removeOnGlobalLayoutListener(this);
         }
      }

   }
}

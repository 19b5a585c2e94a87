/*
 * One Observer type serves many screens: kind picks a branch, target is cast to that branch's
 * screen or activity, and each changed LiveData value is cast to the type that branch expects and
 * pushed into views or a view model. A kind and target must be paired to match, or the branch's
 * cast fails with ClassCastException. Kinds 0 through 10 have their own branches, and any other
 * kind falls to the PDF branch. Branches that read a binding or a late-set field throw when it is
 * still unset, so values must only arrive after the screen has built its views.
 */
package app.filter;

import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import notes.NoteAdapter;
import app.binding.ComicAnnotationBinding;
import app.binding.FragmentNewAudioDrivingBinding;
import app.binding.FragmentNewAudioMainBinding;
import app.binding.FragmentNewAudioSettingBinding;
import app.binding.FragmentNewLorvaTiaBinding;
import app.binding.FragmentChallengeMenuBinding;
import app.callback.ComicViewerViewModel;
import app.challenge.ViewModelFragment;
import com.bumptech.glide.RequestBuilder;
import app.epub.TimeFormatter;
import app.epub.task.AnnotationViewModel;
import app.listeners.BaseFontViewModel;
import app.listeners.TouchAreaHandler;

import com.lanbevia.runaengine.BDBePubView;
import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.comic.ComicMainFragment;
import com.evdator.ebook.ui.viewer.comic.annotation.ComicAnnotationFragment2;
import com.evdator.ebook.ui.viewer.epub.EpubActivity;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.evdator.ebook.ui.viewer.epub.style.EpubStyleSettingDialogFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.evdator.ebook.ui.viewer.new_audio.ui.toc.NewLorvaTiaFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;

public final class LiveDataObserver implements Observer {

  /**
   * Selects the branch onChanged runs; fixed at construction.
   */
  public final int kind;
  /**
   * The screen or activity the chosen branch casts to and updates.
   */
  public final Object target;

  public LiveDataObserver(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged(Object value) {
    int temp;
    boolean selected = false;
    switch(this.kind) {

      case 0:

        ReadFilterFragment owner = (ReadFilterFragment)this.target;
        Integer viewMode = (Integer)value;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (viewMode != null) {
          // Value 1 selects the list button; any other number, such as 2 for image mode, selects
          // the image button, matching the codes ViewTypeCheckedListener writes. A null value
          // leaves the group unchanged.
          temp = viewMode.intValue() == 1 ? R.id.cb_list : R.id.cb_img;
          RadioGroup rg1 = owner.getBinding().rgViewModeArea;
          Intrinsics.checkNotNullExpressionValue(rg1, "binding.rgViewModeArea");
          owner.applyRadioTextColors(rg1, temp);
        }
        break;

      case 1:
        ViewModelFragment owner1 = (ViewModelFragment)this.target;
        Intrinsics.checkNotNullParameter(owner1, "this$0");
        FragmentChallengeMenuBinding binding1 = owner1.binding;
        if (binding1 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }

        // Any non-null value, whatever its type, marks the indicator selected; null clears it.
        boolean isAvailable = value != null;

        if (isAvailable) {
          selected = true;
        }
        binding1.selectionIndicator.setSelected(selected);

        break;

      case 2:

        ComicMainFragment owner2 = (ComicMainFragment)this.target;
        Boolean it = (Boolean)value;
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        ComicViewerViewModel comicViewModel = (ComicViewerViewModel)owner2.getViewModel();
        // A null Boolean fails this check with an exception instead of reaching the viewer.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        boolean dualPageCorrection = it.booleanValue();
        comicViewModel.getViewer().setMDualPageCorrection(dualPageCorrection);
        break;

      case 3:
        ComicAnnotationFragment2 owner3 = (ComicAnnotationFragment2)this.target;
        Boolean it3 = (Boolean)value;
        Intrinsics.checkNotNullParameter(owner3, "this$0");
        ComicAnnotationBinding binding3 = owner3.binding;
        if (binding3 == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ViewGroup editLayout = binding3.editLayout;
        Intrinsics.checkNotNullExpressionValue(it3, "it");
        // 0 and 8 are View.VISIBLE and View.GONE, so the edit area shows only while edit mode is
        // on.
        editLayout.setVisibility(it3.booleanValue() ? 0 : 8);
        ComicAnnotationBinding editBinding = owner3.binding;
        if (editBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        // The label switches between two texts so the same button both enters and leaves edit
        // mode.
        editBinding.editButton.setText(it3.booleanValue() ? "취소" : "편집");
        NoteAdapter adapter = owner3.adapter;
        // Entering or leaving edit mode resets select-all and the selected list, so no selection
        // carries over between modes; notifyDataSetChanged redraws every row for the new mode.
        adapter.selectMode = it3;
        adapter.selectAll = false;
        adapter.notifyDataSetChanged();
        owner3.getBookmarkViewModel().selectedList.postValue(new ArrayList<>());
        break;
      case 4:
        EpubActivity owner4 = (EpubActivity)this.target;
        Pair it5 = (Pair)value;
        Intrinsics.checkNotNullParameter(owner4, "this$0");
        // The pair's first item is the message, shown as a short toast (duration 0); its second
        // item says whether the activity closes afterwards.
        Toast.makeText(owner4, (CharSequence)it5.getFirst(), 0).show();
        if ((Boolean) it5.getSecond()) {
          owner4.finish();
        }
        break;

      case 5:
        EpubMainFragment owner5 = (EpubMainFragment)this.target;
        TouchAreaHandler.TouchDirection it6 = (TouchAreaHandler.TouchDirection)value;
        Intrinsics.checkNotNullParameter(owner5, "this$0");
        AnnotationViewModel annotationViewModel = (AnnotationViewModel)owner5.getViewModel();
        Intrinsics.checkNotNullExpressionValue(it6, "it");
        Objects.requireNonNull(annotationViewModel);
        BDBePubView epubView;
        // TTOB and BTOT turn portrait touch off; every other direction turns it on.
        if (it6 == TouchAreaHandler.TouchDirection.TTOB || it6 == TouchAreaHandler.TouchDirection.BTOT) {
          epubView = annotationViewModel.epubView;
          if (epubView != null) {
            epubView.setTouchPortrait(false);
          }
        } else {
          epubView = annotationViewModel.epubView;
          if (epubView != null) {
            epubView.setTouchPortrait(true);
          }
        }

        // The direction is stored even when epubView is null; only the view calls are skipped
        // then.
        annotationViewModel.touchSetting.direction = it6;
        epubView = annotationViewModel.epubView;
        if (epubView != null) {
          epubView.setTouchType(it6.code);
        }
        break;

      case 6:
        EpubStyleSettingDialogFragment styleFragment = (EpubStyleSettingDialogFragment) this.target;
        List fonts = (List)value;
        Intrinsics.checkNotNullParameter(styleFragment, "this$0");
        BaseFontViewModel fontViewModel = styleFragment.getStyleViewModel();
        Intrinsics.checkNotNullExpressionValue(fonts, "it");
        Objects.requireNonNull(fontViewModel);
        // toItems converts the raw font list first; postValue delivers the result on the main
        // thread, so this works from any thread.
        fontViewModel.fontItems.postValue(fontViewModel.toItems(fonts));
        break;

      case 7:
        NewAudioDrivingFragment drivingFragment = (NewAudioDrivingFragment)this.target;
        Integer duration = (Integer)value;
        Intrinsics.checkNotNullParameter(drivingFragment, "this$0");
        // A null duration leaves the seek bar and the duration label as they were; the seek bar
        // max and the formatted text use the same number.
        if (duration != null) {
          FragmentNewAudioDrivingBinding drivingBinding = drivingFragment.binding;
          if (drivingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          drivingBinding.seekBar.setMax(duration.intValue());
          FragmentNewAudioDrivingBinding durationBinding = drivingFragment.binding;
          if (durationBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          durationBinding.durationText.setText((CharSequence)TimeFormatter.instance.format(duration.intValue()));
        }
        break;

      case 8:
        NewAudioMainFragment mainFragment = (NewAudioMainFragment)this.target;
        String albumUrl = (String)value;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        // Loads the album image URL into ivAlbum, with img_no_image set as the placeholder.
        com.bumptech.glide.RequestBuilder requestBuilder = Glide.with(mainFragment).asDrawable();
        requestBuilder.load(albumUrl);
        // This cast assumes the builder returned from RequestManager is a RequestBuilder.
        RequestBuilder imageBuilder = (RequestBuilder) requestBuilder;
        imageBuilder.placeholder(R.drawable.img_no_image);
        FragmentNewAudioMainBinding mainBinding = mainFragment.binding;
        if (mainBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        imageBuilder.into(mainBinding.ivAlbum);

        break;

      case 9:
        NewAudioSettingFragment settingFragment = (NewAudioSettingFragment)this.target;
        Boolean isSelected = (Boolean)value;
        Intrinsics.checkNotNullParameter(settingFragment, "this$0");
        FragmentNewAudioSettingBinding settingBinding = settingFragment.binding;
        if (settingBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        ImageView toggleIcon = settingBinding.toggleIcon;
        Intrinsics.checkNotNullExpressionValue(isSelected, "it");
        toggleIcon.setSelected(isSelected);
        break;

      case 10:
        NewLorvaTiaFragment tocFragment = (NewLorvaTiaFragment)this.target;
        String tocAlbumUrl = (String)value;
        Intrinsics.checkNotNullParameter(tocFragment, "this$0");

        // Same image loading as kind 8, into this screen's own ivAlbum.
        com.bumptech.glide.RequestBuilder requestBuilder2 = Glide.with(tocFragment).asDrawable();
        requestBuilder2.load(tocAlbumUrl);
        RequestBuilder imageBuilder2 = (RequestBuilder) requestBuilder2;
        imageBuilder2.placeholder(R.drawable.img_no_image);
        FragmentNewLorvaTiaBinding tocBinding = tocFragment.binding;
        if (tocBinding == null) {
          Intrinsics.throwUninitializedPropertyAccessException("binding");
          throw null;
        }
        imageBuilder2.into(tocBinding.ivAlbum);
        break;

      default:
        // Any kind other than 0 through 10 reaches this branch.
        PDFMainFragment pdfFragment = (PDFMainFragment)this.target;
        Boolean enabled = (Boolean)value;
        Intrinsics.checkNotNullParameter(pdfFragment, "this$0");
        ImageButton inkNextButton = pdfFragment.inkNextButton;
        if (inkNextButton == null) {
          Intrinsics.throwUninitializedPropertyAccessException("btn_ink_next");
          throw null;
        }

        Intrinsics.checkNotNullExpressionValue(enabled, "it");
        // The next-ink button is enabled only while the value is true.
        inkNextButton.setEnabled(enabled.booleanValue());
    }
  }
}

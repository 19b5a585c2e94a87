package viewer.listeners;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;
import com.lanbevia.runaengine.data.BDBEPUB_ANNOTATION_TYPE;
import com.lanbevia.runaengine.data.BDBePubMenuType;

import annotation.AnnotationColorFragment;
import app.epub.task.AnnotationViewModel;
import app.viewer.ViewerEvent;

/**
 * Opens the annotation menu the viewer asked for (AnnotationViewModel.menuEvent): a highlight
 * being made, or a colour change, opens the colour screen over the viewer; a memo opens the memo
 * screen with the menu type; a share opens the share choice (text or image). The event is taken once.
 */
public final class AnnotationMenuObserver implements Observer<ViewerEvent> {
    public final EpubMainFragment fragment;

    public AnnotationMenuObserver(EpubMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ViewerEvent event) {
        if (!(event instanceof ViewerEvent.Menu.Show)) return;
        AnnotationViewModel viewModel = fragment.getViewModel();
        viewModel.getMenuEvent().setValue(null);
        BDBePubMenuType type = ((ViewerEvent.Menu.Show) event).type;
        if (type == BDBePubMenuType.SHARE_MENU) {
            // The selected text is shared as text or as an image (ShareDialogFragment).
            ShareDialogFragment share = new ShareDialogFragment();
            Bundle args = new Bundle();
            args.putString("SHARE_TEXT", viewModel.annotation.t);
            share.setArguments(args);
            share.show(fragment.getChildFragmentManager(), "share");
            return;
        }
        if (type == BDBePubMenuType.CHANGE_COLOR_MENU
                || (type == BDBePubMenuType.ADD_MEMO_MENU && viewModel.annotation.type == BDBEPUB_ANNOTATION_TYPE.HIGHLIGHT)) {
            AnnotationColorFragment colors = new AnnotationColorFragment();
            Bundle args = new Bundle();
            args.putSerializable("KEY_ANNOTATION_MENU_TYPE", type);
            colors.setArguments(args);
            fragment.requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, colors).addToBackStack(null).commit();
            return;
        }
        Bundle args = new Bundle();
        args.putSerializable("annotationMenuType", type);
        NavHostFragment.findNavController(fragment).navigate(R.id.epubMemoFragment, args);
    }
}

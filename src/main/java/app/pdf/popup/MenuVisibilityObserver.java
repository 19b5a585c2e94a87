/*
 * Observes two main-fragment streams, chosen by kind. Kind 0 reacts to challenge state. It sets
 * the visibility of the menu layout and the challenge container from two facts: whether the
 * challenge is finished and whether challenge mode is enabled. It then adds or removes the
 * challenge fragment so that the fragment is present while the state is unfinished, whether or not
 * the container is shown. Any other kind reacts to document load success: success hides the
 * loading overlay and queues a post-load callback, and failure shows the overlay.
 */
package app.pdf.popup;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.evdator.ebook.R;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.challenge.ChallengeFragment;
import app.challenge.ViewModelFragment;
import challengemode.ChallengeState;
import viewmodel.PdfViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class MenuVisibilityObserver implements Observer {
    public final int kind;
    public final PDFMainFragment mainFragment;

    public MenuVisibilityObserver(PDFMainFragment fragment, int kind) {
        this.kind = kind;
        mainFragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0: {
                PDFMainFragment fragment = mainFragment;
                ChallengeState it = (ChallengeState) o;
                int i = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Finished is the only state treated as over; every other ChallengeState counts as
                // an active challenge.
                boolean hasChallenge = it instanceof ChallengeState.Finished;
                // Only an exact TRUE counts, so a null or unset value leaves challenge mode off.
                boolean canChallenge = Intrinsics.areEqual(
                        ((PdfViewModel) fragment.getBaseViewModel()).challengeEnabled.getValue(), Boolean.TRUE);
                // There are four outcomes. Finished and enabled shows only the menu; unfinished
                // and enabled shows only the challenge container; both disabled cases hide both
                // views.
                if (hasChallenge) {
                    if (canChallenge) {
                        ViewGroup viewGroup = fragment.menuLayout;
                        // A view that has not been bound yet throws an uninitialized-property
                        // error named after its layout id.
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                            throw null;
                        }
                        // The values 0 and 8 are View.VISIBLE and View.GONE.
                        viewGroup.setVisibility(0);
                        FrameLayout frameLayout = fragment.challengeContainer;
                        if (frameLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                            throw null;
                        }
                        frameLayout.setVisibility(8);
                    } else {
                        ViewGroup viewGroup = fragment.menuLayout;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                            throw null;
                        }
                        viewGroup.setVisibility(8);
                        FrameLayout frameLayout = fragment.challengeContainer;
                        if (frameLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                            throw null;
                        }
                        frameLayout.setVisibility(8);
                    }
                } else {
                    if (canChallenge) {
                        FrameLayout frameLayout2 = fragment.challengeContainer;
                        if (frameLayout2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                            throw null;
                        }
                        frameLayout2.setVisibility(0);
                        ViewGroup viewGroup = fragment.menuLayout;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                            throw null;
                        }
                        viewGroup.setVisibility(8);
                    } else {
                        FrameLayout frameLayout = fragment.challengeContainer;
                        if (frameLayout == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("challengeContainer");
                            throw null;
                        }
                        frameLayout.setVisibility(8);
                        ViewGroup viewGroup = fragment.menuLayout;
                        if (viewGroup == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("pdf_menu_layout");
                            throw null;
                        }
                        viewGroup.setVisibility(8);
                    }
                }
                // The fragment is looked up by its class's simple name, the same tag used when
                // adding it, so repeated emissions do not stack duplicates.
                Fragment existingFragment = fragment.requireActivity().getSupportFragmentManager()
                        .findFragmentByTag(ChallengeFragment.class.getSimpleName());
                FragmentTransaction fragmentTransaction;
                if (hasChallenge) {
                    // When the challenge is finished and no fragment exists, there is nothing to
                    // remove, so no empty transaction is committed.
                    if (existingFragment == null) {
                        return;
                    }
                    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(existingFragment);
                } else {
                    // An existing fragment is kept as it is, so a repeated unfinished state leaves
                    // the running challenge fragment alone.
                    if (existingFragment != null) {
                        return;
                    }
                    FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    fragmentTransaction = fragmentManager.beginTransaction();
                    // A generic ViewModelFragment for PdfViewModel is placed in the challenge
                    // container under the ChallengeFragment tag.
                    fragmentTransaction.add(R.id.challengeContainer,
                            new ViewModelFragment<>(PdfViewModel.class, null),
                            ChallengeFragment.class.getSimpleName());
                }
                // commit schedules the transaction to run later, and it throws if the activity's
                // state has already been saved.
                fragmentTransaction.commit();
                break;
            }
            default: {
                PDFMainFragment fragment = mainFragment;
                Boolean it = (Boolean) o;
                int i = PDFMainFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "isSuccess");
                // True means the document loaded, so the overlay is hidden first and then the
                // post-load callback is handed to the view model.
                if (it) {
                    FrameLayout frameLayout = fragment.loadingLayout;
                    // The loading overlay may be absent, in which case the null view is skipped
                    // instead of throwing.
                    if (frameLayout != null) {
                        frameLayout.setVisibility(8);
                    }
                    PdfViewModel viewModel = (PdfViewModel) fragment.getBaseViewModel();
                    viewModel.runAfterLoad(new PdfLoadedCallback(fragment));
                } else {
                    FrameLayout frameLayout = fragment.loadingLayout;
                    if (frameLayout != null) {
                        frameLayout.setVisibility(0);
                    }
                }
                break;
            }
        }
    }
}

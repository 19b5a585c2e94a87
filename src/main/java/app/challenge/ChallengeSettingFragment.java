/*
 * Settings dialog for a reading challenge. When no challenge type is set it shows the
 * new-challenge button and guide. Otherwise it shows the last goal read from Prefs, with a saved
 * page goal capped at the max page. The type and max page come from lazies computed once on first
 * read, and showStartDialog passes both to a new ChallengeFragment before dismissing this dialog.
 * onViewCreated needs the binding that onCreateView sets.
 */
package app.challenge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.binding.DialogChallengeSettingBinding;
import app.click.ClickHandler2;
import app.click.DispatchClickListener;
import app.click.DispatchingClickListener;
import app.data.Prefs;
import app.listeners.BaseViewerViewModel;
import app.challenge.ChallengeType;

import kotlin.Lazy;

import com.evdator.ebook.R;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChallengeSettingFragment<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public static final int $stable;

    /**
     * Set in onCreateView; every read below checks it and throws the uninitialized-property
     * exception if the view has not been created yet.
     */
    public DialogChallengeSettingBinding binding;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Always true, so canDismiss lets a cancel of this dialog reach the view model's
     * cancelChallenge.
     */
    public final boolean dismissible;

    public final Lazy challengeTypeLazy;

    public final Lazy maxPageLazy;

    static {
        $stable = 0;
    }

    /**
     * The marker parameter is not used and may be null. Only clazz goes on to the base, which uses
     * it to fetch the activity-scoped view model.
     */
    public ChallengeSettingFragment(Class clazz, DefaultConstructorMarker marker) {
        super(clazz);
        this.dismissible = true;
        // Each lazy computes its value once, on first read, and keeps it, so getChallengeType and
        // getMaxPage give the same answer for the life of this fragment.
        this.challengeTypeLazy = LazyKt.lazy(ChallengeTypeSupplier.INSTANCE);
        // MaxPageSupplier is handed this fragment, and the lazy runs it only on first read, not
        // while the fragment is still being constructed.
        this.maxPageLazy = LazyKt.lazy(new MaxPageSupplier(
                (ChallengeSettingFragment<BaseViewerViewModel>) (ChallengeSettingFragment) this));
    }

    public final void showStartDialog() {
        ChallengeType type;
        // A None type falls back to Page, so the new dialog always gets a concrete type: None
        // gives Page, and Page stays Page.
        if (getChallengeType() != ChallengeType.None) {
            type = getChallengeType();
        } else {
            type = ChallengeType.Page;
        }
        int maxPage = getMaxPage();
        Class<T> viewModelClass = this.clazz;
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(viewModelClass, "clazz");
        ChallengeFragment dialog = new ChallengeFragment<>(viewModelClass, null);
        Bundle arguments = new Bundle();
        // The type and max page travel as Bundle arguments under KEY_TYPE and KEY_MAX_PAGE, so
        // they survive the new dialog being recreated.
        arguments.putSerializable("KEY_TYPE", type);
        arguments.putInt("KEY_MAX_PAGE", maxPage);
        dialog.setArguments(arguments);
        // The new dialog goes on the activity's fragment manager, not this fragment's child
        // manager, so it stays up after dismiss() below removes this dialog.
        dialog.show(requireActivity().getSupportFragmentManager(), dialog.getTag());
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attachToParent false because the dialog fragment attaches the returned
        // root itself.
        DialogChallengeSettingBinding inflate = (DialogChallengeSettingBinding) DialogChallengeSettingBinding.inflate(layoutInflater,
                viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        // viewCache is also cleared by super.onDestroyView through clearCachedViews.
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Only None shows the new-challenge controls. Any other type shows the last-challenge
        // layout and title instead, and each binding read throws if onCreateView has not run.
        if (getChallengeType() == ChallengeType.None) {
            DialogChallengeSettingBinding binding2 = this.binding;
            if (binding2 != null) {
                binding2.newChallengeButton.setVisibility(View.VISIBLE);
                DialogChallengeSettingBinding binding3 = this.binding;
                if (binding3 != null) {
                    binding3.newChallengeGuide.setVisibility(View.VISIBLE);
                    DialogChallengeSettingBinding binding4 = this.binding;
                    if (binding4 != null) {
                        binding4.lastChallengeLayout.setVisibility(View.GONE);
                        DialogChallengeSettingBinding binding5 = this.binding;
                        if (binding5 != null) {
                            binding5.lastChallengeTitle.setVisibility(View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            DialogChallengeSettingBinding binding6 = this.binding;
            if (binding6 != null) {
                binding6.newChallengeButton.setVisibility(View.GONE);
                DialogChallengeSettingBinding binding7 = this.binding;
                if (binding7 != null) {
                    binding7.newChallengeGuide.setVisibility(View.GONE);
                    DialogChallengeSettingBinding binding8 = this.binding;
                    if (binding8 != null) {
                        binding8.lastChallengeLayout.setVisibility(View.VISIBLE);
                        DialogChallengeSettingBinding binding9 = this.binding;
                        if (binding9 != null) {
                            binding9.lastChallengeTitle.setVisibility(View.VISIBLE);
                            // A page goal shows the last saved page; every other type shows the
                            // last saved time.
                            if (getChallengeType() == ChallengeType.Page) {
                                // Defaults to 5 when no page has been saved.
                                int i2 = Prefs.INSTANCE.getInt("KEY_CHALLENGE_LAST_PAGE", 5);
                                // The saved page is capped at the max page for display: a saved 12
                                // with a max page of 10 shows 10, and a saved 5 with a max page of
                                // 10 shows 5.
                                if (i2 > getMaxPage()) {
                                    i2 = getMaxPage();
                                }
                                DialogChallengeSettingBinding binding10 = this.binding;
                                if (binding10 != null) {
                                    TextView lastChallengeText = binding10.lastChallengeText;
                                    String z = getString(R.string.challenge_mode_last_page);
                                    Intrinsics.checkNotNullExpressionValue(z, "getString(R.string.challenge_mode_last_page)");
                                    // The one-element array fills the single placeholder of the
                                    // challenge_mode_last_page string; String.format uses the
                                    // default locale to format the number.
                                    String format = String.format(z, Arrays.copyOf(new Object[]{Integer.valueOf(i2)}, 1));
                                    Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                                    lastChallengeText.setText(format);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                // The saved time is shown as stored, with no cap, and defaults to
                                // 5 when nothing is saved.
                                int i3 = Prefs.INSTANCE.getInt("KEY_CHALLENGE_LAST_TIME", 5);
                                DialogChallengeSettingBinding binding11 = this.binding;
                                if (binding11 != null) {
                                    TextView lastChallengeText2 = binding11.lastChallengeText;
                                    String lastTimeFormat = getString(R.string.challenge_mode_last_time);
                                    Intrinsics.checkNotNullExpressionValue(lastTimeFormat, "getString(R.string.challenge_mode_last_time)");
                                    String format2 = String.format(lastTimeFormat, Arrays.copyOf(new Object[]{Integer.valueOf(i3)}, 1));
                                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                                    lastChallengeText2.setText(format2);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        // Listeners are set after the visibility branch on both paths, so the new-challenge button
        // gets one even when it is hidden.
        DialogChallengeSettingBinding binding12 = this.binding;
        if (binding12 != null) {
            binding12.newChallengeButton.setOnClickListener(new DispatchClickListener(this, 14));
            DialogChallengeSettingBinding binding13 = this.binding;
            if (binding13 != null) {
                // The confirm and close buttons each get a dispatcher class of their own, each
                // holding this fragment as the target of its action.
                binding13.confirmButton.setOnClickListener(new DispatchingClickListener(this, 17));
                DialogChallengeSettingBinding binding14 = this.binding;
                if (binding14 != null) {
                    binding14.closeButton.setOnClickListener(new ClickHandler2(this, 18));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override
    public boolean canDismiss() {
        // Always true here, so the base onCancel always forwards a cancel to cancelChallenge.
        return dismissible;
    }

    public final int getMaxPage() {
        // Unboxes the lazily computed max page; the first call runs MaxPageSupplier.
        return ((Number) maxPageLazy.getValue()).intValue();
    }

    public final ChallengeType getChallengeType() {
        // onViewCreated and showStartDialog read this several times, but the lazy computes the
        // value only once.
        return (ChallengeType) challengeTypeLazy.getValue();
    }

    @Override
    public void clearCachedViews() {
        // The base onDestroyView calls this after its own teardown.
        viewCache.clear();
    }
}

/*
 * Full-screen, transparent dialog that shows one coach-mark image for the reader type given as
 * guideType and passes taps on its root to a SwitchClickListener. onCreateView inflates the
 * binding, onViewCreated picks the image from the arguments, and onResume stretches the window.
 */
package app.ui.reader;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.binding.GuideBindingBase;
import app.click.SwitchClickListener;

import com.evdator.ebook.R;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class GuideDialogFragment extends androidx.fragment.app.DialogFragment {
    public GuideBindingBase binding;
    public Map<Integer, View> viewCache;
    /**
     * The value given to the constructor. An instance the framework recreates holds 0 here and
     * "GuideDialogFragment0" in tag, while its arguments keep the real type.
     */
    public final int guideType;
    /** The fragment-manager tag the dialog is shown under (one per guide type). */
    public final String tag;

    /**
     * The framework recreates the dialog (after a rotation) through this one; the guide type comes
     * back from the arguments.
     */
    public GuideDialogFragment() {
        this(0);
    }

    /**
     * guideType must be 1 to 4, or onViewCreated throws when it picks the image.
     */
    public GuideDialogFragment(int guideType) {
        this.viewCache = new LinkedHashMap();
        this.guideType = guideType;
        this.tag = "GuideDialogFragment" + guideType;
        Bundle arguments = new Bundle();
        // Stored in the arguments, so onViewCreated reads the type the same way on first creation
        // and after recreation.
        arguments.putInt("guideType", guideType);
        this.setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        GuideBindingBase guideBindingBaseInflate = (GuideBindingBase) GuideBindingBase.inflate(layoutInflater, viewGroup, false);
        // onViewCreated reads this field, so onCreateView must run before onViewCreated.
        this.binding = guideBindingBaseInflate;
        return guideBindingBaseInflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none outlive the destroyed view.
        this.viewCache.clear();
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
                window.setLayout(-1, -1);
            }
        }
        Dialog dialog2 = this.getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                // Color 0 is fully transparent, so only the guide image shows over the reader.
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        GuideBindingBase guideBinding = this.binding;
        ImageView imageView = guideBinding.guideImage;
        // The two constant strings never match, so the image always uses CENTER_CROP.
        imageView.setScaleType(Intrinsics.areEqual("standard", "eink") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.CENTER_CROP);
        GuideBindingBase imageBinding = this.binding;
        // A type outside 1 to 4 makes coachMarkDrawable throw a NullPointerException.
        imageBinding.guideImage.setImageResource(ReaderUtilsKt.coachMarkDrawable(this.requireArguments().getInt("guideType")));
        GuideBindingBase rootBinding = this.binding;
        rootBinding.getRoot().setOnClickListener(new SwitchClickListener(this, 12));
    }
}

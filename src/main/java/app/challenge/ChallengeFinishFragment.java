/*
 * Shows the finished challenge as a shareable card. The book cover is loaded with Glide, and the
 * title, author, goal text and date are filled in. Once the cover has loaded or failed, a pre-draw
 * listener renders the share container into a PNG and hands it to the view model as Base64. A
 * ShareImageViewModel in this fragment's own ViewModelStore remembers whether that capture has
 * already happened. When the view is destroyed, images/image.png under the cache directory is
 * deleted through its FileProvider URI.
 */
package app.challenge;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.binding.FragmentChallengeFinishBinding;
import app.click.ClickDispatcher;
import app.click.ClickDispatcher2;
import com.bumptech.glide.RequestBuilder;
import app.click.OnClickDispatcher;
import app.data.Prefs;
import app.dialog.AppUtils;
import app.home.DispatchClickListener;
import app.listeners.BaseViewerViewModel;
import app.challenge.ChallengeType;

import com.evdator.ebook.Evdator;
import com.evdator.ebook.R;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import com.bumptech.glide.Glide;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;

public final class ChallengeFinishFragment<T extends BaseViewerViewModel> extends BaseChallengeFragment<T> {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Lazily created ShareImageViewModel; its capture flag lives in this fragment's
     * ViewModelStore, so it outlasts a single view.
     */
    public final Lazy viewModelLazy2;
    public final Lazy dateLazy;

    public ChallengeFinishFragment(Class c, DefaultConstructorMarker marker) {
        super(c);
        FragmentProvider challengeFinishFragment$fragmentProvider = new FragmentProvider(this);
        kotlin.reflect.KClass shareImageViewModel = Reflection.getOrCreateKotlinClass(ShareImageViewModel.class);
        ViewModelStoreOwnerProvider challengeFinishFragment$viewModelStoreOwnerProvider = new ViewModelStoreOwnerProvider(challengeFinishFragment$fragmentProvider);
        // FragmentProvider then ViewModelStoreOwnerProvider resolve to this fragment's
        // ViewModelStore when the lazy is first read; the null factory producer means the default
        // factory is used.
        viewModelLazy2 = FragmentViewModelLazyKt.createViewModelLazy(this, shareImageViewModel, challengeFinishFragment$viewModelStoreOwnerProvider, null);
        // Read in onViewCreated to fill tvDate. DateStringInitializer decides between the KEY_DATE argument
        // and the current time.
        dateLazy = AppUtils.lazy(new DateStringInitializer((ChallengeFinishFragment<BaseViewerViewModel>) (ChallengeFinishFragment) this));
    }

    public FragmentChallengeFinishBinding binding;

    // Waits for the next draw of the cover image before capturing the share image
    public static final void captureShareImage(final ChallengeFinishFragment challengeFinishFragment) {
        // Called from both ImageLoadListener callbacks; each call adds a new listener, which
        // removes itself on its first pre-draw.
        challengeFinishFragment.binding.ivCover.getViewTreeObserver().addOnPreDrawListener(new ShareCaptureListener(challengeFinishFragment));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentChallengeFinishBinding binding = (FragmentChallengeFinishBinding) FragmentChallengeFinishBinding.inflate(inflater,
                container, false);
        this.binding = binding;

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Rebuilds the FileProvider URI for the cached share file and deletes it through the
        // ContentResolver before the view cache is cleared.
        Context context = requireContext();
        ContentResolver cacheDir = context.getContentResolver();
        File fileCreator = new File(context.getCacheDir(), "images");
        File file = new File(fileCreator, "image.png");
        String shareUtils = Evdator.getInstance().getPackageName();
        // The authority is the package name followed by ".fileprovider"; it has to match the
        // provider that serves the file or getUriForFile throws.
        String psUtils = String.format("%s.fileprovider", Arrays.copyOf(new Object[]{shareUtils}, 1));
        Uri guideUtils = FileProvider.getUriForFile(context, psUtils, file);
        cacheDir.delete(guideUtils, null, null);
        viewCache4.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The load is tied to this fragment's lifecycle. The listener is told of the result before
        // the image reaches the view, which is why the capture waits for a pre-draw.
        RequestBuilder priceFormatter = Glide.with(this).load(getViewModel().book.coverUrl);
        priceFormatter.placeholder(R.drawable.img_no_image);
        ImageLoadListener imageLoadListener = new ImageLoadListener((ChallengeFinishFragment<BaseViewerViewModel>) (ChallengeFinishFragment) this);
        priceFormatter.listener(imageLoadListener);
        priceFormatter.into(binding.ivCover);
        binding.tvTitle.setText(getViewModel().book.title);
        binding.tvAuthor.setText(getViewModel().book.author);
        TextView textView = binding.tvGoal;
        Prefs prefs = Prefs.INSTANCE;
        ChallengeType noneType = ChallengeType.None;
        // The stored type is an ordinal index, and -1 (nothing stored) maps to None. Ordinal 1
        // formats challenge_finish_page with KEY_CHALLENGE_LAST_PAGE, ordinal 2 formats
        // challenge_finish_time with KEY_CHALLENGE_LAST_TIME, and anything else gives empty text.
        // Both stored values default to 5. Example: stored type 1 with last page 30 shows the page
        // string filled with 30.
        int typeIndex = Prefs.preferences.getInt("KEY_CHALLENGE_TYPE", -1);
        int ordinal = (typeIndex >= 0 ? ChallengeType.values()[typeIndex] : noneType).ordinal();
        String str;
        if(ordinal != 1) {
            if(ordinal != 2) {
                str = "";
            } else {
                Locale locale = Locale.getDefault();
                String str2 = getString(R.string.challenge_finish_time);
                str = String.format(locale, str2, Arrays.copyOf(new Object[]{Integer.valueOf(prefs.getInt("KEY_CHALLENGE_LAST_TIME", 5))}, 1));
            }
        } else {
            Locale locale = Locale.getDefault();
            String str2 = getString(R.string.challenge_finish_page);
            str = String.format(locale, str2, Arrays.copyOf(new Object[]{Integer.valueOf(prefs.getInt("KEY_CHALLENGE_LAST_PAGE", 5))}, 1));
        }
        textView.setText(str);
        binding.tvDate.setText((String) dateLazy.getValue());
        // Each listener gets this fragment and a code; the code picks the action inside the
        // listener class.
        binding.btnShare.setOnClickListener(new ClickDispatcher2(this, 15));
        binding.btnSave.setOnClickListener(new DispatchClickListener(this, 18));
        binding.btnClose.setOnClickListener(new ClickDispatcher(this, 17));
        binding.btnConfirm.setOnClickListener(new OnClickDispatcher(this, 17));
    }

    @Override
    public void clearViewCache() {
        viewCache4.clear();
    }

    /**
     * View cache emptied in onDestroyView and clearViewCache.
     */
    public Map<Integer, View> viewCache4 = new LinkedHashMap<>();

}

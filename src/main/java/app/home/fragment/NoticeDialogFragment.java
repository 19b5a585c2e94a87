/*
 * Dialog showing one notice passed in through its arguments. It displays the first notice's title
 * and its HTML content, with paragraph tags reshaped into line breaks. A more button appears only
 * when the notice has a non-blank more URL. The window background is made transparent, and outside
 * touches do not cancel the dialog. adjustDialogHeight runs after the first layout and again after
 * each configuration change, capping the content area's height on phones in landscape. binding is
 * assigned in onCreateView and read by onViewCreated and the layout callback.
 */
package app.home.fragment;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.HomeNoticeDialogFragmentBinding;
import app.click.DispatchClickListener;
import app.click.SwitchClickListener;
import app.dialog.AppUtils;
import app.popup.PopupContent.NoticePopup;
import app.scroll.tasks.ClickDispatcher;
import app.util.DeviceInfo;
import app.util.ViewUtils;

import com.evdator.ebook.api.response.ResGetAppNotice;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NoticeDialogFragment extends BaseDialogFragment {
    public static final int ZERO_INDEX = 0;
    public HomeNoticeDialogFragmentBinding binding;
    public Map<Integer, View> viewCache;
    public final Lazy<NoticePopup> noticeState;

    public NoticeDialogFragment() {
        super();
        viewCache = new LinkedHashMap<>();
        // Lazy, so the arguments bundle is read on first use after it has been attached; the
        // parcelable is unpacked once and reused by onViewCreated and each height check.
        noticeState = AppUtils.lazy(
                () -> requireArguments().getParcelable(
                        "key_notice_fragment"
                )
        );
    }

    @Override
    public boolean isCancelableOnOutsideTouch() {
        return false;
    }

    /**
     * Null when the content or its notice list is missing or the list is empty; the empty case
     * surfaces as NoSuchElementException from first and is caught.
     */
    public final ResGetAppNotice.Notice findFirstNotice() {
        try {
            NoticePopup content = noticeState.getValue();
            return content != null && content.notices != null ? CollectionsKt.first(content.notices) : null;
        } catch (NoSuchElementException e) {
            return null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, 
               @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        if (getDialog() != null && getDialog().getWindow() != null) {
            // A color value of 0 is fully transparent, so only the inflated layout is drawn.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
        }

        binding = HomeNoticeDialogFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Override
    public void onViewCreated(
            @NonNull View view,
               @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        adjustDialogHeight();
        final ResGetAppNotice.Notice singularNotice = findFirstNotice();

        if (singularNotice != null) {
            binding.titleText.setText(singularNotice.getTitle());
            String noticeContent = singularNotice.getContent();
            String originalText = null;
            if (noticeContent != null) {
                // Paragraph tags become line breaks, matched case-sensitively: "<p>A</p><p>B</p>"
                // turns into "A<br>B<br>", and the trailing break is cut below, giving "A<br>B".
                originalText = StringsKt.replace(
                        noticeContent,
                        "<p>",
                        "",
                        false
                );
                originalText = StringsKt.replace(
                        originalText,
                        "</p>",
                        "<br>",
                        false
                );
                if (StringsKt.endsWith(originalText, "<br>", false)) {
                    originalText = originalText.substring(
                            0,
                            originalText.length() 
                            - "<br>".length()
                    );
                    Intrinsics.checkNotNullExpressionValue(originalText, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                }
            }

            String formattedContent = originalText;

            // FROM_HTML_MODE_LEGACY exists from API 24; older devices use the single-argument
            // fromHtml.
            if (Build.VERSION.SDK_INT >= 24) {
                binding.contentText.setText(Html.fromHtml(
                        formattedContent,
                        Html.FROM_HTML_MODE_LEGACY
                ));
            } else {
                binding.contentText.setText(Html.fromHtml(formattedContent));
            }

            binding.contentText.getText();
            Button button = binding.moreButton;
            String detailsUrl = singularNotice.getMoreurl();
            int visibilityState = 0;
            boolean isVisible = detailsUrl != null && !StringsKt.isBlank(detailsUrl);
 
            // 0 is View.VISIBLE and 8 is View.GONE, so a blank or missing URL removes the button
            // from the layout instead of leaving an empty gap.
            visibilityState = isVisible ? 0 : 8;
            button.setVisibility(visibilityState);
        }

        binding.moreButton.setOnClickListener(new ClickDispatcher(this, 4));
        binding.todayCloseButton.setOnClickListener(new DispatchClickListener(this, 2));
        binding.closeButton.setOnClickListener(new SwitchClickListener(this, 3));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration screenChange) {
        Intrinsics.checkNotNullParameter(screenChange, "newConfig");
        super.onConfigurationChanged(screenChange);
        adjustDialogHeight();
    }

    public final void adjustDialogHeight() {
        // The listener waits for a layout pass so getHeight reports the measured content height,
        // and removes itself after one run so later layouts do not reapply the cap.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewGroup.LayoutParams params = binding.contentLayout.getLayoutParams();
                boolean isTablet = DeviceInfo.isTablet(requireContext());
                // Any case not capped below resets the height to WRAP_CONTENT, which lifts an
                // earlier cap, for example after rotating back to portrait.
                int height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // On phones in landscape the content height is capped
                if (!isTablet && requireContext().getResources().getConfiguration().orientation
                        == Configuration.ORIENTATION_LANDSCAPE) {
                    ResGetAppNotice.Notice notice = findFirstNotice();
                    String moreUrl = notice != null ? notice.getMoreurl() : null;
                    boolean hasMoreUrl = moreUrl != null && !StringsKt.isBlank(moreUrl);
                    // The limit leaves less room when the more button is shown. A phone in
                    // landscape with a more URL and content measuring above 138dp is set to 138dp;
                    // without a URL the limit is 199dp.
                    int maxHeight = ViewUtils.dpToPx(hasMoreUrl ? 138 : 199);

                    if (binding.contentLayout.getHeight() > maxHeight) {
                        height = maxHeight;
                    }
                }

                params.height = height;
                binding.contentLayout.requestLayout();
                binding.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void clearCachedViews() {
        viewCache.clear();
    }
}

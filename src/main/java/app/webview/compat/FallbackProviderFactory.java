package app.webview.compat;

import androidx.cardview.widget.CardView$a;

import java.util.List;

import app.ebook.binding.FlagList;
import app.ebook.binding.ValueSupplier;

import card.CardDelegate;
import card.CardImpl;
import card.RoundRectBackground;
import card.ShadowPadding;

import flags.FlagHolder;
import flags.FlagValues;

import jobs.EmptyState;
import jobs.ShowWarningCallback;

import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import time.Clock;

public class FallbackProviderFactory implements BookReportFragment, CardImpl, ValueSupplier, Clock {
    public static final ValueSupplier fallbackInstance = new FallbackProviderFactory();
    public static final String[] EMPTY_STRINGS = new String[0];
    /**
     * Type 7 makes TaggedHolder.toString return this label, so each marker prints as its name.
     */
    public static final TaggedHolder COMPLETING_ALREADY = new TaggedHolder("COMPLETING_ALREADY", 7);
    public static final TaggedHolder COMPLETING_WAITING_CHILDREN = new TaggedHolder("COMPLETING_WAITING_CHILDREN", 7);
    public static final TaggedHolder COMPLETING_RETRY = new TaggedHolder("COMPLETING_RETRY", 7);
    public static final TaggedHolder TOO_LATE_TO_CANCEL = new TaggedHolder("TOO_LATE_TO_CANCEL", 7);
    public static final TaggedHolder SEALED = new TaggedHolder("SEALED", 7);
    public static final EmptyState EMPTY_INACTIVE = new EmptyState(false);
    public static final EmptyState EMPTY_ACTIVE = new EmptyState(true);
    public static final FallbackProviderFactory INSTANCE = new FallbackProviderFactory();

    @Override
    public Object get() {
        // Loads the list's class before the flag value is read.
        List list = FlagList.entries;
        // The supplier's result must be a FlagValues, and the method returns its value.
        return ((FlagValues) FlagHolder.supplier.get()).value();
    }

    public RoundRectBackground getBackground(CardDelegate cardView) {
        // The card's background is kept in the delegate's field `a`. If that field holds anything
        // other than a RoundRectBackground, every getter here throws ClassCastException.
        return (RoundRectBackground) ((CardView$a) cardView).a;
    }

    public float getRadius(CardDelegate cardView) {
        return getBackground(cardView).radius;
    }

    public float getElevation(CardDelegate cardView) {
        return getBackground(cardView).elevation;
    }

    public void updateRadius(CardDelegate cardView, float radius) {
        RoundRectBackground background = getBackground(cardView);
        CardView$a delegate = (CardView$a) cardView;
        boolean useCompatPadding = delegate.this$0.getUseCompatPadding();
        boolean preventOverlap = delegate.a();
        // The bounds are rebuilt and a redraw is requested only when the radius or either padding
        // flag actually changed. Setting the same values again does no drawing work.
        if (radius != background.radius || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventOverlap) {
            background.radius = radius;
            background.useCompatPadding = useCompatPadding;
            background.preventCornerOverlap = preventOverlap;
            background.updateBounds(null);
            background.invalidateSelf();
        }
        // The card is padded for its shadow only when compat padding is on.
        if (!delegate.this$0.getUseCompatPadding()) {
            delegate.b(0, 0, 0, 0);
            return;
        }
        // Radius and elevation are read back from the background after the update, so the padding
        // reflects the radius just set.
        float cardRadius = getBackground(cardView).radius;
        float maxElevation = getBackground(cardView).elevation;
        // Shadow padding is rounded up, so 3.2 becomes 4 rather than 3. The same horizontal value
        // goes on the left and right, and the same vertical value on the top and bottom.
        int horizontalPadding = (int) Math.ceil(ShadowPadding.horizontal(cardRadius, maxElevation, delegate.a()));
        int verticalPadding = (int) Math.ceil(ShadowPadding.vertical(cardRadius, maxElevation, delegate.a()));
        delegate.b(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    public static final Object unwrapResult(Object obj) {
        Object state;
        ShowWarningCallback box;
        if (!(obj instanceof ShowWarningCallback)) {
            box = null;
        } else {
            box = (ShowWarningCallback) obj;
        }
        // The box's state is returned only when obj is a ShowWarningCallback with a non-null
        // state. A box with null state, or any other value including null, is returned unchanged.
        if (!(box == null || (state = box.state) == null)) {
            return state;
        }
        return obj;
    }

    @Override
    public String[] getSupportedFeatures() {
        // A shared zero-length array means callers see no supported features without a new
        // allocation on each call.
        return EMPTY_STRINGS;
    }

    public long now() {
        return System.currentTimeMillis();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        // When this fallback is in place, any attempt to get the converter fails here with an
        // unchecked exception instead of returning something unusable.
        throw new UnsupportedOperationException("This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily");
    }
}

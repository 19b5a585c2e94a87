/*
 * Settings screen for choosing the page-turn touch area of one reader type, named by the launching
 * intent's KEY_TOUCH_PAGE extra. onCreate reads the int stored under that key, maps it to the
 * TouchDirection with that code and binds it to the layout. It then hands the radio group a
 * PageTurnRadioListener that holds this activity. saveTouchArea stores a choice and pushes it onto
 * the static subject matching the key, so other code can observe it without holding the activity.
 */
package com.evdator.ebook.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.binding.PageTouchBinding;

import app.data.Prefs;

import io.reactivex.subjects.PublishSubject;

import app.listeners.TouchAreaHandler;

import app.click.PageTurnRadioListener;

import app.util.ThemeUtils;
import app.util.ViewUtils;

import com.evdator.ebook.R;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PageTouchActivity extends EvdatorActivity {

    public PageTouchBinding binding;
    public TextView toolbarTitle;
    public ImageView toolbarBack;
    public RadioGroup touchAreaGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.setImmersive(this, true);
        ThemeUtils.applyStatusBarColor(this, ThemeUtils.StatusBarColor.MAIN_STATUS_BAR);

        binding = DataBindingUtil.setContentView(this, R.layout.page_touch_area);
        toolbarTitle = findViewById(R.id.tv_toolbar_title);
        toolbarBack = findViewById(R.id.iv_toolbar_back);
        touchAreaGroup = findViewById(R.id.rg_touch_area);

        // A missing preference reads as 0. If no direction has the stored code, touchArea stays
        // null and the binding receives null.
        int nowTouchArea = Prefs.INSTANCE.getInt(getTouchPageKey(), 0);
        // stored value -> matching direction, null if none matches
        TouchAreaHandler.TouchDirection touchArea = null;
        for (TouchAreaHandler.TouchDirection direction : TouchAreaHandler.TouchDirection.values()) {
            if (direction.code == nowTouchArea) {
                touchArea = direction;
                break;
            }
        }
        binding.setTouchDirection(touchArea);
        binding.setLifecycleOwner(this);

        toolbarTitle.setText(getString(R.string.touch_area_setting));
        toolbarBack.setOnClickListener(v -> onBackPressed());
        touchAreaGroup.setOnCheckedChangeListener(new PageTurnRadioListener(this));
    }

    /**
     * The value is lazy so the intent is read on first use rather than during field
     * initialization, before the activity has its intent. A missing extra gives the empty string
     * as the key.
     */
    public final Lazy<String> touchPageKeyDelegate = LazyKt.lazy(() -> {
        String stringExtra = getIntent().getStringExtra("KEY_TOUCH_PAGE");
        return stringExtra == null ? "" : stringExtra;
    });

    public final String getTouchPageKey() {
        return touchPageKeyDelegate.getValue();
    }

    public final void saveTouchArea(TouchAreaHandler.TouchDirection value) {
        Prefs.INSTANCE.putEnum(getTouchPageKey(), value);
        // Only the three known keys emit. With any other key, including the empty one, the value
        // is only stored.
        switch (getTouchPageKey()) {
            case "KEY_PDF_TOUCH_AREA":
                pdfTouchAreaSubject.onNext(value);
                break;
            case "KEY_COMIC_TOUCH_AREA":
                comicTouchAreaSubject.onNext(value);
                break;
            case "key_touch_area":
                touchAreaSubject.onNext(value);
                break;
        }
    }

    /** The listener reads the class's companion slot; there is no shared instance. */
    public static final PageTouchActivity NO_INSTANCE = null;

    /** The holder of the touch-area subjects as the settings screens read it; the subjects are static, so no instance is needed. */
    public static final PageTouchActivity pgActivity = NO_INSTANCE;
    /**
     * A PublishSubject delivers only to observers subscribed at the moment of onNext and replays
     * nothing, so a late subscriber misses earlier choices.
     */
    public static final PublishSubject<TouchAreaHandler.TouchDirection> touchAreaSubject = PublishSubject.create();
    public static final PublishSubject<TouchAreaHandler.TouchDirection> pdfTouchAreaSubject = PublishSubject.create();
    public static final PublishSubject<TouchAreaHandler.TouchDirection> comicTouchAreaSubject = PublishSubject.create();

}

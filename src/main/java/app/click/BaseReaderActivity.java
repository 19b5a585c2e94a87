/*
 * Abstract base for reader screens that lazily obtains a ViewerViewModel and ties its LiveData and
 * the subclass-supplied views together. Subclasses provide the content, cover, progress, title,
 * menu and settings views through abstract getters, any of which may return null. bindObservers
 * subscribes observers for the finish flag, title, progress and loading state, bound to this
 * activity's lifecycle, then attaches click listeners to whichever of the content, menu and
 * settings views exist. The getters are read inside bindObservers, so a view that is not yet
 * available at that moment gets no listener.
 */
package app.click;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;

import com.evdator.ebook.ui.EvdatorActivity;

import java.util.LinkedHashMap;

import app.scroll.tasks.ClickDispatcher;
import taldatro.ReportListObserver;
import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;

public abstract class BaseReaderActivity extends EvdatorActivity {
    public final Lazy viewModelLazy;
    public static final int DEFAULT_FLAG = 0;

    public BaseReaderActivity() {
        new LinkedHashMap<>();
        DefaultFactoryProvider factoryProducer = new DefaultFactoryProvider(this);
        // ViewModelLazy defers creation until the first getValue; the store and factory lambdas
        // only touch this activity then, which is why building the lazy in the constructor, before
        // the activity is attached, does not fail.
        this.viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(ViewerViewModel.class), new ViewModelStoreProvider(this), factoryProducer);
    }

    public final ViewerViewModel getViewModel() {
        return (ViewerViewModel) this.viewModelLazy.getValue();
    }

    public abstract View getContentView();

    public abstract ImageView getCoverView();

    public abstract ProgressBar getProgressBar();

    public abstract TextView getTitleView();

    public abstract ImageButton getMenuButton();

    public abstract ImageView getSettingsButton();

    public final void bindObservers() {
        this.getViewModel().shouldFinish.observe(this, new ReportListObserver(this, 1));
        this.getViewModel().title.observe(this, new ClickObserver(this, 0));
        this.getViewModel().progress.observe(this, new BoundObserver(this, 0));
        this.getViewModel().isLoading.observe(this, new ObserverDispatcher(this, 0));
        View contentView = this.getContentView();
        // Each optional view is null-checked, so a subclass without a content view, menu or
        // settings button still gets its observers bound.
        if (contentView != null) {
            contentView.setOnClickListener(new ClickHandler(this, 0));
        }
        ImageButton menuButton = this.getMenuButton();
        if (menuButton != null) {
            menuButton.setOnClickListener(new ClickDispatcher3(this, 1));
        }
        ImageView settingsButton = this.getSettingsButton();
        if (settingsButton != null) {
            settingsButton.setOnClickListener(new ClickDispatcher(this, 1));
        }
    }
}

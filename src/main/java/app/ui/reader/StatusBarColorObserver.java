/*
 * Observer that sets the status bar color of the host fragment's activity. true selects the main
 * color; false picks a color from the view model's current background color. Background values are
 * matched as exact strings against the reader theme backgrounds, so each theme gets its own status
 * bar style.
 */
package app.ui.reader;

import androidx.lifecycle.Observer;
import app.epub.task.AnnotationViewModel;

import app.util.ThemeUtils;

public final class StatusBarColorObserver<T> implements Observer<T> {
    public final ReaderFragment host;

    @Override
    public final void onChanged(T t) {
        Boolean useMainColor = (Boolean) t;
        if (!useMainColor.booleanValue()) {
            // The host's view model must be an AnnotationViewModel, or this cast throws
            // ClassCastException.
            String color = ((AnnotationViewModel) this.host.getViewModel()).backgroundColor.getValue();
            if (color == null) {
                // With no background color set yet, the status bar is left as it is.
                return;
            }
            switch (color) {
                case "#dddddd":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME03_STATUS_BAR);
                    return;
                case "#f0f0f0":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME02_STATUS_BAR);
                    return;
                case "#555555":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME08_STATUS_BAR);
                    return;
                // An empty background, as the theme without colors has, is treated like white.
                case "":
                case "#ffffff":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.WHITE_STATUS_BAR);
                    return;
                case "#000000":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.BLACK_STATUS_BAR);
                    return;
                case "#e4f2e1":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME06_STATUS_BAR);
                    return;
                case "#f6eeea":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME04_STATUS_BAR);
                    return;
                case "#f9f5da":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME05_STATUS_BAR);
                    return;
                case "#477256":
                    ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.THEME07_STATUS_BAR);
                    return;
                // Any other value, including a differently cased one such as "#FFFFFF", leaves the
                // status bar unchanged.
                default:
                    return;
            }
        }
        // Reached only when the value is true; every false path returns above.
        ThemeUtils.applyStatusBarColor(this.host.requireActivity(), ThemeUtils.StatusBarColor.MAIN_STATUS_BAR);
    }

    public StatusBarColorObserver(ReaderFragment readerFragment) {
        this.host = readerFragment;
    }
}

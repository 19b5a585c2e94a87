/*
 * Holds the single flag marking the share image as already captured.
 */
package app.challenge;

import androidx.lifecycle.ViewModel;

public final class ShareImageViewModel extends ViewModel {
    public boolean imageCaptured;
}

/*
 * Empty ViewModel with no state or methods of its own; it inherits only the standard ViewModel
 * lifecycle.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public final class AppViewModel extends ViewModel {
}

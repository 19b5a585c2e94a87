package app.viewmodel;

import androidx.lifecycle.b0_2;

/**
 * Adds no members of its own; everything comes from the superclass.
 */
public final class AppViewModel extends b0_2 {
}

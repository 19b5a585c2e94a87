package app.base;

/**
 * Base of the small mutable states the search screens keep (ToggleState): view models, since the
 * screens obtain them by viewModels().
 */
public abstract class BaseState extends androidx.lifecycle.ViewModel {
}

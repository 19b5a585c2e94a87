package app.base;

/** Base of the small mutable states the search screens keep (ToggleState). */
public abstract class BaseState {
}

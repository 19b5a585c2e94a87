/*
 * State holder with a single flag, enabled, which starts out true.
 */
package app.epub.search;

import app.base.BaseState;

public final class ToggleState extends BaseState {
    public boolean enabled = true;
}

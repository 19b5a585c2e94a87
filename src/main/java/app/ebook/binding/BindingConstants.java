package app.ebook.binding;

import java.util.Collections;
import java.util.List;

/** Shared constant values of the data mappers. */
public final class BindingConstants {
    public static final List EMPTY_LIST = Collections.emptyList();

    private BindingConstants() {
    }
}

package androidx.databinding;

/**
 * The data-binding component. The data-binding compiler normally generates it with one getter per
 * class whose binding adapters are instance methods; this build's layouts are plain (bindings are
 * written by hand, see DataBinderMapperImpl), so it has none.
 */
public interface DataBindingComponent {
}

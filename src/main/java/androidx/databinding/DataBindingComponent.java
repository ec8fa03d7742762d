package androidx.databinding;

/**
 * The binding component the data-binding compiler writes for an app: one getter per class that
 * holds instance binding adapters. The layouts of this app use none, so it has no getters; the
 * runtime's ViewDataBinding, DataBindingUtil and DataBinderMapper take it as their component type.
 */
public interface DataBindingComponent {
}

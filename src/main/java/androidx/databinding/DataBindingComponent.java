package androidx.databinding;

/**
 * The app's binding component: the binding adapters that need an instance. The app's bindings use
 * only static adapters, so it has no members.
 */
public interface DataBindingComponent {
}

package androidx.databinding;

/**
 * The component the binding classes are given. Every binding adapter of the app is static, so it
 * holds no adapter instance.
 */
public interface DataBindingComponent {
}

// Stands in for the interface that the Android build generates for data binding; the runtime
// library refers to it and does not ship it.
package androidx.databinding;

public interface DataBindingComponent {
}

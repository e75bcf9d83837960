// Stand-in for the androidx.databinding runtime (not served): the component type that binding
// classes and the layout mapper pass along. The app's layouts use no binding adapters, so it is
// empty.
package androidx.databinding;

public interface DataBindingComponent {
}

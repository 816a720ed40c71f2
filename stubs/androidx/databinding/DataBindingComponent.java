// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not served at any version tried;
// the annotations and Observable interfaces come from the served databinding-common). Written from the project's
// generated bindings and their callers. DataBindingComponent: the component that generated bindings take (none of the project's adapters need one).
package androidx.databinding;

public interface DataBindingComponent {
}

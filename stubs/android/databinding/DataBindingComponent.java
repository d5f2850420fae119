/*
 * Stand-in for the data-binding runtime's DataBindingComponent (com.android.databinding:library, not
 * served). Written from the calls in this app: only passed through to the bindings; none of the app's
 * layouts uses binding adapters, so it declares nothing.
 */
package android.databinding;

public interface DataBindingComponent {
}

/*
 * Stand-in for android.databinding.DataBindingComponent, which the data binding compiler normally
 * generates; the app declares no binding adapters, so it is empty.
 */
package android.databinding;

public interface DataBindingComponent {
}

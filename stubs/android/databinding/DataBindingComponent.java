// Stand-in for the data binding compiler's generated DataBindingComponent: the app has no instance adapters, so it is empty.
package android.databinding;

public interface DataBindingComponent {
}

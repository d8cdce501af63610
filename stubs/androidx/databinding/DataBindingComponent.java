package androidx.databinding;

/** Stand-in for the data binding runtime's component (not served here). */
public interface DataBindingComponent {
}

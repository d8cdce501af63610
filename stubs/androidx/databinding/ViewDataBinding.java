package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * Stand-in for the data binding runtime's base class (not served here): keeps the root and maps the
 * views of a bound layout; a rebind runs the pending bindings at once.
 */
public abstract class ViewDataBinding {
    public final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Slot 0 is the root tagged "layout/..."; each id in viewIds goes to the slot it maps to. */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          Object includes, SparseIntArray viewIds) {
        Object[] bindings = new Object[numBindings];
        if (root.getTag() instanceof String && ((String) root.getTag()).startsWith("layout/")) {
            bindings[0] = root;
        }
        for (int i = 0; viewIds != null && i < viewIds.size(); i++) {
            bindings[viewIds.valueAt(i)] = root.findViewById(viewIds.keyAt(i));
        }
        return bindings;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * Binds at once here; the library defers it to the next frame.
     */
    protected void requestRebind() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }
}

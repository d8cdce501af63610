/*
 * Data binding for a layout with a LinearLayout root and a tvAllow view that binds no variables,
 * so its state is a single dirty flag. The public constructor maps the views once and hands the
 * array to the private one, which keeps the root and marks the binding dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.whats.studio.R;
import androidx.databinding.DataBindingComponent;

public class PermissionBinding extends ContentBinding {
   public static final SparseIntArray viewIdMap;
   public long dirtyFlags;
   public final LinearLayout rootLayout;

   static {
      SparseIntArray ids = new SparseIntArray();
      viewIdMap = ids;
      // tvAllow lands at index 1 of the mapped array and the root at index 0, which is why
      // mapBindings is given 2 slots.
      ids.put(R.id.tvAllow, 1);
   }

   public PermissionBinding(DataBindingComponent bindingComponent, View root) {
      // Delegating through this(...) lets one mapped array feed both the super call and the
      // constructor body.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap));
   }

   // the views are mapped once and handed over here
   private PermissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView) bindings[1]);
      this.dirtyFlags = -1L;
      LinearLayout layout = (LinearLayout) bindings[0];
      this.rootLayout = layout;
      layout.setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public void executeBindings() {
      synchronized (this) {
         // With no variables to bind, executing only clears the flag, so hasPendingBindings turns
         // false.
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}

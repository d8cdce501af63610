/*
 * Abstract data binding base that passes the binding component, root view and local field count
 * straight to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {
   public ContentBinding(Object bindingComponent, View root, int localFieldCount, TextView allowView) {
      super(bindingComponent, root, localFieldCount);
   }
}

/*
 * Receives a permission result and, only when it is granted, opens the image picker activity with
 * the builder attached as an extra. It then subscribes to that activity's result, with
 * VideoPickResult taking the result and LoadErrorConsumer taking errors. A denied permission does
 * nothing.
 */
package app.video;

import android.content.Context;
import android.content.Intent;

import app.activityresult.ActivityResultRequester;

import com.gun0912.tedpermission.TedPermissionResult;

import gun0912.tedimagepicker.TedImagePickerActivity;
import io.reactivex.functions.Consumer;

public final class PickerLauncher implements Consumer<Object> {
   public final PickerBuilder builder;
   public final Context context;

   public PickerLauncher(PickerBuilder builder, Context context) {
      this.builder = builder;
      this.context = context;
   }

   @Override
   public final void accept(Object value) {
      // The cast throws ClassCastException if anything other than a TedPermissionResult arrives.
      TedPermissionResult permissionResult = (TedPermissionResult)value;
      if (permissionResult.isGranted()) {
         Intent intent = new Intent(this.context, TedImagePickerActivity.class);
         intent.putExtra("EXTRA_BUILDER", this.builder);
         (new ActivityResultRequester(this.context, null)).startForResult(intent).subscribe(new VideoPickResult(this.builder), new LoadErrorConsumer(this.builder));
      }

   }
}

package app.video;

import android.content.Context;
import android.content.Intent;

import app.activityresult.ActivityResultRequester;

import app.permission.PermissionResult;

import gun0912.tedimagepicker.TedImagePickerActivity;

/**
 * Opens the picker only when permission was granted; a denial does nothing.
 */
public final class PickerLauncher implements e.a.o.b_2 {
   public final PickerBuilder builder;
   public final Context context;

   public PickerLauncher(PickerBuilder builder, Context context) {
      this.builder = builder;
      this.context = context;
   }

   @Override
   public final void d(Object value) {
      PickerBuilder pickerBuilder = this.builder;
      Context launchContext = this.context;
      PermissionResult permissionResult = (PermissionResult)value;
      if (permissionResult.granted) {
         Intent intent = new Intent(launchContext, TedImagePickerActivity.class);
         intent.putExtra("EXTRA_BUILDER", pickerBuilder);
         (new ActivityResultRequester(launchContext, null)).startForResult(intent).a(new VideoPickResult(pickerBuilder), new LoadErrorConsumer(pickerBuilder));
      }

   }
}

/*
 * Handles the storage permission result for GalleryFragment: a grant calls the fragment's
 * loadFiles, and a denial shows a short "Need permission" toast using the fragment's context.
 */
package app.media.ui;

import android.widget.Toast;

import java.util.List;
import com.gun0912.tedpermission.PermissionListener;

public class ImagePermissionCallback implements PermissionListener {
   public final GalleryFragment fragment;

   public ImagePermissionCallback(GalleryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPermissionDenied(List<String> deniedPermissions) {
      Toast.makeText(this.fragment.context, "Need permission", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void onPermissionGranted() {
      this.fragment.loadFiles();
   }
}

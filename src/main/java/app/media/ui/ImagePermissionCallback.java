package app.media.ui;

import android.widget.Toast;

import java.util.List;

public class ImagePermissionCallback implements c.g.b.b_2 {
   public final GalleryFragment fragment;

   public ImagePermissionCallback(GalleryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void b(List<String> deniedPermissions) {
      Toast.makeText(this.fragment.context, "Need permission", Toast.LENGTH_SHORT).show();
   }

   @Override
   public void a() {
      // Reload runs only once storage access is granted.
      this.fragment.loadFiles();
   }
}

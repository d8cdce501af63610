/*
 * Handles the permission result for LegacyVideoFragment: a grant rebuilds the video list from the
 * status folder, and a denial shows a short "Need permission" toast.
 */
package app.media.ui;

import android.widget.Toast;

import java.util.List;
import com.gun0912.tedpermission.PermissionListener;

public class VideoPermissionCallback implements PermissionListener {
   public final LegacyVideoFragment fragment;

   public VideoPermissionCallback(LegacyVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onPermissionGranted() {
      // Granting just reloads the list from the status folder.
      fragment.loadStatuses();
   }

   @Override
   public void onPermissionDenied(List<String> deniedPermissions) {
      // Uses the context the fragment stored in its onCreate, so it depends on that having run
      // first.
      Toast.makeText(this.fragment.context, "Need permission", Toast.LENGTH_SHORT).show();
   }
}

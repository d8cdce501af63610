/*
 * Pull-to-refresh handler for LegacyVideoFragment that asks TedPermission for read and write
 * external storage access. VideoPermissionCallback then reloads the list on grant or shows a toast
 * on denial.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gun0912.tedpermission.normal.TedPermission;

public class VideoRefreshPermissionListener implements SwipeRefreshLayout.OnRefreshListener {
   public final LegacyVideoFragment fragment;

   public VideoRefreshPermissionListener(LegacyVideoFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      VideoPermissionCallback callback = new VideoPermissionCallback(fragment);
      String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
      // ask for storage access; the callback reloads the files once granted
      TedPermission.Builder permissionRequest = TedPermission.create();
      permissionRequest.setPermissionListener(callback);
      permissionRequest.setPermissions(permissions);
      permissionRequest.check();
      // The spinner is stopped here, right after the request is issued, because neither callback
      // resets it, so it never waits for the user's answer.
      this.fragment.swipeRefresh.setRefreshing(false);
   }
}

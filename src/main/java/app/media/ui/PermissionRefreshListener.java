/*
 * Pull-to-refresh handler for GalleryFragment that asks TedPermission for read and write external
 * storage access. The result goes to ImagePermissionCallback, which loads the files on grant and
 * shows a toast on denial.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gun0912.tedpermission.normal.TedPermission;

public class PermissionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final GalleryFragment fragment;

   public PermissionRefreshListener(GalleryFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRefresh() {
      ImagePermissionCallback callback = new ImagePermissionCallback(fragment);
      String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
      // ask for storage access; the callback reloads the files once granted
      TedPermission.Builder permissionRequest = TedPermission.create();
      permissionRequest.setPermissionListener(callback);
      permissionRequest.setPermissions(permissions);
      permissionRequest.check();
      // The spinner is stopped here, right after the request is issued, because neither callback
      // resets it.
      this.fragment.swipeRefresh.setRefreshing(false);
   }
}

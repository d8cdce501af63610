/*
 * On swipe-to-refresh, asks TedPermission for read and write access to external storage. It hands
 * the answer to a StoragePermissionCallback, which reloads the fragment's list when permission is
 * granted.
 */
package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.gun0912.tedpermission.normal.TedPermission;

public class StatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final StatusImageFragment fragment;

    public StatusRefreshListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public void onRefresh() {
        StoragePermissionCallback callback = new StoragePermissionCallback(this.fragment);
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        TedPermission.Builder permissionRequest = TedPermission.create();
        permissionRequest.setPermissionListener(callback);
        permissionRequest.setPermissions(permissions);
        permissionRequest.check();
        // The spinner stops right after check() is called, without waiting for the permission
        // answer or any reload it triggers.
        this.fragment.swipeRefresh.setRefreshing(false);
    }
}

package app.media.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Objects;

/**
 * Swipe-to-refresh handler: re-requests storage permission and reloads through
 * StoragePermissionCallback on grant.
 */
public class StatusRefreshListener implements SwipeRefreshLayout.h_2 {
    public final StatusImageFragment fragment;

    public StatusRefreshListener(StatusImageFragment statusImageFragment) {
        this.fragment = statusImageFragment;
    }

    @Override
    public void a() {
        StatusImageFragment statusImageFragment = this.fragment;
        int i = StatusImageFragment.INITIAL_INDEX;
        Objects.requireNonNull(statusImageFragment);
        StoragePermissionCallback callback = new StoragePermissionCallback(statusImageFragment);
        // Both read and write storage are requested together; the reload runs only once the
        // request reports success.
        String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
        c.g.b.a_2 permissionRequest = new c.g.b.k.a_2();
        permissionRequest.b = callback;
        permissionRequest.c_4 = permissions;
        permissionRequest.a();
        // The spinner is stopped at once, not when the reload finishes.
        this.fragment.swipeRefresh.setRefreshing(false);
    }
}
